package app.animal

/**
 * Represents an animal's rotation on the map
 */
data class AnimalPosition(
    /** The id of the underlying [Animal] on the map */
    val animaId: String,

    /** The angle the animal should be rotated by */
    val angle: Float,
)

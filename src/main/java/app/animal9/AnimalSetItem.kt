/*
 * An item with a required id and an optional name, description and image URL.
 */
package app.animal9

data class AnimalSetItem(
    val id: String,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
)

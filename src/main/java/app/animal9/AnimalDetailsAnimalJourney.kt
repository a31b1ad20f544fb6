/*
 * Holds the nullable icon, detail image and caption strings for an animal journey, plus a check
 * for whether any of them is set, so callers can skip an entirely empty journey.
 */
package app.animal9

data class AnimalDetailsAnimalJourney(
    val icon1Url: String?,
    val icon2Url: String?,
    val detailsImage1: String?,
    val detailsImage2: String?,
    val detailsImage3: String?,
    val detailsImage4: String?,
    val caption1: String?,
    val caption2: String?,
    val caption3: String?,
    val caption4: String?,
) {
    /**
     * Ten-way OR over every field: true once any one is non-null, false only when all ten are
     * null; it checks null only, not blank text.
     */
    val hasAnyValue: Boolean
        get() =
            icon1Url != null ||
                icon2Url != null ||
                detailsImage1 != null ||
                detailsImage2 != null ||
                detailsImage3 != null ||
                detailsImage4 != null ||
                caption1 != null ||
                caption2 != null ||
                caption3 != null ||
                caption4 != null
}

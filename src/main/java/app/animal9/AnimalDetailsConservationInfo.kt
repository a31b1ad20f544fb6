/*
 * Groups conservation text, a heading, a statement, mission image URLs and a video URL; every
 * field is nullable, so any may be absent.
 */
package app.animal9

data class AnimalDetailsConservationInfo(
    val paragraph1: String?,
    val paragraph2: String?,
    val paragraph3: String?,
    val heading: String?,
    val statement: String?,
    val missionImageUrl: String?,
    val missionImageLeftUrl: String?,
    val missionImageRightUrl: String?,
    val videoUrl: String?,
)

/*
 * A partner's name and website link, with an optional image and text.
 */
package animal

data class Partner(
    val name: String,
    val websiteLink: String,
    val image: String?,
    val text: String?,
)

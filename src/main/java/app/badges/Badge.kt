/*
 * Variant of BadgeType that carries the text the badge shows.
 */
package app.badges

data class Badge(val text: String) : BadgeType()

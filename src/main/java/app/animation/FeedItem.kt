/*
 * Pairs one generic content value with a float angle and an integer offset.
 */
package app.animation

data class Item<T>(val content: T, val angle: Float, val offset: Int){
}

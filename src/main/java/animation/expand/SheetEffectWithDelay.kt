/*
 * Animates the sheet's drag state to targetValue over the given duration.
 */
package animation.expand

internal suspend fun ExpandState.sheetEffectWithDelay(targetValue: SheetValue, duration: Float) {
    dragState.animateTo(targetValue, duration)
}

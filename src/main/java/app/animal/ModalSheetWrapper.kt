/*
 * Wraps a two-argument content lambda as a three-argument callback: index 0 for a blur box and
 * every other index for a modal bottom sheet. Both branches share the same skip check and differ
 * only in passing 0 or 6 as the second content argument. The first argument o is never read.
 */
package app.animal

class ModalSheetWrapper(
    private val content: Function2<Any?, Any?, Any?>,
    private val caseIndex: Int
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Content of a blur box
                val composer = o1 as y0.p_2
                val changed = (o2 as Number).toInt()
                // Example: changed 16 gives 16 and 17 = 16, so P() runs if A() is true; 0 or 17
                // fails the check and always invokes content.
                if ((changed and 17) == 16 && composer.A()) {
                    composer.P()
                } else {
                    content.invoke(composer, 0)
                }
                return Unit
            }

            else -> {
                // Content of a modal bottom sheet
                val composer = o1 as y0.p_2
                val changed = (o2 as Number).toInt()
                if ((changed and 17) == 16 && composer.A()) {
                    composer.P()
                } else {
                    content.invoke(composer, 6)
                }
                return Unit
            }
        }
    }
}

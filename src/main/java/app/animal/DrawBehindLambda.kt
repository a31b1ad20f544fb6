/*
 * Draw callback chosen by caseIndex that paints the held brush with S0.d_2.S. Index 0, and any
 * index outside 0 to 3, paints on the argument as is, with last argument 126. Indexes 1 and 2
 * first call context.a(), then compute a value from context.a.e() with d0(10) or d0(20) and pass
 * it with 122. Index 3 calls context.a() and then paints with 126.
 */
package app.animal

class DrawBehindLambda(
    private val brush: Q0.y_2,
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                S0.d_2.S(o as S0.d_2, brush, 0L, 0L, 0.0f, null, 126)
                return Unit
            }

            // Cases 1 and 2 differ only in the d0 argument, 10 versus 20.
            1 -> {
                val context = o as f1.F_2
                context.a()
                val size = context.a.e()
                val rectSize = P0.f_2.a(context.d0(10), size)
                S0.d_2.S(context, brush, 0L, rectSize, 0.0f, null, 122)
                return Unit
            }

            2 -> {
                val context = o as f1.F_2
                context.a()
                val size = context.a.e()
                val rectSize = P0.f_2.a(context.d0(20), size)
                S0.d_2.S(context, brush, 0L, rectSize, 0.0f, null, 122)
                return Unit
            }

            3 -> {
                val context = o as f1.F_2
                context.a()
                S0.d_2.S(context, brush, 0L, 0L, 0.0f, null, 126)
                return Unit
            }

            else -> {
                S0.d_2.S(o as S0.d_2, brush, 0L, 0L, 0.0f, null, 126)
                return Unit
            }
        }
    }
}

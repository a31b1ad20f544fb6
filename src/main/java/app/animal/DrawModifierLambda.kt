/*
 * Function object whose behaviour is picked by caseIndex. Each case reads the one shared
 * alphaState holder at call time. Most cases cast the argument to a Q0.I_2 layer and pass the
 * value, as a Float, to one to three of its members; the others draw on a scope or build a new
 * object. Case 4 hands out a new index-5 instance around the same holder, and case 0 wraps a
 * DrawBehindLambda around a brush built from the value. Each numeric case casts the value to
 * Number, so a holder of any other type throws ClassCastException.
 */
package app.animal

import app.theme.AppColors

class DrawModifierLambda(
    private val alphaState: y0.Q0_2,
    private val caseIndex: Int
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        // Several indexes repeat the same steps: 1, 2 and 13 call a, k and m; 8 and 12 call k and
        // m; 3 and 10 call only a.
        when (caseIndex) {
            0 -> {
                // Gradient brush drawn behind the content
                val cacheScope = o as N0.c_2
                val baseColor = AppColors.gradientColor
                // Two colours built from the same base: the first from the state value and the
                // second from 0.0f, in that order.
                val colors = listOf(
                    Q0.r_2(Q0.r_2.b((alphaState.value as Number).toFloat(), baseColor)),
                    Q0.r_2(Q0.r_2.b(0.0f, baseColor))
                )
                // The end point has first coordinate 0 and second coordinate P0.f_2.c of the cache
                // scope's e().
                val end = h7.f_2.g(0.0f, P0.f_2.c(cacheScope.a.e()))
                // The brush goes to DrawBehindLambda case 0, which paints it with last argument
                // 126.
                return cacheScope.a(DrawBehindLambda(Q0.y_2(colors, P0.c_2.b, end, 0), 0))
            }

            1 -> {
                val layer = o as Q0.I_2
                layer.a((alphaState.value as Number).toFloat())
                layer.k((alphaState.value as Number).toFloat())
                layer.m((alphaState.value as Number).toFloat())
                return Unit
            }

            2 -> {
                val layer = o as Q0.I_2
                layer.a((alphaState.value as Number).toFloat())
                layer.k((alphaState.value as Number).toFloat())
                layer.m((alphaState.value as Number).toFloat())
                return Unit
            }

            3 -> {
                val layer = o as Q0.I_2
                layer.a((alphaState.value as Number).toFloat())
                return Unit
            }

            4 -> {
                // The new index-5 instance shares alphaState, so it reads the value as it stands
                // whenever case 5 runs.
                return (o as N0.c_2).c(DrawModifierLambda(alphaState, 5))
            }

            5 -> {
                // Ring stroke drawn over the content while the value is not zero
                val drawScope = o as f1.F_2
                // Zero skips the stroke, but drawScope.a() below still runs; any non-zero value,
                // negative ones included, draws.
                if ((alphaState.value as Number).toFloat() != 0.0f) {
                    val color = AppColors.ringColor
                    val stroke = S0.g_2((alphaState.value as Number).toFloat(), 0.0f, 0, 0, null, 30)
                    // The value is also the first stroke argument, and the third argument is half
                    // of P0.f_2.c of the scope's e(), so 120 gives 60.
                    S0.d_2.z0(drawScope, color, P0.f_2.c(drawScope.a.e()) / 2.0f, 0L, stroke, 108)
                }
                drawScope.a()
                return Unit
            }

            6 -> {
                val layer = o as Q0.I_2
                // Only strictly positive values reach g, and both Q0.m_2 arguments are that same
                // value; zero or a negative value leaves the layer unchanged.
                if ((alphaState.value as Number).toFloat() > 0.0f) {
                    val radiusX = (alphaState.value as Number).toFloat()
                    val radiusY = (alphaState.value as Number).toFloat()
                    layer.g(Q0.m_2(radiusX, radiusY))
                }
                return Unit
            }

            7 -> {
                // Here the holder must hold a Q0.r_2, not a Number, and its a field is passed on.
                S0.d_2.f0(o as S0.d_2, (alphaState.value as Q0.r_2).a, 0L, 0L, 0.0f, 0, 126)
                return Unit
            }

            8 -> {
                val layer = o as Q0.I_2
                layer.k((alphaState.value as Number).toFloat())
                layer.m((alphaState.value as Number).toFloat())
                return Unit
            }

            9 -> {
                // Returns a new A1.i_2 built from the a field of the held A1.i_2; the argument o
                // is not read.
                return A1.i_2((alphaState.value as A1.i_2).a)
            }

            10 -> {
                val layer = o as Q0.I_2
                layer.a((alphaState.value as Number).toFloat())
                return Unit
            }

            11 -> {
                val layer = o as Q0.I_2
                layer.j((alphaState.value as Number).toFloat())
                return Unit
            }

            12 -> {
                val layer = o as Q0.I_2
                layer.k((alphaState.value as Number).toFloat())
                layer.m((alphaState.value as Number).toFloat())
                return Unit
            }

            13 -> {
                val layer = o as Q0.I_2
                layer.a((alphaState.value as Number).toFloat())
                layer.k((alphaState.value as Number).toFloat())
                layer.m((alphaState.value as Number).toFloat())
                return Unit
            }

            14 -> {
                val layer = o as Q0.I_2
                layer.h((alphaState.value as Number).toFloat())
                return Unit
            }

            else -> {
                // Vertical line drawn upwards from the centre, its length taken from the state
                val drawScope = o as S0.d_2
                val width = P0.f_2.e(drawScope.e())
                val height = P0.f_2.c(drawScope.e())
                val divisor = 2f
                val centerX = width / divisor
                val centerY = height / divisor
                val edgeColor = Q0.r_2.h
                val lineColor = Q0.r_2.d
                // Three-stop list: the edge colour at both ends, with the result of b(0.2f,
                // lineColor) in the middle.
                val brush = Vc.c_2.q(
                    0,
                    14,
                    listOf(
                        Q0.r_2(edgeColor),
                        Q0.r_2(Q0.r_2.b(0.2f, lineColor)),
                        Q0.r_2(edgeColor)
                    )
                )
                // Any index outside 0 to 14 ends here. The end point keeps centreX and takes the
                // value truncated to Int off centreY, so height 200 and value 37.9 give y 100,
                // then 63.
                val start = h7.f_2.g(centerX, centerY)
                // Both calls share the same end points: the brush line with d0(4) is drawn first,
                // then the lineColor line with d0(1).
                S0.d_2.Z(
                    drawScope,
                    brush,
                    start,
                    h7.f_2.g(centerX, centerY - (alphaState.value as Number).toInt()),
                    drawScope.d0(4),
                    1,
                    0.0f,
                    480
                )
                S0.d_2.n0(
                    drawScope,
                    lineColor,
                    h7.f_2.g(centerX, centerY),
                    h7.f_2.g(centerX, centerY - (alphaState.value as Number).toInt()),
                    drawScope.d0(1),
                    1,
                    null,
                    480
                )
                return Unit
            }
        }
    }
}

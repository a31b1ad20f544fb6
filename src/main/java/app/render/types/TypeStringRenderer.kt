/*
 * Turns projections, constants and types into strings by passing them to the renderer given at
 * construction, with index telling which kind of argument to expect.
 */
package app.render.types

import Dg.k
import constants.ConstantValue
import kotlin.jvm.internal.Lambda
import labels.ProjectionKindLabels
import types.ControllerLogMessage
import types.SingletonLogTask

class TypeStringRenderer(@JvmField val renderer: AnimalGroup, @JvmField val index: Int) :
    Lambda<Any?>(1), k<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (index) {
            0 -> {
                val projection = p1 as ControllerLogMessage
                // A star projection renders as "*" without its type being read.
                if (projection.isStarProjection()) {
                    "*"
                } else {
                    val type = projection.getType()
                    var result = renderer.renderType(type)
                    // Projection kind 1 gets no prefix; any other kind is prefixed with its label
                    // and a space, so a label L and a rendered type T give "L T".
                    if (projection.getProjectionKind() != 1) {
                        result = ProjectionKindLabels.toLabel(projection.getProjectionKind()) + " " + result
                    }
                    result
                }
            }

            1 -> {
                val type = p1 as ConstantValue
                renderer.renderConstant(type)
            }

            else -> {
                // Any index other than 0 and 1 renders the argument as a plain type.
                val it = p1 as SingletonLogTask
                renderer.renderType(it)
            }
        }
}

/*
 * Returns, for every type, a converter that ignores its input and produces Unit.
 */
package app.net.converter

import hj.M_2
import hj.i_2
import hj.j_2
import java.lang.reflect.Type

class ConstantConverterFactory : i_2() {
    override fun b(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: M_2
    ): j_2<*, *>? = j_2<Any, Unit> { Unit }
}

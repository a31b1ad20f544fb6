/*
 * Property reference whose get casts the receiver to AnimalDetails and returns its id, shared
 * through the single ID instance.
 */
package app.animal6

import kotlin.jvm.internal.PropertyReference1Impl

class IdAccessor(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as AnimalDetails).id

    companion object {
        @JvmField
        val ID = IdAccessor(AnimalDetails::class.java, "id", "getId()Ljava/lang/String;", 0)
    }
}

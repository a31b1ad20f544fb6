/*
 * Bound property reference whose get reads a value from receiver, chosen by kind; invoke returns
 * the same value. Kinds 1, 5 and 6, and any unlisted kind, read the value of a y0.Q0_2 holder, and
 * kind 4 returns the receiver's simple class name. Each kind needs a matching receiver type, or
 * the cast throws.
 */
package app.animal

import app.cart.ListedCart

class PropertyGetterReference(
    flags: Int,
    private val kind: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : kotlin.jvm.internal.s_2(receiver, owner, name, signature, flags), Kg.q_2 {

    /**
     * Delegates to the object from getReflected, which must implement Kg.q_2.
     */
    override fun b(): Kg.p_2 = (getReflected() as Kg.q_2).b()

    public override fun computeReflected(): Kg.c_2 = kotlin.jvm.internal.y_2.a.e(this)

    // Reads the referenced property from the bound receiver
    override fun get(): Any? {
        // Kind 0 needs a ScreenState receiver and kind 3 a ListedCart receiver.
        when (kind) {
            0 -> return (receiver as ScreenState).unseenUpdatesCount
            1 -> return (receiver as y0.Q0_2).value
            2 -> return ((receiver as l0.B_2).e.c as y0.a0_2).k()
            3 -> return (receiver as ListedCart).itemsCount
            4 -> return receiver.javaClass.simpleName
            5 -> return (receiver as y0.Q0_2).value
            6 -> return (receiver as y0.Q0_2).value
            else -> return (receiver as y0.Q0_2).value
        }
    }

    override fun invoke(): Any? = get()
}

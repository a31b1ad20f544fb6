/*
 * Runs one of several commands on an r0.J_2 manager, chosen by action. Actions 0 to 3 each make
 * one call and return true, while 4 to 6 make a call followed by manager.j() and return Unit. Any
 * other value builds a new value over the whole text, passes it to manager.c, copies its selection
 * into manager.r and calls manager.f(true).
 */
package app.layout

class TextEditAction(
    val manager: r0.J_2,
    val action: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        if (0 == action) {
            manager.k()
            return true
        }

        if (action == 1) {
            manager.f(true)
            return true
        }

        if (2 == action) {
            manager.b(true)
            return true
        }

        if (action != 3) {
            if (action == 4) {
                manager.b(true)
                manager.j()
                return Unit
            }

            if (action == 5) {
                manager.d()
                manager.j()
                return Unit
            }

            if (action == 6) {
                manager.k()
                manager.j()
                return Unit
            }

            // Selects the whole text and reports the new value.
            val newValue = r0.J_2.c(manager.i().a_3, z4.q_2.n(0, manager.i().a_3.a.length))
            manager.c.invoke(newValue)
            val oldValue = manager.r
            val selection = newValue.b
            // Only the selection is replaced in the previous manager.r; the null and 5 arguments
            // are passed through unchanged to t1.u_2.a.
            manager.r = t1.u_2.a(oldValue, null, selection, 5)
            manager.f(true)

            return Unit
        }

        manager.d()
        return true
    }
}

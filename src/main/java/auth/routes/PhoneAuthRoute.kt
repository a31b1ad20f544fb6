/*
 * Builds the phone-number route from a required Boolean taken from savedStateHandle under
 * "isLogIn", which the companion also declares as its one argument.
 */
package auth.routes

import androidx.lifecycle.SavedStateHandle
import app.badges.Destination
import app.navigation.graph.RouteBuilderFunction
import X3.e_2
import X3.f_2

class PhoneAuthRoute(savedStateHandle: SavedStateHandle) :
    Destination {
    companion object {

        val navArguments: List<e_2> =
            listOf(
                f_2.g("isLogIn", RouteBuilderFunction(15)),
            )
    }

    val isLogIn: Boolean = requireNotNull(savedStateHandle.b<Boolean>("isLogIn"))

    /**
     * For example, false gives "phone_auth_flow_number/false".
     */
    override fun route(): String = "phone_auth_flow_number/$isLogIn"
}

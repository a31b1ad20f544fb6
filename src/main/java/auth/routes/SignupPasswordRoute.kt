/*
 * Holds an email and a subscribe flag and joins them as path segments, e.g. "abc" and true give
 * "signup_password/abc/true"; the companion declares both as arguments.
 */
package auth.routes

import app.badges.Destination
import app.navigation.graph.RouteBuilderFunction
import X3.e_2
import X3.f_2

class SignupPasswordRoute(val emailAddress: String, val subscribe: Boolean) : Destination {
    companion object {

        val navArguments: List<e_2> =
            listOf(
                f_2.g("email", RouteBuilderFunction(16)),
                f_2.g("subscribe", RouteBuilderFunction(17)),
            )
    }

    override fun route(): String = "signup_password/$emailAddress/$subscribe"
}

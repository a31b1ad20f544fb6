/*
 * Builds the login screen route from a Boolean taken from savedStateHandle under "is_login"; the
 * companion declares that same key as the route's one argument.
 */
package auth.routes

import androidx.lifecycle.SavedStateHandle
import app.badges.Destination
import X3.N_2
import X3.e_2
import X3.g_2
import X3.h_2

class LoginScreenRoute(savedStateHandle: SavedStateHandle) : Destination {

    /**
     * requireNotNull throws IllegalArgumentException when that value is null, so the route cannot
     * be built without the flag.
     */
    val isLogin: Boolean = requireNotNull(savedStateHandle.b<Boolean>(KEY))

    companion object {

        private const val KEY = "is_login"
        val navArguments: List<e_2> = listOf(
            e_2(
                KEY,
                // Boolean argument; falls back to N_2.d when no type is set
                h_2().a.run {
                    b = N_2.c
                    g_2((b as N_2?) ?: N_2.d)
                },
            ),
        )
    }

    override fun route(): String = "login_screen/$isLogin"
}

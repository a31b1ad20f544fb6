package auth2

import androidx.compose.runtime.mutableStateOf
import app.device.Environment
import app.onboarding3.InAppController
import com.google.firebase.auth.FirebaseAuth
import d6.z_2

/**
 * Creates the instance selected by [index]; used as the initializer of lazily created values.
 */
class SingletonFactory(private val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Indices 4 and 6 both yield an independent false state; any index above 7 yields an
        // empty-string state.
        return when(index) {
            0 -> FirebaseAuth.getInstance()
            1 -> V5.g_2()
            2 -> z_2.get()
            3 -> H4.f_2.u()
            4 -> mutableStateOf(false)
            5 -> mutableStateOf(InAppController.Idle)
            6 -> mutableStateOf(false)
            7 -> Environment.Production
            else -> mutableStateOf("")
        }
    }
}

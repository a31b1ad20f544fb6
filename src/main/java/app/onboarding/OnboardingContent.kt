/*
 * Lays out the onboarding email step: a padded text input bound to the given email, state, label
 * and change callback, followed by a padded ContinueButton controlled by showButton. The input's
 * keyboard action wraps onBackClick in an InvokeCallbackAction of kind 0, which only calls the
 * callback. That wrapper is cached through the composer, so recomposition reuses one instance
 * until onBackClick changes. The whole body is bypassed with composer.P() when the change bits and
 * composer.A() allow skipping.
 */
package app.onboarding

import K0.i_2
import O0.k
import androidx.compose.foundation.layout.a_2
import app.detector.ContinueButton
import app.ui.compose.TextInputState
import app.ui.compose.TextInputWithDefaults
import app.layout.W_2
import app.layout.X_2
import y0.m_2
import y0.p_2

class OnboardingContent(
    private val onBackClick: () -> Unit,
    private val email: String,
    private val emailState: TextInputState,
    private val emailLabel: String,
    private val emailAction: k,
    private val onEmailChange: (String) -> Unit,
    private val showButton:Boolean,
    private val onContinue: () -> Unit,
) : (Any?, Any?, Any?) -> Any? {
    /**
     * The scope argument is unused.
     */
    override fun invoke(
        scope: Any?,
        composerValue: Any?,
        bits: Any?
    ): Any? {
        val composer = composerValue as p_2
        // Bits of 16 mask to 16, so skipping then depends on composer.A(). Bits of 17 mask to 17,
        // so content is always emitted.
        val changed = (bits as Number).toInt()
        // Content is emitted unless nothing changed and the composer may skip
        if ((changed and 0x11) != 16 || !composer.A()) {
            val padding = 15f

            val modifier = a_2.l(i_2.a, padding, 0.0f, 2)
            val keyboardOptions = X_2.a(6, 7, 19)
            // Remembered keyboard action, recreated when the back callback changes
            composer.V(-1919078031)
            val backChanged = composer.f(onBackClick)
            var onPull = composer.L()
            // A new wrapper is stored only when onBackClick changed or the cached slot is
            // identical to m_2.a; otherwise the earlier instance is kept.
            if (backChanged || onPull === m_2.a) {
                onPull = InvokeCallbackAction(0, onBackClick)
                composer.f0(onPull)
            }
            @Suppress("UNCHECKED_CAST")
            val onPullAction = onPull as (Any?) -> Any?
            composer.r(false)
            val keyboardActions = W_2(62, onPullAction)
            TextInputWithDefaults(
                modifier,
                email,
                "Your Email",
                0,
                null,
                keyboardOptions,
                emailState,
                emailLabel,
                emailAction,
                false,
                null,
                null,
                null,
                null,
                onEmailChange,
                keyboardActions,
                composer,
                100663686,
                0,
                15896,
            )
            // This is the same 15 used for the input, here passed as both of a_2.k's padding
            // values.
            val buttonPadding = 15f
            val paddingModifier = a_2.k(i_2.a, buttonPadding, buttonPadding)

            ContinueButton(
                showButton,
                paddingModifier,
                onContinue,
                composer,
                48,
            )
        } else {
            composer.P()
        }
        return Unit
    }
}

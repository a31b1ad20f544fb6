/*
 * A composable that emits no UI, whatever mode it is given.
 */
package app.onboarding3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

@Composable
fun ScaffoldContentLambda(
    mode: Any,
    composer: Composer?
) {
}

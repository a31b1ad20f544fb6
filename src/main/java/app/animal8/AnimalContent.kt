/*
 * Draws the screen for an AnimalState, called with the state, a p_2 and a change mask. IdleState
 * shows an intro or unlock screen tied to viewModel::trackAnimal. LoadedState shows the animal
 * with an AnimalAction click handler. ErrorState shows an error screen with retry. LoadingState
 * draws a plain background. kind 0 picks the first of each pair of keys, screens and AnimalAction
 * modes, and any other value picks the second.
 */
package app.animal8

import Q0.n_2
import android.support.v4.media.session.AnimalScreens
import app.ui.UiHelpers
import app.theme.AppColors
import errors.ErrorScreens
import y0.m_2
import y0.p_2

class AnimalContent(
    val viewModel: AnimalViewModel,
    val onAnimalClick: () -> Unit,
    val onRetry: () -> Unit,
    val kind: Int
) : (AnimalState, p_2, Int) -> Unit {

    override fun invoke(state: AnimalState, composer: p_2, changed: Int) {
        var flags = changed
        // When bits 2 and 4 of the mask are both clear, composer.f(state) sets 4 if true or 2 if
        // false. For example, changed 16 with f false gives 18, and 18 and 19 is 18, so the body
        // then runs only if A() is false.
        if ((flags and 6) == 0) {
            flags = flags or (if (composer.f(state)) 4 else 2)
        }
        // Skip when nothing changed and the composer allows skipping
        if ((flags and 19) != 18 || !composer.A()) {
            // Each L() result below is compared with m_2.a. On a match, or when the h or f check
            // on the captured values is true, a new callback is built and passed to f0 before use.
            val empty = m_2.a
            val first = kind == 0
            // kind 0 shows ShowIntroScreen and any other kind shows ShowUnlockScreen, both given
            // viewModel::trackAnimal.
            if (state is IdleState) {
                // In every branch each V(...) call is matched by one r(false) call, so keep them
                // paired when editing.
                composer.V(if (first) -106438792 else -2001305160)
                composer.V(if (first) -106438142 else -2001304603)
                val viewModelChanged = composer.h(viewModel)
                var track: Any? = composer.L()
                if (viewModelChanged || track == empty) {
                    track = viewModel::trackAnimal
                    composer.f0(track)
                }
                composer.r(false)
                if (first) {
                    AnimalScreens.ShowIntroScreen(track as () -> Unit, composer, 0)
                } else {
                    AnimalScreens.ShowUnlockScreen(track as () -> Unit, composer, 0)
                }
                composer.r(false)
            } else if (state is LoadedState) {
                composer.V(if (first) -106435997 else -2001302458)
                composer.V(if (first) -106434726 else -2001301187)
                // The handler is rebuilt when onAnimalClick or viewModel checks true, using
                // AnimalAction mode 0 for kind 0, else 2.
                val invalid = composer.f(onAnimalClick) or composer.h(viewModel)
                var click: Any? = composer.L()
                if (invalid || click == empty) {
                    click = AnimalAction(
                        onAnimalClick,
                        viewModel,
                        if (first) 0 else 2
                    )
                    composer.f0(click)
                }
                composer.r(false)
                UiHelpers.AnimalAnimation(state.animal, true, click as () -> Unit, composer, 48, 0)
                composer.r(false)
            } else if (state != LoadingState && state != IdleState) {
                if (state !is ErrorState) {
                    composer.V(if (first) -106439549 else -2001305918)
                    composer.r(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.V(if (first) -106424493 else -2001290986)
                composer.V(if (first) -106419131 else -2001285624)
                // Retry uses AnimalAction mode 1 for kind 0, else 3.
                val invalid = composer.f(onRetry) or composer.h(viewModel)
                var retry: Any? = composer.L()
                if (invalid || retry == empty) {
                    retry = AnimalAction(
                        onRetry,
                        viewModel,
                        if (first) 1 else 3
                    )
                    composer.f0(retry)
                }
                composer.r(false)
                composer.V(if (first) -106415518 else -2001282011)
                val viewModelChanged = composer.h(viewModel)
                var track: Any? = composer.L()
                if (viewModelChanged || track == empty) {
                    track = viewModel::trackAnimal
                    composer.f0(track)
                }
                composer.r(false)
                ErrorScreens.ShowErrorScreen("Oops, something went wrong", state.throwable, "Retry", retry as () -> Unit, track as () -> Unit, composer, 390)
                composer.r(false)
            } else {
                composer.V(if (first) -106429850 else -2001296312)
                Xc.d_2.h(0f, 6, 6, 0L, androidx.compose.foundation.a_2.b(r8.j_2.c, AppColors.background, n_2.a), composer)
                composer.r(false)
            }
        } else {
            composer.P()
        }
    }
}

/*
 * Runs one of four view-model actions picked by the fixed action code; code 2 returns a Boolean,
 * and every other code returns Unit.
 */
package app.animal

internal class ActionRunner2(
    private val viewModel: AnimalMapViewModel,
    private val action: Int
) : Function0<Any> {
    override operator fun invoke(): Any {
        when (action) {
            0 -> {
                viewModel.loadSpeciesFilter()
                return Unit
            }

            1 -> {
                viewModel.isLocked.value = false
                return Unit
            }

            2 -> {
                return viewModel.contentState.value == ScreenStateIdle
            }

            else -> {
                // Any other code, such as 3 or -1, flips isRefreshing.
                val isRefreshingFlow = viewModel.isRefreshing
                isRefreshingFlow.value = !isRefreshingFlow.value
                return Unit
            }
        }
    }
}

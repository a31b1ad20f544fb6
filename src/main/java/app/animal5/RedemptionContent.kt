/*
 * Draws the screen for the view model's current redemption state: a full-size loading indicator,
 * the redeem view for a chosen animal, or an error view with a retry action. Redeeming and
 * finishing are passed up to the caller through the callbacks, while retry calls back into the
 * view model directly.
 */
package app.animal5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.R
import animal.Animal
import app.redeem.RedeemAnimalView
import app.ui.UiHelpers
import app.ui.error.ErrorView
import app.ui.theme.AppColors

@Composable
internal fun RedemptionContent(
  viewModel: AnimalViewModel,
  onRedeem: (Animal) -> Unit,
  onFinished: () -> Unit,
) {
  Box {
    // Binding the state once gives each branch a stable smart-cast value to read.
    when (val state = viewModel.state) {
      RedemptionState.Loading ->
        UiHelpers.LoadingIndicator(
          modifier = Modifier.fillMaxSize().background(AppColors.LoadingBackground)
        )
      is RedeemState ->
        RedeemAnimalView(
          animal = state.animal,
          onClick = { onRedeem(state.animal) }
        )
      is RedemptionErrorState ->
        ErrorView(
          title = stringResource(id = R.string.couldNotRedeem),
          subtitle = state.throwable,
          actionText = "Tap to retry",
          onClickSettings = onFinished,
          onClickRetry = { viewModel.retry() }
        )
    }
  }
}

package app.feature2

import effects.DisposeAction

class ScreenEffectHandler (
	private val viewModel: MainViewModel,
	private val mode: Int,
) : Function1<Any?, Any> {
	/**
	 * Mode chooses the behaviour; any mode other than 0 dismisses the dialog and returns Unit.
	 */
	override fun invoke(it: Any?): Any {
		// Mode 0 serves a DisposableEffect; every other mode dismisses the current dialog
		return when (mode) {
			0 -> DisposeAction(viewModel, 11)
			else -> {
				viewModel.dialogManager.dismiss()
				Unit
			}
		}
	}
}

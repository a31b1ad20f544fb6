/*
 * A UI state wrapping the throwable that caused a failure.
 */
package app.animal3

internal class ErrorState(val throwable: Throwable) : AnimalUiState()

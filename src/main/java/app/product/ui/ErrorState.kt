/*
 * A UiState variant that holds only an error message string.
 */
package app.product.ui

data class ErrorState(
    val message: String
) : UiState()

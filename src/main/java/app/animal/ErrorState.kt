/*
 * Wraps a thrown error as a PinHolderBase state value.
 */
package app.animal

class ErrorState(val error: Throwable) : PinHolderBase()

/*
 * AnimalState for a failed load, holding the Throwable given to ShowErrorScreen.
 */
package app.animal8

class ErrorState(val throwable: Throwable) : AnimalState()

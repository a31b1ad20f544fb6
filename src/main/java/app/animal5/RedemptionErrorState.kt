/*
 * Redemption state carrying the failure that the error view reports.
 */
package app.animal5

class RedemptionErrorState(val throwable: Throwable): RedemptionState()

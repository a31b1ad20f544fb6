/*
 * Redemption state holding the animal that the redeem view displays.
 */
package app.animal5

import animal.Animal

class RedeemState(val animal: Animal): RedemptionState()

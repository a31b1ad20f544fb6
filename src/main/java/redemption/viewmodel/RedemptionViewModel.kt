/*
 * View model with no behavior beyond exposing the given dialog manager.
 */
package redemption.viewmodel

import androidx.lifecycle.ViewModel
import app.species.image.ModalViewModel

class RedemptionViewModel(
  val dialogManager: ModalViewModel
): ViewModel() {

}

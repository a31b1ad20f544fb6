/*
 * ViewModelProvider factory that returns the provider's instance when the requested class is
 * PhoneNumberViewModel or one of its supertypes.
 */
package app.ui4

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.phone.PhoneNumberViewModel

class ViewModelFactory<out T : ViewModel>(
    private val provider: () -> T
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check is on the requested class, not on what the provider returns; the cast to T is
        // unchecked.
        if (modelClass.isAssignableFrom(PhoneNumberViewModel::class.java)) {

            val phoneViewModel = provider() as T

            return phoneViewModel
        } else {
            // Any other requested class is rejected with IllegalArgumentException.
            throw IllegalArgumentException("ViewModel type is non assignable")
        }
    }
}

/*
 * View model holding the user service and a state holder seeded with ScheduledCampaign, which is
 * exposed through b0_2.
 */
package app.phone2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import auth.UserService
import di.b0_2
import di.g0_2

class MediaProvider(application: Application, val userService: UserService) : AndroidViewModel(application) {
    val mutableState = g0_2.c(ScheduledCampaign)

    val state = b0_2(mutableState)
}

/*
 * Holds an optional NavController and sends navigation requests through it. navController must be
 * set before any method has an effect, because each method checks it and, when it is null, only
 * logs a message.
 */
package app.badges

import androidx.navigation.NavController
import app.auth.phone.ActionCallback
import app.onboarding.NewsToggleAction
import app.logging.Logger2

public class Navigator {
  var navController: NavController? = null

  fun navigateTo(destination: Destination) {
    // Copying the mutable property into a local lets the null check hold for the call that
    // follows.
    val nav = navController
    if (nav != null) {
      nav.navigate(destination.route(), ActionCallback(destination, 20))
    } else {
      Logger2.log("No NavController set in the Navigator")
    }
  }

  fun navigateToWithPopUp(destination: Destination, popUpTo: Boolean) {
    val nav = navController
    if (nav != null) {
      nav.navigate(destination.route(), NewsToggleAction(2, popUpTo))
    } else {
      Logger2.log("No NavController set in the Navigator")
    }
  }

  fun navigateUp() {
    val nav = navController
    if (nav != null) {
      nav.n()
    } else {
      Logger2.log("No NavController set in the Navigator")
    }
  }
}

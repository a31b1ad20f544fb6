/*
 * Builds one of four lifecycle log messages for an activity only when invoked, choosing the text
 * by caseIndex and appending the activity's class name.
 */
package inapp

import android.app.Activity

class ActivityLogSupplier(private val activity: Activity,private val caseIndex: Int) : Function0<String>{
  override fun invoke(): String {
    // Any caseIndex other than 0, 1 or 2, negatives included, gives the unRegisterActivity() text.
    return when(caseIndex){
      0->"InApp_8.6.0_InAppModuleManager onCreateActivity(): ${activity::class.java.name}"
      1-> "InApp_8.6.0_InAppModuleManager onDestroyActivity(): ${activity::class.java.name}"
      2-> "InApp_8.6.0_InAppModuleManager onResume() : ${activity::class.java.name}"
      else->"InApp_8.6.0_InAppModuleManager unRegisterActivity() : ${activity::class.java.name}"
    }
  }
}

/*
 * Builds a nudge log message only when invoked, choosing among four texts by caseIndex and
 * embedding the position and activity name.
 */
package inapp

import nudge.NudgePosition

class NudgeLogSupplier(private val position: NudgePosition,
  private val activityName: String?,private val caseIndex:Int) : Function0<String>{
  override fun invoke(): String {
    return when(caseIndex){
      0->"InApp_8.6.0_InAppModuleManager addProcessingNudgePosition(): position: $position activity: $activityName"
      1->"InApp_8.6.0_InAppModuleManager updateVisibleNudgePosition(): position: $position activity: $activityName"
     // Cases 2 and 3 print the activityName value under the label campaignId; any caseIndex above
     // 2 or below 0 gives the last text.
     2-> "InApp_8.6.0_Utils removeProcessingAndVisibleNudgeFromCache() : position: $position campaignId: $activityName"
      else->"InApp_8.6.0_Utils removeProcessingNudgeFromCache() : position: $position campaignId: $activityName"
    }
  }
}

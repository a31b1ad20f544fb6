/*
 * Builds a campaign-related log message only when invoked, choosing among six texts by caseIndex;
 * most of them include the payload's campaignId.
 */
package inapp

import payload.InAppPayload

class CampaignLogSupplier(private val payload: InAppPayload,private val caseIndex: Int) : Function0<String>{
  override fun invoke(): String {
    // Values 0 to 4 pick fixed texts, and any other value gives the cache-removal text.
    return when(caseIndex){
      0->"InApp_8.6.0_InAppModuleManager addInAppToViewHierarchy(): showing campaign " + payload.campaignId + ' '
      // Case 1 prints the whole payload through its string form, not just the campaign id.
      1->"getContainerIdFromCampaignPayload() : $payload"
      2->"showDelayInApp(): Executing for campaignId:" + payload.campaignId
      3->"showDelayInApp(): Module disabled. Cannot show campaign: " + payload.campaignId + '.'
      4->"showDelayInApp(): Executing for campaignId: " + payload.campaignId
      else->"showDelayInApp(): Remove campaignId:" + payload.campaignId + " from cache"
    }
  }
}

/*
 * Supplies a log message on demand as a Function0<String>, chosen by messageId from a fixed table.
 * The table spans authorization state changes, device and token registration, user attribute
 * setting and campaign path handling. Any id outside 0 to 28, negative ones included, yields the
 * last doesPathExistForCampaign message.
 */
package sdk.authorization

class SdkLogLambda(
    deviceDetailsStore: Any?,
    private val messageId: Int
): Function0<String> {
    override fun invoke(): String {
        // Ids 0 and 1 cover onSdkStateChanged: 0 when checks fail and 1 before a device
        // validation.
        return when (messageId) {
            0 -> "Core_AuthorizationHandler onSdkStateChanged(): checks failed, cannot process further"
            1 -> "Core_AuthorizationHandler onSdkStateChanged(): Will validate device if needed"
            // Ids 2 to 5 are device add messages; 3 and 4 end with a separator and no detail text.
            2 -> "Core_DeviceAddHandler registerDevice() : Device add is already in progress, will not make another call."
            3 -> "Core_DeviceAddHandler registerDevice() : "
            4 -> "Core_DeviceAddHandler registerToken() : "
            5 -> "Core_DeviceAddHandler registerToken() : pending or Another request already in progress"
            // Ids 6 to 12 are user attribute messages for setAlias and setUniqueId; 8 and 12 list
            // the same supported types.
            6 -> "Core_UserAttributeHandler setAlias()"
            7 -> "Core_UserAttributeHandler setAlias() : Data tracking is disabled"
            8 -> "Core_UserAttributeHandler setAlias() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double."
            9 -> "Core_UserAttributeHandler setAlias() current unique id same as same existing no need to update"
            10 -> "Core_UserAttributeHandler setAlias() : "
            11 -> "Core_UserAttributeHandler setUniqueId()"
            12 -> "Core_UserAttributeHandler setUniqueId() : Not a supported Datatype. Supported Data-types: String, Int, Long, Double."
            // Ids 13 to 23 belong to the campaign handler, grouped by method: deletion 13 to 16,
            // initialisation 17 and 18, removal 19, and the evaluation list 20 to 23.
            13 -> "TriggerEvaluator_1.3.0_CampaignHandler deleteAllCampaignPaths() : "
            14 -> "TriggerEvaluator_1.3.0_CampaignHandler deleteAllCampaignPaths() : deleting campaigns & cancelling th scheduled job"
            15 -> "TriggerEvaluator_1.3.0_CampaignHandler deleteAllCampaignPaths() : campaigns deleted"
            16 -> "TriggerEvaluator_1.3.0_CampaignHandler deleteAllCampaignPaths() : "
            17 -> "TriggerEvaluator_1.3.0_CampaignHandler onSdkInitialised() : secondary path expired"
            18 -> "TriggerEvaluator_1.3.0_CampaignHandler onSdkInitialised() : "
            19 -> "TriggerEvaluator_1.3.0_CampaignHandler removeNonActiveCampaign() : "
            20 -> "TriggerEvaluator_1.3.0_CampaignHandler updateCampaignsForEvaluation() : campaign not available, will add to evaluation list"
            21 -> "TriggerEvaluator_1.3.0_CampaignHandler updateCampaignsForEvaluation() : campaign added in evaluation list"
            22 -> "TriggerEvaluator_1.3.0_CampaignHandler updateCampaignsForEvaluation() : all campaign added to list"
            23 -> "TriggerEvaluator_1.3.0_CampaignHandler updateCampaignsForEvaluation() : "
            // Ids 24 to 27 report doesContainHasNotEvent outcomes, and 28 a found secondary path.
            24 -> "TriggerEvaluator_1.3.0_CampaignPathManager doesContainHasNotEvent() : "
            25 -> "TriggerEvaluator_1.3.0_CampaignPathManager doesContainHasNotEvent() : no nodes available, returning false"
            26 -> "TriggerEvaluator_1.3.0_CampaignPathManager doesContainHasNotEvent() : event type hasNot, returning true"
            27 -> "TriggerEvaluator_1.3.0_CampaignPathManager doesContainHasNotEvent() : no hasNot event found"
            28 -> "TriggerEvaluator_1.3.0_CampaignPathManager doesPathExistForCampaign() : path found for secondary events"
            else -> "TriggerEvaluator_1.3.0_CampaignPathManager doesPathExistForCampaign() : eventType hasNotExecuted"
        }
    }
}

/*
 * Connects in-app campaigns with the trigger-evaluation module: it starts that module, hands it
 * the current campaign paths, and receives maps of eligible campaign ids to their CampaignData.
 * While the app is in background, eligible campaigns go to the coordinator. In foreground they go
 * to the in-app controller, and batches that arrive before that controller is initialised wait in
 * pendingCampaigns until the next foreground batch. Lookups read the cached active campaigns, and
 * only getCampaignsByIds falls back to the repository. setupInAppModule, processEligibleCampaigns,
 * syncCampaignPaths and initialiseModule log any Throwable instead of throwing.
 */
package inapp

import android.content.Context
import app.session.TriggerReason
import appstate.ImageUrlCacheModel
import core.CampaignData
import core.SdkInstance
import listener.CampaignListenerRegistry
import logging.HandlerLogMessage
import mapper.toCampaignModel
import model.CampaignModel
import org.json.JSONException
import task.SdkTask
import trigger.evaluation.CampaignPathTask
import trigger.evaluation.InstanceProvider
import trigger.evaluation.ModuleInitTask
import trigger.model.CampaignPathInfo
import trigger.model.ModuleType

internal class InAppController2(private val context: Context, private val sdkInstance: SdkInstance) {

    /**
     * Becomes true only after a successful initialisation and is read and written under lock, so
     * the init task is submitted at most once per instance.
     */
    private var initialised = false
    /**
     * Campaign id to data deferred while the controller is not initialised. Insertion order is
     * kept, so deferred ids keep their arrival order when merged.
     */
    private val pendingCampaigns = LinkedHashMap<String, CampaignData>()
    private val lock = Any()

    /**
     * Runs ModuleInitTask with 0 through execute on the handler's task handler. There is no guard
     * flag, so each call runs the task again.
     */
    fun setupInAppModule() {
        try {
            sdkInstance.logger.log(message = ControllerLogMessage(this, 0))
            val campaignHandler = InstanceProvider.getCampaignHandler(context, sdkInstance, ModuleType.IN_APP)
            campaignHandler.sdkInstance.logger.log(message = HandlerLogMessage(campaignHandler, 13))
            campaignHandler.sdkInstance.taskHandler.execute(ModuleInitTask(campaignHandler, 0))
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ControllerLogMessage(this, 1))
        }
    }

    /**
     * For each id, checks the cached active campaigns first, then the stored campaign from the
     * repository converted with toCampaignModel; ids found in neither place are skipped. Results
     * follow the iteration order of campaignIds, and the declared JSONException is not caught
     * here.
     */
    @Throws(JSONException::class)
    fun getCampaignsByIds(campaignIds: Set<String>): ArrayList<CampaignModel> {
        sdkInstance.logger.log(message = CampaignLogMessage(this, campaignIds, 0))
        val filteredCampaigns = ArrayList<CampaignModel>()
        campaignIds.forEach { campaignId ->
            var campaign: CampaignModel? =
                InAppComponentCache.getInAppState(sdkInstance).activeCampaigns.firstOrNull {
                    it.campaignMeta.campaignId == campaignId
                }
            if (campaign != null) {
                sdkInstance.logger.log(message = CampaignIdLogMessage(this, campaignId, 0))
            }
            if (campaign == null) {
                sdkInstance.logger.log(message = CampaignIdLogMessage(this, campaignId, 1))
                val data = InAppComponentCache.getRepository(context, sdkInstance)
                    .getCampaign(campaignId)
                if (data != null) {
                    sdkInstance.logger.log(message = CampaignIdLogMessage(this, campaignId, 2))
                    campaign = data.toCampaignModel()
                }
            }
            if (campaign == null) {
                sdkInstance.logger.log(message = CampaignIdLogMessage(this, campaignId, 3))
            }
            if (campaign != null) {
                sdkInstance.logger.log(message = CampaignIdLogMessage(this, campaignId, 4))
                filteredCampaigns.add(campaign)
            }
        }
        return filteredCampaigns
    }

    /**
     * Only active campaigns count and there is no repository fallback. The result keeps the order
     * of activeCampaigns, not of campaignIds, and an empty id set gives an empty list.
     */
    fun filterCampaignsByIds(campaignIds: Set<String>): ArrayList<CampaignModel> {
        sdkInstance.logger.log(message = CampaignLogMessage(this, campaignIds, 1))
        val filteredCampaigns = ArrayList<CampaignModel>()
        val activeCampaigns = InAppComponentCache.getInAppState(sdkInstance).activeCampaigns
        filteredCampaigns.addAll(activeCampaigns.filter {
            campaignIds.contains(it.campaignMeta.campaignId)
        })
        return filteredCampaigns
    }

    fun processEligibleCampaigns(eligibleCampaigns: Map<String, CampaignData>) {
        try {
            sdkInstance.logger.log(message = MapLogMessage(4, this, eligibleCampaigns))
            // A disabled module drops the batch without deferring it.
            val isInAppEnabled = InAppUtils.isModuleEnabled(context, sdkInstance)
            if (!isInAppEnabled) {
                sdkInstance.logger.log(message = ControllerLogMessage(this, 4))
                return
            }

            // In background, ids are resolved with the repository fallback and pendingCampaigns is
            // left untouched.
            if (!ImageUrlCacheModel.isAppForeground) {
                sdkInstance.logger.log(message = ControllerLogMessage(this, 5))
                val isPushWithCampaign =
                    TriggerReason.TRIGGERED_CONDITION_USER_NOT_ON_APP
                InAppComponentCache
                    .getCoordinator(sdkInstance)
                    .processPushWithCampaign(getCampaignsByIds(eligibleCampaigns.keys), isPushWithCampaign)
            } else {
                val isProcessingCampaign =
                    InAppComponentCache.getController(sdkInstance).isInitialised()
                if (!isProcessingCampaign) {
                    sdkInstance.logger.log(message = ControllerLogMessage(this, 6))
                    // Deferred rather than dropped. They are processed with the next foreground
                    // evaluation once the controller reports it is initialised.
                    pendingCampaigns.putAll(eligibleCampaigns)
                    return
                }
                // Pending entries are copied first, so fresh data for the same id replaces the
                // deferred data but keeps its earlier position. For example, pending {A:a1, B:b1}
                // plus eligible {B:b2, C:c1} gives {A:a1, B:b2, C:c1}.
                val campaignsToProcess = LinkedHashMap(pendingCampaigns)
                campaignsToProcess.putAll(eligibleCampaigns)
                // Pending is cleared before filtering, so a deferred id whose campaign is no
                // longer active is not queued again.
                pendingCampaigns.clear()
                val filteredCampaigns = mutableMapOf<CampaignModel, CampaignData>()
                filterCampaignsByIds(campaignsToProcess.keys).forEach {
                    val data = campaignsToProcess[it.campaignMeta.campaignId]
                    if (data != null) {
                        filteredCampaigns[it] = data
                    }
                }

                InAppComponentCache.getController(sdkInstance).processTriggeredCampaigns(context, filteredCampaigns)
            }
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ControllerLogMessage(this, 7))
        }
    }

    /**
     * Builds path info for every active campaign that has a payloadHolder and submits it to the
     * trigger module as one task. Campaigns without a payloadHolder are left out.
     */
    fun syncCampaignPaths() {
        try {
            sdkInstance.logger.log(message = ControllerLogMessage(this, 8))
            val cacheCampaignPath = arrayListOf<CampaignPathInfo>()
            InAppComponentCache.getInAppState(sdkInstance).activeCampaigns.forEach {
                it.campaignMeta.payloadHolder?.apply {
                    // Expiry goes from seconds to milliseconds, so an expiryInSeconds of 3600
                    // becomes 3600000.
                    cacheCampaignPath.add(
                        CampaignPathInfo(
                            it.campaignMeta.expiryInSeconds * 1000,
                            it.campaignMeta.campaignId,
                            this.payload
                        )
                    )
                }
            }
            val campaignHandler = InstanceProvider.getCampaignHandler(context, sdkInstance, ModuleType.IN_APP)
            campaignHandler.sdkInstance.taskHandler.submit(
                SdkTask(
                    "TAG_TRG_EVL_CAMPAIGN_PATH_CREATION",
                    false,
                    CampaignPathTask(campaignHandler, cacheCampaignPath, 0)
                )
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t, message = ControllerLogMessage(this, 9))
        }
    }

    fun initialiseModule() {
        // The lock makes the check and later set of initialised atomic across threads, and
        // returning inside the block still releases it.
        synchronized(lock) {
            try {
                sdkInstance.logger.log(message = ControllerLogMessage(this, 10))
                if (!initialised) {
                    val enabled = InAppUtils.isModuleEnabled(context, sdkInstance)
                    // A disabled module leaves initialised false, so a later call checks the
                    // setting again.
                    if (!enabled) {
                        sdkInstance.logger.log(message = ControllerLogMessage(this, 12))
                        return
                    }
                    sdkInstance.logger.log(message = ControllerLogMessage(this, 13))
                    CampaignListenerRegistry.addCampaignListener(sdkInstance, this)
                    val campaignHandler =
                        InstanceProvider.getCampaignHandler(context, sdkInstance, ModuleType.IN_APP)
                    campaignHandler.sdkInstance.taskHandler.submit(
                        SdkTask("TAG_TRG_EVL_MODULE_INITIALISATION", false, ModuleInitTask(campaignHandler, 1))
                    )
                    // This is set last, so a throw above leaves the flag false and the next call
                    // repeats every step, listener registration included.
                    initialised = true
                } else {
                    sdkInstance.logger.log(message = ControllerLogMessage(this, 11))
                }
            } catch (t: Throwable) {
                sdkInstance.logger.log(1, t, message = ControllerLogMessage(this, 14))
            }
        }
    }
}

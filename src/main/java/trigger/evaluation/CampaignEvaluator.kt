/*
 * Decides, for one module, when trigger campaigns may fire. Events pass through PathEvaluator to
 * advance each campaign's primary or secondary paths, then evaluateCampaign turns CoreDataHelper's
 * status into a yes/no answer plus cleanup. Campaigns that matched but cannot fire yet are saved
 * and, when their paths call for it, get a JobScheduler job that re-checks them after the
 * secondary path duration. Campaign objects (jobId, primaryEventTime, primaryEvent, paths) are
 * changed in place and then persisted through the campaign handler.
 */
package trigger.evaluation

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import com.moengage.trigger.evaluator.internal.CampaignEvaluationJob
import core.CoreDataHelper
import executor.Task
import java.util.LinkedHashMap
import model.CampaignPathInfo
import model.EvaluationStatus
import model.EventInfo
import model.ModuleType
import model.Reason
import model.TriggerPoint
import sdk.CampaignData
import sdk.SdkInstance
import utils.CoreUtils

class CampaignEvaluator(
    private val context: Context,
    private val sdkInstance: SdkInstance,
    private val module: ModuleType,
) {

    /**
     * Only the tasks queued by evaluateCampaignById and evaluateModuleCampaigns take this lock, so
     * those evaluations run one at a time; direct calls to the public methods do not take it.
     */
    private val lock = Any()
    private val repository = InstanceProvider.getRepository(sdkInstance)

    /**
     * Fully removes a campaign: it cancels its job, resets it in the repository and deletes it
     * through the campaign handler, whereas clearCampaign keeps the campaign stored.
     */
    fun resetCampaign(campaign: CampaignPathInfo) {
        sdkInstance.logger.log {
            "CampaignEvaluator resetCampaign(): ${campaign.campaignId}"
        }
        CoreUtils.deleteJob(sdkInstance, context, campaign.jobId)
        repository.resetCampaign(module, campaign.campaignId)
        InstanceProvider.getCampaignHandler(context, sdkInstance).deleteCampaign(campaign.campaignId)
    }

    /**
     * Returns true only for SUCCESS. Each status also does its own cleanup. SUCCESS clears path
     * state so the campaign can start over. CAMPAIGN_EXPIRED removes the campaign.
     * SECONDARY_PATH_EXPIRED clears it but keeps it. PATH_NOT_COMPLETED changes nothing, leaving
     * callers to save or schedule it.
     */
    fun evaluateCampaign(
        campaign: CampaignPathInfo,
        triggerPoint: TriggerPoint
    ): Boolean {
        val logger = sdkInstance.logger
        logger.log {
            "CampaignEvaluator evaluateCampaign(): $campaign, $triggerPoint"
        }
        val coreDataHelper = CoreDataHelper(sdkInstance)
        // Starts true, and only the SUCCESS branch leaves it that way.
        var canTrigger = true
        when (coreDataHelper.getCampaignStatus(campaign, triggerPoint)) {
            EvaluationStatus.SUCCESS -> {
                logger.log {
                    "CampaignEvaluator evaluateCampaign(): campaign can be triggered"
                }
                clearCampaign(campaign)
            }
            EvaluationStatus.CAMPAIGN_EXPIRED -> {
                logger.log {
                    "CampaignEvaluator evaluateCampaign(): campaign expired"
                }
                // Callers re-read the campaign after a false result and skip saving or scheduling
                // when this reset has removed it.
                resetCampaign(campaign)
                canTrigger = false
                repository.notifyEvaluationFailed(module, Reason.CAMPAIGN_EXPIRED, setOf(campaign.campaignId))
            }
            EvaluationStatus.SECONDARY_PATH_EXPIRED -> {
                logger.log {
                    "CampaignEvaluator evaluateCampaign(): secondary path expired"
                }
                clearCampaign(campaign)
                canTrigger = false
                repository.notifyEvaluationFailed(
                    module,
                    Reason.SECONDARY_PATH_TIME_EXPIRED,
                    setOf(campaign.campaignId),
                )
            }
            EvaluationStatus.PATH_NOT_COMPLETED -> {
                logger.log {
                    "CampaignEvaluator evaluateCampaign(): path not completed"
                }
                canTrigger = false
            }
        }
        return canTrigger

    }

    /**
     * Runs asynchronously on the task handler and discards the boolean result; an id with no
     * stored campaign does nothing.
     */
    fun evaluateCampaignById(campaignId: String, triggerPoint: TriggerPoint) {
        sdkInstance.taskHandler.execute(Task("TAG_TRG_EVL_CAMPAIGN_EVALUATION", false) {
            synchronized(lock) {
                repository.getCampaign(module, campaignId)?.let { campaign ->
                    evaluateCampaign(campaign, triggerPoint)
                }
            }
        })
    }

    /**
     * Replays work recorded as pending for this module by queueing one task per campaign and per
     * event. The tasks only run later, so clearPendingEvaluations below happens before, not after,
     * they finish.
     */
    fun evaluateModuleCampaigns() {
        val logger = sdkInstance.logger
        logger.log {
            "CampaignEvaluator evaluateModuleCampaigns()"
        }
        try {
            // Copies the pending map so that clearing the pending evaluations cannot change what
            // is being iterated.
            val campaignsTrigger = repository.getPendingCampaigns(module).toMap()
            campaignsTrigger.forEach { (campId, triggerPoint) ->
                logger.log {
                    "CampaignEvaluator evaluateModuleCampaigns(): evaluate $campId, $triggerPoint"
                }
                evaluateCampaignById(campId, triggerPoint)
            }
            // The set copy collapses duplicate pending events, so each distinct event is evaluated
            // once.
            val pendingEvents = repository.getPendingEvents(module).toSet()
            pendingEvents.forEach { event ->
                logger.log {
                    "CampaignEvaluator evaluateModuleCampaigns(): evaluate event $event"
                }
                sdkInstance.taskHandler.execute(Task("TAG_TRG_EVL_EVENT_EVALUATION", false) {
                    synchronized(lock) {
                        // The same EventInfo feeds both primary and secondary matching, and the
                        // returned maps are ignored here.
                        val eventInfo = EventInfo(event)
                        evaluateEvent(event, eventInfo)
                        evaluateSecondaryEvent(eventInfo)
                    }
                })
            }
            repository.clearPendingEvaluations(module)
            logger.log {
                "CampaignEvaluator evaluateModuleCampaigns(): done"
            }
        } catch (t: Throwable) {
            logger.log(1, t) {
                "CampaignEvaluator evaluateModuleCampaigns(): failed"
            }
        }
    }

    /**
     * Builds an ordered map from campaign id to the given campaignData for every campaign whose
     * primary path this event completes and which can fire now. For example, if ids A and B listen
     * to the event, only A completes its path, and A returns SUCCESS, the result is
     * {A=campaignData}.
     */
    fun evaluateEvent(
        campaignData: CampaignData,
        eventInfo: EventInfo
    ): LinkedHashMap<String, CampaignData> {
        val logger = sdkInstance.logger
        logger.log {
            "CampaignEvaluator evaluateEvent()"
        }
        val campaigns = LinkedHashMap<String, CampaignData>()
        val pathEvaluator = PathEvaluator(sdkInstance)
        val eventCampaignIds = repository.getPrimaryEventCampaignIds(module, eventInfo.eventName)
        logger.log {
            "CampaignEvaluator evaluateEvent(): campaigns for event $eventCampaignIds"
        }
        eventCampaignIds.forEach { campId ->
            logger.log {
                "CampaignEvaluator evaluateEvent(): campaign $campId"
            }
            // A listed id whose campaign is no longer stored is skipped.
            val campaign = repository.getCampaign(module, campId) ?: return@forEach
            val campaignPerformed = pathEvaluator.onPrimaryEventPerformed(campaign.paths, eventInfo)

            if (campaignPerformed) {
                logger.log {
                    "CampaignEvaluator evaluateEvent(): primary path matched"
                }
                val canTrigger = evaluateCampaign(campaign, TriggerPoint.EVENT_PERFORMED)
                if (canTrigger) {
                    logger.log {
                        "CampaignEvaluator evaluateEvent(): campaign can be triggered"
                    }
                    // The value is the event data passed in, not any primaryEvent stored on the
                    // campaign.
                    campaigns[campId] = campaignData
                } else if (repository.getCampaign(module, campId) != null) {
                    logger.log {
                        "CampaignEvaluator evaluateEvent(): campaign cannot be triggered yet"
                    }
                    scheduleCampaign(campaign, campaignData, eventInfo)
                }
            }
        }
        return campaigns
    }

    /**
     * Records when and with what data the primary path completed. If PathEvaluator says the paths
     * need a delayed check, it gives the campaign a job id and schedules CampaignEvaluationJob.
     * The campaign is saved in every case.
     */
    private fun scheduleCampaign(
        campaign: CampaignPathInfo,
        campaignData: CampaignData,
        eventInfo: EventInfo
    ) {
        val logger = sdkInstance.logger
        logger.log {
            "CampaignEvaluator scheduleCampaign()"
        }
        val campaignHandler = InstanceProvider.getCampaignHandler(context, sdkInstance)
        val pathEvaluator = PathEvaluator(sdkInstance)
        campaign.primaryEventTime = System.currentTimeMillis()
        campaign.primaryEvent = campaignData
        if (pathEvaluator.preparePathsForScheduling(campaign.paths, eventInfo)) {
            logger.log {
                "CampaignEvaluator scheduleCampaign(): scheduling evaluation job"
            }
            var jobId = campaign.jobId
            // An existing id is reused, and JobScheduler replaces a pending job with the same id,
            // so a campaign never holds two jobs.
            if (jobId == -1) {
                // The next id follows the last one saved: 95010 gives 95011, 115000 wraps to
                // 95000, and -1 (none saved yet) starts at 95000.
                val lastJobId = campaignHandler.getLastScheduledJobId()
                logger.log {
                    "CampaignEvaluator scheduleCampaign(): last scheduled job id $lastJobId"
                }
                // job ids cycle within a fixed range
                jobId = if (lastJobId != -1 && lastJobId != 115000) lastJobId + 1 else 95000
                val newJobId = jobId
                logger.log {
                    "CampaignEvaluator scheduleCampaign(): new job id $newJobId"
                }
                // Saving the id lets the next new campaign continue the sequence rather than
                // collide with this one.
                InstanceProvider.getCampaignHandler(context, sdkInstance).saveLastScheduledJobId(jobId)
            }
            val scheduledJobId = jobId
            logger.log {
                "CampaignEvaluator scheduleCampaign(): job id $scheduledJobId"
            }
            val campaignId = campaign.campaignId
            val delay = campaign.secondaryPathDuration
            logger.log {
                "CampaignEvaluator scheduleCampaign(): job $scheduledJobId, campaign $campaignId, delay $delay"
            }
            if (jobId == -1) {
                logger.log {
                    "CampaignEvaluator scheduleCampaign(): invalid job id"
                }
            } else {
                try {
                    val builder = JobInfo.Builder(
                        jobId,
                        ComponentName(context, CampaignEvaluationJob::class.java)
                    )
                    CoreUtils.setJobConstraints(context, builder)
                    // Using the same value for minimum latency and override deadline makes the job
                    // run after roughly delay milliseconds, even if the constraints set above are
                    // not met by then.
                    builder.setOverrideDeadline(delay).setMinimumLatency(delay)
                    val extras = PersistableBundle()
                    // These extras carry the campaign id and module name to the job, since a
                    // persisted job keeps only its bundle.
                    extras.putString("campaign_id", campaignId)
                    extras.putString("campaign_module", module.toString())
                    builder.setExtras(extras)
                    val jobScheduler =
                        context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
                    jobScheduler.schedule(builder.build())
                    logger.log {
                        "CampaignEvaluator scheduleCampaign(): job scheduled for $campaignId"
                    }
                } catch (t: Throwable) {
                    logger.log(1, t) {
                        "CampaignEvaluator scheduleCampaign(): scheduling failed"
                    }
                }
            }
            campaign.jobId = jobId
        }
        // Saving here keeps primaryEventTime and primaryEvent even when no job was needed.
        campaignHandler.saveCampaign(campaign)
        logger.log {
            "CampaignEvaluator scheduleCampaign(): done"
        }
    }

    /**
     * Returns campaign id mapped to the stored primaryEvent for campaigns whose secondary path
     * this event completes and which can fire. A campaign with no stored primaryEvent is left out
     * even when it fires.
     */
    fun evaluateSecondaryEvent(event: EventInfo): LinkedHashMap<String, CampaignData> {
        val logger = sdkInstance.logger
        logger.log {
            "CampaignEvaluator evaluateSecondaryEvent()"
        }
        val campaigns = LinkedHashMap<String, CampaignData>()
        val pathEvaluator = PathEvaluator(sdkInstance)
        val eventCampaignIds = repository.getSecondaryEventCampaignIds(module, event.eventName)
        eventCampaignIds.forEach { campId ->
            logger.log {
                "CampaignEvaluator evaluateSecondaryEvent(): campaign $campId"
            }
            val campaign = repository.getCampaign(module, campId) ?: return@forEach
            if (pathEvaluator.onSecondaryEventPerformed(campaign.paths, event)) {
                logger.log {
                    "CampaignEvaluator evaluateSecondaryEvent(): secondary path matched"
                }
                val canTrigger = evaluateCampaign(campaign, TriggerPoint.EVENT_PERFORMED)
                if (canTrigger) {
                    logger.log {
                        "CampaignEvaluator evaluateSecondaryEvent(): campaign can be triggered"
                    }
                    // primaryEvent is still set here, because clearCampaign, called on SUCCESS,
                    // resets the job id, the time and the paths but not primaryEvent.
                    campaign.primaryEvent?.let {
                        campaigns[campId] = it
                    }
                } else if (repository.getCampaign(module, campId) != null) {
                    logger.log {
                        "CampaignEvaluator evaluateSecondaryEvent(): campaign cannot be triggered yet"
                    }
                    val campaignHandler =
                        InstanceProvider.getCampaignHandler(context, sdkInstance)
                    // Saves the campaign's updated secondary progress; any job already scheduled
                    // stays in place.
                    campaignHandler.saveCampaign(campaign)
                }
            }
        }
        return campaigns
    }

    /**
     * Cancels the job and resets the time, the job id and the paths, so the next primary event
     * starts a new cycle. The campaign stays stored, unlike with resetCampaign.
     */
    fun clearCampaign(campaign: CampaignPathInfo) {
        val logger = sdkInstance.logger
        logger.log {
            "CampaignEvaluator clearCampaign()"
        }
        CoreUtils.deleteJob(sdkInstance, context, campaign.jobId)
        campaign.primaryEventTime = -1L
        campaign.jobId = -1
        PathEvaluator(sdkInstance).resetPaths(campaign.paths)
        InstanceProvider.getCampaignHandler(context, sdkInstance).saveCampaign(campaign)
        logger.log {
            "CampaignEvaluator clearCampaign(): done"
        }
    }
}

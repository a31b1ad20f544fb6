/*
 * Packs many unrelated roles into one class. The integer kind, set by whichever constructor is
 * used, says which role an instance serves, and the two untyped slots primary and secondary hold
 * that role's collaborators, which each method casts back to the type it expects. The roles
 * include loading debug-meta properties from the class path, logging and dispatching HTTP and REST
 * calls, building and showing in-app message layouts with auto-dismiss timers, turning push
 * bundles into navigation actions, seeking by timestamp through the pack headers of a program
 * stream, resolving qualified names, pruning history and parsing rollout metadata. A caller must
 * build the instance with the constructor for its role and then call only that role's methods,
 * because a method meant for another role will usually fail at its first cast. The in-app roles
 * share one piece of state: the timer map in secondary, which scheduleAutoDismiss fills and
 * cancelAllTimers and cancelCampaignTimers drain.
 */
@file:Suppress("UNCHECKED_CAST")

package io.sentry.internal.debugmeta

import Dg.k
import actions.NavigationAction
import android.app.Activity
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import animation.RefreshRate
import app.animal.ui.TrackAnimationCoroutine
import applog.AppLog
import authentication.AuthException
import barcode.BarcodeScannerClient
import barcode.ScannerFeatures
import barcode.ScannerModel
import barcode.ScannerRegistry
import branching.UnmatchedBranchException
import bytes.ByteArrays
import bytes.ByteReader
import bytes.TimeAdjuster
import campaigns.InAppCampaign
import collectionutils.Joiner
import collectionutils.SetFactory
import com.google.android.gms.internal.firebase_auth_api.zzacl
import com.google.android.gms.internal.mlkit_vision_barcode.zzxa
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.GenericIdpActivity
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.MapboxStyleException
import com.mapbox.maps.Style
import compat.ContextHelper
import conditions.ConditionFilter
import conditions.InvalidInputException
import configerrors.ConfigException
import coroutines.CoroutineLauncher
import coroutines.CoroutineScopeHolder
import dates.DateParser
import datetime.DateChecks
import deferred.DeferredTask
import deferred.MediaErrorLogMessage
import deferred.MediaLogMessage
import delegates.Delegate
import dialogs.DialogCompleteListener
import app.exceptions.SdkException
import history.History
import history.HistoryPolicy
import http.RequestTemplate
import inapp.ActivityLogMessage
import inapp.CampaignIdLogMessage
import inapp.CampaignLambda
import inapp.CampaignLogMessage
import inapp.ErrorReporter
import inapp.HtmlLoadTask
import inapp.InAppState
import inapp.PayloadLogMessage
import inapp.ShowViewTask
import inapp.StatsProvider
import inapp.TimerLogMessage
import inapp.TimerSetLogMessage
import inapp.ViewPayloadLogMessage
import inapp.ViewUtils
import inappviews.InAppViewHelper
import io.sentry.I0_2
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.j_2
import java.io.BufferedInputStream
import java.io.IOException
import java.net.MalformedURLException
import java.net.URI
import java.net.URL
import java.security.SecureRandom
import java.util.Arrays
import java.util.LinkedList
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import jobs.SyncJobService
import lambdas.ClassIdFactory
import listeners.FocusListener
import loading.LoadableParser
import logging.Logger
import login.LoginHandler
import login.LoginRequest
import login.WebLoginHandler
import logs.JsonModel
import logs.LogContainer
import logs.LogEntry
import mediaerrors.ImageFetchException
import mediaerrors.VideoFetchException
import mediaerrors.ViewCreationException
import messages.StaticLogMessage
import metadata.NameStrings
import metadata.QualifiedNameEntry
import metadata.QualifiedNames
import models.AnimationSpec
import models.DelayedTask
import models.DisplaySize
import models.HtmlPayload
import models.InAppPayload
import models.NativePayload
import names.NameLookup
import navigation.NavigationActions
import network.HttpCall
import network.HttpCallback
import network.HttpResponse
import nodes.NodeSet
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONStringer
import app.config.MultiFormatHandler
import payloads.NavigationPayload
import playlistparsers.DefaultParserFactory
import playlists.MediaPlaylist
import playlists.MultivariantPlaylist
import playlists.ParserFactory
import playlists.PlaylistParser
import projection.ProjectionProperty
import projectionnames.ProjectionName
import app.push.PushSourceLogMessage
import pushutils.PayloadUtils
import reflection.KotlinType
import rest.Errors
import rest.RestCall
import rest.RestCallback
import rest.RestResponse
import rollouts.RolloutAssignmentBuilder
import rollouts.RolloutsSnapshot
import remoteconfig.ConfigCache
import remoteconfig.ConfigContainer
import scanning.ScannerOptions
import scheduling.MainThread
import sdk.SdkInstance
import seeking.SeekInput
import seeking.SeekResult
import seeking.TimestampSeeker
import selection.KeySelector
import selfhandled.CampaignPayload
import settings.Settings
import solver.GoalVariable
import stats.StatsTracker
import storage.FileStore
import streams.ScrReader
import streams.StartCodes
import stringutil.ConcatHelper
import styles.ContainerStyle
import support.CallbackAdapter
import support.MediaManager
import tabs.TabsIntentBuilder
import tasks.InsetsCallback
import app.tasks.TaskRunnable
import textchecks.StringChecks
import textutil.StringBuilderHelper
import threads.ThreadUtils
import tuples.ValueTriple
import viewcompat.ViewInsets
import app.inapp.view.BackKeyListener
import views.HtmlLogMessage
import views.HtmlViewEngine
import views.NativeLogMessage
import views.NativeViewEngine
import views.WindowLogMessage
import vision.VisionContext
import wrappers.Wrapper

class c_2 : a_2, RequestTemplate, TimestampSeeker, ParserFactory, DialogCompleteListener, HttpCallback,
    HistoryPolicy, OnCompleteListener<Uri>, NameLookup {
    // Selects which of the role-specific behaviours below this instance serves.
    @JvmField
    val kind: Int
    /**
     * First collaborator slot; its type depends on kind, for example an SdkInstance for the in-app
     * roles, a parsed URL for kind 22 and a KeySelector for kind 25, and every reader casts it
     * without checking.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second collaborator slot, also typed by kind; for the in-app timer role (kind 29) it is the
     * activity-name-to-timer-set map, and for the seeker (kind 10) it is the reusable ByteReader.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * Generic constructor for roles that need nothing beyond two stored values; the caller is
     * responsible for passing objects whose types match the casts used by that kind's methods.
     */
    constructor(
        kind: Int,
        firstField: Any?,
        secondField: Any?
    ) {
        this.kind = kind
        primary = firstField
        secondary = secondField
    }

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        secondary = value
    }

    /**
     * Kind 11 keeps a Handler bound to the main looper in secondary, so anything posted through it
     * runs on the UI thread whichever thread built the instance.
     */
    constructor(delegate: Delegate?) {
        kind = 11
        secondary = Handler(Looper.getMainLooper())
        primary = delegate
    }

    /**
     * Kind 8 builds its barcode client eagerly, so creating the instance already needs the scanner
     * registry to be present in the VisionContext.
     */
    constructor(callback: k) {
        kind = 8
        primary = callback
        val options = ScannerOptions(0)
        val registry = VisionContext.getInstance().get(ScannerRegistry::class.java) as ScannerRegistry
        // The string handed to zzxa.zzb depends only on whether ScannerFeatures.isBundled reports
        // a bundled scanner; the model and executor both come from the shared registry rather than
        // being created here.
        secondary = BarcodeScannerClient(
            options,
            registry.cache.get(options) as ScannerModel,
            registry.executors.provider.get() as Executor,
            zzxa.zzb(if (ScannerFeatures.isBundled()) "barcode-scanning" else "play-services-mlkit-barcode-scanning")
        )
    }

    /**
     * Kind 28 pairs the string table with the qualified-name entries; collectNames,
     * getQualifiedName, getStringAt and hasFlag all read through these two slots.
     */
    constructor(strings: NameStrings, qualifiedNames: QualifiedNames) {
        kind = 28
        primary = strings
        secondary = qualifiedNames
    }

    constructor(options: SentryOptions?) {
        kind = 23
        com.bumptech.glide.b_2.y(options, "options are required")
        val random = SecureRandom()
        primary = options
        secondary = random
    }

    constructor(url: String?, headers: HashMap<*, *>?) {
        kind = 22
        // The URL is checked first, so the URI conversion below never runs on a missing value.
        com.bumptech.glide.b_2.y(url, "url is required")
        // Only MalformedURLException from toURL is rewrapped as IllegalArgumentException; a syntax
        // error inside URI.create already surfaces as IllegalArgumentException on its own.
        try {
            primary = URI.create(url).toURL()
        } catch (exception: MalformedURLException) {
            throw IllegalArgumentException("Failed to compose the Sentry's server URL.", exception)
        }
        secondary = headers
    }

    /**
     * Kind 1 keeps the job parameters together with the service that received them, with the
     * service stored under its JobService type.
     */
    constructor(jobParameters: JobParameters, jobService: SyncJobService?) {
        kind = 1
        primary = jobParameters
        secondary = jobService as JobService?
    }

    /**
     * Kind 24 starts with primary empty; isEnabled fills it lazily from the evaluator kept in
     * secondary.
     */
    constructor(evaluator: j_2?) {
        kind = 24
        primary = null
        secondary = evaluator
    }

    /**
     * Kind 0 serves g(): the logger goes to primary and the class loader used to find the
     * properties resource goes to secondary.
     */
    constructor(logger: ILogger?) {
        kind = 0
        val classLoader = c_2::class.java.classLoader
        primary = logger
        // A class loaded by the bootstrap loader reports a null class loader, so the system class
        // loader is used instead and g() always has a loader to ask.
        secondary = classLoader ?: ClassLoader.getSystemClassLoader()
    }

    /**
     * Kind 13 turns a push notification bundle into navigation actions, as done in
     * parseDeepLinkAction, parseActionsFromBundle and buildActionFromPayload.
     */
    constructor(bundle: Bundle?, sdkInstance: SdkInstance) {
        kind = 13
        primary = bundle
        secondary = sdkInstance
    }

    constructor(sdkInstance: SdkInstance) {
        kind = 29
        primary = sdkInstance
        // The timer map keeps insertion order and is wrapped for synchronized access, since timers
        // are added from scheduleAutoDismiss and removed from the cancel methods.
        secondary = java.util.Collections.synchronizedMap(LinkedHashMap<Any?, Any?>())
    }

    /**
     * Kinds that need only freshly made containers go through this constructor; any kind not
     * listed gets the class-id cache used by getClassId.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            16 -> {
                val projectionName = ProjectionName.DEFAULT
                val properties = HashMap<String, ProjectionProperty>()
                secondary = properties
                val property = ProjectionProperty("name", projectionName)
                properties["name"] = property
                val style = primary as Style?
                val expected: Expected<String, None>? = style?.setStyleProjectionProperty("name", property.value)
                if (expected != null) {
                    val error = expected.error
                    if (error != null) {
                        throw MapboxStyleException("Set projection property failed: $error")
                    }
                }
            }
            // Kind 18 holds two trackers whose node sets hasFilters and updateSelection read
            // through the c field.
            18 -> {
                primary = I0_2(19, 0.toByte())
                secondary = I0_2(19, 0.toByte())
            }
            // Kind 20 keeps two sparse int arrays; clearCache empties only the one in primary.
            20 -> {
                primary = SparseIntArray()
                secondary = SparseIntArray()
            }
            else -> {
                // Default branch: getClassId reads the concurrent map in primary; the
                // AtomicInteger starts at zero.
                primary = ConcurrentHashMap<Any, Any>()
                secondary = AtomicInteger(0)
            }
        }
    }

    constructor(wrapper: Wrapper?) {
        kind = 9
        secondary = wrapper
        // The adapter receives this before the constructor returns, so it must not call back into
        // the instance while construction is still running.
        primary = CallbackAdapter(this, 20)
    }

    constructor(timeAdjuster: TimeAdjuster?) {
        kind = 10
        primary = timeAdjuster
        // The ByteReader is allocated once and reused by every findTimestampPosition call, so one
        // instance must not seek on two threads at the same time.
        secondary = ByteReader()
    }

    constructor(keySelector: KeySelector?) {
        kind = 25
        primary = keySelector
        // Per-key counts used by pruneCounts; the map is cleared at the start of each call, so
        // nothing carries over between prunes.
        secondary = LinkedHashMap<Any?, Int>()
    }

    constructor(call: RestCall?, callback: RestCallback?) {
        kind = 21
        secondary = call
        primary = callback
    }

    constructor(
        colors: ArrayList<*>,
        offsets: ArrayList<*>
    ) {
        kind = 12
        val size = colors.size
        primary = IntArray(size)
        secondary = FloatArray(size)
        // Offsets must hold at least as many entries as colors and every element must already be a
        // boxed Int or Float, otherwise the index or the cast throws.
        for (index in 0 until size) {
            (primary as IntArray)[index] = colors[index] as Int
            (secondary as FloatArray)[index] = offsets[index] as Float
        }
    }

    /**
     * Two-stop gradient: the colors sit at offsets 0 and 1.
     */
    constructor(startColor: Int, endColor: Int) {
        kind = 12
        primary = intArrayOf(startColor, endColor)
        secondary = floatArrayOf(0f, 1f)
    }

    /**
     * Three-stop gradient: the middle color sits at offset 0.5, halfway between the ends.
     */
    constructor(startColor: Int, midColor: Int, endColor: Int) {
        kind = 12
        primary = intArrayOf(startColor, midColor, endColor)
        secondary = floatArrayOf(0f, 0.5f, 1f)
    }

    companion object {
        /**
         * Counts how many groups of chunkSize the items fill, rounding up. With itemCount 7 and
         * chunkSize 3 the remainder runs 1, 2, 3 (one chunk, reset), then 1, 2, 3 (second chunk,
         * reset), then 1, so the result is 3; itemCount 0 returns 0.
         */
        @JvmStatic
        fun countChunks(itemCount: Int, chunkSize: Int): Int {
            var remainder = 0
            var chunks = 0
            for (i in 0 until itemCount) {
                remainder++
                if (remainder == chunkSize) {
                    chunks++
                    remainder = 0
                } else if (remainder > chunkSize) {
                    chunks++
                    remainder = 1
                }
            }
            // A trailing partial chunk still counts as a chunk; with no items left over nothing is
            // added.
            return if (remainder > 0) chunks + 1 else chunks
        }

        /**
         * Returns true when the text parses as a date through DateParser or as a Double; otherwise
         * the answer is simply whether the value is a JSONArray. For example "12.5" gives true and
         * a plain word gives false.
         */
        @JvmStatic
        fun isNumericOrJson(value: Any): Boolean {
            if (DateParser.parse(value.toString(), null) != null) return true
            try {
                value.toString().toDouble()
                return true
            } catch (expected: NumberFormatException) {
                return value is JSONArray
            }
        }

        /**
         * Expects helper to be a kind 29 instance, because it reads the SdkInstance from primary
         * and the timer map from secondary.
         */
        @JvmStatic
        fun scheduleAutoDismiss(
            helper: c_2,
            container: FrameLayout,
            payload: InAppPayload,
            layout: RelativeLayout,
            activity: Activity
        ) {
            val sdkInstance = helper.primary as SdkInstance
            Logger.log(sdkInstance.logger, 0, null, null, PayloadLogMessage(helper, payload, 3), 7)
            // A dismiss interval of zero or less means the message is never dismissed
            // automatically, so no task is created and no timer is stored.
            if (payload.dismissInterval > 0L) {
                val applicationContext = activity.applicationContext
                val name = activity.javaClass.name
                val dismissTask = DeferredTask(container, layout, helper, payload, applicationContext, name)
                val activityName = activity.javaClass.name
                val timerMap = helper.secondary as MutableMap<Any?, Any?>
                val containsKey = timerMap.containsKey(activityName)
                val campaignId = payload.campaignId
                // Timers are grouped by the activity's class name, so a later cancelCampaignTimers
                // call with that name as the phase can find them; an existing set is extended, and
                // a missing one is created holding this single timer.
                if (containsKey) {
                    val timers = timerMap[activity.javaClass.name] as MutableSet<DelayedTask>?
                    timers?.add(DelayedTask(campaignId, dismissTask))
                } else {
                    timerMap[activity.javaClass.name] = SetFactory.create(arrayOf(DelayedTask(campaignId, dismissTask)))
                }
                // The interval is stored in seconds and converted to milliseconds, so a value of 5
                // posts the dismiss task 5000 ms later on the main-thread handler.
                MainThread.handler.postDelayed(dismissTask, payload.dismissInterval * 1000)
                Logger.log(sdkInstance.logger, 0, null, null, ActivityLogMessage(helper, activity, 0), 7)
            }
        }

        /**
         * An empty list always maps to the shared EMPTY value, so callers may compare empties by
         * identity.
         */
        @JvmStatic
        fun ofList(list: List<*>): sequences.ListValue {
            return if (list.isEmpty()) sequences.ListValue.EMPTY else sequences.ListValue(list)
        }
    }

    /**
     * Reads the action array from the bundle in primary and returns the first entry that parses to
     * a NavigationPayload; other action types are skipped. An empty array gives null, and any
     * exception is logged against the SdkInstance in secondary and also gives null.
     */
    fun parseActionsFromBundle(): NavigationAction? {
        try {
            val actionsJson = PayloadUtils.getActions(primary as Bundle)
            if (actionsJson.length() == 0) return null
            val formatHandler = MultiFormatHandler(12)
            val length = actionsJson.length()
            for (index in 0 until length) {
                val actionJson = actionsJson.getJSONObject(index)
                val parsed = formatHandler.parseAction(actionJson)
                // Returning on the first match means any later navigation entries in the array are
                // ignored.
                if (parsed is NavigationPayload) return buildActionFromPayload(parsed)
            }
        } catch (error: Exception) {
            Logger.log((secondary as SdkInstance).logger, 1, error, null, PushSourceLogMessage(this, 4), 4)
        }
        return null
    }

    /**
     * Deep-link and rich-landing payloads become URI actions, screen-name payloads become bundle
     * actions, and any other type gives null; the push config's excluded keys are passed along in
     * both cases.
     */
    fun buildActionFromPayload(payload: NavigationPayload): NavigationAction? {
        val actionType = payload.navigationType
        val sdkInstance = secondary as SdkInstance
        val extras = payload.keyValuePairs
        return when (actionType) {
            "deepLink", "richLanding" -> {
                var uri = Uri.parse(payload.navigationUrl)
                if (extras != null && !extras.isEmpty) {
                    val builder = uri.buildUpon()
                    for (key in extras.keySet()) {
                        builder.appendQueryParameter(key, extras.getString(key))
                    }
                    uri = builder.build()
                }
                NavigationActions.fromUri(uri, sdkInstance.initConfig.push.excludedKeys as HashSet<*>)
            }
            "screenName" -> {
                // A screen-name payload without extras cannot produce an action, so it yields
                // null.
                if (extras != null) NavigationActions.fromBundle(extras, sdkInstance.initConfig.push.excludedKeys as HashSet<*>) else null
            }
            else -> null
        }
    }

    /**
     * Computes the value once from the evaluator and caches it in primary under the instance lock;
     * if the evaluator returns null, it is asked again on the next call.
     */
    @Synchronized
    fun isEnabled(): Any? {
        if (primary == null) {
            primary = (secondary as j_2).a()
        }
        return primary as Boolean?
    }

    /**
     * Only queues a TaskRunnable on the SdkInstance task handler, so the actual listener work
     * happens later on that handler's thread and not during this call.
     */
    fun attachListener(
        campaignPayload: CampaignPayload,
        timerPhase: String?,
        context: Context
    ) {
        (primary as SdkInstance).taskHandler.execute(
            TaskRunnable(
                this,
                context,
                campaignPayload,
                timerPhase,
                15
            )
        )
    }

    fun clearCache() {
        (primary as SparseIntArray).clear()
    }

    /**
     * Runs two checks in a fixed order. First the input in secondary must suit the filter's data
     * type, or InvalidInputException is thrown. Then the filter itself must be complete, or
     * SdkException is thrown. A null input passes the first check whatever the type.
     */
    @Throws(SdkException::class)
    fun validateCondition() {
        var isValid: Boolean
        val filter = primary as ConditionFilter
        val input = secondary
        if (filter.dataType == "datetime" && input != null) {
            val secondValue = filter.secondValue
            // For datetime filters without a time unit, only the input shape is checked; a named
            // unit needs value and, when present, secondValue to pass the matching DateChecks
            // test, and an unknown unit fails.
            val isDateFilter = if (filter.timeUnit.isEmpty()) {
                true
            } else {
                when (filter.timeUnit) {
                    "day_of_the_month" -> DateChecks.matchesDayOfMonth(filter.value, filter.operator) &&
                        (secondValue == null || DateChecks.matchesDayOfMonth(secondValue, filter.operator))
                    "month_of_the_year" -> DateChecks.matchesMonth(filter.value, filter.operator) &&
                        (secondValue == null || DateChecks.matchesMonth(secondValue, filter.operator))
                    "date_month_of_the_year" -> DateChecks.matchesDateOfYear(filter.value, filter.operator) &&
                        (secondValue == null || DateChecks.matchesDateOfYear(secondValue, filter.operator))
                    "time_of_the_day" -> DateChecks.matchesTimeOfDay(filter.value, filter.operator) &&
                        (secondValue == null || DateChecks.matchesTimeOfDay(secondValue, filter.operator))
                    "day_of_the_week" -> DateChecks.matchesDayOfWeek(filter.value, filter.operator) &&
                        (secondValue == null || DateChecks.matchesDayOfWeek(secondValue, filter.operator))
                    else -> false
                }
            }
            // Even a datetime input must be parseable as a date, as a number, or be a JSONArray,
            // as judged by isNumericOrJson.
            isValid = isDateFilter && isNumericOrJson(input)
        } else if (filter.dataType == "double" && input != null) {
            isValid = try {
                input.toString().toDouble()
                true
            } catch (error: Exception) {
                false
            }
        } else if ((filter.dataType == "array_double" || filter.dataType == "array_string") && input != null) {
            // Array data types accept only a JSONArray; an array-shaped string is rejected.
            isValid = input is JSONArray
        } else {
            isValid = true
        }
        if (!isValid) throw InvalidInputException("Given input is not valid")
        // Filter completeness: operator, data type and name are required, value is required unless
        // the operator is "exists", and "between" also needs secondValue.
        isValid = if (filter.operator == null || filter.dataType == null || filter.name == null) {
            false
        } else if (filter.operator != "exists" && filter.value == null) {
            false
        } else if (filter.operator == "between" && filter.secondValue == null) {
            false
        } else {
            // Only absolute datetime filters have their own value and secondValue checked through
            // isNumericOrJson; relative datetime and other types pass this final test.
            filter.dataType != "datetime" || filter.valueType != "absolute" || run {
                val firstValid = isNumericOrJson(filter.value!!)
                val second = filter.secondValue
                if (second == null) firstValid
                else firstValid && isNumericOrJson(second)
            }
        }
        if (isValid) return
        throw SdkException("Provided condition filters are not valid", 0)
    }

    /**
     * Returns false only when both trackers' node sets are empty, so a single node in either set
     * makes it true.
     */
    fun hasFilters(): Boolean {
        return !(((secondary as I0_2).c as NodeSet).isEmpty() && ((primary as I0_2).c as NodeSet).isEmpty())
    }

    /**
     * Cancels every stored auto-dismiss timer for every activity; the map keys are kept and their
     * sets end up empty.
     */
    fun cancelAllTimers() {
        val sdkInstance = primary as SdkInstance
        Logger.log(
            sdkInstance.logger,
            0,
            null,
            null,
            CampaignLambda(this, 11),
            7
        )
        val timerMap = secondary as Map<*, *>
        for (values in timerMap.values) {
            val timers = values as MutableSet<DelayedTask>
            // Iterates over a copy, because removing from the live set while iterating over it
            // would throw a ConcurrentModificationException.
            for (timer in timers.toList()) {
                Logger.log(
                    sdkInstance.logger,
                    0,
                    null,
                    null,
                    TimerLogMessage(this, timer, 0),
                    7
                )
                MainThread.handler.removeCallbacks(timer.runnable)
                timers.remove(timer)
            }
        }
    }

    /**
     * Cancels only the timers under timerPhase whose campaignId matches, leaving other campaigns'
     * timers in that set in place.
     */
    fun cancelCampaignTimers(timerPhase: String?, campaignId: String) {
        val sdkInstance = primary as SdkInstance
        Logger.log(
            sdkInstance.logger,
            0,
            null,
            null,
            CampaignIdLogMessage(this, campaignId, 1),
            7
        )
        val timerMap = secondary as Map<*, *>
        // A phase with no timer set returns straight after the first log line, and nothing is
        // cancelled.
        val timers = timerMap[timerPhase] as MutableSet<DelayedTask>? ?: return
        // Matches are gathered into a separate list before any removal, so the set is never
        // changed while it is being iterated.
        val matchingTimers = (timerMap[timerPhase] as MutableSet<DelayedTask>?)?.let { candidates ->
            ArrayList<DelayedTask>().also { result ->
                for (candidate in candidates) {
                    if (candidate.campaignId == campaignId) {
                        result.add(candidate)
                    }
                }
            }
        }
        Logger.log(
            sdkInstance.logger,
            0,
            null,
            null,
            CampaignLogMessage(8, this, matchingTimers),
            7
        )
        matchingTimers?.forEach { timer ->
            Logger.log(
                sdkInstance.logger,
                0,
                null,
                null,
                TimerLogMessage(this, timer, 1),
                7
            )
            MainThread.handler.removeCallbacks(timer.runnable)
            // Removing the callbacks stops a pending dismiss, and removing the entry from the set
            // keeps a later cancelAllTimers from handling it again.
            timers.remove(timer)
        }
        Logger.log(
            sdkInstance.logger,
            0,
            null,
            null,
            TimerSetLogMessage(7, this, campaignId, timers, false),
            7
        )
    }

    /**
     * Posts the tracking work to the main thread; a failure while posting is logged and swallowed,
     * so callers such as tryShowView carry on.
     */
    fun scheduleViewTracking(
        campaignPayload: CampaignPayload,
        context: Context,
        view: View
    ) {
        val sdkInstance = primary as SdkInstance
        try {
            Logger.log(
                sdkInstance.logger,
                0,
                null,
                null,
                CampaignLambda(this, 12),
                7
            )
            ThreadUtils.runOnMainThread(
                viewtasks.ViewTrackingTask(campaignPayload, this, context, view, 7)
            )
        } catch (error: Throwable) {
            Logger.log(
                sdkInstance.logger,
                1,
                error,
                null,
                CampaignLambda(this, 16),
                4
            )
        }
    }

    /**
     * Turns the refresh-rate ordinal in secondary into a polling delay: ordinal 0 gives 500 ms, 1
     * gives 100 ms, 2 gives 32 ms and 3 gives 16 ms, which is then passed to the launched
     * coroutine.
     */
    fun launchWithDelay(
        scope: CoroutineScopeHolder,
        screenState: k?
    ) {
        val delay = when ((secondary as RefreshRate).ordinal) {
            0 -> 500L
            1 -> 100L
            2 -> 32L
            3 -> 16L
            else -> throw UnmatchedBranchException()
        }
        CoroutineLauncher.launch(
            scope,
            null,
            null,
            TrackAnimationCoroutine(this, screenState, delay, null),
            3
        )
    }

    /**
     * Stores the requested values in cardView.d, then hands CardView.a each value added to the
     * matching side of cardView.c; for example, left 8 with c.left 4 passes 12.
     */
    fun setCardPadding(
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        val cardView = secondary as CardView
        cardView.d.set(left, top, right, bottom)
        val innerFrame = cardView.c
        CardView.a(
            cardView,
            left + innerFrame.left,
            top + innerFrame.top,
            right + innerFrame.right,
            bottom + innerFrame.bottom
        )
    }

    fun setDuration(duration: Long) {
        (secondary as Wrapper).state.duration = duration
    }

    /**
     * Walks from nodeIndex up the parent chain until parentIndex is -1, prepending each name so
     * the result reads from root to leaf. Package-kind names (ordinal 1) go to the package list,
     * class names (ordinal 0) to the class list, and ordinal 2 names go to the class list and also
     * set the local flag.
     */
    fun collectNames(nodeIndex: Int): ValueTriple<*, *, *> {
        val packageSegments = LinkedList<String>()
        val classSegments = LinkedList<String>()
        var isLocal = false
        var currentIndex = nodeIndex
        while (currentIndex != -1) {
            // Both slots are read on every step, so an index out of range in either table throws
            // during the walk.
            val currentNode = (secondary as QualifiedNames).entries.get(currentIndex) as QualifiedNameEntry
            val resolvedName = (primary as NameStrings).strings.get(currentNode.shortNameIndex) as String
            val kind = currentNode.kind!!
            when (kind.ordinal) {
                0 -> classSegments.addFirst(resolvedName)
                1 -> packageSegments.addFirst(resolvedName)
                2 -> {
                    classSegments.addFirst(resolvedName)
                    isLocal = true
                }
            }
            currentIndex = currentNode.parentIndex
        }
        return ValueTriple(packageSegments, classSegments, isLocal)
    }

    /**
     * Builds a name from collectNames. Entries kotlin (package), Map (class) and Entry (class,
     * parent Map) give "kotlin/Map.Entry", and a chain with no package part gives just
     * "Map.Entry".
     */
    override fun getQualifiedName(nodeIndex: Int): String {
        val parts = collectNames(nodeIndex)
        val packagePath = parts.first as List<*>
        val classPart = Joiner.join(
            parts.second as List<*>,
            ".",
            null,
            null,
            null,
            62
        )
        return if (!packagePath.isEmpty()) {
            Joiner.join(
                packagePath,
                "/",
                null,
                null,
                null,
                62
            ) + "/" + classPart
        } else {
            classPart
        }
    }

    /**
     * Peeks at most 20000 bytes from the current position without consuming them and scans the
     * pack headers for the target time in microseconds. The first argument of SeekResult marks the
     * outcome: -1 when the first timestamp is already past the target, 0 with a byte position when
     * the target is bracketed or within 100000 us, and -2 with the last timestamp when every pack
     * is earlier.
     */
    override fun findTimestampPosition(
        inputStream: SeekInput,
        targetTimestampUs: Long
    ): SeekResult {
        val streamPosition = inputStream.position
        // The window is capped at 20000 bytes but shrinks near the end of input, so the buffer
        // never asks to peek past the stream length.
        val availableBytes =
            Math.min(20000L, inputStream.length - streamPosition).toInt()
        val buffer = secondary as ByteReader
        buffer.reset(availableBytes)
        inputStream.peekFully(buffer.data, 0, availableBytes, false)

        var lastPackStartOffset = -1
        var lastPackEndOffset = -1
        // This value marks that no timestamp has been seen yet; it is both what readScr returns
        // when it cannot read one and the placeholder passed in results that carry a position
        // instead of a time.
        var lastTimestampUs = -9223372036854775807L

        // Walks the pack headers (start code 442) until one lies past the target time.
        while (buffer.bytesLeft() >= 4) {
            // Bytes that do not begin a pack header are skipped one at a time until the next pack
            // start code lines up.
            if (StartCodes.peekInt(buffer.data, buffer.position) != 442) {
                buffer.skipBytes(1)
                continue
            }
            buffer.skipBytes(4)
            val timestampUs = ScrReader.readScr(buffer)
            if (timestampUs != -9223372036854775807L) {
                val adjustedTimestampUs = (primary as TimeAdjuster).adjust(timestampUs)
                // Overshoot: if an earlier pack was seen, the answer is the end of that pack's
                // timestamp field; otherwise only the overshooting time is reported.
                if (adjustedTimestampUs > targetTimestampUs) {
                    return if (lastTimestampUs == -9223372036854775807L) {
                        SeekResult(-1, adjustedTimestampUs, streamPosition)
                    } else {
                        SeekResult(
                            0,
                            -9223372036854775807L,
                            streamPosition + lastPackEndOffset
                        )
                    }
                }
                // Close enough: a pack within 100000 us below the target ends the search at the
                // current position. With a target of 5,000,000, a pack at 4,950,000 stops here
                // because 5,050,000 is above the target, while one at 4,800,000 is recorded and
                // the scan goes on.
                if (adjustedTimestampUs + 100000L > targetTimestampUs) {
                    return SeekResult(
                        0,
                        -9223372036854775807L,
                        streamPosition + buffer.position
                    )
                }
                lastPackEndOffset = buffer.position
                lastTimestampUs = adjustedTimestampUs
            }
            // Despite its name, this holds the buffer limit, so each setPosition(savedPosition)
            // below jumps to the end of the data and the outer loop stops after a truncated
            // header.
            val savedPosition = buffer.limit
            if (buffer.bytesLeft() < 10) {
                buffer.setPosition(savedPosition)
                lastPackStartOffset = buffer.position
                continue
            }
            buffer.skipBytes(9)
            // After nine more header bytes, the low three bits of the next byte give the number of
            // stuffing bytes to skip, so at most seven.
            val stuffingBytes = buffer.readUnsignedByte() and 7
            if (buffer.bytesLeft() < stuffingBytes) {
                buffer.setPosition(savedPosition)
                lastPackStartOffset = buffer.position
                continue
            }
            buffer.skipBytes(stuffingBytes)
            if (buffer.bytesLeft() >= 4) {
                // A 443 start code, when present, is followed by a two-byte length, and the whole
                // block is skipped.
                if (StartCodes.peekInt(buffer.data, buffer.position) == 443) {
                    buffer.skipBytes(4)
                    val systemHeaderLength = buffer.readUnsignedShort()
                    if (buffer.bytesLeft() < systemHeaderLength) {
                        buffer.setPosition(savedPosition)
                        lastPackStartOffset = buffer.position
                        continue
                    }
                    buffer.skipBytes(systemHeaderLength)
                }
                while (buffer.bytesLeft() >= 4) {
                    val nextStartCode = StartCodes.peekInt(buffer.data, buffer.position)
                    // Further packets are skipped only while the next four bytes start with the
                    // 0x000001 prefix and are neither a new pack header (442) nor code 441, so the
                    // outer loop can pick up the next pack.
                    if (nextStartCode == 442 || nextStartCode == 441 || (nextStartCode ushr 8) != 1) {
                        break
                    }
                    buffer.skipBytes(4)
                    if (buffer.bytesLeft() < 2) {
                        buffer.setPosition(savedPosition)
                        break
                    }
                    val pesPacketLength = buffer.readUnsignedShort()
                    // The jump is clamped to the limit, so a packet length running past the window
                    // just ends the walk instead of overrunning the buffer.
                    buffer.setPosition(Math.min(buffer.limit, buffer.position + pesPacketLength))
                }
            } else {
                buffer.setPosition(savedPosition)
                lastPackStartOffset = buffer.position
                continue
            }
            // Remembers where the next pack would begin; a -2 result reports this position
            // together with the last timestamp seen.
            lastPackStartOffset = buffer.position
        }

        return if (lastTimestampUs != -9223372036854775807L) {
            SeekResult(-2, lastTimestampUs, streamPosition + lastPackStartOffset)
        } else {
            SeekResult.NOT_FOUND
        }
    }

    /**
     * Two items count as the same when the KeySelector gives equal keys, whatever their other
     * fields hold.
     */
    override fun areItemsSame(oldItem: Any?, newItem: Any?): Boolean {
        val keySelector = primary as KeySelector
        return keySelector.keyOf(oldItem) == keySelector.keyOf(newItem)
    }

    /**
     * Recounts keys from scratch on every call and keeps at most seven items per key in iteration
     * order; with nine items sharing a key, the eighth and ninth are removed from the history.
     */
    override fun pruneCounts(deque: History) {
        val trackCounts = secondary as LinkedHashMap<Any?, Int>
        trackCounts.clear()
        val iterator = deque.items.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next()
            val key = (primary as KeySelector).keyOf(element)
            var count = trackCounts[key] ?: 0
            if (count == 7) {
                iterator.remove()
            } else {
                count += 1
                trackCounts[key] = count
            }
        }
    }

    /**
     * Looks the index up directly in the string table held in primary, without walking any name
     * chain.
     */
    override fun getStringAt(index: Int): String {
        val value = (primary as NameStrings).strings.get(index) as String
        return value
    }

    /**
     * Wraps the new parser together with the list kept in secondary in an I0_2 built with kind 20
     * and false; createDefaultSource does the same with the factory's default parser.
     */
    override fun createMediaSource(dataSpec: MultivariantPlaylist, extractorsFactory: MediaPlaylist?): LoadableParser {
        val playlistParser = PlaylistParser(dataSpec, extractorsFactory)
        val companionList = secondary as List<*>
        return I0_2(20, playlistParser, companionList, false)
    }

    /**
     * Loads the debug-meta properties file through the class loader in secondary. A missing file,
     * a read failure and a malformed file each log at their own level and return null, so callers
     * only see either loaded properties or null.
     */
    override fun g(): Properties? {
        val debugMetaStream = (secondary as ClassLoader)
            .getResourceAsStream("sentry-debug-meta.properties")
        val logger = primary as ILogger
        if (debugMetaStream != null) {
            try {
                // The use block closes the buffered stream, and with it the resource stream, on
                // success and on failure.
                val properties = BufferedInputStream(debugMetaStream).use { input ->
                    val loaded = Properties()
                    loaded.load(input)
                    loaded
                }
                return properties
            } catch (exception: IOException) {
                logger.log(
                    SentryLevel.ERROR,
                    exception,
                    "Failed to load %s",
                    "sentry-debug-meta.properties"
                )
                return null
            } catch (exception: RuntimeException) {
                logger.log(
                    SentryLevel.ERROR,
                    exception,
                    "%s file is malformed.",
                    "sentry-debug-meta.properties"
                )
                return null
            }
        }
        logger.log(
            SentryLevel.INFO,
            "%s file was not found.",
            "sentry-debug-meta.properties"
        )
        return null
    }

    /**
     * Returns the local flag from collectNames, so it is true when any node on the parent chain
     * has kind ordinal 2.
     */
    override fun hasFlag(nodeIndex: Int): Boolean {
        return collectNames(nodeIndex).third as Boolean
    }

    /**
     * Points the reader at an empty array with length zero, so later reads see nothing left in the
     * buffer.
     */
    override fun flushBuffer() {
        val trailer = ByteArrays.EMPTY
        (secondary as ByteReader).resetWith(trailer, trailer.size)
    }

    /**
     * Forwards the login request kept in secondary, together with the result bundle and any error,
     * to the handler in primary.
     */
    override fun handleRequest(request: Bundle?, response: AuthException?) {
        val presenter: LoginHandler = primary as WebLoginHandler
        val deviceRequest = secondary as LoginRequest
        presenter.completeDialog(deviceRequest, request, response)
    }

    /**
     * Writes {"logs":[ ... ]} with one JSON object per entry; each entry writes its own fields
     * between the object and endObject calls here, and a failing entry aborts the whole output
     * with JSONException.
     */
    @Throws(JSONException::class)
    override fun serializeLogs(): String {
        val stringer = JSONStringer()
        stringer.`object`()
        stringer.key("logs").array()
        val iterator = (secondary as LogContainer).logs.iterator()
        while (iterator.hasNext()) {
            val logEntry: JsonModel = iterator.next() as LogEntry
            stringer.`object`()
            logEntry.write(stringer)
            stringer.endObject()
        }
        stringer.endArray()
        stringer.endObject()
        return stringer.toString()
    }

    /**
     * Adding a node to the selection puts it in the primary tracker; removing it records it in the
     * secondary tracker, unless the primary set still holds that node.
     */
    fun updateSelection(node: androidx.compose.ui.node.a_2, desired: Boolean) {
        val tracker = primary as I0_2
        if (desired) {
            tracker.b(node)
            return
        }
        if (!(tracker.c as NodeSet).contains(node)) {
            val descendantSet = secondary as I0_2
            descendantSet.b(node)
        }
    }

    override fun createDefaultSource(): LoadableParser {
        val defaultDummySource = (primary as DefaultParserFactory).createDefaultSource()
        val companionList = secondary as List<*>
        return I0_2(20, defaultDummySource, companionList, false)
    }

    /**
     * Logs and then posts ShowViewTask to the main thread, so the layout is attached later and not
     * during this call.
     */
    fun showInAppMessage(
        currentActivity: Activity,
        layout: RelativeLayout,
        payload: InAppPayload,
        isPushToApp: Boolean
    ) {
        Logger.log(
            (primary as SdkInstance).logger,
            0,
            null,
            null,
            PayloadLogMessage(this, payload, 0),
            7
        )
        ThreadUtils.runOnMainThread(
            ShowViewTask(this, payload, isPushToApp, currentActivity, layout)
        )
    }

    /**
     * Opens the sign-in URI from the task in a custom tab when some service answers the
     * custom-tabs action, and in a plain browser otherwise. If no activity handles the VIEW intent
     * at all, it logs and passes the activity and application id to zzacl.zzb.
     */
    override fun onComplete(task: Task<Uri>) {
        val intent = Intent("android.intent.action.VIEW")
        val activity = primary as GenericIdpActivity
        // Only whether some activity resolves the bare VIEW intent is tested here; the URI is
        // attached later.
        val resolveInfo: ResolveInfo? = activity.packageManager.resolveActivity(intent, 0)
        val applicationId = secondary as String?
        if (resolveInfo != null) {
            val services: List<ResolveInfo>? = activity.packageManager
                .queryIntentServices(Intent("android.support.customtabs.action.CustomTabsService"), 0)
            if (services != null && !services.isEmpty()) {
                val tabsIntent = TabsIntentBuilder().build()
                Log.i("GenericIdpActivity", "Opening IDP Sign In link in a custom chrome tab.")
                val result = task.result
                val tabsLaunchIntent = tabsIntent.intent as Intent
                tabsLaunchIntent.data = result
                ContextHelper.startActivity(activity, tabsLaunchIntent, tabsIntent.startAnimationBundle as Bundle?)
                return
            }
            // The browser path tags the intent with the application id extra and adds the two
            // flags before starting the activity.
            val browserIntent = Intent("android.intent.action.VIEW", task.result)
            browserIntent.putExtra("com.android.browser.application_id", applicationId)
            Log.i("GenericIdpActivity", "Opening IDP Sign In link in a browser window.")
            browserIntent.addFlags(1073741824)
            browserIntent.addFlags(268435456)
            activity.startActivity(browserIntent)
            return
        }
        io.sentry.android.core.q_2.c(
            "GenericIdpActivity",
            "Device cannot resolve intent for: android.intent.action.VIEW"
        )
        zzacl.zzb(activity, applicationId)
    }

    /**
     * A failure in the callback itself is passed to Errors.throwIfFatal first; whatever it lets
     * through is printed, so it does not propagate to the HTTP layer.
     */
    override fun onFailure(call: HttpCall, e: IOException) {
        try {
            (primary as RestCallback).onCallFailure(secondary as RestCall, e)
        } catch (error: Throwable) {
            Errors.throwIfFatal(error)
            error.printStackTrace()
        }
    }

    /**
     * A parse failure goes to onCallFailure and the method returns, so a given response leads to
     * at most one of onCallResponse or onCallFailure.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val callback = primary as RestCallback
        val restCall = secondary as RestCall
        val parsedResponse: RestResponse
        try {
            parsedResponse = restCall.parseResponse(response)
        } catch (error: Throwable) {
            Errors.throwIfFatal(error)
            try {
                callback.onCallFailure(restCall, error)
            } catch (callbackError: Throwable) {
                Errors.throwIfFatal(callbackError)
                callbackError.printStackTrace()
            }
            return
        }
        // Exceptions thrown by the success callback are handled apart from parse errors, so they
        // never turn into an onCallFailure call.
        try {
            callback.onCallResponse(restCall, parsedResponse)
        } catch (error: Throwable) {
            Errors.throwIfFatal(error)
            error.printStackTrace()
        }
    }

    override fun beforeCalling(url: URL, headers: HashMap<String, String>) {
        // Only at log level 2 or lower are the URL and headers logged; the masking below works on
        // a copy, so the headers actually sent are unchanged.
        if (AppLog.logLevel <= 2) {
            AppLog.verbose("AppCenter", "Calling $url...")
            val loggedHeaders = HashMap(headers)
            val appSecret = loggedHeaders["App-Secret"]
            if (appSecret != null) {
                // Masks all but the last eight characters of the secret.
                val maskedLength = appSecret.length - (if (appSecret.length < 8) 0 else 8)
                val mask = CharArray(maskedLength)
                Arrays.fill(mask, '*')
                // A 12-character secret gives maskedLength 4 and logs as four asterisks plus the
                // last 8 characters; a 5-character secret gives maskedLength 5 and is logged fully
                // masked.
                loggedHeaders["App-Secret"] = String(mask) + appSecret.substring(maskedLength)
            }
            AppLog.verbose("AppCenter", "Headers: $loggedHeaders")
        }
    }

    /**
     * Shows a campaign only when a layout can be built, an intrusive campaign is not blocked by
     * another one on screen, ViewUtils allows it, and the layout's height fits the screen. Each
     * failed path ends at handleShowFailure, with a stat code recorded where the code names one.
     */
    fun showCampaign(context: Context, campaign: InAppCampaign, payload: InAppPayload) {
        val sdkInstance = primary as SdkInstance
        Logger.log(sdkInstance.logger, 0, null, null, PayloadLogMessage(this, payload, 4), 7)
        val layout = createLayout(payload, ViewUtils.displaySize(context))
        if (layout == null) {
            Logger.log(sdkInstance.logger, 0, null, null, CampaignLogMessage(this, campaign), 7)
            InAppViewHelper.handleShowFailure(sdkInstance, payload)
            return
        }
        val statsLogger = StatsProvider.trackerFor(sdkInstance)
        // Non-intrusive campaigns skip the already-showing check, so only intrusive ones are
        // refused while another message is visible.
        if (campaign.campaignMeta.displayType != "NON_INTRUSIVE" && InAppState.isShowing) {
            Logger.log(sdkInstance.logger, 3, null, null, PayloadLogMessage(this, payload, 6), 6)
            statsLogger.logFailure(payload, "IMP_ANTR_CMP_VISB")
        } else {
            Logger.log(sdkInstance.logger, 3, null, null, PayloadLogMessage(this, payload, 7), 6)
            if (ViewUtils.canShowInApp(context, sdkInstance, campaign, payload)) {
                val displayMetrics = context.resources.displayMetrics
                val widthPixels = displayMetrics.widthPixels
                val heightPixels = displayMetrics.heightPixels
                // Measuring with 0 for both specs yields the layout's natural size; only the
                // measured height is then compared with the screen height.
                layout.measure(0, 0)
                layout.measuredWidth
                if (heightPixels >= layout.measuredHeight) {
                    Logger.log(sdkInstance.logger, 3, null, null, PayloadLogMessage(this, payload, 8), 6)
                    Logger.log(sdkInstance.logger, 0, null, null, PayloadLogMessage(this, payload, 9), 7)
                    val activity = InAppState.currentActivity()
                    // A layout that fits still fails when no activity is in the foreground,
                    // recording IMP_SCR_REF_NULL.
                    if (activity == null) {
                        StatsProvider.trackerFor(sdkInstance).logFailure(payload, "IMP_SCR_REF_NULL")
                        return
                    }
                    showInAppMessage(activity, layout, payload, false)
                    return
                }
                Logger.log(sdkInstance.logger, 3, null, null, CampaignLambda(this, 4), 6)
                statsLogger.logFailure(payload, "IMP_HGT_EXD_DEVC")
            }
        }
        // Reached by every path that did not return, including the one where ViewUtils refuses the
        // show, which records no stat code here.
        InAppViewHelper.handleShowFailure(sdkInstance, payload)
    }

    /**
     * Builds the layout against the current activity's application context;
     * InAppState.requireActivity may throw, and that error, like any failure in createInAppLayout,
     * is logged, reported with the payload and turned into null.
     */
    fun createLayout(payload: InAppPayload, device: DisplaySize?): RelativeLayout? {
        val sdkInstance = primary as SdkInstance
        var layout: RelativeLayout?
        try {
            Logger.log(
                sdkInstance.logger,
                0,
                null,
                null,
                PayloadLogMessage(this, payload, 5),
                7
            )
            val context = InAppState.requireActivity().applicationContext
            layout = createInAppLayout(context, payload, device)
        } catch (error: Throwable) {
            Logger.log(
                sdkInstance.logger,
                1,
                error,
                null,
                CampaignLambda(this, 3),
                4
            )
            ErrorReporter.report(error, payload, sdkInstance)
            layout = null
        }
        return layout
    }

    /**
     * Returns true only after tracking is scheduled, the listener is queued and this campaign's
     * timers for the current screen are cancelled, in that order; a missing view or any thrown
     * error returns false.
     */
    fun tryShowView(campaignPayload: CampaignPayload, context: Context, view: View?): Boolean {
        val sdkInstance = primary as SdkInstance
        try {
            Logger.log(
                sdkInstance.logger,
                0,
                null,
                null,
                ViewPayloadLogMessage(this, campaignPayload, 0),
                7
            )
            // Without a given view, the campaign's view id is looked up in the current activity's
            // window; no activity or no matching view leads to the false branch.
            val resolvedView = view ?: run {
                val currentActivity = InAppState.currentActivity()
                currentActivity?.window?.findViewById<View>(campaignPayload.viewId)
            }
            if (resolvedView == null) {
                Logger.log(
                    sdkInstance.logger,
                    0,
                    null,
                    null,
                    CampaignLambda(this, 7),
                    7
                )
                return false
            }
            val appContext = context.applicationContext
            scheduleViewTracking(campaignPayload, appContext, resolvedView)
            attachListener(campaignPayload, InAppState.currentScreen(), context)
            cancelCampaignTimers(InAppState.currentScreen(), campaignPayload.campaignId)
            Logger.log(
                sdkInstance.logger,
                0,
                null,
                null,
                ViewPayloadLogMessage(this, campaignPayload, 1),
                7
            )
            return true
        } catch (error: Throwable) {
            Logger.log(
                sdkInstance.logger,
                1,
                error,
                null,
                CampaignLambda(this, 8),
                4
            )
            return false
        }
    }

    /**
     * Kind 4 prints the nine strengths in order between "[ " and "] " followed by the variable
     * itself, or just "[ ] null" when there is no variable; every other kind uses the default.
     */
    override fun toString(): String {
        when (kind) {
            4 -> {
                val variable = primary as GoalVariable?
                var text = "[ "
                if (variable != null) {
                    for (index in 0 until 9) {
                        text = StringBuilderHelper.of(text).append((primary as GoalVariable).strengths[index]).append(" ").toString()
                    }
                }
                return ConcatHelper.builder(text, "] ").append(primary as GoalVariable?).toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Builds one assignment per metadata entry. The parameter value comes from the activated
     * config, then from the default config, and is the empty string if both lack the key. Any
     * JSONException in an entry, such as a missing rolloutId or variantId, aborts the whole parse
     * as ConfigException.
     */
    @Throws(ConfigException::class)
    fun parseRolloutsState(configValues: ConfigContainer): RolloutsSnapshot {
        val rolloutMetadata = configValues.rolloutMetadata
        val templateVersion = configValues.templateVersion
        val assignments = HashSet<Any?>()
        for (metadataIndex in 0 until rolloutMetadata.length()) {
            try {
                val metadataItem = rolloutMetadata.getJSONObject(metadataIndex)
                val rolloutId = metadataItem.getString("rolloutId")
                val affectedKeys = metadataItem.getJSONArray("affectedParameterKeys")
                // Only the first affected key is used; extra keys just log a warning.
                if (affectedKeys.length() > 1) {
                    io.sentry.android.core.q_2.t(
                        "FirebaseRemoteConfig",
                        String.format(
                            "Rollout has multiple affected parameter keys.Only the first key will be included in RolloutsState. rolloutId: %s, affectedParameterKeys: %s",
                            rolloutId,
                            affectedKeys
                        )
                    )
                }
                // An entry whose key array is empty gets the empty string as its key, so the
                // lookups below run with "".
                val affectedKey = affectedKeys.optString(0, "")
                var affectedValue: String? = null
                val activatedConfig = (primary as ConfigCache).getBlocking()
                if (activatedConfig != null) {
                    // getString throws for a missing key, so the catch turns a missing value into
                    // null and lets the default config be tried next.
                    affectedValue = try {
                        activatedConfig.configs.getString(affectedKey)
                    } catch (error: JSONException) {
                        null
                    }
                }
                if (affectedValue == null) {
                    val defaultConfig = (secondary as ConfigCache).getBlocking()
                    affectedValue = if (defaultConfig != null) {
                        try {
                            defaultConfig.configs.getString(affectedKey)
                        } catch (error: JSONException) {
                            null
                        }
                    } else {
                        null
                    }
                    if (affectedValue == null) {
                        // An empty string is stored, so the assignment always has a value even
                        // when neither config has the key.
                        affectedValue = ""
                    }
                }
                val rolloutState = RolloutAssignmentBuilder()
                if (rolloutId == null) {
                    throw NullPointerException("Null rolloutId")
                }
                rolloutState.rolloutId = rolloutId
                val variantId = metadataItem.getString("variantId")
                if (variantId == null) {
                    throw NullPointerException("Null variantId")
                }
                rolloutState.variantId = variantId
                if (affectedKey == null) {
                    throw NullPointerException("Null parameterKey")
                }
                rolloutState.parameterKey = affectedKey
                rolloutState.parameterValue = affectedValue
                rolloutState.templateVersion = templateVersion
                rolloutState.presentFields =
                    rolloutState.presentFields or 1
                assignments.add(rolloutState.build())
            } catch (error: JSONException) {
                throw ConfigException(
                    "Exception parsing rollouts metadata to create RolloutsState.",
                    error
                )
            }
        }
        return RolloutsSnapshot(assignments)
    }

    fun getSettings(): Settings {
        val wrapper = secondary as Wrapper
        return wrapper.state.settings
    }

    /**
     * Looks up the id for a class's qualified name in the cache; a miss asks ClassIdFactory under
     * the cache lock, so concurrent callers for the same name create at most one id. A class
     * without a qualified name throws on the !! check.
     */
    fun getClassId(kotlinClass: KotlinType): Int {
        val classIds = primary as ConcurrentHashMap<String, Int>
        val qualifiedName = kotlinClass.qualifiedName()!!
        val createClassId = ClassIdFactory(this, 13)
        // Fast path: a cached id is returned without taking the lock.
        val existingId = classIds[qualifiedName]
        if (existingId != null) {
            return existingId
        }
        synchronized(classIds) {
            // Checked again inside the lock, because another thread may have stored the id between
            // the fast-path read and acquiring the lock.
            var cachedId = classIds[qualifiedName]
            if (cachedId == null) {
                val newId = createClassId.invoke(qualifiedName)
                classIds.putIfAbsent(qualifiedName, (newId as Number).toInt())
                cachedId = newId as Int
            }
            return cachedId
        }
    }

    /**
     * Template ordinal 0 builds an HTML layout and ordinal 1 a native one; any other ordinal
     * throws. The native branch collects its errors instead of throwing, maps three error types to
     * stat codes and returns null; the HTML branch returns the engine's root view.
     */
    @Throws(ViewCreationException::class)
    fun createInAppLayout(
        context: Context,
        payload: InAppPayload,
        device: DisplaySize?
    ): RelativeLayout? {
        val ordinal = payload.templateType.ordinal
        var layout: RelativeLayout? = null
        val sdkInstance = primary as SdkInstance
        if (ordinal != 0) {
            if (ordinal != 1) {
                throw UnmatchedBranchException()
            }
            val nativePayload = payload as NativePayload
            val nativeViewCreator = NativeViewEngine(context, sdkInstance, nativePayload, device)
            val metaView = nativeViewCreator.payload
            val inAppView = nativeViewCreator.sdkInstance
            var errorDetails: Throwable? = null
            var inAppAnimation: AnimationSpec? = null
            // Each native step stores its error and the later steps are skipped, so only the first
            // error is logged and mapped to a stat code below.
            try {
                val logger = inAppView.logger
                Logger.log(logger, 0, null, null, NativeLogMessage(nativeViewCreator, 1), 7)
                Logger.log(logger, 0, null, null, NativeLogMessage(nativeViewCreator, 2), 7)
                nativeViewCreator.containerView =
                    nativeViewCreator.createContainer(metaView.primaryContainer)
                Logger.log(logger, 0, null, null, StaticLogMessage(15), 7)
                inAppAnimation = (metaView.primaryContainer.style as ContainerStyle).animation
            } catch (error: Throwable) {
                errorDetails = error
            }
            if (errorDetails == null) {
                val animationContext = nativeViewCreator.context as Context
                if (inAppAnimation != null) {
                    try {
                        val animationId = inAppAnimation.resourceId
                        // A resource id of -1 means no animation; otherwise it is kept after it
                        // ends because of setFillAfter.
                        if (animationId != -1) {
                            val animation = AnimationUtils.loadAnimation(animationContext, animationId)
                            animation.setFillAfter(true)
                            nativeViewCreator.containerView.setAnimation(animation)
                        }
                    } catch (error: Throwable) {
                        errorDetails = error
                    }
                }
                if (errorDetails == null) {
                    try {
                        nativeViewCreator.containerView.setClickable(true)
                        // The dismiss handling is bound to the focus view when one exists, and to
                        // the container otherwise.
                        var focusTarget: View? = nativeViewCreator.focusView
                        if (focusTarget == null) {
                            focusTarget = nativeViewCreator.containerView
                        }
                        InAppViewHelper.bindDismiss(
                            inAppView,
                            animationContext,
                            focusTarget,
                            nativeViewCreator.containerView,
                            metaView
                        )
                        return nativeViewCreator.containerView
                    } catch (error: Throwable) {
                        errorDetails = error
                    }
                }
            }
            Logger.log(inAppView.logger, 1, errorDetails, null, StaticLogMessage(18), 4)
            // Only these three error types get a stat code; other errors are logged and the method
            // still returns null.
            if (errorDetails is UnsupportedOperationException) {
                StatsTracker.trackFailure(metaView, "IMP_GIF_LIB_MIS", inAppView)
            } else if (errorDetails is ImageFetchException) {
                StatsTracker.trackFailure(metaView, "IMP_IMG_FTH_FLR", inAppView)
            } else if (errorDetails is VideoFetchException) {
                StatsTracker.trackFailure(metaView, "IMP_VDO_FTH_FLR", inAppView)
            }
        } else {
            val customPayload = payload as HtmlPayload
            val htmlViewCreator = HtmlViewEngine(context, sdkInstance, customPayload, device)
            val metaSdkInstance = htmlViewCreator.sdkInstance
            Logger.log(metaSdkInstance.logger, 0, null, null, HtmlLogMessage(htmlViewCreator, 1), 7)
            Logger.log(metaSdkInstance.logger, 0, null, null, HtmlLogMessage(htmlViewCreator, 2), 7)
            val isWebViewAvailable = ThreadUtils.isWebViewAvailable(context)
            val htmlPayload = htmlViewCreator.payload
            // Without a usable WebView, the HTML branch records a stat code and returns whatever
            // rootView holds, which is normally null.
            if (!isWebViewAvailable) {
                Logger.log(metaSdkInstance.logger, 0, null, null, HtmlLogMessage(htmlViewCreator, 3), 7)
                StatsTracker.trackFailure(htmlPayload, "IMP_WEB_VIEW_DISABLED", metaSdkInstance)
            } else {
                val htmlAssets = htmlPayload.htmlAssets
                val campaignId = htmlPayload.campaignId
                var assetsReady = true
                if (htmlAssets != null) {
                    val mediaManager = MediaManager(context, metaSdkInstance)
                    val urls = htmlAssets.assetUrls
                    Logger.log(
                        metaSdkInstance.logger,
                        0,
                        null,
                        null,
                        MediaLogMessage(campaignId, 1, mediaManager),
                        7
                    )
                    // A one-element array lets the download tasks share a single completion count
                    // with this method.
                    val completedCount = intArrayOf(0)
                    try {
                        val completionSignal = CountDownLatch(urls.size)
                        // The pool gets one thread per asset URL, with at least five; an empty URL
                        // map makes a latch of zero, so await returns at once.
                        val executor = Executors.newFixedThreadPool(Math.max(urls.size, 5))
                        for (entry in urls.entries) {
                            val imageKey = entry.key as String
                            val imageUrl = entry.value as String
                            executor.submit(
                                DeferredTask(
                                    mediaManager, campaignId,
                                    imageKey, imageUrl, completedCount, completionSignal, 0
                                )
                            )
                        }
                        // Blocks the calling thread until every task has counted down; the pool is
                        // shut down only after that.
                        completionSignal.await()
                        executor.shutdown()
                    } catch (loadError: Throwable) {
                        Logger.log(
                            metaSdkInstance.logger,
                            1,
                            loadError,
                            null,
                            MediaErrorLogMessage(mediaManager, 4),
                            4
                        )
                    }
                    // Any count short of the number of URLs fails the whole template, records
                    // IMP_FILE_DWNLD_FLR and skips building the view.
                    if (completedCount[0] != urls.size) {
                        StatsTracker.trackFailure(
                            htmlViewCreator.basePayload as InAppPayload,
                            "IMP_FILE_DWNLD_FLR",
                            metaSdkInstance
                        )
                        Logger.log(metaSdkInstance.logger, 1, null, null, HtmlLogMessage(htmlViewCreator, 4), 6)
                        assetsReady = false
                    }
                }
                if (assetsReady) {
                    val currentActivity = InAppState.requireActivity()
                    val relativeLayout = RelativeLayout(currentActivity)
                    relativeLayout.setId(20001)
                    val width = htmlViewCreator.displaySize.width
                    val newLayoutParams: ViewGroup.MarginLayoutParams =
                        RelativeLayout.LayoutParams(width, -1)
                    newLayoutParams.setMargins(
                        0,
                        htmlViewCreator.topMargin,
                        0,
                        0
                    )
                    relativeLayout.setLayoutParams(newLayoutParams)
                    try {
                        Logger.log(metaSdkInstance.logger, 0, null, null, HtmlLogMessage(htmlViewCreator, 0), 7)
                        // The insets listener is attached only when this boolean resource is true
                        // and an activity is in the foreground; a failure here is logged and the
                        // layout is still built.
                        if (!context.resources.getBoolean(2131034117)) {
                            Logger.log(metaSdkInstance.logger, 0, null, null, WindowLogMessage(htmlViewCreator, 23), 7)
                        } else {
                            val foregroundActivity = InAppState.currentActivity()
                            if (foregroundActivity == null) {
                                Logger.log(metaSdkInstance.logger, 0, null, null, WindowLogMessage(htmlViewCreator, 25), 7)
                            } else {
                                val decorView = foregroundActivity.window.decorView
                                val insetsCallback = InsetsCallback(htmlViewCreator, relativeLayout, metaSdkInstance, 18)
                                ViewInsets.setInsetsListener(decorView, insetsCallback)
                            }
                        }
                    } catch (error: Throwable) {
                        Logger.log(metaSdkInstance.logger, 1, error, null, WindowLogMessage(htmlViewCreator, 24), 4)
                    }
                    val fileStore = FileStore(context, metaSdkInstance)
                    // Reads the downloaded HTML from the campaign's html file, defaulting to the
                    // empty string, and loads it on the UI thread of the required activity.
                    val html = fileStore.readText("$campaignId/html", "")
                    InAppState.requireActivity().runOnUiThread(HtmlLoadTask(htmlViewCreator, html, relativeLayout, 2))
                    Logger.log(metaSdkInstance.logger, 0, null, null, HtmlLogMessage(htmlViewCreator, 5), 7)
                    relativeLayout.setClickable(true)
                    relativeLayout.setFocusable(true)
                    relativeLayout.setFocusableInTouchMode(true)
                    // The layout takes focus so that the focus and back-key listeners set next
                    // receive events from it.
                    relativeLayout.requestFocus()
                    relativeLayout.setOnFocusChangeListener(FocusListener(htmlViewCreator, 2))
                    relativeLayout.setOnKeyListener(BackKeyListener(htmlViewCreator))
                    htmlViewCreator.rootView = relativeLayout
                }
                // When assets failed, rootView is not set here, so the value returned is whatever
                // the engine already held.
                layout = htmlViewCreator.rootView
            }
        }
        return layout
    }

    fun getDuration(): Long {
        return (secondary as Wrapper).state.duration
    }

    /**
     * Resolves the navigation target of the push bundle in primary in a fixed order: the
     * "moe_action" array when present, then a non-blank URL from "moe_webUrl" or "gcm_webUrl", and
     * finally the bundle itself. Any exception is logged and gives null.
     */
    fun parseDeepLinkAction(): NavigationAction? {
        val notificationBundle = primary as Bundle
        val sdkInstance = secondary as SdkInstance
        try {
            Logger.log(
                sdkInstance.logger,
                0,
                null,
                null,
                PushSourceLogMessage(this, 0),
                7
            )
            if (notificationBundle.containsKey("moe_action")) {
                Logger.log(
                    sdkInstance.logger,
                    0,
                    null,
                    null,
                    PushSourceLogMessage(this, 1),
                    7
                )
                return parseActionsFromBundle()
            }
            Logger.log(
                sdkInstance.logger,
                0,
                null,
                null,
                PushSourceLogMessage(this, 2),
                7
            )
            // "moe_webUrl" wins whenever present, even with a blank value, in which case the
            // bundle fallback below is used rather than "gcm_webUrl".
            val actionUrl = when {
                notificationBundle.containsKey("moe_webUrl") -> notificationBundle.getString("moe_webUrl")
                notificationBundle.containsKey("gcm_webUrl") -> notificationBundle.getString("gcm_webUrl")
                else -> null
            }
            return if (actionUrl != null && !StringChecks.isBlank(actionUrl)) {
                NavigationActions.fromUri(
                    Uri.parse(actionUrl),
                    sdkInstance.initConfig.push.excludedKeys as HashSet<*>
                )
            } else {
                // With no usable URL, the bundle's own keys become the action, minus the excluded
                // keys from the push config.
                NavigationActions.fromBundle(
                    notificationBundle,
                    sdkInstance.initConfig.push.excludedKeys as HashSet<*>
                )
            }
        } catch (error: Exception) {
            Logger.log(
                sdkInstance.logger,
                1,
                error,
                null,
                PushSourceLogMessage(this, 3),
                4
            )
            return null
        }
    }
}

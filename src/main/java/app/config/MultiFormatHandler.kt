/*
 * Bundles many unrelated interface implementations behind one class, and the constructor's variant
 * number only changes what supply() returns. encode picks a concrete encoder from the format's
 * ordinal and delegates to it. parseSettings turns a settings JSON object into a Settings value,
 * filling in defaults for missing keys. parseAction turns an action JSON object into one of
 * several typed action objects, or null. Several stream and track methods only throw or do
 * nothing, and the companion holds stateless helpers; no mutable state is shared between methods.
 */
package app.config

import actions.CallAction
import actions.CopyTextAction
import actions.CouponAction
import actions.CustomAction
import actions.NavigateAction
import actions.ScheduledCampaign
import actions.SnoozeAction
import actions.SpeciesStyle
import actions.TrackAction
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.n_2
import app.background.ComponentContainer
import app.background.StringFormatter
import app.push.SdkLogger
import app.push.SwitchedLogSupplier
import app.task.FeatureFlags
import app.task.ViewModelHolder
import app.tasks3.TaskComponent
import app.tasks3.TaskDependency
import barcode.BarcodeEncoder
import bitmatrix.BitMatrix
import clock.TimeProvider
import codec.FormatEncoder
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznr
import com.google.android.gms.internal.measurement.zzns
import com.google.android.gms.internal.measurement.zznx
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpu
import dimension.Dimension
import extractor.PushModule
import extractor.SeekMap
import extractor.TrackOutput
import files.FilePath
import fileutil.PathDefaults
import formats.FormatNames
import graph.RequestSpec
import hooks.Hook
import io.sentry.I0_2
import java.io.Serializable
import java.util.EnumMap
import java.util.UUID
import linear.LinearCodeEncoder
import linear.LinearEncoder
import linear.LinearFormatEncoder
import ad.Logger2
import matrixcode.MatrixCodeEncoder
import media.AnimalGroup
import messages.LogMessages
import navigation.BackStackEntry
import navigation.Destination
import navigation.ViewModelStoreProvider
import options.HandlerOptions
import org.json.JSONException
import org.json.JSONObject
import services.ServiceHandle
import settings.AnimalDetails
import settings.SessionSettings
import settings.Settings
import stacked.StackedEncoder
import supply.ValueProvider
import tasks.TaskHandler
import text.StringExtensions
import text.StringSuffixes

/**
 * variant is fixed at construction and read only by supply(); every other method behaves the same
 * for all variants.
 */
class MultiFormatHandler(val variant: Int) : BarcodeEncoder, ValueProvider,
    RequestSpec, ServiceHandle, Hook, AnimalGroup, AnimalDetails, TaskHandler,
    PushModule {

    /**
     * The options argument is ignored, so this constructor always sets variant to 15, which
     * supply() sends to its else branch.
     */
    constructor(options: HandlerOptions) : this(15)

    /**
     * Returns the result of a fixed static call chosen by variant. Variants 18 through 27 each
     * have their own call, and 15 or any other value falls to the last one. Four branches convert
     * their result with toInt() before returning it.
     */
    override fun supply(): Any {
        return when (variant) {
            18 -> zzns.zza()
            19 -> zznx.zzb()
            20 -> zznr.zzb()
            21 -> zzng.zzk().toInt()
            22 -> zzng.zze()
            23 -> zzng.zzm().toInt()
            24 -> zzph.zza()
            25 -> zzng.zzay()
            26 -> zzng.zzo().toInt()
            27 -> zzng.zzaf().toInt()
            else -> zzpu.zzf()
        }
    }

    override fun release() {

    }

    /**
     * Track output is not supported here: endTracks, track and seekMap all throw
     * UnsupportedOperationException.
     */
    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Always false, so a caller that loops while next() is true stops before the first step.
     */
    override fun next(): Boolean {
        return false
    }

    /**
     * Reports are accepted and dropped.
     */
    override fun report(code: Int, value: Serializable?) {
    }

    /**
     * Chooses an encoder from the ordinal that StringFormatter gives for format, then passes all
     * three arguments to it unchanged, so the result is whatever that encoder builds. Ordinals
     * without a branch, such as 9, 12 and 13, throw IllegalArgumentException with the name from
     * FormatNames.
     */
    override fun encode(contents: String?, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        // A new encoder is built on every call. Several classes appear more than once with
        // different constructor arguments; for example, ordinal 4 gives LinearCodeEncoder(1) while
        // ordinal 8 gives LinearCodeEncoder(0).
        val minimalTestCompressor: BarcodeEncoder = when (StringFormatter.ordinalOf(format)) {
            0 -> FormatEncoder(2)
            15 -> LinearFormatEncoder(2)
            14 -> ViewModelHolder(13)
            11 -> FormatEncoder(7)
            10 -> StackedEncoder(6)
            8 -> LinearCodeEncoder(0)
            7 -> LinearFormatEncoder(0)
            6 -> LinearFormatEncoder(1)
            5 -> MatrixCodeEncoder(5)
            4 -> LinearCodeEncoder(1)
            3 -> LinearCodeEncoder(3)
            2 -> LinearCodeEncoder(2)
            1 -> LinearEncoder()
            else -> throw IllegalArgumentException("No encoder available for format " + FormatNames.nameOf(format))
        }
        return minimalTestCompressor.encode(contents, format, hints)
    }

    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    /**
     * Looks up TaskDependency in the container first, then returns a new TaskComponent(0) on every
     * call; the looked-up value is not passed on.
     */
    override fun create(container: ComponentContainer): Any? {
        container.get(TaskDependency::class.java)
        return TaskComponent(0)
    }

    /**
     * Chunk timing is not available: both chunkEndTime and chunkStartTime throw
     * NoSuchElementException.
     */
    override fun chunkEndTime(): Long {
        throw NoSuchElementException()
    }

    override fun chunkStartTime(): Long {
        throw NoSuchElementException()
    }

    /**
     * graphPath and grantType return fixed strings that are the same for every variant.
     */
    override fun graphPath(): String {
        return "oauth/access_token"
    }

    override fun grantType(): String {
        return "fb_extend_sso_token"
    }

    override fun shutdown() {
    }

    /**
     * Builds Settings from a settings JSON object and fills in defaults for absent numeric keys:
     * cache_duration 3600, on_demand_upload_rate_per_minute 10.0, on_demand_backoff_base 1.2 and
     * on_demand_backoff_step_duration_seconds 60. The features object is required, because
     * getJSONObject throws JSONException when it is missing and the exception propagates to the
     * caller.
     */
    @Throws(JSONException::class)
    override fun parseSettings(source: TimeProvider?, json: JSONObject): Settings {
        json.optInt("settings_version", 0)
        val cacheDuration = json.optInt("cache_duration", 3600)
        val onDemandUploadRatePerMin = json.optDouble(
            "on_demand_upload_rate_per_minute",
            10.0
        )
        val newOnDemandBackoffBase =
            json.optDouble("on_demand_backoff_base", 1.2)
        val onDemandBackoffStepDurationSeconds = json.optInt(
            "on_demand_backoff_step_duration_seconds",
            60
        )
        val sessionSettings: SessionSettings
        // Without a session object, the empty JSONObject yields the default of 8, so both branches
        // build SessionSettings the same way, with the second argument always false.
        if (json.has("session")) {
            val sessionJson = json.getJSONObject("session")
            val maxOpenSessions = sessionJson.optInt(
                "max_custom_exception_events",
                8
            )
            sessionSettings = SessionSettings(maxOpenSessions, false)
        } else {
            val sessionJson = JSONObject()
            val maxOpenSessions = sessionJson.optInt(
                "max_custom_exception_events",
                8
            )
            sessionSettings = SessionSettings(maxOpenSessions, false)
        }
        val featuresJson = json.getJSONObject("features")
        // Each flag has its own default: collect_reports is true, while collect_anrs and
        // collect_build_ids are false. FeatureFlags always gets 2 as its first argument.
        val collectReports = featuresJson.optBoolean("collect_reports", true)
        val collectAnrs = featuresJson.optBoolean("collect_anrs", false)
        val collectBuildIds = featuresJson.optBoolean("collect_build_ids", false)
        val features = FeatureFlags(
            2,
            collectReports,
            collectAnrs,
            collectBuildIds
        )
        // An explicit expires_at is used as it is. Otherwise expiry is the current time plus
        // cache_duration converted to milliseconds, so the default of 3600 gives now + 3,600,000
        // ms. Multiplying by 1000L does the product in Long, not Int.
        val expiresAtMillis =
            if (json.has("expires_at")) {
                json.optLong("expires_at")
            } else {
                val nowMillis = System.currentTimeMillis()
                val cacheDurationMillis = cacheDuration * 1000L
                nowMillis + cacheDurationMillis
            }

        return Settings(
            expiresAtMillis,
            sessionSettings,
            features,
            onDemandUploadRatePerMin,
            newOnDemandBackoffBase,
            onDemandBackoffStepDurationSeconds
        )
    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun seekMap(seekMap: SeekMap?) {
        throw UnsupportedOperationException()
    }

    /**
     * Maps an action JSON object to a typed action according to its name field, and each result
     * wraps the name and the whole object in an I0_2. A missing name, or a missing key read with
     * getString or getInt in a branch, throws JSONException. A blank name, an unknown name or an
     * unsupported track type returns null instead.
     */
    @Throws(JSONException::class)
    fun parseAction(json: JSONObject): I0_2? {
        val actionType = json.getString("name")
        return if (actionType != null && !StringExtensions.isBlank(actionType)) {
            when (actionType) {
                "remindLater" -> {
                    // remindLater requires kvPairs, and each reminder field missing from it
                    // becomes -1.
                    val kvPairs = json.getJSONObject("kvPairs")
                    val action = I0_2(json.getString("name"), json)
                    val remindAfterHours = kvPairs.optInt("remindAfterHours", -1)
                    val remindTomorrowAt = kvPairs.optInt("remindTomorrowAt", -1)
                    SpeciesStyle(action, remindAfterHours, remindTomorrowAt)
                }
                "navigate" -> {
                    val action = I0_2(actionType, json)
                    val type = json.getString("type")
                    val value = json.getString("value")
                    // kvPairs is optional here; when present, every entry is copied into a Bundle
                    // as a string. If a read throws JSONException, the error is logged and the
                    // Bundle keeps only the entries copied before the failure.
                    val kvPairs = if (json.has("kvPairs")) {
                        val o = json.getJSONObject("kvPairs")
                        val bundle = Bundle()
                        try {
                            val keys = o.keys()
                            while (keys.hasNext()) {
                                val key = keys.next()
                                bundle.putString(key, o.getString(key))
                            }
                        } catch (e: JSONException) {
                            val logger = Logger2.shared
                            SdkLogger.log(1, e, null, LogMessages.kvPairsParseError, 4)
                        }
                        bundle
                    } else {
                        null
                    }
                    NavigateAction(action, type, value, kvPairs)
                }
                "track" -> {
                    // A TrackAction is built only in two cases. With type event, kvPairs may be
                    // absent, and valueOf then stays null. With type userAttribute, kvPairs must
                    // be present and must contain valueOf. Any other type, or a blank one, returns
                    // null.
                    val analyticsType = json.getString("type")
                    if (analyticsType != null && !StringExtensions.isBlank(analyticsType)) {
                        val kvPairs = json.optJSONObject("kvPairs")
                        if (analyticsType == "event") {
                            val action =
                                I0_2(json.getString("name"), json)
                            val valueOf = if (kvPairs != null) kvPairs.getString("valueOf") else null
                            val value = json.getString("value")
                            TrackAction(action, analyticsType, valueOf, value)
                        } else if (analyticsType == "userAttribute" && kvPairs != null) {
                            val action =
                                I0_2(json.getString("name"), json)
                            val valueOf = kvPairs.getString("valueOf")
                            val value = json.getString("value")
                            TrackAction(action, analyticsType, valueOf, value)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                "coupon" -> {
                    val action =
                        I0_2(actionType, json)
                    val value = json.getString("value")
                    CouponAction(action, value)
                }
                "snooze" -> {
                    val action =
                        I0_2(actionType, json)
                    // snooze reads value with getInt, so a value that cannot be read as a number
                    // throws JSONException.
                    val value = json.getInt("value")
                    SnoozeAction(action, value)
                }
                "custom" -> {
                    val action =
                        I0_2(actionType, json)
                    val value = json.getString("value")
                    CustomAction(action, value)
                }
                "share" -> {
                    val action =
                        I0_2(actionType, json)
                    val value = json.getString("value")
                    ScheduledCampaign(action, value)
                }
                "call" -> {
                    val action =
                        I0_2(actionType, json)
                    val value = json.getString("value")
                    CallAction(action, value)
                }
                "copy" -> {
                    val action =
                        I0_2(actionType, json)
                    val value = json.getString("value")
                    CopyTextAction(action, value)
                }
                else -> {
                    // An unknown name is logged with this handler and the name passed to
                    // SwitchedLogSupplier, and the method returns null rather than throwing.
                    val logger = Logger2.shared
                    SdkLogger.log(
                        1,
                        null,
                        null,
                        SwitchedLogSupplier(
                            13,
                            this,
                            actionType
                        ),
                        6
                    )
                    null
                }
            }
        } else {
            null
        }
    }

    companion object {
        @JvmStatic
        fun isNotClassFile(file: FilePath): Boolean {
            val root = PathDefaults.DEFAULT
            return !StringSuffixes.endsWith(file.name(), ".class", true)
        }

        @JvmStatic
        fun createEntry(
            context: Context?,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: n_2,
            viewModelStoreProvider: ViewModelStoreProvider?
        ): BackStackEntry {
            val uuidString = UUID.randomUUID().toString()
            return BackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, uuidString, null)
        }

        @JvmStatic
        fun parseDimension(input: String?): Dimension? {
            if (TextUtils.isEmpty(input)) {
                return null
            }
            val length = input!!.length
            // The backward scan returns at the first digit it meets, so only the position of the
            // final digit decides the split.
            for (i in length - 1 downTo 0) {
                if (Character.isDigit(input[i])) {
                    val value: Float
                    try {
                        value = input.substring(0, i + 1).toFloat()
                        val name: String? = if (i == length - 1) null else input.substring(i + 1, length)
                        return Dimension(name, value)
                    } catch (e: NumberFormatException) {
                        return null
                    }
                }
            }
            return null
        }
    }
}

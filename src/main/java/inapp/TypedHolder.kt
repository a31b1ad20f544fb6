/*
 * Wraps one payload whose runtime type is fixed by the constructor used, with kind recording which
 * one, and implements many unrelated interfaces by casting that payload to whatever each method
 * needs. Only the methods that match the payload work; the others throw at the cast. The Bundle
 * constructor backs notification-parameter readers that try "gcm.n." keys, fall back to the
 * "gcm.notification." form, and log and return null on malformed values. Other kinds serve as a
 * multimap over HashedMap, a ContentInfo builder, record-to-entry conversion, result callbacks,
 * and a DescriptorBuilder whose setters ignore their arguments.
 */
package inapp

import activityresult.ActivityOutcome
import activityresult.ResultListener

import android.app.job.JobParameters
import android.content.ClipData
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo

import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import androidx.profileinstaller.ProfileInstallReceiver

import animation.MotionSpec
import animation.TweenMotion

import annotations.AnnotationSet

import arch.Mapper

import cachestore.WeakBitmapStore

import checks.Requirements

import collection.HashedMap
import collection.HashedSet

import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.play_billing.zze
import com.microsoft.appcenter.crashes.Crashes

import common.Wrapper

import compat.ContentInfoHelper

import concurrent.PendingResult

import config.Config
import config.ConfigHolder

import contentinfo.ContentBuilder
import contentinfo.ContentPayload

import descriptors.DescriptorBuilder
import descriptors.FunctionModel
import descriptors.OwnerDeclaration
import descriptors.VisibilityLevel

import executors.PendingTask

import flows.SharedStream

import futures.AsyncTransform
import futures.FutureHelpers
import futures.ResultCallback

import imagecache.BitmapCache
import imagecache.CacheKey
import imagecache.CachedValue

import imaging.BitmapUtils

import impl.ReceiverParameter

import io.sentry.android.core.SentryLogcatAdapter

import java.io.Serializable
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.MissingFormatArgumentException
import java.util.concurrent.ConcurrentHashMap

import loading.HintChannel
import loading.LoadKind

import model.DetailedEntry
import model.Entry
import model.TextEntry
import model.TypedEntry

import names.Identifier

import org.json.JSONArray
import org.json.JSONException

import paging.HintHolder

import profiling.DiagnosticsListener

import quirks.QuirkRegistry

import registry.Registry
import registry.Snapshot
import registry.SnapshotMeta

import resolved.ResolvedFunction

import scrolling.DefaultScrollSpec
import scrolling.ScrollSpec

import sdk.SdkContext

import session.SessionState

import storage.DetailedRecord
import storage.TextRecord
import storage.TypedRecord

import tasks.Action

import tracking.IndexTracker

import types.KotlinTypeRef

import values.ValueSource

import worker.Jobs

open class TypedHolder :
    ConfigHolder,
    AsyncTransform,
    ValueSource,
    ResultCallback,
    Action,
    DescriptorBuilder,
    BitmapCache,
    ResultListener,
    ScrollSpec,
    ContentBuilder,
    DiagnosticsListener {
    companion object {
        @JvmField
        var instance: TypedHolder? = null

        /**
         * True when either "gcm.n.e" or its "gcm.notification.e" form holds exactly "1"; a missing
         * key reads as null and does not match.
         */
        @JvmStatic
        fun isNotification(bundle: Bundle): Boolean {
            return "1" == bundle.getString("gcm.n.e") ||
                "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        /**
         * Drops the six-character "gcm.n." prefix, so "gcm.n.title" becomes "title"; any other
         * key, including the "gcm.notification." form, is returned unchanged.
         */
        @JvmStatic
        fun stripPrefix(key: String): String {
            return if (key.startsWith("gcm.n.")) {
                key.substring(6)
            } else {
                key
            }
        }
    }

    /**
     * Tag set by the constructor; getValue switches on it, while the other methods rely only on
     * the payload's runtime type.
     */
    @JvmField
    val kind: Int

    /**
     * Single backing object shared by all methods; each cast assumes the constructor that produced
     * it, and a mismatch throws at the cast.
     */
    @JvmField
    val payload: Any?

    constructor(payload: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 3 stores the job parameters as they are.
     */
    constructor(jobParameters: JobParameters) {
        kind = 3
        payload = jobParameters
    }

    /**
     * Builds a default payload for the given kind: 1 looks up a quirk, which may be null; 2 makes
     * an empty HashedMap used by add, remove and removeScope; 6 opens shared preferences; 9 makes
     * a LinkedHashMap; 18 a ConcurrentHashMap; 21 a HintHolder bound to this; 27 takes the default
     * scroll animation.
     */
    constructor(kind: Int) {
        this.kind = kind
        payload = when (kind) {
            1 -> QuirkRegistry.current.find(ExtraSupportedSurfaceCombinationsQuirk::class.java) as ExtraSupportedSurfaceCombinationsQuirk?
            2 -> HashedMap<Any?, Any?>()
            // Mode 0 opens the preferences file as private to the app.
            6 -> SdkContext.applicationContext()
                .getSharedPreferences("com.facebook.AuthenticationTokenManager.SharedPreferences", 0)
            9 -> LinkedHashMap<Any?, Any?>()
            18 -> ConcurrentHashMap<Any, Any>()
            21 -> HintHolder(this)
            27 -> DefaultScrollSpec.defaultAnimation
            else -> {
                val tracker = IndexTracker(0)
                tracker.index = -1
                tracker
            }
        }
    }

    /**
     * Kind 24 holder for notification data; a null bundle throws NullPointerException with the
     * message "data".
     */
    constructor(bundle: Bundle?) {
        kind = 24
        if (bundle == null) {
            throw NullPointerException("data")
        }
        // The copy keeps later puts and removals on the caller's bundle out of this holder;
        // getString and analyticsExtras read only this copy.
        payload = Bundle(bundle)
    }

    constructor(wrapper: Wrapper, exception: Exception) {
        kind = 7
        payload = wrapper
    }

    /**
     * Kind 28 starts a ContentInfo builder from the clip and flags; build, setLinkUri, setFlags
     * and setExtras all act on this same builder.
     */
    constructor(data: ClipData, flags: Int) {
        kind = 28
        payload = ContentInfoHelper.newBuilder(data, flags)
    }

    /**
     * Returns the payload itself as the FunctionModel, so none of the with, mark, hide or keep
     * calls on this builder affect the result.
     */
    override fun create(): FunctionModel {
        return payload as ResolvedFunction
    }

    /**
     * Finishes the kind-28 builder and wraps the resulting ContentInfo in a ContentPayload.
     */
    override fun build(): ContentPayload {
        return ContentPayload(Wrapper((payload as ContentInfo.Builder).build()))
    }

    /**
     * Always returns null, whatever put has stored.
     */
    override fun get(key: CacheKey): CachedValue? {
        return null
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoHelper.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    /**
     * Each DescriptorBuilder setter here ignores its argument and returns this, so chained calls
     * leave the builder unchanged.
     */
    override fun keepSourceElement(): DescriptorBuilder = this

    override fun dropOriginalContainer(): DescriptorBuilder = this

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(payload as ContentInfo.Builder, flags)
    }

    override fun hideForSignatureClash(): DescriptorBuilder = this

    /**
     * Only valid for kind 27, whose default payload is DefaultScrollSpec.defaultAnimation.
     */
    override fun animationSpec(): MotionSpec {
        return payload as TweenMotion
    }

    override fun hideFromResolution(): DescriptorBuilder = this

    /**
     * Failures are ignored.
     */
    override fun onFailure(t: Throwable) {}

    override fun withReturnType(type: KotlinTypeRef): DescriptorBuilder = this

    override fun markSignatureChanged(): DescriptorBuilder = this

    override fun withName(name: Identifier): DescriptorBuilder = this

    override fun withModality(modality: Int): DescriptorBuilder = this

    override fun keepDefaultValues(): DescriptorBuilder = this

    /**
     * Multimap insert on the kind-2 HashedMap: a key holds one value until a second distinct value
     * arrives, after which it holds a HashedSet of values.
     */
    fun add(key: Any?, value: Any?) {
        val map = payload as HashedMap<Any?, Any?>
        // A negative result means the key is absent and encodes its free slot as the bitwise
        // inverse, so -5 means slot 4.
        val index = map.insertIndex(key)
        val inserting = index < 0
        val oldValue = if (inserting) null else map.values[index]
        var newValue = value
        // A stored null counts as no value, so the new value simply replaces it.
        if (oldValue != null) {
            // a second distinct value turns the entry into a set
            if (oldValue is HashedSet<*>) {
                (oldValue as HashedSet<Any?>).add(value)
                newValue = oldValue
            } else if (oldValue !== value) {
                val set = HashedSet<Any?>()
                set.add(oldValue)
                set.add(value)
                newValue = set
            } else {
                newValue = oldValue
            }
        }
        // Writes key and value straight into the map's arrays at the slot that insertIndex
        // reported.
        if (inserting) {
            val insertAt = index.inv()
            map.keys[insertAt] = key
            map.values[insertAt] = newValue
        } else {
            map.values[index] = newValue
        }
    }

    /**
     * Reads the kind-specific Registry's entries and attaches them, with a fresh SnapshotMeta, to
     * a new Snapshot.
     */
    fun snapshot(): Snapshot {
        val map = (payload as Registry).entries()
        val meta = SnapshotMeta()
        val snapshot = Snapshot()
        // The emptiness of the entries map is passed to Requirements.require before the map is
        // attached.
        Requirements.require(map.isEmpty())
        snapshot.entries = map
        snapshot.meta = meta
        return snapshot
    }

    /**
     * Hands this holder, wrapped in HolderAction kind 0, to Jobs.launch, then clears the shared
     * SessionState.current.
     */
    fun release() {
        Jobs.launch(0, null, null, HolderAction(this, 0), 7)
        SessionState.current = null
    }

    /**
     * True for "1" or for "true" in any letter case; a missing key gives null, which parseBoolean
     * treats as false.
     */
    fun getBoolean(key: String): Boolean {
        val `val` = getString(key)
        return "1" == `val` || java.lang.Boolean.parseBoolean(`val`)
    }

    /**
     * Null or empty values return null without logging; only unparseable text such as "12a" logs a
     * warning with the stripped key before returning null.
     */
    fun getInteger(key: String): Int? {
        val `val` = getString(key)
        if (!TextUtils.isEmpty(`val`)) {
            try {
                return Integer.parseInt(`val`)
            } catch (e: NumberFormatException) {
                SentryLogcatAdapter.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripPrefix(key) + "(" + `val` + ") into an int",
                )
            }
        }
        return null
    }

    /**
     * Returns null for a missing, empty or malformed value; only the malformed case logs a
     * warning.
     */
    fun getJSONArray(key: String): JSONArray? {
        val jsonArrayString = getString(key)
        if (!TextUtils.isEmpty(jsonArrayString)) {
            try {
                return JSONArray(jsonArrayString)
            } catch (e: JSONException) {
                SentryLogcatAdapter.w(
                    "NotificationParams",
                    "Malformed JSON for key " +
                        stripPrefix(key) +
                        ": " +
                        jsonArrayString +
                        ", falling back to default",
                )
            }
        }
        return null
    }

    /**
     * Runs the kind-specific Mapper synchronously and wraps its result in an already-completed
     * future.
     */
    override fun apply(input: Any?): PendingResult {
        return FutureHelpers.immediate((payload as Mapper).apply(input))
    }

    /**
     * Expects a three-element array of a color string and two ints; for example ["#FF0000", 100,
     * 200] yields [-65536, 100, 200].
     */
    fun getLightSettings(): IntArray? {
        val jsonArray = getJSONArray("gcm.n.light_settings") ?: return null
        val result = IntArray(3)
        try {
            // A wrong length is raised as JSONException so it shares the first catch with other
            // JSON errors.
            if (jsonArray.length() != 3) {
                throw JSONException("lightSettings don\'t have all three fields")
            }
            // Color.parseColor throws IllegalArgumentException for unknown color text, which the
            // second catch logs together with its message.
            val argb = Color.parseColor(jsonArray.optString(0))
            // This one parsed value is rejected explicitly and goes through the same
            // IllegalArgumentException path.
            if (argb == -16777216) {
                throw IllegalArgumentException("Transparent color is invalid")
            }
            result[0] = argb
            // optInt yields 0 for missing or non-numeric elements instead of throwing.
            result[1] = jsonArray.optInt(1)
            result[2] = jsonArray.optInt(2)
            return result
        } catch (e: JSONException) {
            SentryLogcatAdapter.w(
                "NotificationParams",
                "LightSettings is invalid: " +
                    jsonArray +
                    ". Skipping setting LightSettings",
            )
        } catch (e: IllegalArgumentException) {
            SentryLogcatAdapter.w(
                "NotificationParams",
                "LightSettings is invalid: " +
                    jsonArray +
                    ". " +
                    e.message +
                    ". Skipping setting LightSettings",
            )
        }
        return null
    }

    /**
     * Reads key + "_loc_args" and converts each element to a string with optString, keeping array
     * order; a missing or malformed array gives null.
     */
    fun getLocalizationArgs(key: String): Array<out Any?>? {
        val jsonArray = getJSONArray(key + "_loc_args") ?: return null
        val `val` = arrayOfNulls<String>(jsonArray.length())
        for (i in `val`.indices) {
            `val`[i] = jsonArray.optString(i)
        }
        return `val`
    }

    fun getLocalizationResource(key: String): String? {
        return getString(key + "_loc_key")
    }

    fun getEventTime(): Long? {
        val `val` = getString("gcm.n.event_time")
        if (!TextUtils.isEmpty(`val`)) {
            try {
                return java.lang.Long.parseLong(`val`)
            } catch (e: NumberFormatException) {
                SentryLogcatAdapter.w(
                    "NotificationParams",
                    "Couldn't parse value of " + stripPrefix("gcm.n.event_time") + "(" + `val` + ") into a long",
                )
            }
        }
        return null
    }

    /**
     * Resolution order is the literal value under key, then a string resource named by key +
     * "_loc_key" in packageName, formatted with key + "_loc_args" when present; each failure
     * returns null.
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val `val` = getString(key)
        if (!TextUtils.isEmpty(`val`)) {
            return `val`
        }
        val locKey = getLocalizationResource(key)
        if (TextUtils.isEmpty(locKey)) {
            return null
        }
        // getIdentifier returns 0 when packageName has no string resource of that name, and that
        // case is logged below.
        val resourceId = resources.getIdentifier(locKey, "string", packageName)
        if (resourceId == 0) {
            SentryLogcatAdapter.w(
                "NotificationParams",
                stripPrefix(key + "_loc_key") +
                    " resource not found: " +
                    key +
                    " Default value will be used.",
            )
            return null
        }
        // Without args the resource is returned unformatted; with args such as ["x"] it becomes
        // getString(resourceId, "x").
        val args = getLocalizationArgs(key)
        if (args == null) {
            return resources.getString(resourceId)
        }
        try {
            // A format string that needs more arguments than were supplied throws
            // MissingFormatArgumentException, which is logged with the args before returning null.
            return resources.getString(resourceId, *args)
        } catch (e: MissingFormatArgumentException) {
            SentryLogcatAdapter.w(
                "NotificationParams",
                "Missing format argument for " +
                    stripPrefix(key) +
                    ": " +
                    Arrays.toString(args) +
                    " Default value will be used.",
                e,
            )
        }
        return null
    }

    // falls back to the "gcm.notification." form of a "gcm.n." key
    fun getString(key: String): String? {
        // The key is tried as given first; only when it is absent and starts with "gcm.n." is the
        // "gcm.notification." form used, so "gcm.n.title" falls back to "gcm.notification.title".
        var key = key
        val b = payload as Bundle
        if (!b.containsKey(key) && key.startsWith("gcm.n.")) {
            val altKey = if (!key.startsWith("gcm.n.")) key else key.replace("gcm.n.", "gcm.notification.")
            if (b.containsKey(altKey)) {
                key = altKey
            }
        }
        // If neither form is present the result is null, and a non-string value under the key also
        // reads as null.
        return b.getString(key)
    }

    /**
     * Converts the payload record to an entry by kind: 10 expects a TypedRecord, 11 a
     * DetailedRecord, and any other kind a TextRecord; each copies id, both timestamps and the
     * synced and archived flags before its own fields, and passes false last.
     */
    override fun getValue(): Entry {
        return when (kind) {
            10 -> {
                val record = payload as TypedRecord
                val id = record.id()
                val times = record.times
                val createdAt = times.createdAt()
                val updatedAt = times.updatedAt()
                val synced = record.isSynced()
                val archived = record.isArchived()
                val type = record.type
                val title = record.title
                val subtitle = record.subtitle
                TypedEntry(id, createdAt, updatedAt, synced, archived, type, title, subtitle, false)
            }
            11 -> {
                val record = payload as DetailedRecord
                val id = record.id()
                val times = record.times
                val createdAt = times.createdAt()
                val updatedAt = times.updatedAt()
                val synced = record.isSynced()
                val archived = record.isArchived()
                val name = record.name
                val label = record.label
                val description = record.description
                val category = record.category
                val source = record.source
                val extra = record.extra
                val note = record.note
                DetailedEntry(
                    id, createdAt, updatedAt, synced, archived,
                    name, label, description, category, source, extra, note, false,
                )
            }
            else -> {
                val record = payload as TextRecord
                val id = record.id()
                val times = record.times
                val createdAt = times.createdAt()
                val updatedAt = times.updatedAt()
                val synced = record.isSynced()
                val archived = record.isArchived()
                val text = record.text
                TextEntry(id, createdAt, updatedAt, synced, archived, text, false)
            }
        }
    }

    /**
     * Needs at least two timings: [0, 200, 100] yields a LongArray of those three values, while
     * [300] is rejected and logged.
     */
    fun getVibrateTimings(): LongArray? {
        val jsonArray = getJSONArray("gcm.n.vibrate_timings") ?: return null
        try {
            if (jsonArray.length() <= 1) {
                throw JSONException("vibrateTimings have invalid length")
            }
            val length = jsonArray.length()
            val result = LongArray(length)
            for (i in 0 until length) {
                // optLong yields 0 for non-numeric elements rather than throwing.
                result[i] = jsonArray.optLong(i)
            }
            return result
        } catch (e: JSONException) {
            SentryLogcatAdapter.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " +
                    jsonArray +
                    ". Skipping setting vibrateTimings.",
            )
        } catch (e: NumberFormatException) {
            SentryLogcatAdapter.w(
                "NotificationParams",
                "User defined vibrateTimings is invalid: " +
                    jsonArray +
                    ". Skipping setting vibrateTimings.",
            )
        }
        return null
    }

    /**
     * Picks a stream from the kind-21 HintHolder by load-kind ordinal: 1 reads prependState, 2
     * reads appendState, and ordinal 0 or any other throws IllegalArgumentException.
     */
    fun hintStream(loadKind: LoadKind): SharedStream {
        val ordinal = loadKind.ordinal
        val holder = payload as HintHolder
        val stream: SharedStream
        if (ordinal != 1) {
            if (ordinal != 2) {
                throw IllegalArgumentException("invalid load type for hints")
            }
            stream = (holder.appendState as HintChannel).stream
        } else {
            stream = (holder.prependState as HintChannel).stream
        }
        return stream
    }

    override fun trimMemory(level: Int) {}

    override fun withOwner(owner: OwnerDeclaration): DescriptorBuilder = this

    /**
     * Returns a copy of the kind-24 bundle that keeps only keys beginning with "google.c.a." plus
     * the "from" key.
     */
    fun analyticsExtras(): Bundle {
        val b = payload as Bundle
        val result = Bundle(b)
        // Iterates over the original's keys while removing from the copy, so the key set being
        // iterated is never modified.
        for (key in b.keySet()) {
            if (key.startsWith("google.c.a.") || key == "from") {
            } else {
                result.remove(key)
            }
        }
        return result
    }

    /**
     * Translates a profile-installer result code to its name and logs it; code 9 and unknown codes
     * log an empty message.
     */
    override fun onResultReceived(code: Int, data: Serializable?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6, 7 and 8 log as errors with data cast to a nullable Throwable, and any other
        // code logs at debug level; after logging, the code is set on the payload receiver.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            SentryLogcatAdapter.e("ProfileInstaller", message, data as Throwable?)
        }
        (payload as ProfileInstallReceiver).setResultCode(code)
    }

    /**
     * Removes one value from the kind-2 multimap; returns false when the key is missing or maps to
     * null.
     */
    fun remove(key: Any?, value: Any?): Boolean {
        val map = payload as HashedMap<Any?, Any?>
        val current = map.get(key) ?: return false
        // For a set, the key itself is removed once its last value goes, so no empty sets remain.
        if (current is HashedSet<*>) {
            val set = current as HashedSet<Any?>
            val removed = set.remove(value)
            if (removed && set.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        var removed = false
        // Single values are compared with equals, unlike removeScope, which compares by identity.
        if (current == value) {
            map.remove(key)
            removed = true
        }
        return removed
    }

    override fun withParameters(parameters: List<*>?): DescriptorBuilder = this

    /**
     * Removes scope from every key of the kind-2 multimap: sets lose that member and are dropped
     * when emptied, and single values identical to scope are removed. It walks the map's control
     * bytes directly, eight slots per 64-bit metadata word.
     */
    fun removeScope(scope: Any?) {
        val map = payload as HashedMap<Any?, Any?>
        val metadata = map.metadata
        // Index of the last metadata word to scan; with fewer than two words nothing is scanned.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var slot = metadata[i]
                // skip groups whose eight control bytes are all empty or deleted
                if ((slot.inv() shl 7 and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Gives 8 for every word before lastIndex and 7 on it: there i - lastIndex is
                    // negative, so its inverse has a clear sign bit, while at i == lastIndex the
                    // inverse is -1 and the shift gives 1.
                    val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until bitCount) {
                        // A low control byte under 128, with its high bit clear, marks a slot that
                        // holds an entry.
                        if ((slot and 0xffL) < 128L) {
                            // The slot index is word * 8 + byte position, so word 2, byte 3 gives
                            // slot 19.
                            val index = (i shl 3) + j
                            val value = map.values[index]
                            val shouldRemove: Boolean
                            if (value is HashedSet<*>) {
                                val set = value as HashedSet<Any?>
                                set.remove(scope)
                                shouldRemove = set.isEmpty()
                            } else {
                                shouldRemove = value === scope
                            }
                            if (shouldRemove) {
                                map.removeValueAt(index)
                            }
                        }
                        // Shifts the next slot's control byte into the low eight bits.
                        slot = slot shr 8
                    }
                    // Only the final word has a partial count, so the scan ends there.
                    if (bitCount != 8) {
                        return
                    }
                }
                if (i == lastIndex) {
                    return
                }
                i++
            }
        }
    }

    /**
     * Handles the billing proxy activity's result: derives a response code from the returned
     * intent and forwards it with the intent's extras when the activity's c field is non-null. It
     * logs unless the result code is -1 and the response code is 0.
     */
    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val activity = payload as ProxyBillingActivityV2
        val data = outcome.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver = activity.c
        if (receiver != null) {
            receiver.send(responseCode, data?.extras)
        }
        val resultCode = outcome.resultCode
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl(
                "ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode +
                    " and billing's responseCode: " + responseCode,
            )
        }
        // The activity is finished whatever the codes were.
        activity.finish()
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(payload as ContentInfo.Builder, extras)
    }

    /**
     * The result value is ignored; success only runs the kind-specific PendingTask.
     */
    override fun onSuccess(result: Any?) {
        (payload as PendingTask).run()
    }

    /**
     * Returns the offset to scroll by for an item of length size at offset inside containerSize: 0
     * when the item already fits or overhangs both edges, otherwise whichever of offset and the
     * trailing overflow is smaller in magnitude, with ties going to the overflow.
     */
    override fun scrollDistance(offset: Float, size: Float, containerSize: Float): Float {
        var offset = offset
        val trailingEdge = size + offset
        if (offset >= 0f && trailingEdge <= containerSize || offset < 0f && trailingEdge > containerSize) {
            offset = 0f
        } else {
            // With offset -20, size 50 and container 100, leading is 20 and overflow is -70, so
            // -20 is kept; offset 80 with the same sizes gives overflow 30, which replaces 80.
            val leading = Math.abs(offset)
            val overflow = trailingEdge - containerSize
            if (!(leading < Math.abs(overflow))) {
                offset = overflow
            }
        }
        return offset
    }

    override fun withVisibility(visibility: VisibilityLevel): DescriptorBuilder = this

    override fun withReceiver(receiver: ReceiverParameter?): DescriptorBuilder = this

    override fun config(): Config {
        return payload as Config
    }

    override fun withKind(kind: Int): DescriptorBuilder = this

    override fun withAnnotations(additionalAnnotations: AnnotationSet): DescriptorBuilder = this

    /**
     * Computes the bitmap's allocation size once and stores it, together with key, bitmap and
     * extras, in the kind-specific weak store.
     */
    override fun put(key: CacheKey, bitmap: Bitmap, extras: Map<*, *>) {
        val size = BitmapUtils.allocationSize(bitmap)
        (payload as WeakBitmapStore).store(key, bitmap, extras, size)
    }

    override fun markSynthesized(): DescriptorBuilder = this

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun execute() {
        ((payload as Wrapper).value as Crashes).X
    }
}

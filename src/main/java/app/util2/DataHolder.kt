/*
 * Holds state for several unrelated roles in three untyped slots and one flag, and whichever
 * constructor built the instance fixes what each slot holds. Methods cast the slots back to those
 * types, so calling one on an instance built by a different constructor can throw
 * ClassCastException. The roles include disk-cache editors, an event-attribute collector that
 * serializes to JSON, a Sentry baggage map, a serial task queue over executors, a one-shot action
 * list, a cached preference string and a messaging auto-init setting. Shared state is guarded by
 * one of three things: a lock held in a slot, the cache being edited, or this instance.
 */
package app.util2

import android.content.pm.PackageManager
import android.location.Location
import android.media.AudioAttributes
import android.media.AudioFormat
import android.media.Spatializer
import android.opengl.Matrix
import bus.EventBus
import callback.CallbackAdapter
import closeable.CloseUtils
import com.google.android.gms.common.i_2
import com.google.android.gms.common.internal.N_2
import com.google.firebase.messaging.FirebaseMessaging
import crashkeys.KeysMap
import crashmeta.UserMetadata
import diskcache.DiskLruCache
import diskcache.DiskLruCacheEntry
import dsn.DsnParser
import events.Subscriber
import filesystem.Path
import geo.GeoLocation
import handlers.EventHandlerAdapter
import io.sentry.G0_2
import io.sentry.ILogger
import io.sentry.SentryOptions
import io.sentry.X0_2
import io.sentry.a1_2
import io.sentry.k1_2
import io.sentry.protocol.SentryId
import io.sentry.protocol.TransactionNameSource
import io.sentry.protocol.User
import java.io.File
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import jsonutil.JsonConverter
import logging.Logger
import media.Format
import media.MediaAudioAttributes
import mediautil.MediaUtil
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import prefs.PreferencesOwner
import query.FieldListBuilder
import render.RotationQueue
import runner.ChainedRunnable
import sampling.SampleRates
import support.Loader
import support.PropertiesBuilder
import tasks.QueuedTask
import timeutil.TimeFormatter

/**
 * Multi-purpose holder: the meaning of the three slots and of the flag depends on
 * the constructor that created the instance.
 */
class DataHolder {
    /**
     * First slot, assigned by every constructor. Examples are the preference key, the Spatializer,
     * the task-queue monitor, the count array or the raw attribute map.
     */
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * The meaning depends on the role. It can mean the editor is closed, the baggage is still
     * mutable, a task is in flight, setup already ran, the value is loaded, changes are pending,
     * the next argument is the first, or the event is interactive.
     */
    @JvmField
    var flag: Boolean = false

    /**
     * Backs getValue and setValue. Primary is the preference key, tertiary the owner of the
     * SharedPreferences, and secondary the cached value once it is read.
     */
    constructor(owner: PreferencesOwner, key: String) {
        tertiary = owner
        N_2.e(key)
        primary = key
    }

    /**
     * Builds one of several preset slot layouts chosen by type; the Boolean argument is not read.
     * Any type other than 2, 8, 10 or 13 gives three empty LinkedHashMaps with flag true, which is
     * the layout addAttribute and toJson expect.
     */
    constructor(type: Int, ignored: Boolean) {
        when (type) {
            // Layout for runPending: a ReentrantLock guarding a list of actions, with flag false
            // until they run.
            2 -> {
                primary = null
                secondary = ReentrantLock()
                tertiary = ArrayList<() -> Unit>()
            }
            // Two 16-float arrays, each the size of a 4x4 OpenGL matrix, plus a RotationQueue.
            8 -> {
                primary = FloatArray(16)
                secondary = FloatArray(16)
                tertiary = RotationQueue(2, 0.toByte())
            }
            // Layout for execute and runNext: primary is the monitor, secondary the waiting tasks,
            // and flag is true while a task is in flight.
            10 -> {
                primary = Any()
                secondary = ArrayDeque<QueuedTask>()
                tertiary = AtomicReference<Any?>()
            }
            13 -> {
                primary = Any()
                secondary = ArrayList<Any?>()
                tertiary = ArrayList<Any?>()
                flag = true
            }
            else -> {
                // Attribute layout: primary holds the raw attributes, and toJson sorts locations
                // into secondary and dates into tertiary. Flag true means the event is
                // interactive.
                primary = LinkedHashMap<String, Any>()
                secondary = LinkedHashMap<String, Any>()
                tertiary = LinkedHashMap<String, Any>()
                flag = true
            }
        }
    }

    /**
     * Empty, mutable baggage; fromEvent starts from this.
     */
    constructor(logger: ILogger) : this(HashMap<String, String?>(), null, true, logger)

    /**
     * The values map is what get and set use, and set writes only while mutable (flag) is true.
     * The header is kept in secondary.
     */
    constructor(values: HashMap<String, String?>, header: String?, mutable: Boolean, logger: ILogger) {
        primary = values
        tertiary = logger
        flag = mutable
        secondary = header
    }

    constructor(api: i_2, loader: Loader) {
        tertiary = CallbackAdapter(this, 4)
        secondary = api
        primary = loader
    }

    /**
     * The key map is built with 8192 for internal keys and 1024 otherwise. It is wrapped unmarked
     * in an AtomicMarkableReference so it can be swapped and marked in one atomic step.
     */
    constructor(metadata: UserMetadata, isInternal: Boolean) {
        tertiary = metadata
        secondary = AtomicReference<Any?>(null)
        flag = isInternal
        val keys = KeysMap(if (isInternal) 8192 else 1024)
        primary = AtomicMarkableReference(keys, false)
    }

    /**
     * Change tracker for getChanges. Each index has a count, the last reported observed state and
     * a slot in the reusable result array, all of equal size.
     */
    constructor(size: Int) {
        primary = LongArray(size)
        secondary = BooleanArray(size)
        tertiary = IntArray(size)
    }

    /**
     * Editor for FileDiskCache. Secondary records which of two file indexes were handed out by
     * file(index), and flag turns true once the editor is closed.
     */
    constructor(cache: FileDiskCache, entry: FileDiskCacheEntry) {
        tertiary = cache
        primary = entry
        secondary = BooleanArray(2)
    }

    /**
     * Backs initialize and isEnabled. Tertiary is the messaging instance that readEnabled reads;
     * secondary stays null until initialize stores the setting.
     */
    constructor(messaging: FirebaseMessaging, subscriber: Subscriber) {
        tertiary = messaging
        primary = subscriber
    }

    /**
     * Editor for DiskLruCache. Only an entry that is not yet readable needs the written-flags
     * array, sized to the cache's value count.
     */
    constructor(cache: DiskLruCache, entry: DiskLruCacheEntry) {
        tertiary = cache
        primary = entry
        secondary = if (entry.readable) null else BooleanArray(cache.valueCount)
    }

    /**
     * Flag records whether the platform reports an immersive audio level other than zero.
     */
    constructor(spatializer: Spatializer) {
        primary = spatializer
        flag = spatializer.immersiveAudioLevel != 0
    }

    /**
     * Query argument writer. Flag true means the next argument opens the parenthesis, and the set
     * rejects repeated names.
     */
    constructor(owner: FieldListBuilder, builder: StringBuilder) {
        tertiary = owner
        secondary = HashSet<String>()
        primary = builder
        flag = true
    }

    @Throws(IOException::class)
    fun abort() {
        // Ends this DiskLruCache edit without committing it.
        DiskLruCache.completeEdit(tertiary as DiskLruCache, this, false)
    }

    /**
     * Stores the value for a later toJson. Null values and blank names are dropped silently, and
     * any failure is logged rather than thrown.
     */
    fun addAttribute(value: Any?, attributeName: String) {
        if (value != null) {
            try {
                if (!attributeName.isBlank()) {
                    (primary as LinkedHashMap<String, Any>)[attributeName] = value
                }
            } catch (e: Throwable) {
                Logger.print(1, e, message = { "addAttribute() : " })
            }
        }
    }

    fun canBeSpatialized(audioAttributes: MediaAudioAttributes, format: Format): Boolean {
        val isJoc = "audio/eac3-joc" == format.sampleMimeType
        val channelCount = format.channelCount
        // E-AC3 JOC at 16 channels is queried as 12 channels, so a 16-channel JOC stream uses
        // channelMaskFor(12). Other formats use their own channel count.
        val channelMask = MediaUtil.channelMaskFor(if (isJoc && channelCount == 16) 12 else channelCount)
        // A zero mask means no supported layout, so the answer is false without asking the
        // platform.
        if (channelMask == 0) {
            return false
        }
        val builder = AudioFormat.Builder().setEncoding(2).setChannelMask(channelMask)
        val sampleRate = format.sampleRate
        // -1 means the sample rate is unknown, and the builder then keeps its default.
        if (sampleRate != -1) {
            builder.setSampleRate(sampleRate)
        }
        return (primary as Spatializer).canBeSpatialized(
            audioAttributes.platformHolder().attributes as AudioAttributes,
            builder.build()
        )
    }

    /**
     * Commits the FileDiskCache edit when success is true, otherwise discards it. Only the entry's
     * current editor completes the edit, but the editor is closed in every case, so a second call
     * throws.
     */
    fun complete(success: Boolean) {
        val cache = tertiary as FileDiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            if ((primary as FileDiskCacheEntry).currentEditor == this) {
                FileDiskCache.completeEdit(cache, this, success)
            }
            flag = true
        }
    }

    /**
     * Returns the dirty file for index and marks that index as written, so completing the edit
     * knows which files were touched. Fails once the editor is closed.
     */
    fun file(index: Int): Path {
        val cache = tertiary as FileDiskCache
        synchronized(cache) {
            if (flag) {
                throw IllegalStateException("editor is closed")
            }
            (secondary as BooleanArray)[index] = true
            val file = (primary as FileDiskCacheEntry).dirtyFiles[index] as Path
            val fileSystem = cache.fileSystem
            // Make sure the file exists so that it can be written to.
            if (!fileSystem.exists(file)) {
                CloseUtils.closeQuietly(fileSystem.sink(file))
            }
            return file
        }
    }

    /**
     * Returns null both for an absent key and for a key explicitly set to null.
     */
    fun get(key: String): String? {
        return (primary as HashMap<String, String?>)[key]
    }

    /**
     * Returns the entry's first file, but only while this editor still owns the entry. The cache
     * directory is created so the caller can write the file straight away.
     */
    fun getFile(): File {
        val cache = tertiary as DiskLruCache
        synchronized(cache) {
            val entry = primary as DiskLruCacheEntry
            if (entry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // Marks index 0 written only for new entries, since readable entries get no written
            // array (see the constructor).
            if (!entry.readable) {
                (secondary as BooleanArray)[0] = true
            }
            val file = entry.files[0]
            cache.directory.mkdirs()
            return file
        }
    }

    /**
     * Serializes the collected attributes into event JSON. Plain values go to the builder, Date
     * values into a timestamp array and locations into a location array of custom attributes.
     */
    @Throws(JSONException::class)
    fun toJson(): JSONObject {
        val builder = PropertiesBuilder(11)
        val attributes = primary as LinkedHashMap<String, Any>
        val dateAttributes = tertiary as LinkedHashMap<String, Any>
        val locationAttributes = secondary as LinkedHashMap<String, Any>
        for ((key, value) in attributes) {
            try {
                Logger.print(message = { "toJson() : Attribute Name: $key, Attribute Value: $value" })
                // A value of any other type is logged and skipped rather than thrown, so one bad
                // attribute does not lose the rest.
                if (value !is String && value !is Int && value !is Long && value !is Double && value !is Float &&
                    value !is Boolean && value !is Date && value !is GeoLocation && value !is JSONArray &&
                    value !is JSONObject && value !is Location
                ) {
                    Logger.print(1, message = { "toJson() : Attribute value of $key is not of a supported type" })
                } else if (value is GeoLocation) {
                    locationAttributes[key] = value
                } else if (value is Location) {
                    // An Android Location is reduced to its latitude and longitude.
                    locationAttributes[key] = GeoLocation(value.latitude, value.longitude)
                } else if (value is Date) {
                    dateAttributes[key] = value
                } else if (value is JSONArray) {
                    // JSON arrays and objects are converted to a list or map before being added.
                    builder.putAttribute(JsonConverter.arrayToList(value), key)
                } else if (value is JSONObject) {
                    builder.putAttribute(JsonConverter.objectToMap(value), key)
                } else {
                    builder.putAttribute(value, key)
                }
            } catch (e: Throwable) {
                Logger.print(1, e, message = { "toJson() : " })
            }
        }
        val customAttributes = builder.customAttributes as JSONObject
        // Each date becomes an object mapping the trimmed name to epoch millis, appended to one
        // shared array. For example, key " signup " with a Date at 1000 ms adds {"signup":1000}
        // under "timestamp".
        for ((key, value) in dateAttributes) {
            val date = value as Date
            try {
                val jsonArray = if (customAttributes.has("timestamp")) {
                    customAttributes.getJSONArray("timestamp")
                } else {
                    JSONArray()
                }
                val item = JSONObject()
                item.put(key.trim(), date.time)
                jsonArray.put(item)
                customAttributes.put("timestamp", jsonArray)
            } catch (e: Throwable) {
                Logger.print(1, e, message = { "putTimestamp() : " })
            }
        }
        // Each location becomes "lat,lng" under its trimmed name; latitude 12.5 and longitude 77.1
        // give "12.5,77.1".
        for ((key, value) in locationAttributes) {
            val location = value as GeoLocation
            try {
                val jsonArray = if (customAttributes.has("location")) {
                    customAttributes.getJSONArray("location")
                } else {
                    JSONArray()
                }
                val item = JSONObject()
                item.put(key.trim(), "${location.latitude},${location.longitude}")
                jsonArray.put(item)
                customAttributes.put("location", jsonArray)
            } catch (e: Throwable) {
                Logger.print(1, e, message = { "putLocation() : " })
            }
        }
        // Flag false marks the event as non-interactive.
        if (!flag) {
            builder.isInteractive = false
        }
        val json = JSONObject()
        val attributesJson = builder.attributes as JSONObject
        var isEmpty: Boolean
        // If neither the attributes nor the custom attributes have content, an empty EVENT_ATTRS
        // object is still written, so that field is always present.
        if (attributesJson.length() > 0) {
            json.put("EVENT_ATTRS", attributesJson.toString())
            isEmpty = false
        } else {
            isEmpty = true
        }
        if (customAttributes.length() > 0) {
            json.put("EVENT_ATTRS_CUST", customAttributes.toString())
            isEmpty = false
        }
        if (isEmpty) {
            json.put("EVENT_ATTRS", JSONObject().toString())
        }
        // Global time is epoch millis as a string; local time comes from TimeFormatter.
        json.put("EVENT_G_TIME", System.currentTimeMillis().toString()).put("EVENT_L_TIME", TimeFormatter.localTime())
        // N_I_E is added with value 1 only for non-interactive events.
        if (!builder.isInteractive) {
            json.put("N_I_E", 1)
        }
        return json
    }

    /**
     * Returns, per slot, 1 when it became observed, 2 when it stopped being observed
     * and 0 when unchanged, or null when nothing needs to be synced.
     */
    fun getChanges(): IntArray? {
        // Reports only while flag marks pending changes. Clearing flag makes later calls return
        // null until it is set again.
        synchronized(this) {
            if (flag) {
                val counts = primary as LongArray
                var index = 0
                // For example, counts [3, 0, 0] with previous [false, true, false] give [1, 2, 0],
                // and previous becomes [true, false, false].
                for (count in counts) {
                    val next = index + 1
                    val observed = count > 0L
                    val previous = secondary as BooleanArray
                    if (observed != previous[index]) {
                        (tertiary as IntArray)[index] = if (observed) 1 else 2
                    } else {
                        (tertiary as IntArray)[index] = 0
                    }
                    previous[index] = observed
                    index = next
                }
                flag = false
                // A clone is returned because the result array is reused by the next call.
                return (tertiary as IntArray).clone()
            }
        }
        return null
    }

    /**
     * Runs once. It stores the auto-init setting in secondary and, when none is set, subscribes a
     * handler on the event bus.
     */
    @Synchronized
    fun initialize() {
        if (flag) {
            return
        }
        secondary = readEnabled()
        if (secondary == null) {
            val bus = primary as EventBus
            bus.subscribe(bus.defaultExecutor, EventHandlerAdapter(16))
        }
        flag = true
    }

    /** Runs the queued actions once; later calls return false. */
    fun runPending(): Boolean {
        // Unlocked fast path, checked again under the lock so that only one caller takes the
        // actions.
        if (flag) {
            return false
        }
        val lock = secondary as ReentrantLock
        val pending: List<() -> Unit>
        lock.lock()
        try {
            if (flag) {
                return false
            }
            flag = true
            val actions = tertiary as ArrayList<() -> Unit>
            // Actions are copied and cleared under the lock but invoked after unlocking, so they
            // never run while the lock is held.
            pending = actions.toList()
            actions.clear()
        } finally {
            lock.unlock()
        }
        for (action in pending) {
            action.invoke()
        }
        return true
    }

    /**
     * An explicit setting wins. When neither the preferences nor the manifest set one, the app's
     * default data-collection setting decides.
     */
    @Synchronized
    fun isEnabled(): Boolean {
        initialize()
        val enabled = secondary as Boolean?
        return enabled ?: (tertiary as FirebaseMessaging).a.isDataCollectionDefaultEnabled()
    }

    /**
     * Looks up the setting in order: an explicit preference, then the manifest meta-data flag,
     * otherwise null.
     */
    fun readEnabled(): Boolean? {
        val app = (tertiary as FirebaseMessaging).a
        app.checkNotDeleted()
        val context = app.applicationContext
        val sharedPreferences = context.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }
        try {
            val packageManager = context.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(context.packageName, 128)
                if (applicationInfo != null) {
                    val metaData = applicationInfo.metaData
                    if (metaData != null && metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                        return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // Not set in the manifest either.
        }
        return null
    }

    /**
     * Writes only while the baggage is mutable; once flag is false, every set is a no-op.
     */
    fun set(key: String, value: String?) {
        if (flag) {
            (primary as HashMap<String, String?>)[key] = value
        }
    }

    /**
     * Fills the baggage from the tracer, user, options and sampling decision. A null decision
     * leaves both sampling keys null.
     */
    fun setValues(tracer: a1_2, user: User?, options: SentryOptions, decision: X0_2?) {
        set("sentry-trace_id", tracer.b.c.a.toString())
        set("sentry-public_key", DsnParser(options.dsn, 28).publicKey as String)
        set("sentry-release", options.release)
        set("sentry-environment", options.environment)
        set("sentry-user_segment", if (user != null) getSegment(user) else null)
        // The transaction name is shared only when its source is known and is not URL.
        val source = tracer.l
        set("sentry-transaction", if (source != null && TransactionNameSource.URL != source) tracer.e else null)
        // Rates that SampleRates rejects stay null. Valid rates are printed with up to 16 decimals
        // and a dot separator in any locale, so 0.25 gives "0.25" and 1.0 gives "1".
        val sampleRate: Double? = if (decision == null) null else decision.c as Double?
        set(
            "sentry-sample_rate",
            if (!SampleRates.isValid(sampleRate, false)) null
            else DecimalFormat("#.################", DecimalFormatSymbols.getInstance(Locale.ROOT)).format(sampleRate)
        )
        val sampled: Boolean? = if (decision == null) null else decision.b as Boolean?
        set("sentry-sampled", sampled?.toString())
    }

    /**
     * Appends "name:" with '(' before the first argument and ',' before later ones, so "a" then
     * "b" append "(a:" then ",b:". A repeated name throws before anything is appended.
     */
    fun argument(name: String) {
        if (!(secondary as HashSet<String>).add(name)) {
            throw RuntimeException("Already specified argument " + name)
        }
        val first = flag
        val builder = primary as StringBuilder
        if (first) {
            flag = false
            builder.append('(')
        } else {
            builder.append(',')
        }
        builder.append(name).append(':')
    }

    /**
     * Serial queue. While a task is in flight, a new one waits in the deque; otherwise it becomes
     * the running task and is dispatched at once. Tasks start in submission order, each on its own
     * executor.
     */
    fun execute(runnable: Runnable, executor: Executor) {
        synchronized(primary!!) {
            if (flag) {
                (secondary as ArrayDeque<QueuedTask>).add(QueuedTask(runnable, executor))
                return
            }
            flag = true
        }
        dispatch(runnable, executor)
    }

    /**
     * Builds a trace context only when both the trace id and the public key are present.
     */
    fun toTraceContext(): k1_2? {
        val traceId = get("sentry-trace_id")
        val publicKey = get("sentry-public_key")
        if (traceId != null && publicKey != null) {
            val traceContext = k1_2(
                SentryId(traceId), publicKey, get("sentry-release"), get("sentry-environment"),
                get("sentry-user_id"), get("sentry-user_segment"), get("sentry-transaction"), get("sentry-sample_rate"),
                get("sentry-sampled")
            )
            val unknown = ConcurrentHashMap<String, String>()
            for ((key, value) in primary as HashMap<String, String?>) {
                // Keys outside io.sentry.b_2.a that have a value are carried over with the first
                // "sentry-" removed, so "sentry-foo"="bar" becomes "foo"="bar".
                if (!io.sentry.b_2.a.contains(key) && value != null) {
                    unknown[key.replaceFirst("sentry-", "")] = value
                }
            }
            traceContext.z = unknown
            return traceContext
        }
        return null
    }

    /**
     * Reads the preference once and caches it, a null result included. Later changes made outside
     * setValue are not seen.
     */
    fun getValue(): String? {
        if (!flag) {
            flag = true
            secondary = (tertiary as PreferencesOwner).getPreferences().getString(primary as String, null)
        }
        return secondary as String?
    }

    /**
     * Updates the cached value together with the stored preference.
     */
    fun setValue(value: String?) {
        val editor = (tertiary as PreferencesOwner).getPreferences().edit()
        editor.putString(primary as String, value)
        editor.apply()
        secondary = value
    }

    /**
     * Takes the next queued task. When the queue is empty, it clears flag so the next execute
     * dispatches directly.
     */
    fun runNext() {
        val task = synchronized(primary!!) {
            val queue = secondary as ArrayDeque<QueuedTask>
            if (queue.isEmpty()) {
                flag = false
                return
            }
            queue.remove()
        }
        val executor = task.executor
        dispatch(task.runnable, executor)
    }

    /**
     * If the executor rejects the task, that task is dropped and the queue moves on instead of
     * stalling with flag stuck true.
     */
    fun dispatch(runnable: Runnable, executor: Executor) {
        val task = ChainedRunnable(27, this, runnable)
        try {
            executor.execute(task)
        } catch (e: RejectedExecutionException) {
            runNext()
        }
    }

    companion object {
        /** Fills [matrix] with the rotation around the vertical axis taken from [rotation]. */
        @JvmStatic
        fun computeYawMatrix(matrix: FloatArray, rotation: FloatArray) {
            // Starts from identity so only the yaw terms differ. Elements 8 and 10 of rotation,
            // normalized by their combined length, give sin and cos: rotation[8]=3 and
            // rotation[10]=4 give length 5, cos 0.8 and sin 0.6.
            Matrix.setIdentityM(matrix, 0)
            val z = rotation[10]
            val x = rotation[8]
            val length = Math.sqrt((x * x + z * z).toDouble()).toFloat()
            val cos = rotation[10] / length
            matrix[0] = cos
            val sin = rotation[8]
            matrix[2] = sin / length
            matrix[8] = -sin / length
            matrix[10] = cos
        }

        /**
         * Builds baggage from a captured event and then freezes it: setting flag false makes later
         * set calls no-ops. The sample rate and sampled keys stay null.
         */
        @JvmStatic
        fun fromEvent(event: G0_2, options: SentryOptions): DataHolder {
            val baggage = DataHolder(options.logger)
            val trace = event.b.b()
            baggage.set("sentry-trace_id", if (trace != null) trace.a.toString() else null)
            baggage.set("sentry-public_key", DsnParser(options.dsn, 28).publicKey as String)
            baggage.set("sentry-release", event.f)
            baggage.set("sentry-environment", event.w)
            val user = event.y
            baggage.set("sentry-user_segment", if (user != null) getSegment(user) else null)
            baggage.set("sentry-transaction", event.x0)
            baggage.set("sentry-sample_rate", null)
            baggage.set("sentry-sampled", null)
            baggage.flag = false
            return baggage
        }

        /**
         * Prefers user.d, then a "segment" entry in user.x, and otherwise returns null.
         */
        @JvmStatic
        fun getSegment(user: User): String? {
            val segment = user.d
            if (segment != null) {
                return segment
            }
            val data = user.x
            if (data != null) {
                return data.get("segment") as String?
            }
            return null
        }
    }
}

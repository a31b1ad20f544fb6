/*
 * Packs many unrelated behaviours into one holder: the integer field a picks the role an instance
 * plays, and the untyped fields b, c and d hold that role's state, cast back to concrete types
 * inside each method. Each constructor sets a and fills b, c and d in its own layout, so a method
 * only works on an instance built by the matching constructor; any other layout fails at the first
 * cast. The roles shown are a typeface result cache, a settings URL builder, readers over a styled
 * TypedArray, image type detection and bitmap decoding, a SQLite query span recorder, drawable
 * target callbacks, a locale list cache and a phone verification completion handler. The cache and
 * locale paths (o, s, e) take the lock object kept in b before they read or write c and d.
 */
package io.sentry

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.Uri
import android.os.LocaleList
import android.os.ParcelFileDescriptor
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Choreographer
import android.view.View
import com.bumptech.glide.load.ImageHeaderParser.ImageType
import com.google.android.gms.common.api.internal.RemoteCall
import com.google.android.gms.internal.firebase_auth_api.zzaco
import com.google.android.gms.internal.firebase_auth_api.zzads
import com.google.android.gms.internal.firebase_auth_api.zzagd
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.internal.location.zzba
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.IOException
import java.io.Serializable
import java.net.MalformedURLException
import java.net.URL
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The interface overrides accept, onComplete, k, p and r all read b, c and d by role, so the same
 * object can be handed to any of these callback slots once its constructor has filled the matching
 * layout.
 */
class X0_2 : listener.ResultListener, RemoteCall<Any, Any>, OnCompleteListener<Any>, image.ImageTarget {

    // region Fields / companion
    @JvmField
    var b: Any? = null

    /**
     * Like b and d, this field's type depends on which constructor ran, so read the constructor
     * for the role before changing what a method casts it to.
     */
    @JvmField
    var c: Any? = null

    @JvmField
    var d: Any? = null

    // Selects which of the holder's behaviours applies.
    @JvmField
    var a: Int = 0

    companion object {
        @JvmField
        var e: X0_2? = null

        /**
         * Stores a finished load into the typeface cache of a type-20 holder, the same way the
         * second half of s does, so callers that loaded outside s can seed the cache.
         */
        @JvmStatic
        fun o(
            holder: X0_2,
            scope: typeface.Scope,
            checker: loading.Checker,
            result: Any?,
        ) {
            // The key is built from scope alone; checker and the holder's role take no part in it.
            val key = typeface.Key(scope)
            synchronized(holder.b as typeface.SyncLock) {
                // A null result is still wrapped in an Entry and put in d, so a later s call finds
                // an entry and returns its null result instead of running the loader again.
                if (result == null) {
                    (holder.d as collection.LruState).put(key, typeface.Entry(null))
                } else {
                    (holder.c as collection.WeakCache).put(key, typeface.Entry(result))
                }
            }
        }

        /**
         * Builds the settings URL from a type-10 holder: b supplies the host, and the path is spi,
         * v2, platforms, android, gmp, then the request's appId and the segment settings, followed
         * by the build_version and display_version query parameters.
         */
        @JvmStatic
        @Throws(MalformedURLException::class)
        fun a(holder: X0_2): URL {
            val authority = holder.b as String?
            val builder = Uri.Builder()
                .scheme("https")
                .authority(authority)
                .appendPath("spi")
                .appendPath("v2")
                .appendPath("platforms")
                .appendPath("android")
                .appendPath("gmp")
            val request = holder.c as settings.SettingsRequest
            val versionInfo = request.versionInfo
            builder.appendPath(request.appId)
                .appendPath("settings")
                .appendQueryParameter(
                    "build_version",
                    versionInfo.buildVersion,
                )
                .appendQueryParameter("display_version", versionInfo.displayVersion)
            // Uri.Builder percent-encodes each path segment and query value, so an appId with
            // spaces or slashes stays inside one segment; the URL constructor then throws the
            // declared MalformedURLException if the result isn't a valid URL.
            return URL(builder.build().toString())
        }

        /**
         * Wraps the styled attributes in a type-15 holder for the readers d, f, g and h; the
         * caller owns the TypedArray and must call q when done.
         */
        @JvmStatic
        fun m(
            context: Context,
            attrs: AttributeSet?,
            styleableArray: IntArray,
            defStyleAttr: Int,
        ): X0_2 {
            // Passing 0 as the default style resource means defaults come only from defStyleAttr
            // in the current theme.
            val typedArray = context.obtainStyledAttributes(attrs, styleableArray, defStyleAttr, 0)
            return X0_2(context, typedArray)
        }
    }

    // endregion

    // region Constructors

    constructor(type: Int, serializable: Serializable?, holder1: Any?, holder2: Any?) {
        this.a = type
        this.b = holder1
        this.c = holder2
        this.d = serializable
    }

    /**
     * Same fields as the first constructor but in a different order: holder1 goes to c, holder2 to
     * d and holder3 to b.
     */
    constructor(holder1: Any?, holder2: Any?, holder3: Any?, type: Int) {
        this.a = type
        this.c = holder1
        this.d = holder2
        this.b = holder3
    }

    /**
     * Type 3, used by n: the value of x_2.a is read once here and kept in c, so n keeps using this
     * hub even if x_2.a later changes.
     */
    constructor(databaseName: String?) {
        this.a = 3
        val hub = x_2.a
        this.c = hub
        this.d = databaseName
        this.b = sqlite.SqlWrapper(hub.l(), 3)
        I0_2.q().c("SQLite")
    }

    /**
     * Passes false for other, so d always ends up false, but sampled must still be non-null.
     */
    constructor(sampled: Boolean?, rate: Double?) : this(sampled, rate, false)

    constructor(sampled: Boolean?, rate: Double?, other: Boolean?) {
        this.a = 1
        this.b = sampled
        this.c = rate
        // Because && short-circuits, other is only unwrapped when sampled is true: (true, null)
        // throws, while (false, null) stores false.
        this.d = sampled!! && other!!
    }

    constructor(
        context: Context,
        firstInstance: sdk.SdkInstance,
        secondInstance: sdk.SdkInstance,
        firstSource: data.DataSource?,
        secondSource: data.DataSource?,
    ) {
        // Type 24 keeps one SdkStore per instance: d for the first instance and b for the second.
        this.a = 24
        this.c = secondSource
        this.d = store.SdkStore(context, firstInstance)
        this.b = store.SdkStore(context, secondInstance)
    }

    constructor(request: settings.SettingsRequest?, dispatchContext: dispatchers.DispatchContext?) {
        this.a = 10
        this.c = request
        this.d = dispatchContext
        // Type 10 fixes the host that a(holder) reads from b; the request in c supplies the app id
        // and the version strings.
        this.b = "firebase-settings.crashlytics.com"
    }

    constructor(holder: V0_2?) {
        this.a = 4
        val defaultValue = io.sentry.transport.d_2.a
        // Type 4: this map from category to date is what b(category, date) updates.
        this.b = ConcurrentHashMap<h_2, Date>()
        this.c = defaultValue
        this.d = holder
    }

    constructor(context: Context, tracker: tracking.Tracker, sdkInstance: sdk.SdkInstance) {
        this.a = 25
        this.c = tracker
        this.d = sdkInstance
        this.b = store.SdkStore(context, sdkInstance)
    }

    /**
     * Type 22 keeps the view in c, a lazily built ViewTask in d and a ViewController over the same
     * view in b.
     */
    constructor(view: View) {
        this.a = 22
        this.c = view
        this.d = common.LazyFactory.create(threading.SafetyMode.NONE, views.ViewTask(this, 3))
        this.b = compat.ViewController(view)
    }

    /**
     * Only 20 and 26 build state here: 20 gets the full cache triple used by o and s, 26 gets just
     * a lock, and every other value leaves b, c and d null.
     */
    constructor(type: Int) {
        this.a = type
        when (type) {
            20 -> {
                this.c = collection.WeakCache()
                val state = collection.LruState()
                // The LruState starts empty by pointing at shared empty arrays with size 0, so no
                // storage is allocated until the first put.
                state.hashes = collection.EmptyArrays.EMPTY_HASHES
                state.entries = collection.EmptyArrays.EMPTY_ENTRIES
                state.size = 0
                this.d = state
                this.b = typeface.SyncLock()
            }
            26 -> this.b = typeface.SyncLock()
            else -> {}
        }
    }

    constructor(sdkInstance: sdk.SdkInstance) {
        this.a = 6
        this.c = sdkInstance
        this.d = analytics.EventTracker(sdkInstance, 0)
        this.b = reporting.Reporter(sdkInstance, 2)
    }

    constructor(context: Context?, typedArray: TypedArray?) {
        this.a = 15
        this.c = context
        this.d = typedArray
    }

    constructor(context: Context?, locationManager: LocationManager?) {
        this.a = 5
        this.b = daynight.LocationState()
        this.c = context
        this.d = locationManager
    }

    /**
     * Type 18 reads from a stream: both checks run before any field is set, so a null pool or
     * parser list throws before the stream is wrapped in c.
     */
    constructor(stream: util.ImageStream?, parsers: ArrayList<*>?, arrayPool: pool.ArrayPool?) {
        this.a = 18
        util.Checks.checkNotNull(arrayPool, "Argument must not be null")
        this.d = arrayPool
        util.Checks.checkNotNull(parsers, "Argument must not be null")
        this.b = parsers
        this.c = com.bumptech.glide.load.data.i_2(stream, arrayPool)
    }

    /**
     * Type 27 captures holder.value now so l() can later test whether the holder's value is still
     * the same object, and d links to the next holder in a chain.
     */
    constructor(holder: typeface.Holder, next: X0_2?) {
        this.a = 27
        this.c = holder
        this.d = next
        this.b = holder.value
    }

    constructor(source: locale.Source?) {
        this.a = 29
        this.c = source
        // Choreographer.getInstance() belongs to the calling thread and throws
        // IllegalStateException if that thread has no Looper, so this constructor must run on a
        // Looper thread.
        this.d = Choreographer.getInstance()
        this.b = frame.FrameHandler(this)
    }

    /**
     * Type 19 uses a third layout: the pool goes to c, the parsers to d and the descriptor wrapper
     * to b, which is the layout the else branches of c() and i() read.
     */
    constructor(descriptor: ParcelFileDescriptor?, parsers: ArrayList<*>?, arrayPool: pool.ArrayPool?) {
        this.a = 19
        util.Checks.checkNotNull(arrayPool, "Argument must not be null")
        this.c = arrayPool
        util.Checks.checkNotNull(parsers, "Argument must not be null")
        this.d = parsers
        this.b = com.bumptech.glide.load.data.i_2(descriptor)
    }

    constructor(holder: io.sentry.android.core.u_2?) {
        this.a = 2
        this.c = holder
        this.d = null
        this.b = null
    }

    /**
     * Both type-2 constructors leave b null; this one also keeps the bytes in d.
     */
    constructor(holder: io.sentry.android.core.u_2?, bytes: ByteArray?) {
        this.a = 2
        this.c = holder
        this.d = bytes
        this.b = null
    }

    constructor(job: engine.LoadJob?, callback: load.ResourceCallback?, loadEngine: engine.LoadEngine?) {
        this.a = 9
        this.b = job
        this.d = callback
        this.c = loadEngine
    }

    /**
     * Type 28 schedules a TimeoutTask to run 2000 ms from now; c keeps the scheduled future and d
     * starts as an unset once-flag.
     */
    constructor(completer: tasks.PendingCompleter) {
        this.a = 28
        this.b = completer
        this.d = AtomicBoolean(false)
        this.c = (completer.owner as work.Scheduler).executor
            .schedule(work.TimeoutTask(this, 0), 2000L, TimeUnit.MILLISECONDS)
    }

    // endregion

    private fun t() {}

    private fun u() {}

    override fun accept(o1: Any, o2: Any) {
        // Role 12 calls zzc with the cancellation token in d and the request in b; every other
        // value calls zza with the request in d and the PendingIntent in b.
        when (a) {
            12 -> {
                val client = o1 as zzaz
                val source = o2 as TaskCompletionSource<*>
                val request = b as zzba
                (c as FusedLocationProviderClient).zzc(
                    d as CancellationToken,
                    request,
                    client, source)
            }
            else -> {
                val client = o1 as zzaz
                val source = o2 as TaskCompletionSource<*>
                val request = d as zzba
                val intent = b as PendingIntent
                (c as FusedLocationProviderClient).zza(
                    request,
                    intent,
                    client, source)
            }
        }
    }

    /**
     * Keeps the latest date per category: with 10:00 stored, a call with 09:00 or with 10:00
     * itself changes nothing, while 10:01 replaces it.
     */
    fun b(category: h_2, date: Date) {
        val map = b as ConcurrentHashMap<h_2, Date>
        val existing = map[category]
        if (existing == null || date.after(existing)) {
            map[category] = date
        }
    }

    fun c(options: BitmapFactory.Options?): Bitmap? {
        // Role 17 rewinds the ByteBuffer in c, and role 18 resets the shared stream reader, so a
        // decode starts at the first byte even after i() has read the header.
        when (a) {
            17 -> {
                val buffer = util.Buffers.rewind(c as ByteBuffer)
                return BitmapFactory.decodeStream(util.BufferStream(buffer), null, options)
            }
            18 -> {
                val reader = (c as com.bumptech.glide.load.data.i_2).b as stream.StreamReader
                reader.reset()
                return BitmapFactory.decodeStream(reader, null, options)
            }
            else -> {
                val fd = (b as com.bumptech.glide.load.data.i_2).e().fileDescriptor
                return BitmapFactory.decodeFileDescriptor(fd, null, options)
            }
        }
    }

    /**
     * A non-zero resource id goes through ResourcesCompat first; an inline value, id 0 or a null
     * result from that lookup falls back to the TypedArray's own getColorStateList.
     */
    fun d(index: Int): ColorStateList? {
        val arr = d as TypedArray
        if (arr.hasValue(index)) {
            val resId = arr.getResourceId(index, 0)
            if (resId != 0) {
                val fromRes = content.ResourcesCompat.getColorStateList(
                    c as Context, resId)
                if (fromRes != null) return fromRes
            }
        }
        return arr.getColorStateList(index)
    }

    /**
     * Keeps one LocaleSet per LocaleList object: c remembers the list the set was built from, and
     * the cache is reused only when getDefault() returns that very object.
     */
    fun e(): locale.LocaleSet {
        val currentLocales = LocaleList.getDefault()
        synchronized(b as typeface.SyncLock) {
            val cached = d as locale.LocaleSet?
            if (cached != null && currentLocales === c) {
                return cached
            }
            val size = currentLocales.size()
            val entries = ArrayList<locale.LocaleEntry>(size)
            for (i in 0 until size) {
                val src = locale.Source(currentLocales.get(i))
                entries.add(locale.LocaleEntry(src))
            }
            val localeSet = locale.LocaleSet(entries)
            c = currentLocales
            d = localeSet
            return localeSet
        }
    }

    /**
     * Unlike g, this falls back to the TypedArray's own drawable when the attribute is missing or
     * holds no resource id.
     */
    fun f(index: Int): Drawable? {
        val arr = d as TypedArray
        if (arr.hasValue(index)) {
            val resId = arr.getResourceId(index, 0)
            if (resId != 0) {
                return resources.ResourceUtils.loadDrawable(
                    c as Context, resId)
            }
        }
        return arr.getDrawable(index)
    }

    /**
     * Only a resource id is honoured here; a missing or inline value gives null, and the load
     * holds the shared cache's lock.
     */
    fun g(index: Int): Drawable? {
        val arr = d as TypedArray
        if (arr.hasValue(index)) {
            val resId = arr.getResourceId(index, 0)
            if (resId != 0) {
                val cache = widget.ResourceCache.getInstance()
                val context = c as Context
                return synchronized(cache) {
                    cache.cache.loadDrawable(context, resId, true)
                }
            }
        }
        return null
    }

    /**
     * No hasValue check is needed because a missing attribute gives resource id 0, which returns
     * null at once.
     */
    fun h(
        index: Int,
        style: Int,
        callback: widget.TypefaceCallback?,
    ): Typeface? {
        val arr = d as TypedArray
        val resId = arr.getResourceId(index, 0)
        if (resId == 0) return null
        // One TypedValue is created lazily and kept in b, so later calls on this holder reuse it.
        if (b == null) b = TypedValue()
        val value = b as TypedValue
        val context = c as Context
        // A restricted context can't load resources, so the font is skipped and null is returned.
        return if (!context.isRestricted) {
            fonts.FontLoader.loadFont(context, resId, value, style, callback, true, false)
        } else {
            null
        }
    }

    @Throws(IOException::class)
    fun i(): ImageType? {
        when (a) {
            17 -> {
                val buffer = util.Buffers.rewind(c as ByteBuffer)
                return resources.ResourceUtils.getTypeFromBuffer(d as ArrayList<*>?, buffer)
            }
            18 -> {
                val reader = (c as com.bumptech.glide.load.data.i_2).b as stream.StreamReader
                reader.reset()
                return resources.ResourceUtils.getTypeFromStream(
                    b as ArrayList<*>?, reader, d as pool.ArrayPool?)
            }
            else -> {
                val fetcher = b as com.bumptech.glide.load.data.i_2
                val arrayPool = c as pool.ArrayPool?
                val parsers = d as ArrayList<*>
                for (parser in parsers) {
                    var reader: stream.StreamReader? = null
                    try {
                        val fd: FileDescriptor = fetcher.e().fileDescriptor
                        val input = app.ui.UiHelpers.createTracedFileStream(
                            FileInputStream(fd), fd)
                        reader = stream.StreamReader(input, arrayPool)
                        val type = (parser as app.image.codec.ImageTypeParser)
                            .getTypeFromStream(reader)
                        if (type != ImageType.UNKNOWN) return type
                    } finally {
                        reader?.release()
                        fetcher.e()
                    }
                }
                return ImageType.UNKNOWN
            }
        }
    }

    /**
     * Joins c and d with a dash and adds -1 or -0 only when b holds a Boolean: with b true the
     * result ends in -1, and with b null it has just two parts.
     */
    fun j(): String {
        val second = d as f1_2?
        val first = c as io.sentry.protocol.s_2?
        val flag = b as Boolean?
        return if (flag != null) {
            val v = if (flag) "1" else "0"
            "$first-$second-$v"
        } else {
            "$first-$second"
        }
    }

    /**
     * Removes the target from the holder's registry and delivers the drawable if the target was
     * still registered or this holder hasn't delivered yet; once the flag is set, a later call for
     * an unregistered target does nothing.
     */
    override fun k(drawable: Drawable) {
        val target = c as drawables.DrawableTarget
        val removed = (b as imageloading.TargetHolder).targets.remove(target)
        val loaded = d as AtomicBoolean
        if (removed != null || !loaded.get()) {
            loaded.set(true)
            if (target.callback != null) {
                if (drawable.bounds.isEmpty) {
                    // Empty bounds are set to the drawable's intrinsic size so it draws at its
                    // natural size rather than at zero size.
                    drawable.setBounds(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight))
                }
                target.setResult(drawable)
            }
        }
    }

    // True while this holder's value and every following one are unchanged.
    fun l(): Boolean {
        // Returns true as soon as one holder from here on has a value that isn't the object
        // captured at construction; an unchanged last holder ends the walk with false. For a chain
        // A to B, A unchanged and B changed gives true, and both unchanged gives false.
        if ((c as typeface.Holder).value === b) {
            val next = d as X0_2?
            if (next == null || !next.l()) {
                return false
            }
        }
        return true
    }

    /**
     * Runs the operation inside a db.sql.query span when the hub's scope returns one; with no span
     * the operation still runs and its result is returned unchanged.
     */
    fun n(query: String, operation: functions.Action): Any? {
        val sqlStatement = b as sqlite.SqlWrapper
        val dbName = d as String?
        val hub = c as A_2
        val scope = hub.j()
        val span = scope?.y("db.sql.query", query)
        span?.u()?.y = "auto.db.sqlite"

        var result: Any? = null
        try {
            result = operation.invoke()
            span?.b(SpanStatus.OK)
        } catch (t: Throwable) {
            span?.b(SpanStatus.INTERNAL_ERROR)
            span?.h(t)
            // The original throwable is rethrown after the span records INTERNAL_ERROR and the
            // error, so callers see the same failure.
            throw t
        } finally {
            if (span != null) {
                val checker = hub.l().getMainThreadChecker()
                val isMain = checker.a(Thread.currentThread().id)
                span.n(isMain, "blocked_main_thread")
                // The call stack is added only when the query ran on the main thread.
                if (isMain) {
                    span.n(sqlStatement.callStack(), "call_stack")
                }
                // A null database name is recorded as an in-memory database, with no db.name.
                if (dbName != null) {
                    span.n("sqlite", "db.system")
                    span.n(dbName, "db.name")
                } else {
                    span.n("in-memory", "db.system")
                }
                span.m()
            }
        }

        return result
    }

    /**
     * Delivers the drawable only if the target was still registered and the drawable is non-null;
     * the once-flag used by k isn't consulted.
     */
    override fun p(drawable: Drawable?) {
        val target = c as drawables.DrawableTarget
        val removed = (b as imageloading.TargetHolder).targets.remove(target)
        if (removed != null && drawable != null) {
            if (target.callback != null) {
                if (drawable.bounds.isEmpty) {
                    drawable.setBounds(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight))
                }
                target.setResult(drawable)
            }
        }
    }

    /**
     * After this the TypedArray must not be read, so d, f, g and h fail on this holder.
     */
    fun q() {
        (d as TypedArray).recycle()
    }

    /**
     * Delivers any non-null drawable to a target that has a callback, without checking or changing
     * the registry.
     */
    override fun r(drawable: Drawable?) {
        if (drawable != null) {
            val target = c as drawables.DrawableTarget
            if (target.callback != null) {
                if (drawable.bounds.isEmpty) {
                    drawable.setBounds(Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight))
                }
                target.setResult(drawable)
            }
        }
    }

    /**
     * Looks in the WeakCache in c before the LruState in d, and a hit returns its result even when
     * that result is null.
     */
    suspend fun s(
        scope: typeface.Scope,
        checker: loading.Checker,
        loader: typeface.Loader,
    ): Any? {
        val key = typeface.Key(scope)
        synchronized(b as typeface.SyncLock) {
            var entry = (c as collection.WeakCache).get(key) as typeface.Entry?
            if (entry == null) entry = (d as collection.LruState).get(key) as typeface.Entry?
            if (entry != null) return entry.result
        }
        // The lock is released while the loader runs, so a slow load doesn't block other lookups;
        // two callers that miss the same key each run the loader, and the later put stays.
        val result = loader.invoke()
        synchronized(b as typeface.SyncLock) {
            if (result == null) {
                (d as collection.LruState).put(key, typeface.Entry(null))
            } else {
                (c as collection.WeakCache).put(key, typeface.Entry(result))
            }
        }
        return result
    }

    override fun onComplete(task: Task<Any>) {
        val success = task.isSuccessful
        val phoneData = c as phoneauth.VerifyParams
        val hash: String?
        val signature: String?
        if (!success) {
            val failure = task.exception
            io.sentry.android.core.q_2.c(
                "FirebaseAuth",
                "Error while validating application identity: " +
                    (if (failure != null) failure.message else ""),
            )
            hash = null
            if (failure != null &&
                (failure is phoneauth.ApiError ||
                    (failure is phoneauth.ErrorWithCode &&
                        failure.code.endsWith("UNAUTHORIZED_DOMAIN")))
            ) {
                val apiException = failure as common.ServiceException
                val uid = d as String?
                io.sentry.android.core.q_2.c(
                    "FirebaseAuth",
                    "Invoking verification failure callback for phone number/uid - " + uid)
                val cred = zzads.zza(uid, phoneData.callbacks, null)
                val runnable = dispatch.CallbackRunnable(17)
                runnable.callbacks = cred
                runnable.error = apiException
                phoneData.executor.execute(runnable)
                return
            }
            io.sentry.android.core.q_2.c("FirebaseAuth",
                "Proceeding without any application identifier.")
            signature = null
        } else {
            hash = (task.result as identity.Token).hash
            signature = (task.result as identity.Token).signature
        }
        val firebaseAuth = b as FirebaseAuth
        val timeout = phoneData.timeoutSeconds
        // The bounds are inclusive: 0 and 120 pass, while -1 or 121 throw IllegalArgumentException
        // before any request is built.
        if (timeout < 0L || timeout > 120L) {
            throw IllegalArgumentException(
                "We only support 0-120 seconds for sms-auto-retrieval timeout")
        }
        val phone = phoneData.phoneNumber
        com.google.android.gms.common.internal.N_2.e(phone)
        val app = firebaseAuth.a
        // Checks that the app hasn't been deleted before its context is read for the request.
        app.checkNotDeleted()
        val agdRequest = zzagd(
            phone, timeout,
            false, firebaseAuth.i, firebaseAuth.k, hash, signature,
            zzaco.zza(app.context),
        )
        val callbacks = phoneData.callbacks
        val listener: phoneauth.VerificationCallbacks =
            if (TextUtils.isEmpty(hash) && !phoneData.skipCallbackWrapper) {
                phoneauth.Wrapper(phoneData, callbacks)
            } else {
                callbacks
            }
        val activity: Activity? = phoneData.activity
        val executor: Executor = phoneData.executor
        firebaseAuth.e.zza(firebaseAuth.a, agdRequest, listener, activity, executor)
    }

    /**
     * Only queues the work on the instance's task handler, so the attribute is tracked later and
     * any failure shows up in that job, not here.
     */
    fun w(context: Context, attribute: sdk.Attribute, flag: Boolean) {
        (c as sdk.SdkInstance).taskHandler.submit(
            jobs.Job("TRACK_DEVICE_ATTRIBUTE", false, attributes.TrackAttributeTask(this, context, attribute, flag)))
    }

    fun x(context: Context, action: String, eventProperties: properties.Properties) {
        val sdkInstance = c as sdk.SdkInstance
        // The outer try catches failures while building the event, including payload(), and the
        // inner try catches failures while tracking; each logs a different TrackFailure variant,
        // so the log shows which step failed, and neither rethrows.
        try {
            val event = sdk.Event(action, eventProperties.payload())
            try {
                (d as analytics.EventTracker).trackEvent(context, event)
            } catch (e: Throwable) {
                logging.LogUtils.log(sdkInstance.logger, 1, e, null, messages.TrackFailure(this, 1), 4)
            }
        } catch (e: Throwable) {
            logging.LogUtils.log(sdkInstance.logger, 1, e, null, messages.TrackFailure(this, 0), 4)
        }
    }
}

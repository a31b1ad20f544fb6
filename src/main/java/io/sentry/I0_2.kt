/*
 * Bundles many unrelated helpers into one class whose behavior depends on kind and on what target
 * and owner hold. The helpers are a JSON writer front end, a grouped linked map, a file paired
 * with a .bak backup, use-case attachment records, codec creation, settings caching, storage
 * migration, image loading and decode-option building. Each constructor fixes kind and fills
 * target and owner. Each method casts those two fields to the types it expects, so a method works
 * only on an instance built by the matching constructor. Among the methods, only M, onSuccess and
 * toString branch on kind.
 */
package io.sentry

import android.accounts.Account
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.HandlerThread
import android.os.Trace
import android.util.Log
import android.view.View

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.OnTokenCanceledListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.Writer
import java.util.Arrays
import java.util.Collections
import java.util.Properties
import java.util.concurrent.CancellationException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicReference

import org.json.JSONObject

/**
 * Several task, HTTP-call and future callback interfaces route their results into the objects held
 * in target or owner. A method called on an instance built for another purpose fails with a
 * ClassCastException at its first cast.
 */
class I0_2 : SuccessContinuation<Any?, Any?>, If.b_2, I.c_2<Any?>, Continuation<Any?, Any?>, d3.h_2, k3.n_2<Any?>,
    hj.f_2<Any?>, k0_2, OnTokenCanceledListener, OnSuccessListener<Any?> {

    /**
     * Selects the branch in M, onSuccess and toString. Constructors without a kind parameter fix
     * it themselves, for example 23 for the JSON writer and 8 for the file pair.
     */
    @JvmField
    val kind: Int

    /**
     * The primary object the instance works on; it is never reassigned after construction.
     */
    @JvmField
    val target: Any?

    @JvmField
    var owner: Any?

    constructor(kind: Int, owner: Any?, target: Any?) {
        // The two generic constructors differ only in argument order: this one takes owner before
        // target, and the four-argument one takes target first and does not use flag.
        this.kind = kind
        this.owner = owner
        this.target = target
    }

    constructor(kind: Int, target: Any?, owner: Any?, flag: Boolean) {
        this.kind = kind
        this.target = target
        this.owner = owner
    }

    /**
     * JSON writer mode. target wraps the Writer in the stream writer used by e, i, v, J, L, N, O
     * and P, and owner receives level and serializes arbitrary values in K.
     */
    constructor(writer: Writer, level: Int) {
        kind = 23
        target = io.sentry.vendor.gson.stream.b_2(writer)
        owner = c0.u0_2(level)
    }

    constructor(attrName: String, attrValue: String) {
        kind = 1
        target = attrName
        owner = attrValue
    }

    constructor(sdkInstance: Bd.x_2) {
        kind = 13
        target = sdkInstance
        owner = Ve.g_2(sdkInstance)
    }

    constructor(actionType: String, payload: JSONObject) {
        kind = 21
        target = actionType
        owner = payload
    }

    constructor(sdkInstance: Bd.x_2, appState: H4.r_2) {
        kind = 6
        target = appState
        owner = Ke.b_2(sdkInstance, 0)
    }

    /**
     * Kind 10 starts with an empty map and a null snapshot for r(). Kind 19 sets up the node set
     * used by b and D. Kind 27 creates the head entry and key map of the grouped linked map. Any
     * other kind, including the 0 used by q(), holds two concurrent sets for c and d.
     */
    constructor(kind: Int, flag: Byte) {
        this.kind = kind
        when (kind) {
            10 -> {
                target = HashMap<Any?, Any?>()
                owner = null
            }
            19 -> {
                target = ea.b_2.w(qg.i_2.NONE, f1.n_2.b)
                val comparator = f1.Y_2(1)
                owner = f1.j0_2(comparator)
            }
            27 -> {
                target = l5.c_2(null)
                owner = HashMap<Any?, Any?>()
            }
            else -> {
                target = CopyOnWriteArraySet<Any?>()
                owner = CopyOnWriteArraySet<Any?>()
            }
        }
    }

    constructor(name: String) {
        kind = 3
        owner = LinkedHashMap<Any?, Any?>()
        target = name
    }

    /**
     * owner is the backup sibling, so settings.xml pairs with settings.xml.bak. F moves the base
     * aside before writing, and y restores the backup before reading.
     */
    constructor(file: File) {
        kind = 8
        target = file
        owner = File(file.path + ".bak")
    }

    /**
     * target is a stack whose top is read by A(). The handler is pushed only after logger passes
     * the required-argument check.
     */
    constructor(logger: B_2, handler: h1) {
        kind = 24
        target = LinkedBlockingDeque<h1>()
        com.bumptech.glide.b_2.y(logger, "logger is required")
        owner = logger
        (target as LinkedBlockingDeque<h1>).push(handler)
    }

    /**
     * Both suppliers come from d3.b_2 with the same level and differ only in the second argument.
     * h takes the callback thread from target and the queueing thread from owner.
     */
    constructor(level: Int) {
        kind = 18
        val callbackThreadSupplier = d3.b_2(level, 0)
        val queueingThreadSupplier = d3.b_2(level, 1)
        target = callbackThreadSupplier
        owner = queueingThreadSupplier
    }

    constructor(owner: c0.u0_2, className: String) {
        kind = 26
        this.owner = owner
        target = className
    }

    /**
     * Chains a follow-up only when the task succeeded with a Bundle containing google.messenger,
     * and that call uses the Bundle stored in owner, not the task result. In every other case,
     * including a null result or a failed task, the original task is returned unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val messenger = target as T8.b_2
        var result: Any? = task
        if (task.isSuccessful) {
            val resultBundle = task.result as Bundle?
            if (resultBundle != null && resultBundle.containsKey("google.messenger")) {
                result = messenger.a(owner as Bundle).onSuccessTask(T8.h_2.c, T8.d_2.d)
            }
        }
        return result
    }

    override fun then(result: Any?): Task<Any?> {
        // Submits the settings fetch to the executor reached through target and blocks the calling
        // thread on get(). A null JSON skips all caching and leaves the pending
        // TaskCompletionSource untouched. Either way the returned task is already complete with
        // null.
        val settingsJson = (target as xa.d_2).c.a.submit(Ea.d_2(this, 0)).get() as JSONObject?
        if (settingsJson != null) {
            val controller = owner as Ea.e_2
            val settings = (controller.c as A.c_2).u(settingsJson)
            val expiresAt = settings.c
            val cachedSettingsIo = controller.e as cb.c_2
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Writing settings to cache file...", null)
            }
            var writer: io.sentry.instrumentation.file.g_2? = null
            try {
                // expires_at is added to the same JSON object before writing, so both the cached
                // file and the log line below carry it.
                settingsJson.put("expires_at", expiresAt)
                writer = io.sentry.instrumentation.file.g_2(cachedSettingsIo.b as File)
                writer.write(settingsJson.toString())
                writer.flush()
            } catch (e: Exception) {
                // A write failure is only logged; the settings are still applied below.
                io.sentry.android.core.q_2.d("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs in finally so the writer is closed after success and failure alike. writer
                // is still null here if its constructor threw.
                wa.g_2.b(writer, "Failed to close settings writer.")
            }
            Ea.e_2.e("Loaded settings: ", settingsJson)
            val instanceIdentifier = (controller.b as Ea.g_2).f
            val editor: SharedPreferences.Editor = (controller.a as Context)
                .getSharedPreferences("com.google.firebase.crashlytics", 0).edit()
            // Records which instance identifier these cached settings belong to.
            editor.putString("existing_instance_identifier", instanceIdentifier)
            // apply() writes asynchronously. The lines after it publish the parsed settings to the
            // AtomicReference and complete the waiting task with trySetResult, which leaves an
            // already completed task as it is instead of throwing.
            editor.apply()
            (controller.h as AtomicReference<Any?>).set(settings)
            ((controller.i as AtomicReference<*>).get() as TaskCompletionSource<Any?>).trySetResult(settings)
        }
        return Tasks.forResult<Any?>(null)
    }

    /**
     * peek returns null only on an empty deque, and the constructor always pushes one handler.
     */
    fun A(): h1? = (target as LinkedBlockingDeque<h1>).peek()

    /**
     * Hands the success response to the executor in owner instead of running the callback on the
     * calling thread. g does the same for failures, and the last A.f_2 argument (19 here, 20
     * there) tells the two apart.
     */
    override fun B(call: hj.c_2<Any?>, response: hj.L_2<Any?>) {
        (owner as hj.k).a.execute(A.f_2(this, target as hj.f_2<*>, response, 19))
    }

    /**
     * Appends value to the list for key. A key not yet in the map gets a new entry linked in as
     * the head's d, which is the first entry E inspects. An existing key keeps its entry and
     * position, and a() is called on the passed key. Example: C(k, x) then C(k, y) leaves one
     * entry for k holding [x, y].
     */
    fun C(key: l5.g_2, value: Any?) {
        val entries = owner as HashMap<l5.g_2, l5.c_2>
        var entry = entries[key]
        if (entry == null) {
            entry = l5.c_2(key)
            entry.d = entry
            // link the new entry in as the last one before the head
            val order = target as l5.c_2
            entry.d = order.d
            entry.c = order
            order.d = entry
            // Closes the ring from the other side: the old predecessor's c now points to the new
            // entry.
            entry.d.c = entry
            entries[key] = entry
        } else {
            key.a()
        }
        // The value list is created lazily, so an entry created by l() can still have a null list.
        if (entry.b == null) {
            entry.b = ArrayList()
        }
        entry.b.add(value)
    }

    /**
     * Removes an attached node from the set in owner and returns whether it was present. An
     * unattached node throws before the set is touched, and b() applies the same check before
     * adding.
     */
    fun D(node: androidx.compose.ui.node.a_2): Boolean {
        if (!node.S()) {
            throw IllegalStateException("DepthSortedSet.remove called on an unattached node")
        }
        return (owner as f1.j0_2).remove(node)
    }

    /**
     * Removes and returns one value, starting at the head's predecessor and moving through d
     * links. Each entry met with an empty or missing list is unlinked, dropped from the map, and
     * a() is called on its key; the scan stops at the first entry that yields a value. Example: if
     * the head's predecessor is B with no values and the next is A with [x], B is removed, x is
     * returned, and A stays. Returns null once the walk reaches the head.
     */
    fun E(): Any? {
        val rootEntry = target as l5.c_2
        var last = rootEntry.d
        // walk backwards from the tail, dropping entries that have no values left
        while (true) {
            if (last == rootEntry) {
                return null
            }
            val values = last.b
            val size = values?.size ?: 0
            // The last element is taken, so values of one key come out in reverse order of C's
            // appends: after C(k, x) and C(k, y), the first pop gives y.
            val item = if (size > 0) last.b.removeAt(size - 1) else null
            if (item != null) {
                return item
            }
            val previous = last.d
            previous.c = last.c
            last.c.d = previous
            val key = last.a
            (owner as HashMap<Any?, Any?>).remove(key)
            key.a()
            // The unlink did not change last.d, so it still points to the previous entry.
            last = last.d
        }
    }

    /**
     * Prepares the base file for a fresh write. If the base exists and no backup does, the base is
     * renamed to the backup so the previous contents survive a failed write. If a backup already
     * exists, the base is deleted and the backup stays as the last complete version. Opening the
     * stream is retried once after creating missing parent directories.
     */
    @Throws(IOException::class)
    fun F(): Q2.a_2 {
        val target = target as File
        if (target.exists()) {
            val owner = owner as File
            if (!owner.exists()) {
                // A failed rename is only logged, and the write then proceeds with no backup of
                // the old base.
                if (!target.renameTo(owner)) {
                    Q2.b_2.A("AtomicFile", "Couldn't rename file $target to backup file $owner")
                }
            } else {
                target.delete()
            }
        }

        try {
            return Q2.a_2(target)
        } catch (e: FileNotFoundException) {
            val parent = target.parentFile
            // The retry happens only when the path has a parent and mkdirs() reports that it
            // created it. Otherwise the original FileNotFoundException is wrapped in an
            // IOException.
            if (parent == null || !parent.mkdirs()) {
                throw IOException("Couldn't create ${target}", e)
            }

            try {
                return Q2.a_2(target)
            } catch (e2: FileNotFoundException) {
                throw IOException("Couldn't create ${target}", e2)
            }
        }
    }

    /**
     * Stores the storage type by its enum ordinal and the encryption type by its enum name, under
     * keys formed by appending the same suffix to fixed prefixes. Yd.f_2.b is set to Qa.f_2(8) the
     * first time it is found null, before the preferences are fetched.
     */
    fun G(storageType: Kd.b_2, encryptionType: Kd.a_2) {
        val sdkInstance = owner as Bd.x_2
        Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.b_2(this, 1), 7)
        if (Yd.f_2.b == null) {
            Yd.f_2.b = Qa.f_2(8)
        }
        val context = target as Context
        val preferences = Yd.f_2.a(context)
        preferences.q(storageType.ordinal, "is_storage_encryption_enabled" + "YOUR_APP_ID")
        Yd.f_2.a(context).putString("core_moengage_pref_state" + "YOUR_APP_ID", encryptionType.name)
    }

    /**
     * Turns the network cache policy off only when the policy's a flag is set and the observer in
     * owner reports offline. The observer's a() and the read of e happen under the observer's
     * lock. When nothing changed, the same options instance is returned; otherwise a copy
     * differing only in its last argument is returned.
     */
    fun H(options: X4.n_2): X4.n_2 {
        val config = options.b
        var networkCachePolicy = options.o
        var changed = false
        if (networkCachePolicy.a) {
            val networkObserver = owner as b5.i_2
            val isOnline = synchronized(networkObserver) {
                networkObserver.a()
                networkObserver.e
            }
            if (!isOnline) {
                networkCachePolicy = X4.b_2.DISABLED
                changed = true
            }
        }

        return if (changed) {
            X4.n_2(
                options.a, config, options.c, options.d, options.e,
                options.f, options.g, options.h, options.i, options.j,
                options.k, options.l_2, options.m, options.n, networkCachePolicy
            )
        } else {
            options
        }
    }

    /**
     * Replaces the record for a key already present with a new F.A0_2 built from the arguments.
     * The e and f flags are copied from the old record so they survive the replacement. Unknown
     * keys are ignored rather than added.
     */
    fun I(cameraId: String, useCase: F.t0, useCase1: F.C0_2, useCaseChain: F.g_2, surfaceConfigs: List<*>?) {
        if (!(owner as LinkedHashMap<String, F.A0_2>).containsKey(cameraId)) {
            return
        }

        val useCaseAttachAndConfig = F.A0_2(useCase, useCase1, useCaseChain, surfaceConfigs)
        val currentCameraId = (owner as LinkedHashMap<String, F.A0_2>)[cameraId]!!
        useCaseAttachAndConfig.e = currentCameraId.e
        useCaseAttachAndConfig.f = currentCameraId.f
        (owner as LinkedHashMap<String, F.A0_2>)[cameraId] = useCaseAttachAndConfig
    }

    /**
     * Writes a long as a bare JSON number. The same s() then c() preamble precedes each raw value
     * write in J, L, N, O, P and e.
     */
    @Throws(IOException::class)
    fun J(value: Long): I0_2 {
        val typeAdapter = target as io.sentry.vendor.gson.stream.b_2
        typeAdapter.s()
        typeAdapter.c()
        typeAdapter.a.write(java.lang.Long.toString(value))
        return this
    }

    /**
     * Delegates serialization of an arbitrary value to the serializer in owner, passing this
     * writer and the logger, and returns this for chaining.
     */
    @Throws(IOException::class)
    fun K(logger: B_2, value: Any?): I0_2 {
        (owner as c0.u0_2).M(this, logger, value)
        return this
    }

    /**
     * A null Boolean goes through k() and writes no text here. true and false are written as bare
     * literals, unlike O, which hands strings to r().
     */
    @Throws(IOException::class)
    fun L(value: Boolean?): I0_2 {
        val typeAdapter = target as io.sentry.vendor.gson.stream.b_2
        if (value == null) {
            typeAdapter.k()
        } else {
            typeAdapter.s()
            typeAdapter.c()
            typeAdapter.a.write(if (value) "true" else "false")
        }
        return this
    }

    /**
     * Kind 7 only logs. When target's f equals 2 and the failure is a CancellationException, a
     * short message goes to G.e_2.p; every other failure goes to G.e_2.Q with the state and the
     * throwable. Any other kind forwards the throwable to the F1.i_2 in target.
     */
    override fun M(t: Throwable) {
        when (kind) {
            7 -> {
                val failedState = (target as N.k).f
                if (failedState == 2 && t is CancellationException) {
                    G.e_2.p(
                        "SurfaceProcessorNode",
                        "Downstream VideoCapture failed to provide Surface."
                    )
                } else {
                    G.e_2.Q(
                        "SurfaceProcessorNode",
                        "Downstream node failed to provide Surface. Target: " + com.bumptech.glide.c_2.z(failedState),
                        t
                    )
                }
            }
            else -> (target as F1.i_2).b(t)
        }
    }

    /**
     * Finiteness is checked on the string form, so any Number whose toString() is NaN, Infinity or
     * -Infinity is rejected, such as Double.NaN or 1.0 / 0.0. Integers and BigDecimal always pass.
     * s() runs before the check and c() only after it. Example: 2.5 is appended as 2.5.
     */
    @Throws(IOException::class)
    fun N(value: Number?): I0_2 {
        val typeAdapter = target as io.sentry.vendor.gson.stream.b_2
        if (value == null) {
            typeAdapter.k()
        } else {
            typeAdapter.s()
            val string = value.toString()
            if (string == "-Infinity" || string == "Infinity" || string == "NaN") {
                throw IllegalArgumentException("Numeric values must be finite, but was $value")
            }
            typeAdapter.c()
            typeAdapter.a.append(string)
        }
        return this
    }

    /**
     * A null string writes through k(). Otherwise the text goes to r() after the shared preamble.
     */
    @Throws(IOException::class)
    fun O(value: String?): I0_2 {
        val typeAdapter = target as io.sentry.vendor.gson.stream.b_2
        if (value == null) {
            typeAdapter.k()
        } else {
            typeAdapter.s()
            typeAdapter.c()
            typeAdapter.r(value)
        }
        return this
    }

    @Throws(IOException::class)
    fun P(value: Boolean): I0_2 {
        val typeAdapter = target as io.sentry.vendor.gson.stream.b_2
        typeAdapter.s()
        typeAdapter.c()
        typeAdapter.a.write(if (value) "true" else "false")
        return this
    }

    /**
     * Builds the data source through the factory in target. When owner holds a non-empty list,
     * that list is applied with a(list) and the result returned; a null or empty list returns the
     * source as built.
     */
    @Throws(IOException::class)
    override fun a(url: Uri, options: T2.j_2): b3.m_2 {
        val dataSource = (target as k3.n_2<*>).a(url, options) as b3.m_2
        val result = owner as List<*>?
        return if (result != null && !result.isEmpty()) {
            dataSource.a(result) as b3.m_2
        } else dataSource
    }

    fun b(node: androidx.compose.ui.node.a_2) {
        if (!node.S()) {
            throw IllegalStateException("DepthSortedSet.add called on an unattached node")
        }
        (owner as f1.j0_2).add(node)
    }

    /**
     * CopyOnWriteArraySet allows concurrent adds without external locking, and a name already
     * present is ignored.
     */
    fun c(integration: String) {
        com.bumptech.glide.b_2.y(integration, "integration is required.")
        (target as CopyOnWriteArraySet<String>).add(integration)
    }

    /**
     * Records a package by name with a fixed version string in owner. Because the set compares
     * protocol.t_2 instances, whether duplicates collapse depends on that class's equals.
     */
    fun d(name: String) {
        val sdkPackage = io.sentry.protocol.t_2(name, "6.32.0")
        (owner as CopyOnWriteArraySet<Any?>).add(sdkPackage)
    }

    /**
     * Opens a JSON object. After the shared preamble, a full scope stack of n slots grows to 2n,
     * then 3 is pushed and '{' written. i() closes it with e(3, 5, '}').
     */
    @Throws(IOException::class)
    fun e(): I0_2 {
        val typeAdapter = target as io.sentry.vendor.gson.stream.b_2
        typeAdapter.s()
        typeAdapter.c()
        if (typeAdapter.c == typeAdapter.b.size) {
            typeAdapter.b = Arrays.copyOf(typeAdapter.b, typeAdapter.c * 2)
        }
        typeAdapter.b[typeAdapter.c++] = 3
        typeAdapter.a.write('{'.code)
        return this
    }

    /**
     * Creates the codec and wraps it in Z3.c1_2. Below API 34, and on API 34 when
     * N2.H_2.k(format.m) is false, buffers are queued through a d3.d_2 on the queueing thread from
     * owner with flags 0. Otherwise Z3.Q_2 enqueues directly and flags is 4. Example: sdkInt 33
     * always takes the queueing path, and sdkInt 35 never does.
     */
    @Throws(IOException::class)
    override fun h(configuration: d3.g_2): Z3.c1_2 {
        val codecName = configuration.a.a
        var codec: MediaCodec? = null
        var codecAdapter: Z3.c1_2? = null
        try {
            Trace.beginSection("createCodec:$codecName")
            codec = MediaCodec.createByCodecName(codecName)
            val format = configuration.c
            val sdkInt = Q2.x_2.a
            val useQueueingThread = sdkInt < 34 || sdkInt < 35 && !N2.H_2.k(format.m)
            val bufferEnqueuer = if (useQueueingThread) {
                d3.d_2(codec, (owner as d3.b_2).get() as HandlerThread)
            } else {
                Z3.Q_2(codec)
            }
            val flags = if (useQueueingThread) 0 else 4
            val callbackThread = (target as d3.b_2).get() as HandlerThread
            val adapter = Z3.c1_2()
            adapter.c = codec
            adapter.d = d3.e_2(callbackThread)
            adapter.e = bufferEnqueuer
            adapter.b = 0
            codecAdapter = adapter
            Trace.endSection()
            // Configuration runs after endSection, so the trace section covers only creation and
            // wiring.
            Z3.c1_2.c(adapter, configuration.b, configuration.d, configuration.e, flags)
            return adapter
        } catch (e: Exception) {
            // Once the adapter exists it is released instead of the raw codec; before that, only
            // the codec is released. The original exception is then rethrown.
            if (codecAdapter == null) {
                codec?.release()
            } else {
                codecAdapter.release()
            }
            throw e
        }
    }

    override fun g(call: hj.c_2<Any?>, ex: Throwable) {
        (owner as hj.k).a.execute(A.f_2(this, target as hj.f_2<*>, ex, 20))
    }

    /**
     * Builds a fresh Ff.M_2 from the persisted values in target, each read through a delegated
     * property indexed into Gf.s_2.j. The contact account is null when name or type is missing or
     * when the pair matches either pair checked below. All list arguments start empty, and a new
     * linked map is passed.
     */
    override fun getValue(): Ff.q_2 {
        val dataSaveModePreferenceState = target as Gf.s_2
        val properties = Gf.s_2.j
        val token = (dataSaveModePreferenceState.f.getValue(dataSaveModePreferenceState, properties[3]) as Number)
            .toLong()
        val version = dataSaveModePreferenceState.k()
        val name = dataSaveModePreferenceState.c.getValue(dataSaveModePreferenceState, properties[0]) as String?
        val type = dataSaveModePreferenceState.d.getValue(dataSaveModePreferenceState, properties[1]) as String?
        val contactAccount: Account? = if (name == null || type == null) null else {
            val account = Account(name, type)
            // the phone-local and default contact accounts are treated as no account
            if (((account.name == "vnd.sec.contact.phone" &&
                        account.type == "vnd.sec.contact.phone").not()) &&
                ((account.name == "default" &&
                        account.type == "com.android.contacts.default").not())
            ) account
            else null
        }
        val regionCode = dataSaveModePreferenceState.g.getValue(dataSaveModePreferenceState, properties[4]) as String?
        val countryCode = dataSaveModePreferenceState.h.getValue(dataSaveModePreferenceState, properties[5]) as String?
        val googleAdId = dataSaveModePreferenceState.i.getValue(dataSaveModePreferenceState, properties[6]) as String?
        val list = ArrayList<Any?>()
        val list1 = ArrayList<Any?>()
        val list2 = ArrayList<Any?>()
        val list3 = ArrayList<Any?>()
        val list4 = ArrayList<Any?>()
        val iSharedPreferences = (owner as cb.c_2).value as Ff.A_2
        val list5 = ArrayList<Any?>()
        val list6 = ArrayList<Any?>()
        val list7 = ArrayList<Any?>()
        return Ff.M_2(
            token,
            version,
            contactAccount,
            regionCode,
            countryCode,
            googleAdId,
            list,
            list1,
            list2,
            list3,
            list4,
            null,
            null,
            null,
            iSharedPreferences,
            null,
            list5,
            null,
            list6,
            null,
            list7,
            linkedMapOf(),
            false
        )
    }

    /**
     * Counterpart of e(): closes the current object through e(3, 5, '}').
     */
    @Throws(IOException::class)
    fun i(): I0_2 {
        (target as io.sentry.vendor.gson.stream.b_2).e(3, 5, '}')
        return this
    }

    fun k(functionName: String, function: Dg.k) {
        val functions = (owner as c0.u0_2).b as LinkedHashMap<String, Any?>
        val builder = jh.n_2(this, functionName)
        function.invoke(builder)
        val parameters = builder.b
        val parameterTypeToString = parameters.map { (it as qg.k).a as String }

        val returnType = builder.c.a as String
        val builderList = buildString {
            append(builder.a)
            append('(')
            append(rg.o_2.c1(parameterTypeToString, "", null, null, kh.o_2.a, 30))
            append(')')
            if (returnType.length > 1) {
                append(P.d_2.f(';', "L", returnType))
            } else {
                append(returnType)
            }
        }
        // Keys are prefixed with the string in target, so the same signature under two different
        // prefixes gets separate entries in owner's map.
        val internalName = target as String
        functions[internalName + "." + builderList] = jh.l(
            builder.c.b as jh.o_2,
            parameters.map { (it as qg.k).b as jh.o_2 }
        )
    }

    /**
     * Looks up key and moves its entry to the head's c, the position E reaches last; a missing key
     * gets a new entry with no values. Pops and returns the last value, or null when the list is
     * missing or empty, and leaves even an emptied entry in the map. For an existing key, its
     * entry is reused and a() is called on the passed key.
     */
    fun l(key: l5.g_2): Any? {
        val entries = owner as HashMap<l5.g_2, l5.c_2>
        var removed = entries[key]
        if (removed == null) {
            removed = l5.c_2(key)
            entries[key] = removed
        } else {
            key.a()
        }
        // unlink the entry and relink it right after the head
        val previous = removed.d
        previous.c = removed.c
        removed.c.d = previous
        val head = target as l5.c_2
        removed.d = head
        removed.c = head.c
        removed.c.d = removed
        removed.d.c = removed
        val size = removed.b?.size ?: 0
        return if (size > 0) {
            removed.b.removeAt(size - 1)
        } else null
    }

    /**
     * Adds every record with e set to a new F.s0 and logs the matching keys together with the
     * string in target.
     */
    fun m(): F.s0 {
        val cameraUseCaseAdapter = F.s0()
        val attachedUseCasesNames: MutableList<Any?> = ArrayList()
        for ((key, value) in (owner as LinkedHashMap<String, F.A0_2>).entries) {
            if (value.e) {
                cameraUseCaseAdapter.a(value.a)
                attachedUseCasesNames.add(key)
            }
        }
        G.e_2.p(
            "UseCaseAttachState",
            "All use case: $attachedUseCasesNames for camera: ${target as String}"
        )
        return cameraUseCaseAdapter
    }

    /**
     * Collects a from each record with e set, in map order, into a read-only view over a new list.
     */
    fun n(): Collection<Any?> {
        val useCases: MutableList<Any?> = ArrayList()
        for ((_, value) in (owner as LinkedHashMap<String, F.A0_2>).entries) {
            if (value.e) {
                useCases.add(value.a)
            }
        }
        return Collections.unmodifiableCollection(useCases)
    }

    /**
     * Same walk as n(), but collects each record's b.
     */
    fun o(): Collection<Any?> {
        val sessionConfigs: MutableList<Any?> = ArrayList()
        for ((_, value) in (owner as LinkedHashMap<String, F.A0_2>).entries) {
            if (value.e) {
                sessionConfigs.add(value.b)
            }
        }
        return Collections.unmodifiableCollection(sessionConfigs)
    }

    /**
     * When the token is cancelled, stops location updates for the callback held in owner.
     */
    override fun onCanceled() {
        (target as FusedLocationProviderClient).removeLocationUpdates(owner as m9.q_2)
    }

    /**
     * Kind 7 forwards the result to the N.c_2 reached through owner. Kind 9 ignores the result and
     * passes owner to target. Any other kind completes the TaskCompletionSource in target, which
     * throws if it is already complete, then calls Df.g_2.C with the Context in owner.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            7 -> {
                val executionResult = obj as N.l
                ((owner as H4.m_2).b as N.c_2).b(executionResult)
            }
            9 -> (target as F1.i_2).a(owner as D.s_2)
            else -> {
                val entity = obj as oa.C_2?
                (target as TaskCompletionSource<oa.C_2?>).setResult(entity)
                Df.g_2.C(owner as Context)
            }
        }
    }

    /**
     * A blank path, whether empty or only whitespace, is logged and returns null. With MEMORY, the
     * shared cache is checked first and a hit returns at once. A miss, or any other level,
     * downloads through ge.f_2.j, and only MEMORY stores the download in the cache. Returns null
     * when the download yields nothing.
     */
    fun p(imagePath: String, cacheLevel: Ve.a_2): Bitmap? {
        val isBlank = imagePath.isBlank()
        var bitmap: Bitmap? = null
        val sdkInstance = target as Bd.x_2
        if (isBlank) {
            Ad.g_2.c(sdkInstance.d, 0, null, null, Le.a_2(this, 24), 7)
            return null
        }
        val memory = Ve.a_2.MEMORY
        val imageLoader = owner as Ve.g_2
        if (cacheLevel == memory) {
            val cachedBitmap = Ve.g_2.b.get(imagePath) as Bitmap?
            Ad.g_2.c(imageLoader.a.d, 0, null, null, Ci.k(imageLoader, imagePath, cachedBitmap, 8), 7)
            if (cachedBitmap != null) {
                return cachedBitmap
            }
        }
        Ad.g_2.c(sdkInstance.d, 0, null, null, E4.b_2(29, this, imagePath), 7)
        val downloaded = ge.f_2.j(imagePath)
        if (downloaded != null) {
            if (cacheLevel == memory) {
                Ve.g_2.b.put(imagePath, downloaded)
                Ad.g_2.c(imageLoader.a.d, 0, null, null, Ve.f_2(imageLoader, imagePath, 1), 7)
            }
            bitmap = downloaded
        }
        return bitmap
    }

    @Synchronized
    fun r(): Map<*, *>? {
        if (owner == null) {
            owner = Collections.unmodifiableMap(HashMap(target as HashMap<Any?, Any?>))
        }
        return owner as Map<*, *>?
    }

    /**
     * Returns false for unknown keys, otherwise the record's e flag.
     */
    fun t(cameraId: String): Boolean {
        if (!(owner as LinkedHashMap<String, F.A0_2>).containsKey(cameraId)) {
            return false
        }
        return (owner as LinkedHashMap<String, F.A0_2>)[cameraId]!!.e
    }

    override fun toString(): String {
        return when (kind) {
            1 -> "DeviceAttribute(name='${target as String}', value='${owner as String}')"
            19 -> (owner as f1.j0_2).toString()
            21 -> {
                "Action(actionType='${target as String}', payload=${owner as JSONObject})"
            }
            // Walks the ring forward from the head's c and prints each key with its value count,
            // trimming the final ", ". Two entries give GroupedLinkedMap( {k1:2}, {k2:0} ), and
            // none give GroupedLinkedMap(  ).
            27 -> {
                buildString {
                    append("GroupedLinkedMap( ")
                    var found = false
                    var head = (target as l5.c_2).c
                    while (head != target) {
                        append('{')
                        append(head.a)
                        append(':')
                        append(head.b?.size ?: 0)
                        append("}, ")
                        head = head.c
                        found = true
                    }
                    if (found) {
                        delete(length - 2, length)
                    }
                    append(" )")
                }.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Reads the file named by target as Java properties. Returns null without logging when the
     * path is not a readable regular file. Returns null after logging through owner when reading
     * throws IOException. use closes the stream in both cases.
     */
    fun u(): Properties? {
        val filePath = target as String
        try {
            val file = File(filePath)
            if (!file.isFile || !file.canRead()) {
                return null
            }

            val properties = BufferedInputStream(FileInputStream(file)).use { propertiesInput ->
                val properties = Properties()
                properties.load(propertiesInput)
                properties
            }
            return properties
        } catch (e: IOException) {
            (owner as e0_2).b(
                K0_2.ERROR,
                e,
                "Failed to load Sentry configuration from file: %s",
                filePath
            )
        }
        return null
    }

    /**
     * Stores a pending property name for the next value. Throws when name is null, when a previous
     * name has not yet been used, or when the scope stack depth c is 0, which the message reports
     * as closed.
     */
    fun v(name: String?): I0_2 {
        val typeAdapter = target as io.sentry.vendor.gson.stream.b_2
        if (name == null) {
            throw NullPointerException("name == null")
        }
        if (typeAdapter.f != null) {
            throw IllegalStateException()
        }
        if (typeAdapter.c == 0) {
            throw IllegalStateException("JsonWriter is closed.")
        }
        typeAdapter.f = name
        return this
    }

    /**
     * Each step is logged through Ad.g_2.c on the instance's logger. Deleting the preferences file
     * named below has its own try, so a failure there is logged and Fg.b_2.r still runs. A failure
     * in Fg.b_2.r is caught by the outer handler, and nothing is rethrown.
     */
    fun w(context: Context, sdkInstance: Bd.x_2, encryptionType: Kd.a_2) {
        Ad.g_2.c(sdkInstance.d, 0, null, null, Ve.k(7, this, encryptionType), 7)
        try {
            Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.h_2.d, 7)
            try {
                Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.h_2.b, 7)
                Ad.g_2.c(sdkInstance.d, 0, null, null, Ie.f_2("pref_moe_encrypted", 6), 7)
                context.deleteSharedPreferences("pref_moe_encrypted")
            } catch (t: Throwable) {
                Ad.g_2.c(sdkInstance.d, 1, t, null, Yd.h_2.c, 4)
            }
            Fg.b_2.r(context, sdkInstance)
            Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.h_2.e, 7)
        } catch (t: Throwable) {
            Ad.g_2.c(sdkInstance.d, 1, t, null, Yd.h_2.f, 4)
        }
    }

    /**
     * Runs the migration through Yd.e_2. It builds a second Bd.x_2 that shares a and c but whose
     * config has k_2 set to ad.W_2(ad.T_2(false)) and e copied, then copies data between the two
     * storages with Yd.e_2.c. It then closes both databases and deletes the database named below.
     */
    fun x(context: Context, sdkInstance: Bd.x_2) {
        Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.b_2(this, 0), 7)
        val migrationHandler = Yd.e_2(context, sdkInstance, 0)
        val nonEncrypted = Kd.a_2.NON_ENCRYPTED
        Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.h_2(migrationHandler, 14), 7)
        // This call sits outside the try, so an exception from it propagates to the caller and
        // skips the cleanup below.
        migrationHandler.b(nonEncrypted)
        try {
            Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.h_2(migrationHandler, 16), 7)
            val config = wd.d_2()
            config.k_2 = ad.W_2(ad.T_2(false))
            config.e = sdkInstance.b.e
            val unencryptedInstance = Bd.x_2(sdkInstance.a, config, sdkInstance.c)
            val unencryptedStorage = Zd.g_2(context, unencryptedInstance)
            val storage = Zd.g_2(context, sdkInstance)
            Yd.e_2.c(context, unencryptedInstance, sdkInstance, unencryptedStorage, storage)
            (unencryptedStorage.a.a_3 as Zd.e_2).writableDatabase.close()
            (storage.a.a_3 as Zd.e_2).writableDatabase.close()
            context.deleteDatabase("MOEInteractions")
            Ad.g_2.c(sdkInstance.d, 0, null, null, Yd.h_2(migrationHandler, 17), 7)
        } catch (t: Throwable) {
            // A failure anywhere in the block is only logged, and the cached entry is still
            // removed from Yd.f_2.a under the class lock afterwards.
            Ad.g_2.c(sdkInstance.d, 1, t, null, Yd.h_2(migrationHandler, 18), 4)
        }
        synchronized(Yd.f_2::class.java) {
            Yd.f_2.a.remove("YOUR_APP_ID")
        }
        Ad.g_2.c(migrationHandler.b.d, 0, null, null, Yd.h_2(migrationHandler, 15), 7)
    }

    /**
     * Opens the file for reading. When a backup exists it wins: the base is deleted and the backup
     * renamed over it, so a write interrupted after F() is rolled back to the last complete
     * version. The results of delete and renameTo are not checked. Throws FileNotFoundException
     * when neither file exists.
     */
    @Throws(FileNotFoundException::class)
    fun y(): io.sentry.instrumentation.file.d_2 {
        val backupFile = owner as File
        val exists = backupFile.exists()
        val baseFile = target as File
        if (exists) {
            baseFile.delete()
            backupFile.renameTo(baseFile)
        }
        return Y0.c_2.t(baseFile, FileInputStream(baseFile))
    }

    /**
     * Derives decode options from the request i and size h. HARDWARE falls back to ARGB_8888 when
     * s() rejects it. The request's w scale is kept only when both size dimensions differ from
     * Y4.b_2.d; otherwise FIT is used. Hardware mipmaps are requested only when i.l_2 is set and
     * the config is not ALPHA_8.
     */
    fun z(i: X4.i_2, h: Y4.h_2): X4.n_2 {
        var config = i.d
        if (config == Bitmap.Config.HARDWARE && !s(i, config)) {
            config = Bitmap.Config.ARGB_8888
        }

        val undefined = Y4.b_2.d
        val customScale = !h.a.equals(undefined) && !h.b.equals(undefined)
        val logDecodedAtTargetSize =
            if (customScale) i.w else Y4.g_2.FIT

        val addHardwareMipMap =
            i.l_2 && config != Bitmap.Config.ALPHA_8

        val allowConversionToBitmap = b5.c_2.a(i)
        return X4.n_2(
            i.a,
            config,
            null,
            h,
            logDecodedAtTargetSize,
            allowConversionToBitmap,
            addHardwareMipMap,
            i.m,
            null,
            i.h,
            i.i,
            i.x,
            i.n,
            i.o,
            i.p
        )
    }

    companion object {
        @JvmField
        @Volatile
        var instance: I0_2? = null

        /**
         * For X4.l failures, defaults.l_2 is used when non-null, otherwise defaults.k. Every other
         * exception uses defaults.k.
         */
        @JvmStatic
        fun j(i: X4.i_2, exception: Throwable): X4.e_2 {
            val drawable: Drawable?
            if (exception is X4.l) {
                val defaults = i.A
                drawable = defaults.l_2 ?: defaults.k
            } else {
                drawable = i.A.k
            }
            return X4.e_2(drawable, i, exception)
        }

        /**
         * The second null test inside the lock keeps two racing callers from both building an
         * instance. The instance uses kind 0, the two-set branch of the Byte constructor.
         */
        @JvmStatic
        fun q(): I0_2 {
            if (instance == null) {
                synchronized(I0_2::class.java) {
                    if (instance == null) {
                        instance = I0_2(0, 0.toByte())
                    }
                }
            }
            return instance!!
        }

        /**
         * Non-HARDWARE configs always pass. HARDWARE needs i.k set, and for a Z4.a_2 target the
         * view must also be detached or hardware accelerated, so an attached view without
         * acceleration returns false. Other targets pass.
         */
        @JvmStatic
        fun s(i: X4.i_2, config: Bitmap.Config?): Boolean {
            if (config != Bitmap.Config.HARDWARE) {
                return true
            }

            if (!i.k) {
                return false
            }

            val target = i.c

            if (target is Z4.a_2) {
                val hardwareCapableView: View = target.b
                return !hardwareCapableView.isAttachedToWindow || hardwareCapableView.isHardwareAccelerated
            }

            return true
        }
    }
}

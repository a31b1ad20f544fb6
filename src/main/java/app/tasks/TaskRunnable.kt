/*
 * Runs one of nineteen numbered kinds of deferred work, plus a fallback, chosen by an integer task
 * type and fed by four untyped argument slots. Each branch of run casts those slots to the types
 * it expects. A caller builds the runnable and hands it to an executor, handler or job; run then
 * dispatches on taskType. The work covers event scheduling, completer callbacks, surface release,
 * a prediction pass over view data, map source updates with error reporting, scheduled sync jobs,
 * in-app campaign display and dismissal, user metadata persistence, start-up through initialize
 * (type 17) and scheduler hand-off for any other value. Type 6 posts a type 7 task and type 14
 * queues a type 13 task, so the slot order at those construction sites must match the casts in the
 * target branch.
 */
package app.tasks

import Ad.n_2
import Bd.x_2
import Bd.y_2
import C8.b_2
import C8.c_2
import D.n0_2
import D.u_2
import Eh.o_2
import Yd.h_2
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.graphics.Canvas
import android.os.Handler
import android.util.Base64
import android.view.Surface
import android.view.View
import android.widget.ImageView
import androidx.work.impl.WorkDatabase
import core.i_2
import core.j_2
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.MapLoadingError
import com.mapbox.maps.MapLoadingErrorType
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.MapboxStyleManager
import com.moengage.core.internal.push.PushManager
import app.dispatch2.D_2
import app.dispatch2.v_2
import app.dispatch2.z_2
import io.sentry.B_2
import io.sentry.I0_2
import io.sentry.K0_2
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicMarkableReference
import sync.p_2
import trigger.evaluation.r_2
import org.json.JSONObject
import inapp.F_2
import inapp.J_2
import inapp.W_2
import inapp.X_2
import inapp.Y_2
import r5.E_2
import rg.G_2
import app.inapp.view.s_2
import app.background.k
import ye.q_2

class TaskRunnable : Runnable {
    /**
     * Selects the branch in run. Values 0 to 18 each have their own branch, and any other value
     * falls into the scheduler branch at the end rather than failing.
     */
    @JvmField val taskType: Int
    /**
     * The four slots hold whatever the chosen branch needs, in an order fixed per type. A value of
     * the wrong type is only detected when run casts it, as a ClassCastException on the thread
     * that runs the task.
     */
    @JvmField val firstArg: Any?
    @JvmField val secondArg: Any?
    @JvmField val thirdArg: Any?
    @JvmField val fourthArg: Any?

    constructor(
        context: Context,
        moduleName: String,
        jobTag: String,
        jobMeta: io.sentry.internal.debugmeta.c_2
    ) {
        // The type is fixed at 11 so that context, module name, job tag and job metadata land in
        // the slots case 11 reads, in that order.
        this.taskType = 11
        this.firstArg = context
        this.secondArg = moduleName
        this.thirdArg = jobTag
        this.fourthArg = jobMeta
    }

    /**
     * This is the general form for every other type. Nothing ties taskType to the argument types,
     * so callers must follow the slot order of the matching branch in run.
     */
    constructor(
        firstArg: Any?,
        secondArg: Any?,
        thirdArg: Any?,
        fourthArg: Any?,
        taskType: Int
    ) {
        this.taskType = taskType
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.fourthArg = fourthArg
    }

    /**
     * Performs the type 17 start-up sequence in stages: storage encryption state, environment
     * change check, network key, optional sync mode, remote config, then three later steps. Each
     * stage has its own try/catch that only logs, so a failure in one stage does not stop the
     * next. Order matters: the remote config loaded in the fifth stage is stored on sdkInstance.c,
     * and the later stages read that field.
     */
    private fun initialize() {
        val sdkInstance = this.firstArg as x_2
        val instanceMeta = sdkInstance.a
        val initConfig = sdkInstance.b
        val initHandler = this.thirdArg as C0.e_2
        Ad.g_2.c(sdkInstance.d, 3, null, null, wd.f_2(initHandler, 1), 6)
        val context = this.secondArg as Context
        val applicationContext = context.applicationContext
        val storageHelper = I0_2(15, applicationContext, sdkInstance, false)
        try {
            Ad.g_2.c(sdkInstance.d, 0, null, null, h_2(storageHelper, 8), 7)
            // Yd.f_2.b is assigned only while it is still null, so a repeated start-up reuses the
            // first value.
            if (Yd.f_2.b == null) {
                Yd.f_2.b = Qa.f_2(8)
            }
            // The stored int is used as an index into Kd.b_2.values() and defaults to 1 when the
            // key is absent. An index outside the enum range throws, is caught below, and skips
            // the rest of this stage.
            val storageEncryptionState = Kd.b_2.values()[Yd.f_2.a(applicationContext)
                .getInt("is_storage_encryption_enabled" + "1O4WE8OG4C0Y9FKJKSJXRJVG", 1)]
            val storedVersion = Yd.f_2.a(applicationContext)
                .getString("core_moengage_pref_state" + "1O4WE8OG4C0Y9FKJKSJXRJVG", null)
            // A stored name is parsed with valueOf. With none stored, the version is inferred from
            // the state: ENCRYPTED gives ENCRYPTED_V1, and anything else gives NON_ENCRYPTED.
            var encryptionVersion: Kd.a_2? = if (storedVersion != null) {
                Kd.a_2.valueOf(storedVersion)
            } else {
                null
            }
            val encrypted = Kd.b_2.ENCRYPTED
            val isEncrypted = storageEncryptionState == encrypted
            if (encryptionVersion == null) {
                encryptionVersion = if (isEncrypted) Kd.a_2.ENCRYPTED_V1 else Kd.a_2.NON_ENCRYPTED
            }
            val encryptionEnabled = initConfig.k_2.a.a
            Ad.g_2.c(sdkInstance.d, 0, null, null, o_2(storageHelper, storageEncryptionState, encryptionVersion, encryptionEnabled), 7)
            // Three transitions are checked in order. Config disabled with encrypted storage calls
            // w with the version. Config enabled with plain storage calls x. Config enabled with
            // encrypted storage not yet at ENCRYPTED_V2 calls b on a Yd.e_2. Example: config
            // enabled, stored ENCRYPTED and no stored version gives ENCRYPTED_V1, so the third
            // branch runs.
            if (!encryptionEnabled && storageEncryptionState == encrypted) {
                Ad.g_2.c(sdkInstance.d, 0, null, null, h_2(storageHelper, 9), 7)
                storageHelper.w(applicationContext, sdkInstance, encryptionVersion)
            } else if (encryptionEnabled && storageEncryptionState == Kd.b_2.NON_ENCRYPTED) {
                Ad.g_2.c(sdkInstance.d, 0, null, null, h_2(storageHelper, 10), 7)
                storageHelper.x(applicationContext, sdkInstance)
            } else if (encryptionEnabled && storageEncryptionState == encrypted && encryptionVersion != Kd.a_2.ENCRYPTED_V2) {
                Ad.g_2.c(sdkInstance.d, 0, null, null, h_2(storageHelper, 11), 7)
                Yd.e_2(applicationContext, sdkInstance, 0).b(encryptionVersion)
            }
            // The resulting state is recorded whichever branch ran. Its encryption state follows
            // the config flag, and its version is ENCRYPTED_V2 only when Fg.b_2.P(sdkInstance) is
            // true.
            storageHelper.G(if (!initConfig.k_2.a.a) Kd.b_2.NON_ENCRYPTED else encrypted, if (Fg.b_2.P(sdkInstance)) Kd.a_2.ENCRYPTED_V2 else Kd.a_2.NON_ENCRYPTED)
            Ad.g_2.c(sdkInstance.d, 0, null, null, h_2(storageHelper, 12), 7)
        } catch (th: Throwable) {
            Ad.g_2.c(sdkInstance.d, 1, th, null, h_2(storageHelper, 13), 4)
        }
        n_2.c(context, sdkInstance, Gd.f_2.SDK_DEBUGGER)
        val environmentHandler = E_2()
        try {
            Ad.g_2.c(sdkInstance.d, 0, null, null, W_2(environmentHandler, sdkInstance), 7)
            val repository = j_2.i(context, sdkInstance)
            // The saved environment is read before the configured one is written back, so the
            // comparison below sees the value from the previous start.
            val storedEnvironment = (repository.b.b as Ed.a_2).a.getString("core_moengage_environment", null)
            val savedEnvironment = if (storedEnvironment == null) null else ie.a_2.valueOf(storedEnvironment)
            Ad.g_2.c(sdkInstance.d, 0, null, null, s_2(environmentHandler, savedEnvironment), 7)
            val configuredEnvironment = initConfig.n.a
            (repository.b.b as Ed.a_2).a.putString("core_moengage_environment", configuredEnvironment.name)
            // With no saved value there is nothing to compare, so no data is cleared.
            if (savedEnvironment == null) {
                Ad.g_2.c(sdkInstance.d, 0, null, null, r_2(environmentHandler, 29), 7)
            } else {
                val currentEnvironment = initConfig.n.a
                val isDebugBuild = ge.f_2.I(context)
                // A change between DEFAULT and the environment the build resolves to keeps the stored data
                if (savedEnvironment != currentEnvironment
                    && (savedEnvironment != ie.a_2.DEFAULT || currentEnvironment != ie.a_2.LIVE || isDebugBuild)
                    && (savedEnvironment != ie.a_2.LIVE || currentEnvironment != ie.a_2.DEFAULT || isDebugBuild)
                    && (savedEnvironment != ie.a_2.DEFAULT || currentEnvironment != ie.a_2.TEST || !isDebugBuild)
                    && (savedEnvironment != ie.a_2.TEST || currentEnvironment != ie.a_2.DEFAULT || !isDebugBuild)
                ) {
                    // Reached only on a real change. Example: saved TEST and current LIVE passes
                    // all four exclusions, so data is cleared. Saved DEFAULT and current LIVE in a
                    // non-debug build fails the first exclusion and goes to the else branch.
                    Ad.g_2.c(sdkInstance.d, 0, null, null, wd.a_2(environmentHandler, 1), 7)
                    td.b_2.a(context, sdkInstance)
                    // Each optional handler is cleared only when it is set. A null push or Nd.b_2
                    // handler is skipped, and environmentHandler.a still runs.
                    val pushBaseHandler = PushManager.b
                    if (pushBaseHandler != null) {
                        pushBaseHandler.clearData(context, sdkInstance)
                    }
                    val pelroTroHandler = Nd.b_2.a
                    if (pelroTroHandler != null) {
                        pelroTroHandler.clearData(context, sdkInstance)
                    }
                    environmentHandler.a(context, sdkInstance)
                    Ad.g_2.c(sdkInstance.d, 0, null, null, wd.a_2(environmentHandler, 2), 7)
                } else {
                    Ad.g_2.c(sdkInstance.d, 0, null, null, wd.a_2(environmentHandler, 0), 7)
                }
            }
        } catch (th2: Throwable) {
            Ad.g_2.c(sdkInstance.d, 1, th2, null, wd.a_2(environmentHandler, 3), 4)
        }
        // This runs only when network encryption is on. instanceMeta.a picks field b when true and
        // field c when false. The text is Base64-decoded with flag 0 (Base64.DEFAULT) and stored
        // before the network config flag is set, so a decoding failure leaves the flag unchanged
        // and is only logged.
        val networkEncryption = initConfig.l_2.a
        if (networkEncryption.a) {
            val encodedKey = if (instanceMeta.a) networkEncryption.b else networkEncryption.c
            val keyRepository = j_2.i(context, sdkInstance)
            val storage = keyRepository.b
            val keyInstance = storage.c as x_2
            try {
                val charset = Th.a_2.a
                val bytes = encodedKey.toByteArray(charset)
                val decoded = Base64.decode(bytes, 0)
                val key = String(decoded, charset)
                (storage.b as Ed.a_2).a.putString("network_data_encryption_key", key)
                val networkConfig = keyInstance.b.l_2
                networkConfig.a = ad.x_2(true)
            } catch (th: Throwable) {
                Ad.g_2.c(keyInstance.d, 1, th, null, Qd.g_2(storage, 5), 4)
            }
        }
        // The fourth slot may be null, and then the whole sync mode stage is skipped.
        val syncMode = this.fourthArg as he.g_2?
        if (syncMode != null) {
            val statusHandler = cd.d_2(sdkInstance, 0)
            Ad.g_2.c(sdkInstance.d, 0, null, null, Z0.g_2(statusHandler, syncMode), 7)
            // Ordinal 0 takes the else path below, ordinal 1 the path here, and any other ordinal
            // does nothing.
            val ordinal = syncMode.ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    try {
                        Ad.g_2.c(sdkInstance.d, 0, null, null, i_2(statusHandler, 6), 7)
                        // Ordinal 1 acts only when G().a is true. It then calls h with y_2(false)
                        // and queues a follow-up on sdkInstance.e; otherwise it only logs.
                        if (!j_2.i(context, sdkInstance).b.G().a) {
                            Ad.g_2.c(sdkInstance.d, 0, null, null, i_2(statusHandler, 7), 7)
                        } else {
                            statusHandler.h(context, y_2(false))
                            sdkInstance.e.t0(cd.b_2(statusHandler, context))
                        }
                    } catch (th: Throwable) {
                        Ad.g_2.c(sdkInstance.d, 1, th, null, i_2(statusHandler, 8), 4)
                    }
                }
            } else {
                try {
                    Ad.g_2.c(sdkInstance.d, 0, null, null, i_2(statusHandler, 9), 7)
                    // Ordinal 0 is the reverse and acts only when G().a is false. It calls b on
                    // the data handler when f8.h_2.b is set, then calls h with y_2(true).
                    if (j_2.i(context, sdkInstance).b.G().a) {
                        Ad.g_2.c(sdkInstance.d, 0, null, null, i_2(statusHandler, 10), 7)
                    } else {
                        val dataHandler = j_2.a(context, sdkInstance)
                        Ad.g_2.c(dataHandler.b.d, 0, null, null, fd.e_2(dataHandler, 15), 7)
                        if (f8.h_2.b) {
                            dataHandler.b(dataHandler.a, null)
                        }
                        statusHandler.h(context, y_2(true))
                    }
                } catch (th: Throwable) {
                    Ad.g_2.c(sdkInstance.d, 1, th, null, i_2(statusHandler, 11), 4)
                }
            }
        }
        j_2.c(sdkInstance).c.a = true
        try {
            Ad.g_2.c(sdkInstance.d, 0, null, null, wd.f_2(initHandler, 5), 7)
            // The loaded config is replaced while the debugger window is open, meaning flag b is
            // set and expiry c is still ahead of now. Example: c one minute in the future gives an
            // override built from debuggerConfig.a. A c in the past instead stores the remote log
            // config, passing -1L as the middle value.
            var remoteConfig = qb.a_2(7).C(context, sdkInstance)
            val debuggerConfig = j_2.i(context, sdkInstance).b.w()
            val currentTimeMillis = System.currentTimeMillis()
            if (debuggerConfig.b && debuggerConfig.c > currentTimeMillis) {
                remoteConfig = Od.a_2.a(remoteConfig, Id.b_2(debuggerConfig.a, true))
            } else {
                val logConfig = remoteConfig.f
                j_2.i(context, sdkInstance).r(Gd.c_2(logConfig.a, -1L, logConfig.b))
            }
            // This is set before the later stages, which read sdkInstance.c, for example its j
            // field two stages below.
            sdkInstance.c = remoteConfig
            if (remoteConfig.f.b) {
                n_2.c(context, sdkInstance, Gd.f_2.REMOTE_CONFIG)
            }
            // When O() returns true, initConfig.e is replaced regardless of the remote config.
            if (j_2.i(context, sdkInstance).b.O()) {
                initConfig.e = ad.o_2(5, true)
            }
        } catch (th3: Throwable) {
            Ad.g_2.c(sdkInstance.d, 1, th3, null, wd.f_2(initHandler, 6), 4)
        }

        try {
            // Failures here are logged with their own code and do not stop the following stages.
            sd.a_2.e = ge.f_2.B(context)
            Ad.g_2.c(sdkInstance.d, 0, null, null, wd.f_2(initHandler, 13), 7)
        } catch (th4: Throwable) {
            Ad.g_2.c(sdkInstance.d, 1, th4, null, wd.f_2(initHandler, 14), 4)
        }

        try {
            Ad.g_2.c(sdkInstance.d, 0, null, null, wd.f_2(initHandler, 11), 7)
            j_2.e(sdkInstance).b(context, sdkInstance.c.j)
        } catch (th5: Throwable) {
            Ad.g_2.c(sdkInstance.d, 1, th5, null, wd.f_2(initHandler, 12), 4)
        }

        try {
            Ad.g_2.c(sdkInstance.d, 0, null, null, wd.f_2(initHandler, 7), 7)
            j_2.c(sdkInstance).c.a = true
            j_2.f(context, sdkInstance).a()
            // F_2.g(...).f() runs only when td.b_2.a is set. The last step is posted to sd.c_2.b,
            // so it runs on that handler's thread after this method returns.
            if (td.b_2.a != null) {
                F_2.g(context, sdkInstance).f()
            }
            sd.c_2.b.post(k(4, sdkInstance, initHandler))
        } catch (th6: Throwable) {
            Ad.g_2.c(sdkInstance.d, 1, th6, null, wd.f_2(initHandler, 10), 4)
        }
    }

    /**
     * Dispatches on taskType. The casts at the top of each branch define which slot must hold
     * which type for that task.
     */
    override fun run() {
        when (this.taskType) {
            // Type 0 looks up the backend by name in scheduler.c. An unknown name sends
            // IllegalArgumentException to the callback. Otherwise the backend decorates the event,
            // the result is scheduled through scheduler.e, and the callback gets null. Any
            // Exception on the way is logged and passed to the callback.
            0 -> {
                val transportContext = this.secondArg as x8.j_2
                val backendName = transportContext.a
                val callback = this.thirdArg as u8.h_2
                val event = this.fourthArg as x8.i_2
                val scheduler = this.firstArg as c_2
                val logger = c_2.f
                try {
                    val registeredBackend = scheduler.c.a(backendName)
                    if (registeredBackend == null) {
                        val message = "Transport backend '" + backendName + "' is not registered"
                        logger.warning(message)
                        callback.g(IllegalArgumentException(message))
                    } else {
                        val decoratedEvent = (registeredBackend as v8.c_2).a(event)
                        (scheduler.e as E8.i_2).r(b_2(scheduler, transportContext, decoratedEvent, 0))
                        callback.g(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.g(e)
                }
            }
            // Type 1 passes the request and map to node.a.e, then completes with null. A
            // RuntimeException goes to completer.b instead, and other throwables propagate to the
            // caller of run.
            1 -> {
                val request = this.secondArg as u_2
                val map = this.thirdArg as Map<*, *>
                val completer = this.fourthArg as F1.i_2
                val node = this.firstArg as N.c_2
                try {
                    node.a.e(request, map)
                    completer.a(null)
                } catch (e: RuntimeException) {
                    completer.b(e)
                }
            }
            // Type 2 follows the same contract as type 1 but uses a different node class.
            2 -> {
                val request = this.secondArg as u_2
                val map = this.thirdArg as Map<*, *>
                val completer = this.fourthArg as F1.i_2
                val node = this.firstArg as O.e_2
                try {
                    node.a.e(request, map)
                    completer.a(null)
                } catch (e: RuntimeException) {
                    completer.b(e)
                }
            }
            // Type 3 notifies and clears the listener, if any, before releasing the surface.
            // Fields g and h are reset only when they still hold the very instances passed here
            // (reference equality), so a newer value stored meanwhile is kept.
            3 -> {
                val textureView = this.firstArg as T.s_2
                G.e_2.p("TextureViewImpl", "Safe to release surface.")
                val listener = textureView.l
                if (listener != null) {
                    listener.c()
                    textureView.l = null
                }
                val surface = this.secondArg as Surface
                surface.release()
                if (textureView.g === this.thirdArg as F1.l?) {
                    textureView.g = null
                }
                if (textureView.h === this.fourthArg as n0_2?) {
                    textureView.h = null
                }
            }
            4 -> {
                val viewData = this.firstArg as JSONObject
                val buttonText = this.secondArg as String
                val listener = this.thirdArg as T5.e_2
                val pathId = this.fourthArg as String
                try {
                    val context = G5.A_2.a()
                    // The app name comes from the stored name first, then the label resource, then
                    // the non-localized label when labelRes is 0. Any Exception here yields an
                    // empty string, and the steps below still run.
                    val appName: String = try {
                        V5.h_2.Q()
                        val storedName = G5.A_2.d
                        if (storedName != null) {
                            storedName
                        } else {
                            val applicationInfo = context.applicationInfo
                            val labelRes = applicationInfo.labelRes
                            if (labelRes == 0) {
                                applicationInfo.nonLocalizedLabel.toString()
                            } else {
                                context.getString(labelRes)
                            }
                        }
                    } catch (e: Exception) {
                        ""
                    }
                    val lowerCaseAppName = appName.lowercase(Locale.getDefault())
                    val denseFeatures = a.a_2.H(lowerCaseAppName, viewData)
                    val textFeature = a.a_2.M(buttonText, listener.d, lowerCaseAppName)
                    // Prediction runs only when dense features are non-null. Any Exception in this
                    // branch is caught and ignored, and run returns normally.
                    if (denseFeatures != null) {
                        val predictions = Q5.e_2.c(Q5.c_2.MTML_APP_EVENT_PREDICTION, arrayOf(denseFeatures), arrayOf(textFeature))
                        if (predictions != null) {
                            // Only the first prediction is used. It is always recorded for pathId,
                            // and anything other than the literal other is also passed on with the
                            // button text and features.
                            val prediction = predictions[0]
                            T5.a_2.a(pathId, prediction)
                            if (prediction != "other") {
                                G_2.J(prediction, buttonText, denseFeatures)
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
            // Type 5 forwards the event name and properties to the handler that j_2.e returns for
            // this instance.
            5 -> {
                val sdkInstance = this.firstArg as x_2
                val context = this.secondArg as Context
                val eventName = this.thirdArg as String
                val properties = this.fourthArg as P4.b_2
                j_2.e(sdkInstance).c(context, eventName, properties)
            }
            // Type 6 sets GeoJSON data on the source id source.a. A failure is either an error
            // Expected or a thrown Throwable, and both lead to the same logging and type 7
            // hand-off below.
            6 -> {
                val style = this.firstArg as MapboxStyleManager
                val source = this.secondArg as ec.c_2
                val dataId = this.thirdArg as String
                val geoJSONSourceData = this.fourthArg as GeoJSONSourceData
                var expected: Expected<String, None>?
                var error: Throwable?
                try {
                    expected = style.setStyleGeoJSONSourceData(source.a, dataId, geoJSONSourceData)
                    error = null
                } catch (e3: Throwable) {
                    error = e3
                    expected = null
                }
                if (expected != null && expected.isError || error != null) {
                    val jSONObject = JSONObject()
                    jSONObject.put("dataId", dataId)
                    val builder = StringBuilder("setStyleGeoJSONSourceData error: ")
                    // The Expected error text is preferred, with the exception message as
                    // fallback. If both are null, StringBuilder appends the text null.
                    val message = expected?.error ?: error?.message
                    jSONObject.put("message", builder.append(message).toString())
                    val string = jSONObject.toString()
                    val date = Date()
                    // The type 7 task is posted to the source's own handler. It carries the same
                    // style, message and source, plus the date captured here.
                    MapboxLogger.logE("GeoJsonSource", string)
                    (source.h.value as Handler).post(TaskRunnable(style, string, source, date, 7))
                }
            }
            // Type 7 reports a SOURCE loading error with the source id. Because the date comes
            // from type 6, the reported time is when the failure happened, not when the handler
            // ran.
            7 -> {
                val mapboxStyleManager = this.firstArg as MapboxStyleManager
                val message = this.secondArg as String
                val source: dc.c_2 = this.thirdArg as ec.c_2
                val date = this.fourthArg as Date
                mapboxStyleManager.mapLoadingErrorDelegate
                    .sendMapLoadingError(MapLoadingError(MapLoadingErrorType.SOURCE, message, source.a, null, date))
            }
            // Type 8 passes the request id from the first slot, the third slot and the response to
            // the dispatcher's s method.
            8 -> {
                val requestId = (this.firstArg as Z2.f_2).a
                val dispatcher = this.secondArg
                val response = this.fourthArg as v_2
                (dispatcher as D_2).s(requestId, this.thirdArg as z_2, response)
            }
            // Type 9 counts the latch down only after draw returns. If draw throws, the error goes
            // to the logger in the fourth slot and the count is left unchanged.
            9 -> {
                val view = this.firstArg as View
                val canvas = this.secondArg as Canvas
                val countDownLatch = this.thirdArg as CountDownLatch
                try {
                    view.draw(canvas)
                    countDownLatch.countDown()
                } catch (th: Throwable) {
                    (this.fourthArg as B_2).c(K0_2.ERROR, "Taking screenshot failed (view.draw).", th)
                }
            }
            // Type 10 runs a sync for a scheduled job. The job extra CAN_AUTHENTICATE_REQUEST,
            // when present, is parsed with Boolean.parseBoolean, so any text other than true in
            // any case gives false. Without the extra, only SYNC_TYPE_APP_BACKGROUND_SYNC
            // authenticates.
            10 -> {
                val syncHandler = this.fourthArg as nd.f_2
                val finishedLog = nd.m_2.d
                val jobMeta = this.firstArg as io.sentry.internal.debugmeta.c_2
                val jobService = jobMeta.c as JobService
                val jobParameters = jobMeta.b as JobParameters
                val syncType = this.secondArg as String
                val context = this.thirdArg as Context
                try {
                    Ve.s_2.z(0, null, null, nd.m_2.b, 7)
                    val canAuthenticate = jobParameters.extras.getString("CAN_AUTHENTICATE_REQUEST")
                    val authenticate = if (canAuthenticate != null) {
                        java.lang.Boolean.parseBoolean(canAuthenticate)
                    } else {
                        syncType == "SYNC_TYPE_APP_BACKGROUND_SYNC"
                    }
                    val synced = p_2.g(context, syncHandler, authenticate)
                    Ve.s_2.z(0, null, null, Ld.b_2(7, synced), 7)
                    // A failed sync calls p_2.f with the job metadata. The two periodic types then
                    // call p_2.b.d whatever the sync result was.
                    if (!synced) {
                        p_2.f(jobMeta, context, authenticate)
                    }
                    if (syncType == "SYNC_TYPE_PERIODIC_BACKGROUND_SYNC" || syncType == "SYNC_TYPE_BACKGROUND_MODE_PERIODIC_SYNC") {
                        p_2.b.d(context, syncType)
                    }
                } catch (th10: Throwable) {
                    Ve.s_2.z(1, th10, null, nd.m_2.c, 4)
                } finally {
                    // The finally block reports the job finished through the service in every
                    // path, including after an exception.
                    Ve.s_2.z(0, null, null, finishedLog, 7)
                    (jobService as yd.b_2).a(qe.h_2(jobParameters))
                }
            }
            // Type 11 calls c with the job tag on every instance in cd.o_2.b; an empty map runs
            // nothing. moduleName must name a qf.c_2 constant, or valueOf throws before the job is
            // reported finished.
            11 -> {
                val context = this.firstArg as Context
                val moduleName = this.secondArg as String
                val jobTag = this.thirdArg as String
                val jobSource = qf.f_2.SCHEDULED_JOB
                for (entry in cd.o_2.b.entries) {
                    val sdkInstance = entry.value as x_2
                    of.B_2.a(context, sdkInstance, qf.c_2.valueOf(moduleName)).c(jobTag, jobSource)
                }
                val jobMeta = this.fourthArg as io.sentry.internal.debugmeta.c_2
                val jobFinished = qe.h_2(jobMeta.b as JobParameters)
                ((jobMeta.c as JobService) as yd.b_2).a(jobFinished)
            }
            // Type 12 builds a session from the campaign id, payload, current time and campaign
            // name. With no active session it calls r directly. Otherwise it stores the new
            // session in controller.j and queues a task carrying NEW_SESSION_STARTED with the
            // previous active session.
            12 -> {
                val sdkInstance = this.firstArg as x_2
                val context = this.secondArg as Context
                val campaign = this.thirdArg as Ge.c_2
                val payload = this.fourthArg as JSONObject
                val controller = F_2.b(sdkInstance)
                val currentTimeMillis = System.currentTimeMillis()
                val campaignId = campaign.a
                val campaignName = campaign.d
                val session = Ge.f_2(campaignId, payload, currentTimeMillis, campaignName)
                val controllerInstance = controller.a_3
                Ad.g_2.c(controllerInstance.d, 0, null, null, Me.h_2(controller, session, 1), 7)
                val activeSession = F_2.e(context, controllerInstance).n()
                if (activeSession == null) {
                    Ad.g_2.c(controllerInstance.d, 0, null, null, X_2(controller, 24), 7)
                    controller.r(context, session)
                } else {
                    controller.j = session
                    Ad.g_2.c(controllerInstance.d, 0, null, null, X_2(controller, 25), 7)
                    val task = com.bumptech.glide.b_2.u(context, controllerInstance, Ce.k(Ce.l.NEW_SESSION_STARTED, activeSession))
                    controllerInstance.e.W(task)
                }
            }
            // Type 13 shows a campaign only when o() is true and Y_2.h accepts it. SELF_HANDLED
            // payloads go to Y_2.p after a cast to q_2, and all other payloads go to the
            // controller's q method.
            13 -> {
                val context = this.firstArg as Context
                val sdkInstance = this.secondArg as x_2
                val campaign = this.thirdArg as De.f_2
                val inAppPayload = this.fourthArg as ye.f_2
                F_2.b(sdkInstance)
                F_2.e(context, sdkInstance)
                val campaignId = inAppPayload.a
                try {
                    Ad.g_2.c(sdkInstance.d, 0, null, null, qe.G_2(inAppPayload, 2), 7)
                    if (F_2.e(context, sdkInstance).o()) {
                        if (Y_2.h(context, sdkInstance, campaign, inAppPayload)) {
                            if (inAppPayload.c == "SELF_HANDLED") {
                                Y_2.p(sdkInstance, inAppPayload as q_2, campaign)
                            } else {
                                F_2.b(sdkInstance).b.q(context, campaign, inAppPayload)
                            }
                        }
                    } else {
                        Ad.g_2.c(sdkInstance.d, 0, null, null, qe.G_2(inAppPayload, 3), 7)
                    }
                } catch (th7: Throwable) {
                    Ad.g_2.c(sdkInstance.d, 1, th7, null, qe.G_2(inAppPayload, 4), 4)
                } finally {
                    // The finally block removes campaignId from F_2.a(sdkInstance).i in every
                    // path, whether the campaign was shown, skipped or failed.
                    Ad.g_2.c(sdkInstance.d, 0, null, null, qe.G_2(inAppPayload, 5), 7)
                    F_2.a(sdkInstance).i.remove(campaignId)
                }
            }
            // Type 14 reorders its slots into the context, sdkInstance, campaign, payload order
            // that type 13 reads. It then queues the task under the name SHOW_DELAYED_IN_APP_TASK.
            14 -> {
                val controller = this.firstArg as inapp.E_2
                val context = this.secondArg as Context
                val campaign = this.thirdArg as De.f_2
                val inAppPayload = this.fourthArg as ye.f_2
                val sdkInstance = controller.a_3
                val taskHandler = sdkInstance.e
                val showTask = TaskRunnable(context, sdkInstance, campaign, inAppPayload, 13)
                taskHandler.W(rd.c_2("SHOW_DELAYED_IN_APP_TASK", false, showTask))
            }
            // Type 15 dismisses a campaign. NON_INTRUSIVE payloads go through Y_2.q and drop their
            // entry from Ie.i_2.b; other kinds call J_2.m(false) and X on the display manager.
            // Both paths then remove the id from Ie.i_2.c and report DISMISS.
            15 -> {
                val displayHandler = this.firstArg as io.sentry.internal.debugmeta.c_2
                val context = this.secondArg as Context
                val campaignPayload = this.thirdArg as Ae.c_2
                val dismissSource = this.fourthArg as String
                if (campaignPayload.e == "NON_INTRUSIVE") {
                    Y_2.q(displayHandler.b as x_2, campaignPayload, dismissSource)
                    // The shared qe.h_2 instance is created lazily. The null check is repeated
                    // under the class lock, so a thread that waited for the lock reuses the
                    // instance stored by the first thread.
                    val displayManager = qe.h_2.c ?: synchronized(qe.h_2::class.java) {
                        val current = qe.h_2.c ?: qe.h_2(0)
                        qe.h_2.c = current
                        current
                    }
                    try {
                        Ve.s_2.z(0, null, null, qe.g_2(displayManager, campaignPayload, 0), 7)
                        // This is a linear search on field a. Only the first match is removed, so
                        // later entries with the same id stay in the collection.
                        val iterator = Ie.i_2.b.iterator()
                        var match: Any? = null
                        while (true) {
                            if (!iterator.hasNext()) {
                                break
                            }
                            val next = iterator.next()
                            if ((next as Ae.c_2).a == campaignPayload.a) {
                                match = next
                                break
                            }
                        }
                        val shownCampaign = match as Ae.c_2?
                        if (shownCampaign != null) {
                            Ie.i_2.b.remove(shownCampaign)
                        }
                    } catch (th9: Throwable) {
                        Ve.s_2.z(1, th9, null, X_2(displayManager, 5), 4)
                    }
                } else {
                    J_2.m(false)
                    val displayManager = qe.h_2.c ?: synchronized(qe.h_2::class.java) {
                        val current = qe.h_2.c ?: qe.h_2(0)
                        qe.h_2.c = current
                        current
                    }
                    displayManager.X()
                }
                Ie.i_2.c.remove(campaignPayload.a)
                F_2.b(displayHandler.b as x_2).e(campaignPayload, Ce.g_2.DISMISS)
            }
            // Type 16 loads the file into the image view with the given border through Y_2.n. Any
            // throwable is logged with the engine's logger.
            16 -> {
                val imageView = this.secondArg as ImageView
                val file = this.thirdArg as File
                val border = this.fourthArg as ye.d_2
                val viewEngine = this.firstArg as se.p_2
                try {
                    val viewContext = viewEngine.b as Context
                    val sdkInstance = viewEngine.m
                    Y_2.n(viewEngine.j, sdkInstance, viewContext, imageView, file, border, true)
                } catch (th8: Throwable) {
                    val logger = viewEngine.m.d
                    Ad.g_2.c(logger, 1, th8, null, md.f_2(4), 4)
                }
            }
            // Type 17 runs start-up on the current thread. Slots must be instance, context,
            // handler and an optional sync mode, in that order.
            17 -> {
                initialize()
            }
            // Type 18 writes session metadata. The user id is written only when the marked
            // reference holds a value, and custom keys and logs are written only when non-empty.
            18 -> {
                val userMetadata = this.firstArg as Ca.e_2
                val reference = (userMetadata.w_3 as AtomicMarkableReference<*>).reference as String?
                val sessionId = this.secondArg as String
                val metadataStore = userMetadata.b as ya.g_2
                if (reference != null) {
                    val userId = (userMetadata.w_3 as AtomicMarkableReference<*>).reference as String?
                    val file = metadataStore.a_3.H(sessionId, "user-data")
                    var bufferedWriter: BufferedWriter? = null
                    try {
                        val userJson: JSONObject = ya.f_2()
                        userJson.put("userId", userId)
                        val content = userJson.toString()
                        // The JSON holding userId is written through the stream from a.a_2.B using
                        // the ya.g_2.b charset. The finally block passes the writer to wa.g_2.b,
                        // and the writer is null if creation failed.
                        val outputStream = a.a_2.B(FileOutputStream(file), file)
                        bufferedWriter = BufferedWriter(OutputStreamWriter(outputStream, ya.g_2.b))
                        bufferedWriter.write(content)
                        bufferedWriter.flush()
                    } catch (e5: Exception) {
                        io.sentry.android.core.q_2.u("FirebaseCrashlytics", "Error serializing user metadata.", e5)
                    } finally {
                        wa.g_2.b(bufferedWriter, "Failed to close user metadata file.")
                    }
                }
                val customKeys = this.thirdArg as Map<*, *>
                if (!customKeys.isEmpty()) {
                    metadataStore.g(sessionId, customKeys, false)
                }
                val logs = this.fourthArg as List<*>
                if (!logs.isEmpty()) {
                    metadataStore.h(sessionId, logs)
                }
            }
            else -> {
                // Any other type hands the id from the second slot to c on each scheduler. It then
                // passes the config, database and the same list to z4.i_2.b.
                @Suppress("UNCHECKED_CAST")
                val schedulers = this.firstArg as List<z4.g_2>
                for (scheduler in schedulers) {
                    scheduler.c((this.secondArg as H4.j_2).a)
                }
                z4.i_2.b(this.thirdArg as V2.b_2, this.fourthArg as WorkDatabase, schedulers)
            }
        }
    }
}

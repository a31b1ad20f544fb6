/*
 * Routes incoming push data into a Bundle, normalizes and logs it, resolves the target instance
 * from its app id, and then either queues a worker task or hands the payload straight to the
 * controller. Static helpers upload up to five crash reports, create the default notification
 * channel once, and read a style resource into checked offsets. All logging goes through
 * logMessage, which takes lambdas so message text is built only for adapters that accept the
 * level. The integer variant chosen at construction decides which static call zza returns. The
 * other interface overrides return constants, pass data through or do nothing.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.util.LruCache
import android.view.GestureDetector
import android.view.ViewConfiguration
import app.comparators.ReportFileFilter
import app.comparators.SortComparator
import app.feed.ui.readCrashLog
import checks.Preconditions
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznm
import com.google.android.gms.internal.measurement.zzoj
import com.google.android.gms.internal.measurement.zzok
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpo
import com.google.firebase.components.ComponentRegistrar
import components.RegistrarProcessor
import components.RegistryComponent
import crypto.DataCipher
import debug.BundleLogger
import decoder.InputBuffer
import diagnostics.ReportUploadCallback
import extractor.InputSource
import extractor.SeekIndex
import extractor.UnseekableIndex
import gestures.GestureListener
import graph.MeRequestCallback
import java.io.File
import java.security.KeyStore
import app.task.TaskRunner
import keystore.KeyStoreAccess
import logdata.PayloadLogData
import logging.EmptyLogData
import logging.Logger
import materialres.Styleable
import media.TrackFormat
import menu.MenuCallback
import menu.MenuModel
import messages.RepositoryLogMessage
import ogg.PageSeeker
import org.json.JSONArray
import org.json.JSONObject
import payload.PayloadNormalizer
import platform.Api30Impl
import platformcompat.LegacyImpl
import prefs.PreferenceStore
import reports.ReportStorage
import resources.ResourceUtils
import sdkcore.InstanceState
import core.SdkInstanceManager
import sdkinternal.FlagSupplier
import sdkinternal.SdkChecks
import sdkmodel.SdkInstance
import shape.CornerSize
import shape.ShapeModel
import social.ProfileManager
import social.SdkException
import social.UserProfile
import source.FormatSlot
import source.SampleReader
import subtitles.ParserFactory
import subtitles.SubtitleParser
import tasks.SdkTask
import util.functional.Callback
import util.functional.Consumer

class SdkLogger : MeRequestCallback, FlagSupplier, Consumer, ParserFactory, DataCipher, PageSeeker,
    RegistrarProcessor, MenuCallback, SampleReader {
    /**
     * Set once in the primary constructor; the secondary constructors fix it at 9 and 15, and
     * createFromStyle uses 13.
     */
    @JvmField
    val variant: Int

    constructor(variant: Int) {
        this.variant = variant
    }

    /**
     * Variants 19 to 28 each select one static call, for example 22 gives zzng.zzab(); every other
     * variant, including 9, 13 and 15, falls through to zzok.zzb().
     */
    override fun zza(): Any? {
        return when (this.variant) {
            19 -> zzpn.zzb()
            20 -> zzov.zzb()
            21 -> zznm.zzb()
            22 -> zzng.zzab()
            23 -> zznm.zzd()
            24 -> zzph.zze()
            25 -> zzoj.zza()
            26 -> zzng.zzbc()
            27 -> zzpn.zzc()
            28 -> zzpo.zzb()
            else -> zzok.zzb()
        }
    }

    /**
     * Always produces variant 9; the callback parameter is not kept, and the touch slop and
     * gesture detector are built only inside this constructor.
     */
    constructor(context: Context, longClickCallback: Callback) : this(9) {
        val viewConfiguration = ViewConfiguration.get(context)
        viewConfiguration.getScaledTouchSlop()
        GestureDetector(context, GestureListener(this, 1))
    }

    /**
     * Always produces variant 15; the implementation built depends on whether the device runs API
     * 30 or newer.
     */
    constructor() : this(15) {
        LruCache<Any, Any>(16)
        if (Build.VERSION.SDK_INT >= 30) {
            Api30Impl()
        } else {
            LegacyImpl()
        }
    }

    fun handlePushPayload(context: Context, pushPayload: Bundle) {
        // Normalization runs before logging and lookup, so both see the normalized payload.
        PayloadNormalizer.normalize(pushPayload)
        BundleLogger.logBundle(pushPayload, "PushBase_8.3.0_PushHelper")
        val sdkInstance = getSdkInstance(pushPayload)
        if (sdkInstance == null) {
            // A payload with no resolvable instance is dropped after an error-level log, with no
            // task queued.
            logMessage(level = 1, message = PushHelperMessage(this, 4))
            return
        }
        // Handled inline only off the main thread when the instance allows it; otherwise queued as a task.
        if (Looper.myLooper() == Looper.getMainLooper() || !InstanceState.getFor(sdkInstance).pushConfig.isEnabled) {
            // The runner gets the instance, context and payload with mode 7, so the payload is
            // processed later on the instance's task handler instead of on the caller's thread.
            val sdkTask = SdkTask("PUSH_BASE_PUSH_WORKER_TASK", false, TaskRunner(sdkInstance, context, pushPayload, 7))
            sdkInstance.taskHandler.execute(sdkTask)
        } else {
            PushInstanceProvider.getController(sdkInstance).onPushReceived(context, pushPayload)
        }
    }

    companion object {
        @JvmField
        var instance: SdkLogger? = null

        /**
         * Reads stored crash logs, keeps only valid ones, sorts them and sends at most five; a
         * restricted state, a missing directory or a failed listing leads to an early return or an
         * empty upload.
         */
        @JvmStatic
        fun uploadCrashReports() {
            if (SdkChecks.isRestricted()) {
                return
            }
            val instrumentCacheDir = ReportStorage.getReportDir()
            var listFiles: Array<File>? = if (instrumentCacheDir != null) {
                instrumentCacheDir.listFiles(ReportFileFilter(3))
            } else {
                null
            }
            if (listFiles == null) {
                listFiles = arrayOf()
            }
            val crashReportList = listFiles.map { file -> readCrashLog(file) }.filter { it.isValid() }.sortedWith(SortComparator(10))
            val jSONArray = JSONArray()
            // With eight valid reports, crashCount is 5, so only the first five sorted entries go
            // into the array, while the callback still receives the full list of eight.
            var crashCount = minOf(crashReportList.size, 5)
            for (i in 0..crashCount - 1) {
                jSONArray.put(crashReportList[i])
            }
            ReportStorage.sendReports("crash_reports", jSONArray, ReportUploadCallback(1, crashReportList))
        }

        @JvmStatic
        fun createFromStyle(context: Context, xmlResId: Int): SdkLogger {
            // A resource id of 0 is rejected before any attributes are read.
            Preconditions.checkArgument("Cannot create a CalendarItemStyle with a styleResId of 0", xmlResId != 0)
            val obtainStyledAttributes = context.obtainStyledAttributes(xmlResId, Styleable.calendarItem)
            val dimensionPixelOffset = obtainStyledAttributes.getDimensionPixelOffset(0, 0)
            val dimensionPixelOffset2 = obtainStyledAttributes.getDimensionPixelOffset(2, 0)
            val dimensionPixelOffset3 = obtainStyledAttributes.getDimensionPixelOffset(1, 0)
            val dimensionPixelOffset4 = obtainStyledAttributes.getDimensionPixelOffset(3, 0)
            // Rect takes left, top, right, bottom, so attribute index 2 becomes the top edge and
            // index 1 the right edge, and each edge defaults to 0 when its attribute is absent.
            val rect = Rect(dimensionPixelOffset, dimensionPixelOffset2, dimensionPixelOffset3, dimensionPixelOffset4)
            ResourceUtils.getColorStateList(context, obtainStyledAttributes, 4)
            ResourceUtils.getColorStateList(context, obtainStyledAttributes, 9)
            ResourceUtils.getColorStateList(context, obtainStyledAttributes, 7)
            obtainStyledAttributes.getDimensionPixelSize(8, 0)
            ShapeModel.builder(context, obtainStyledAttributes.getResourceId(5, 0), obtainStyledAttributes.getResourceId(6, 0), CornerSize(0)).build()
            // Recycling comes after the last read, because a recycled TypedArray must not be read
            // again.
            obtainStyledAttributes.recycle()
            val itemStyle = SdkLogger(13)
            // Each edge goes to checkNonNegative after recycling, so a style with a negative
            // offset is caught only once all attributes have been read.
            Preconditions.checkNonNegative(rect.left)
            Preconditions.checkNonNegative(rect.top)
            Preconditions.checkNonNegative(rect.right)
            Preconditions.checkNonNegative(rect.bottom)
            return itemStyle
        }

        @JvmStatic
        fun createDefaultChannel(context: Context) {
            val notificationManager = context.getSystemService("notification") as NotificationManager
            val notificationChannel = notificationManager.getNotificationChannel("moe_default_channel")
            // An existing channel with this id is left untouched, so repeated calls create it only
            // once.
            if (notificationChannel != null) {
                return
            }
            val notificationManager2 = context.getSystemService("notification") as NotificationManager
            // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT, and vibration is switched on
            // before the channel is registered, since settings applied after creation are not
            // picked up by the system.
            val notificationChannel2 = NotificationChannel("moe_default_channel", "General", 3)
            notificationChannel2.enableVibration(true)
            notificationManager2.createNotificationChannel(notificationChannel2)
        }

        @JvmStatic
        fun getSdkInstance(pushPayload: Bundle): SdkInstance? {
            var string = pushPayload.getString("moe_app_id", null)
            val debugSuffix = "_DEBUG"
            // The match is case-sensitive, and the cut is made at the first "_DEBUG", so
            // "ABC_DEBUG" gives "ABC" and "X_DEBUG_DEBUG" gives "X".
            if (string != null && string.endsWith(debugSuffix, false)) {
                string = string.substring(0, string.indexOf(debugSuffix))
            }
            // A payload without the app id key yields null, and the caller treats that as
            // unroutable.
            return if (string == null) {
                null
            } else {
                SdkInstanceManager.getInstance(string)
            }
        }

        // Passes the message to every registered adapter that accepts the level; logging failures are ignored.
        @JvmStatic
        fun logMessage(
            level: Int = 5,
            throwable: Throwable? = null,
            logData: () -> List<*> = EmptyLogData.INSTANCE,
            message: () -> String
        ) {
            // Because the try encloses the whole loop, a throw from one adapter also skips every
            // adapter after it; the message and logData lambdas run again for each adapter that
            // accepts the level.
            val holder = Logger.adapterHolder
            try {
                for (adapter in holder.adapters) {
                    if (adapter.isLoggable(level)) {
                        adapter.log(level, "", message.invoke(), logData.invoke(), throwable)
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Any failure while creating the channel, including from the system service, is logged at
     * level 1 and is not rethrown.
     */
    fun setUpNotificationChannels(context: Context) {
        try {
            logMessage(message = PushHelperMessage(this, 0))
            createDefaultChannel(context)
        } catch (th: Throwable) {
            logMessage(level = 1, throwable = th, message = PushHelperMessage(this, 1))
        }
    }

    fun handlePushData(context: Context, map: Map<String, String>) {
        try {
            // The payload map goes in as lazy log data, so it is only formatted when a level-4
            // adapter exists.
            logMessage(level = 4, logData = PayloadLogData(map, 1), message = PushHelperMessage(this, 2))
            val bundle = Bundle()
            // Each entry is copied as a string extra; an empty map gives an empty Bundle, which
            // then fails the app id lookup in handlePushPayload.
            for ((k, v1) in map) {
                bundle.putString(k, v1)
            }
            handlePushPayload(context, bundle)
        } catch (th: Throwable) {
            logMessage(level = 1, throwable = th, message = PushHelperMessage(this, 3))
        }
    }

    fun trackPermissionRequest(context: Context) {
        try {
            // Every registered instance gets its own counter, and a throw for one instance stops
            // the loop for the rest.
            for (sdkInstance in SdkInstanceManager.instances.values) {
                sdkInstance.logger.log(message = PushHelperMessage(this, 5))
                val dataSyncRequest = PushInstanceProvider.getRepository(context, sdkInstance).localRepository
                (dataSyncRequest.sdkInstance as SdkInstance).logger.log(message = RepositoryLogMessage(dataSyncRequest, 9))
                val spfUtil = dataSyncRequest.preferences as PreferenceStore
                val pushPermissionRequestCount = spfUtil.store.getInt("notification_permission_request_count", 0)
                // putInt here takes the value first and the key second; a stored count of 2
                // becomes 3, and a missing key starts from 0 and becomes 1.
                spfUtil.store.putInt(pushPermissionRequestCount + 1, "notification_permission_request_count")
            }
        } catch (th: Throwable) {
            logMessage(level = 1, throwable = th, message = PushHelperMessage(this, 6))
        }
    }

    override fun onFailure(error: SdkException) {
        io.sentry.android.core.q_2.c("P", "Got unexpected exception: $error")
    }

    /**
     * The output keeps the input order and size; components with a null name pass through
     * unchanged.
     */
    override fun processRegistrar(registrar: ComponentRegistrar): List<RegistryComponent> {
        val arrayList = ArrayList<RegistryComponent>()
        for (registered in registrar.components as List<RegistryComponent>) {
            var component = registered
            val name = component.name
            if (name != null) {
                val factory = io.sentry.instrumentation.file.c_2(7, name, component)
                // Every field is carried over except the factory, which is replaced by an object
                // built from mode 7, the name and the original component.
                component = RegistryComponent(
                    name,
                    component.providedInterfaces,
                    component.dependencies,
                    component.instantiation,
                    component.type,
                    factory,
                    component.publishedEvents
                )
            }
            arrayList.add(component)
        }
        return arrayList
    }

    /**
     * Gives 1 for every format, whatever the format holds.
     */
    override fun getReplacementBehavior(format: TrackFormat): Int {
        return 1
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
    }

    override fun prepare(keyStoreAccess: KeyStoreAccess, alias: String, context: Context) {
    }

    override fun isReady(): Boolean {
        return true
    }

    /**
     * Whatever the slot or requested flags, every call sets buffer flags to 4 and returns -4
     * without reading data.
     */
    override fun readData(formatSlot: FormatSlot, buffer: InputBuffer, flags: Int): Int {
        buffer.flags = 4
        return -4
    }

    override fun getName(): String {
        return "None"
    }

    override fun maybeThrowError() {
    }

    /**
     * Reports that nothing was skipped, for any position.
     */
    override fun skipData(positionUs: Long): Int {
        return 0
    }

    override fun onOpenSubMenu(menu: MenuModel): Boolean {
        return false
    }

    /**
     * Always throws; together with supportsFormat returning false, a caller that checks support
     * first never reaches it.
     */
    override fun create(format: TrackFormat): SubtitleParser {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun onSuccess(userInfo: JSONObject?) {
        // optString yields an empty string for a missing key, so id is null only when userInfo
        // itself is null.
        val id = userInfo?.optString("id")
        if (id == null) {
            io.sentry.android.core.q_2.t("P", "No user ID returned on Me request")
            return
        }
        // The same holds for link, so Uri.parse runs even when the key is missing, while picture
        // uses an explicit null fallback and can be left without a Uri.
        val link = userInfo.optString("link")
        val picture: String? = userInfo.optString("profile_picture", null)
        val profile = UserProfile(
            id,
            userInfo.optString("first_name"),
            userInfo.optString("middle_name"),
            userInfo.optString("last_name"),
            userInfo.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        ProfileManager.Companion.getInstance().setCurrentProfile(profile, true)
    }

    /**
     * Empties the list in place; a null or non-list argument fails the cast and throws.
     */
    override fun accept(o: Any?) {
        (o as MutableList<*>).clear()
    }

    override fun createSeekMap(): SeekIndex {
        // Each call builds a new index from the fixed value Long.MIN_VALUE + 1.
        return UnseekableIndex(-9223372036854775807L)
    }

    /**
     * Returns the same array unchanged, so decrypt(encrypt(x)) gives back x for any mode or entry.
     */
    override fun encrypt(keyStoreAccess: KeyStoreAccess, mode: Int, entry: KeyStore.Entry, data: ByteArray): ByteArray {
        return data
    }

    override fun decrypt(keyStoreAccess: KeyStoreAccess, mode: Int, entry: KeyStore.Entry, data: ByteArray): ByteArray {
        return data
    }

    /**
     * Returns -1 without consuming any input.
     */
    override fun read(input: InputSource): Long {
        return -1L
    }

    override fun startSeek(targetGranule: Long) {
    }

    override fun supportsFormat(format: TrackFormat): Boolean {
        return false
    }
}

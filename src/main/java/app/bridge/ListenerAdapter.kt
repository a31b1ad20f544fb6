/*
 * Bundles many unrelated callback and helper roles into one class. Each method casts the untyped
 * target to the type it needs, so a method works only when the object was built with a matching
 * target. The tag, fixed at construction, picks the starting target for some constructors and
 * selects a branch in createFetcher and toString. HTTP results complete a future, header options
 * fill a reader, and a byte buffer is read as a big-endian stream. Menu and key events get local
 * handling before they are forwarded, and stack traces become frames filtered by include and
 * exclude prefixes. No method changes tag or reassigns target.
 */
package app.bridge

import analytics.EventReceiver
import android.app.PendingIntent
import android.content.ContentResolver
import android.content.res.AssetManager
import android.graphics.PointF
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import app.fields.UnexpectedBranchException
import app.layout.CommonKeyMapping
import app.layout.KeyCodes
import app.layout.KeyCommandMapping
import app.media.EndOfFileException
import app.media.Reader
import app.state.Formatter
import app.ui.KeyValue
import appbar.ToolbarController
import center.SdkCore
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.i_2
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import connector.AnalyticsBridge
import connector.AnalyticsBridgeImpl
import constants.ClassLiteral
import crash.SettingsContinuation
import crashlytics.CrashController
import geometry.Bounds
import graphics.Paths
import graphics.ShapePath
import header.DataArrayVisitor
import header.HeaderReader
import header.Kind
import helpers.Config
import helpers.KeyHelper
import http.Call
import http.CallFuture
import http.Callback
import http.Response
import inject.ValueHolder
import io.sentry.K0_2
import io.sentry.V0_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.android.core.j_2
import io.sentry.android.core.q_2
import io.sentry.o_2
import io.sentry.protocol.w_2
import io.sentry.s0
import io.sentry.t0
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import kotlin.math.min
import lifecycle.ManagerFragment
import lifecycle.RequestTreeNode
import loader.AssetOpener
import loader.AssetUriLoader
import loader.LoaderFactory
import loader.ModelLoader
import loader.MultiLoaderFactory
import loader.UriLoader
import loader.UriOpener
import location.StatusCallback
import logging.SdkLog
import measurement.ConsentSettings
import measurement.ConsentStatus
import measurement.MeasurementService
import measurement.NetworkCallback
import measurement.ServiceState
import menu.MenuModel
import menu.PresenterCallback
import menu.SubMenuModel
import naming.ClassIdentifier
import naming.Identifier
import pool.PooledParser
import reader.ArgumentVisitor
import reader.ArrayArgumentVisitor
import settings.AppSettings
import store.StoreEntry
import tasks.TaskRunnable
import util.functional.Supplier
import widget.ActionPresenter
import widget.MenuItemClickListener

/**
 * Shared implementation of several callbacks; [tag] selects which behaviour
 * applies and [target] holds the object the callbacks work on.
 */
class ListenerAdapter : Callback, t0, MenuItemClickListener, Supplier, ArgumentVisitor, com.google.android.gms.common.api.internal.u_2, com.google.android.gms.common.api.internal.f_2, PresenterCallback, LoaderFactory, AssetOpener, UriOpener, KeyCommandMapping, NetworkCallback, Reader, EventReceiver, SuccessContinuation<Any?, Any?>, RequestTreeNode {

    /**
     * Set only by a constructor. The two-argument constructor accepts any value, the others store
     * 6, 21 or the given number, and createFetcher and toString compare it with 15 and 27.
     */
    @JvmField
    val tag: Int
    /**
     * Receiver of almost every method. Each method casts it to its own expected type, so a
     * mismatched or null target fails at the cast when that method is called, not at construction.
     */
    @JvmField
    var target: Any?

    constructor(target: Any?, tag: Int) {
        this.tag = tag
        this.target = target
    }

    /**
     * Tag 24 starts with an empty deque that recycle later fills, and tag 28 with an empty list.
     * Any other tag leaves target null, so methods that cast target need an object from the
     * two-argument constructor instead.
     */
    constructor(tag: Int) {
        this.tag = tag
        if (tag == 24) {
            this.target = ArrayDeque<PooledParser>(0)
        } else if (tag == 28) {
            this.target = ArrayList<Any?>()
        } else {
            this.target = null
        }
    }

    constructor(formatter: Formatter) {
        this.tag = 6
        this.target = formatter
    }

    constructor(buffer: ByteBuffer) {
        this.tag = 21
        this.target = buffer
        // Sets big-endian order on the caller's own buffer, so readUnsignedShort reads the high
        // byte first and the buffer keeps this order after it leaves this object.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    companion object {
        /** Wraps the consent status for a one-character setting; anything else is uninitialized. */
        @JvmStatic
        fun fromConsentString(value: String?): ListenerAdapter {
            // Only a string of exactly one character is parsed, from its first char. Null, empty
            // or longer input such as "ab" gives UNINITIALIZED without parsing.
            val status = if (!TextUtils.isEmpty(value) && value!!.length <= 1) ConsentSettings.parseStatus(value[0]) else ConsentStatus.UNINITIALIZED
            return ListenerAdapter(status, 18)
        }
    }

    override fun onResponse(cb: Call?, result: Response) {
        // A response that is not successful still completes the future, but exceptionally, with
        // the whole response passed into the exception.
        if (result.raw.isSuccessful()) {
            (target as CallFuture).complete(result.body)
        } else {
            (target as CallFuture).completeExceptionally(UnexpectedBranchException(result))
        }
    }

    /**
     * A transport failure reaches the future unchanged, without wrapping.
     */
    override fun onFailure(cb: Call?, error: Throwable) {
        (target as CallFuture).completeExceptionally(error)
    }

    override fun onEnd() {
    }

    /**
     * Dispatches on the option's text name. A value of the wrong type for its name is ignored, and
     * the reader's field keeps its earlier value.
     */
    override fun applyOption(id: Identifier, value: Any?) {
        val name = id.asText()
        val reader = target as HeaderReader
        if ("k" == name) {
            if (value is Int) {
                // An id with no Kind entry maps to UNKNOWN instead of null, so any Int value sets
                // reader.kind.
                val type = Kind.entryById[value] as Kind?
                reader.kind = type ?: Kind.UNKNOWN
            }
        } else if ("mv" == name) {
            if (value is IntArray) {
                reader.metadataVersion = value
            }
        } else if ("xs" == name) {
            if (value is String) {
                // Empty strings are skipped, so an earlier extraString is not cleared.
                if (!value.isEmpty()) {
                    reader.extraString = value
                }
            }
        } else if ("xi" == name) {
            if (value is Int) {
                reader.extraInt = value
            }
        } else if ("pn" == name) {
            // the package name is read but not stored
        }
    }

    override fun onConfigured(id: Identifier, target: ClassLiteral) {
    }

    override fun read(b: ByteArray, size: Int): Int {
        (target as ByteBuffer).run {
            // Copies at most size bytes from the current position. For example, 10 requested with
            // 4 remaining gives 4, and the next call returns -1 as the end marker.
            val readSize = min(size, this.remaining())
            if (readSize == 0) return -1
            this.get(b, 0, readSize)
            return readSize
        }
    }

    @Throws(EndOfFileException::class)
    override fun readUnsignedByte() : Short {
        (target as ByteBuffer).run {
            // Checks before get() so an exhausted buffer reports EndOfFileException rather than
            // the buffer's own underflow error.
            if (remaining() < 1) throw EndOfFileException()
            // Masking with 0xFF undoes sign extension, so the byte -1 becomes 255.
            return (get().toInt() and 0xFF).toShort()
        }
    }

    @Throws(EndOfFileException::class)
    override fun readUnsignedShort() : Int {
        // The left operand is evaluated first, so the first byte becomes the high one: 0x12 then
        // 0x34 gives 0x1234. With one byte left, that byte is consumed before the second read
        // throws.
        return readUnsignedByte().toInt().shl(8) or readUnsignedByte().toInt()
    }

    override fun skip(n: Long) : Long{
        (target as ByteBuffer).let {
            // Clamps to what remains, so skipping 100 with 30 left moves the position by 30 and
            // returns 30. A result smaller than n tells the caller the skip was short.
            val skipped = min(it.remaining().toLong(), n).toInt()
            it.position(it.position()+skipped)
            return skipped.toLong()
        }
    }

    /**
     * Forwards the bundle under the fixed origin "clx" and event name "_ae".
     */
    override fun logAnalyticsEvent(bundle: Bundle?) {
        ((target as AnalyticsBridge) as AnalyticsBridgeImpl).logEvent("clx", "_ae", bundle)
    }

    override fun onNoop(id: Identifier, parent: ClassIdentifier, target: Identifier) {
    }

    /**
     * Always returns null, so no nested visitor is ever supplied.
     */
    override fun fallback(parent: ClassIdentifier, target: Identifier): ArgumentVisitor? {
        return null
    }

    override fun createFetcher(factory: MultiLoaderFactory): ModelLoader {
        // Tag 15 builds an AssetUriLoader over the target AssetManager, and every other tag builds
        // a UriLoader. Both receive this object, which also implements AssetOpener and UriOpener.
        when (tag) {
            15-> return AssetUriLoader(0, target as AssetManager, this)

            else -> return UriLoader(this)
        }
    }

    /**
     * Passes every part of the request outcome through unchanged, including null ones.
     */
    override fun onRequestFailed(description: String?, status: Int, responseBody: IOException?, body: ByteArray?, headers: Map<String, String>?) {
        (target as MeasurementService).handleRequestResult(description, status, responseBody, body, headers)
    }

    /**
     * Builds the result only when the target has a cache dir path that passes t0.q with the
     * options' logger. Otherwise it logs an error and returns null, so callers must handle null.
     */
    override fun d(options: SentryAndroidOptions): s0? {
        val cacheDirPath: String? = (target as j_2).a.cacheDirPath
        if (cacheDirPath != null && t0.q(cacheDirPath, options.logger)) {
            return s0(options.logger, cacheDirPath, o_2(options.serializer, options.logger, options.flushTimeoutMillis), File(cacheDirPath))
        } else {
            options.logger.h(K0_2.ERROR, "No cache dir path is defined in options.")
            return null
        }
    }

    override fun createUriFetcher(uri: Uri): com.bumptech.glide.load.data.e_2? {
        // Target must be the ContentResolver used to open the uri.
        return com.bumptech.glide.load.data.a_2((target as ContentResolver), uri, 1)
    }

    override fun onMenuStateChanged(menu: MenuModel, isExclusive: Boolean) {
        // For a submenu, the whole tree is closed from its root before the presenter's callback
        // hears of the change.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }

        val delegate = (target as ActionPresenter).callback
        // With no callback, the change is handled only by the close above.
        delegate?.onMenuStateChanged(menu, isExclusive)
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        // Clicks go to the host's window callback, with 0 passed as the first argument.
        return (target as ToolbarController).host.windowCallback.onMenuItemSelected(0, menuItem)
    }

    override fun createAssetFetcher(manager: AssetManager, path: String?): com.bumptech.glide.load.data.e_2? {
        return com.bumptech.glide.load.data.k(manager, path, 1)
    }

    override fun canCollapse(menu: MenuModel): Boolean {
        val presenter = target as ActionPresenter
        // The presenter's own top-level menu is never reported as collapsible.
        if (menu === presenter.menu) {
            return false
        }

        (menu as SubMenuModel).item.javaClass
        // Any other menu is treated as a submenu, and the answer comes from the callback, or false
        // when there is none.
        val parentDelegate = presenter.callback
        return parentDelegate != null && parentDelegate.canCollapse(menu)
    }

    override fun setResult(result: Any) {
        com.bumptech.glide.c_2.M(result as Status, null, target as TaskCompletionSource<Any?>)
    }

    /**
     * Modifier tests run from most to fewest keys. Ctrl+Shift+Left gives 35 rather than the
     * Ctrl-only 4, and Ctrl+Alt+Backspace takes the Ctrl branch and gives 22, because Alt is
     * checked last.
     */
    override fun translateKeyEvent(event: KeyEvent): Int {
        var res = 0
        if (event.isShiftPressed && event.isCtrlPressed) {
            val key = KeyHelper.toKey(event.keyCode)
            if (KeyValue.matches(key, KeyCodes.directionLeft)) {
                res = 35
            } else if (KeyValue.matches(key, KeyCodes.directionRight)) {
                res = 36
            } else if (KeyValue.matches(key, KeyCodes.directionUp)) {
                res = 38
            } else if (KeyValue.matches(key, KeyCodes.directionDown)) {
                res = 37
            }
        } else if (event.isCtrlPressed) {
            val key = KeyHelper.toKey(event.keyCode)
            if (KeyValue.matches(key, KeyCodes.directionLeft)) {
                res = 4
            } else if (KeyValue.matches(key, KeyCodes.directionRight)) {
                res = 3
            } else if (KeyValue.matches(key, KeyCodes.directionUp)) {
                res = 6
            } else if (KeyValue.matches(key, KeyCodes.directionDown)) {
                res = 5
            } else if (KeyValue.matches(key, KeyCodes.keyH)) {
                res = 20
            } else if (KeyValue.matches(key, KeyCodes.delete)) {
                res = 23
            } else if (KeyValue.matches(key, KeyCodes.backspace)) {
                res = 22
            } else if (KeyValue.matches(key, KeyCodes.backslash)) {
                res = 43
            }
        } else if (event.isShiftPressed) {
            val key = KeyHelper.toKey(event.keyCode)
            if (KeyValue.matches(key, KeyCodes.moveHome)) {
                res = 41
            } else if (KeyValue.matches(key, KeyCodes.moveEnd)) {
                res = 42
            }
        } else if (event.isAltPressed) {
            val key = KeyHelper.toKey(event.keyCode)
            if (KeyValue.matches(key, KeyCodes.backspace)) {
                res = 24
            } else if (KeyValue.matches(key, KeyCodes.delete)) {
                res = 25
            }
        }
        // Zero means no combination here matched, so the event goes to the target's common mapping
        // instead.
        return if (res == 0) (target as CommonKeyMapping).translateKeyEvent(event) else res
    }

    override fun createDataHandler(f: Identifier): ArrayArgumentVisitor? {
        val name = f.asText()
        // Names d1 and d2 get visitors with indexes 0 and 1, both bound to this object. Any other
        // name gets null.
        return if ("d1" == name) DataArrayVisitor(this, 0) else if ("d2" == name) DataArrayVisitor(this, 1) else null
    }

    override fun get(): Any {
        // Builds a new StoreEntry on every call from the holder's first and second values, so the
        // casts run each time.
        return (target as ValueHolder).run{ StoreEntry((this.first as i_2), (this.second as Config)) }
    }

    override fun then(result: Any?): Task<Any?> {
        // Null settings end here with an already completed null task, and no cached reports are
        // sent.
        if (result as AppSettings? == null) {
            q_2.u("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            return Tasks.forResult(null)
        }
        (target as SettingsContinuation).run {
            CrashController.verifyState(this.controller as CrashController)
            val controller = this.controller as CrashController
            controller.reportManager.sendReports(null, controller.worker.executor)
            controller.reportsHandled.trySetResult(null)
        }

        return Tasks.forResult(null)
    }

    override fun accept(o1: Any, o2: Any) {
        // The first argument must be a zzaz and the second its completion source. The source is
        // wrapped in a StatusCallback and passed with the target PendingIntent.
        val location = o1 as zzaz
        val source = o2 as TaskCompletionSource<Any?>
        val status = StatusCallback(1, source)
        location.zzG(target as PendingIntent, status)
    }

    override fun toString(): String {
        // Only tag 27 appends the target, which must then be a ManagerFragment.
        if (tag == 27) {
            return "${super.toString()}{fragment=${target as ManagerFragment}}"
        }
        return super.toString()
    }

    /** Stack frames of the current call, keeping the in-app ones or else those outside the platform packages. */
    fun getInAppCallStack(): List<w_2> {
        // The stack comes from a new Exception, so this method itself is among the frames.
        val frames = getStackFrames(Exception().stackTrace)
        val result: List<w_2>
        if (frames == null) {
            result = Collections.emptyList()
        } else {
            var selected = ArrayList<w_2>(frames.size)
            for (frame in frames) {
                // frame.x holds isInApp's Boolean?, so frames marked null or false are both left
                // out here.
                if (true == frame.x) {
                    selected.add(frame)
                }
            }
            // With no explicitly in-app frame, the fallback keeps every frame whose class name,
            // stored in c, lacks the sun., java., android. and com.android. prefixes. Frames whose
            // c is null are kept.
            if (selected.isEmpty()) {
                selected = ArrayList<w_2>(frames.size)
                for (frame in frames) {
                    val module = frame.c
                    if (module != null && (module.startsWith("sun.") || module.startsWith("java.") || module.startsWith("android.")
                                || module.startsWith("com.android."))) {
                        continue
                    }
                    selected.add(frame)
                }
            }
            result = selected
        }
        return result
    }

    /** Converts stack trace elements to frames, skipping the SDK's own classes; returns null for no elements. */
    fun getStackFrames(elements: Array<out StackTraceElement?>?): ArrayList<w_2>? {
        val list: ArrayList<w_2>?
        if (elements != null && elements.size > 0) {
            list = ArrayList<w_2>()
            for (element in elements) {
                if (element != null) {
                    val className = element.className
                    // Classes under io.sentry. are dropped, except those under its samples and
                    // mobile prefixes.
                    if (!className.startsWith("io.sentry.") || className.startsWith("io.sentry.samples.")
                        || className.startsWith("io.sentry.mobile.")) {
                        val frame = w_2()
                        frame.x = isInApp(className)
                        frame.c = className
                        frame.b = element.methodName
                        frame.a = element.fileName
                        // A negative line number leaves d unset on the frame.
                        if (element.lineNumber >= 0) {
                            frame.d = element.lineNumber
                        }
                        frame.z = element.isNativeMethod
                        list.add(frame)
                    }
                }
            }
            // A stack trace lists the innermost call first, so reversing puts the outermost caller
            // first.
            Collections.reverse(list)
        } else {
            list = null
        }
        return list
    }

    /** True or false when the class matches an include or exclude prefix, null when it matches neither. */
    fun isInApp(className: String?): Boolean? {
        // Include prefixes are checked before exclude prefixes, so a name matching both returns
        // true. A null or empty name returns true without checking either list.
        if (className != null && !className.isEmpty()) {
            val options = target as V0_2
            for (prefix in options.inAppIncludes) {
                if (className.startsWith(prefix)) {
                    return true
                }
            }
            for (prefix in options.inAppExcludes) {
                if (className.startsWith(prefix)) {
                    return false
                }
            }
            return null
        }
        return true
    }

    @Synchronized
    fun recycle(m: PooledParser) {
        // Clears buffer and header before pooling, so a pooled parser keeps no reference to its
        // last input. The method is synchronized on this adapter, so concurrent recycle calls do
        // not interleave on the deque made by the tag 24 constructor.
        m.buffer = null
        m.header = null
        (target as ArrayDeque<PooledParser>).offer(m)
    }

    /**
     * True only when the state has no name and its log is loggable at level 3. checkInitialized
     * runs on the log before the level check.
     */
    fun needsRefresh(): Boolean {
        val state = target as ServiceState
        if (TextUtils.isEmpty(state.name)) {
            val table = state.log
            ServiceState.checkInitialized(table)
            if (table.isLoggable(3)) return true
        }
        return false
    }

    /**
     * Returns early with an error log when the core has no application. Otherwise, on the core's
     * handler thread the command runs at once; from any other thread a TaskRunnable built from the
     * core, command and runnable is posted. All of this happens while holding the core's lock.
     */
    fun postOnMainThread(command: TaskRunnable, runnable: Runnable) {
        val core = target as SdkCore
        synchronized(core) {
            synchronized(core) {
                if (core.application == null) {
                    SdkLog.error("AppCenter", "App Center hasn't been configured. You need to call AppCenter.start with appSecret or AppCenter.configure first.")
                    return
                }
            }
            val orderPreservingRunnable = TaskRunnable(21, core, command, runnable, false)
            if (Thread.currentThread() == core.handlerThread) {
                command.run()
            } else {
                core.handler.post(orderPreservingRunnable)
            }
        }
    }

    /**
     * Scales a point from a 110 by 34 design box into the target bounds. With left 0, top 0, width
     * 220 and height 68, the point (55, 34) maps to (110, 68).
     */
    fun mapPoint(x: Float, y: Float): PointF {
        (target as Bounds).run { return PointF(this.left + x/110f*this.width(), this.top + y/34f*this.height()) }
    }

    /**
     * Two cubic segments run from the top-left down to the bottom middle and back up to the
     * top-right. Their control x values mirror around 55 (23 with 87, 39 with 71), so the dip is
     * symmetric, and the path is left open.
     */
    fun buildShape(): ShapePath {
        val topLeft = mapPoint(0f, 0f)
        val curv1 = mapPoint(55f, 34f)
        val topRight = mapPoint(110f, 0f)
        val c1 = mapPoint(23f,0f)
        val c2 = mapPoint(39f, 34f)
        val c3 = mapPoint(71f, 34f)
        val c4 = mapPoint(87f, 0f)

        return Paths.create().apply {
            moveTo(topLeft.x, topLeft.y)
            cubicTo(c1.x, c1.y, c2.x, c2.y, curv1.x, curv1.y)
            cubicTo(c3.x, c3.y, c4.x, c4.y, topRight.x, topRight.y)
        }
    }

}

/*
 * Adapts one stored payload to many callback interfaces, and kind chooses how methods that serve
 * more than one role read that payload. The secondary constructors fix kind from their argument
 * type. The Int-only constructor also creates the payload for kinds 18, 19, 21, 22 and 24. Each
 * override casts payload to the type its kind expects, so an instance works only for the methods
 * that match how it was built. The methods cover layout edge math, Play services task callbacks,
 * Sentry outbox setup, window-inset handling, menu forwarding, tag-header reading, analytics
 * logging and posting to a scheduler.
 */
package app.util

import android.content.ContentResolver
import android.content.Context
import android.graphics.Rect
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat

import app.cart.ShopSdkHelper

import com.bumptech.glide.load.data.n_2
import com.google.android.gms.internal.fido.zzp
import com.google.android.gms.internal.fido.zzs
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.TaskCompletionSource

import f2.C0_2
import f2.K_2
import f2.j0_2
import f2.u_2

import gh.p_2

import h4.C_2
import h4.F_2
import h4.G_2
import h4.e0_2

import io.sentry.K0_2
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.l0_2
import io.sentry.s0
import io.sentry.t0

import java.io.EOFException
import java.io.File
import java.lang.reflect.Type
import java.util.Optional

import k9.y_2

import kh.k

import o.R0_2
import o.Y0_2

import o5.B_2
import o5.D_2
import o5.E_2
import o5.s_2
import o5.t_2

import p9.c0_2
import p9.m1_2
import p9.w0_2

import x8.o_2

import H4.m_2

import Tg.M_2

/**
 * payload is a var so that the Int-only constructor can fill it after delegating with null.
 */
class SwitchedHandler(var payload: Any?, val kind: Int) : e0_2, hj.e_2, hj.j_2, t0, u_2, n.j_2,
    com.google.android.gms.common.api.internal.u_2, F5.a_2, M_2, k, t_2, D_2 {

    /**
     * fidoClient is not stored. Only options is kept, under kind 9, and accept later passes it to
     * the service call.
     */
    constructor(fidoClient: j9.a_2, options: y_2) : this(options, 9)

    constructor(service: m1_2) : this(service.Y, 25)

    constructor(packageFragment: p_2) : this(packageFragment, 12)

    constructor(context: Context) : this(Qf.a_2(context), 15)

    /**
     * Kinds not listed keep a null payload. Kind 24 wraps a kind-22 handler, whose own payload is
     * o5.p_2(500L), which is what lets W's else branch cast payload to SwitchedHandler.
     */
    constructor(kind: Int) : this(null, kind) {
        when (kind) {
            18 -> payload = Q2.p_2(10)
            19 -> payload = fh.e_2(100)
            21 -> payload = B_2(7)
            22 -> payload = o5.p_2(500L)
            24 -> payload = SwitchedHandler(22)
        }
    }

    /**
     * Returns the payload's n minus its F(). For example, n = 1080 and F() = 40 give 1040.
     */
    override fun C(): Int {
        val layoutManager = payload as F_2
        return layoutManager.n - layoutManager.F()
    }

    override fun J(index: Int): View {
        return (payload as F_2).u(index)
    }

    /**
     * Returns the view's right edge pushed out by b.right of its G_2 params and by its right
     * margin. For example, right 300, b.right 8 and rightMargin 16 give 324. k below mirrors this
     * on the left edge by subtracting.
     */
    override fun L(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as G_2
        return view.right + (view.layoutParams as G_2).b.right + layoutParams.rightMargin
    }

    override fun M(name: rh.f_2, id: rh.b_2, entryName: rh.f_2) {
    }

    /**
     * Kind 21 wraps the B_2 payload and kind 23 wraps this handler. Other kinds need payload to be
     * a SwitchedHandler, as kind 24 sets up.
     */
    override fun W(factory: o5.y_2): s_2 {
        return when (kind) {
            21 -> o5.c_2(payload as B_2, 1)
            23 -> E_2(this)
            else -> p5.a_2(payload as SwitchedHandler)
        }
    }

    /**
     * Passes the seven fields of the Ca.e_2 payload positionally, in a, b, c, d, e, f, w_3 order.
     * Each cast throws if its field holds a different type.
     */
    override fun a(): Any? {
        val config = payload as Ca.e_2
        val executor = config.a as n5.d_2
        val firstHandler = config.e as k5.k
        val secondHandler = config.f as k5.k
        return k5.m_2(
            executor,
            config.b as n5.d_2,
            config.c as n5.d_2,
            config.d as n5.d_2,
            firstHandler,
            secondHandler,
            config.w_3 as m_2
        )
    }

    /**
     * Kind 9 wraps the completion source in a j9.b_2 and hands it, with the stored options, to the
     * zzs service. Kind 16 calls zzJ with the stored Location and sets a null result as soon as
     * zzJ returns. Other kinds delegate to the stored FusedLocationProviderClient.
     */
    override fun accept(o1: Any?, o2: Any?) {
        when (kind) {
            9 -> {
                val client: com.google.android.gms.common.internal.f_2 = o1 as zzp
                val source = o2 as TaskCompletionSource<*>
                val callback = j9.b_2(source)
                (client.getService() as zzs).zzc(callback, payload as y_2)
            }
            16 -> {
                val locationClient = o1 as zzaz
                val source = o2 as TaskCompletionSource<Any?>
                locationClient.zzJ(payload as Location)
                source.setResult(null)
            }
            else -> {
                val locationClient = o1 as zzaz
                val source = o2 as TaskCompletionSource<*>
                (payload as FusedLocationProviderClient).zzd(locationClient, source)
            }
        }
    }

    override fun b(o1: Any?): Any? {
        val value = o1 as yi.J_2
        // Optional.ofNullable turns a null result from the wrapped converter into Optional.empty.
        return Optional.ofNullable((payload as hj.j_2).b(value))
    }

    /**
     * Resolves the transport factory from the payload provider on every call. It then sends the
     * event JSON-encoded under the fixed name, with ShopSdkHelper(25) as the completion callback.
     */
    fun logSessionEvent(event: ib.E_2) {
        val transportFactory = (payload as Sa.b_2).get() as u8.g_2
        val encoding = u8.c_2("json")
        val transformer = X2.d_2(this, 21)
        (transportFactory as o_2).a("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
            .a(u8.a_2(event, u8.e_2.DEFAULT, null), ShopSdkHelper(25))
    }

    /**
     * Returns an s0 only when the outbox path is set and t0.q accepts it with the options' logger.
     * Every other case logs one error and returns null, so callers must handle null.
     */
    override fun d(options: SentryAndroidOptions): s0? {
        val outboxPath = (payload as io.sentry.android.core.j_2).a.getOutboxPath()
        if (outboxPath != null && t0.q(outboxPath, options.getLogger())) {
            val reader = l0_2(
                options.getEnvelopeReader(),
                options.getSerializer(),
                options.getLogger(),
                options.getFlushTimeoutMillis()
            )
            val logger: io.sentry.B_2 = options.getLogger()
            val file = File(outboxPath)
            return s0(logger, outboxPath, reader, file)
        }
        options.getLogger().h(K0_2.ERROR, "No outbox dir path is defined in options.")
        return null
    }

    override fun e(view: View, insets: C0_2): C0_2 {
        var result = insets
        val topInset = insets.d()
        val singletonLogTask = payload as j.w_2
        var newTopInset = insets.d()
        val modeView = singletonLogTask.x0
        val guardVisible: Int
        if (modeView != null && modeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = singletonLogTask.x0.layoutParams as ViewGroup.MarginLayoutParams
            val shown = singletonLogTask.x0.isShown
            // holds whether the guard view exists, then whether the layout params changed
            var flag = 1
            if (shown) {
                // e1 and f1 are created once and then reused, so each later pass overwrites the
                // same two Rects.
                if (singletonLogTask.e1 == null) {
                    singletonLogTask.e1 = Rect()
                    singletonLogTask.f1 = Rect()
                }
                val rect = singletonLogTask.e1
                val rect2 = singletonLogTask.f1
                // Rect.set takes left, top, right and bottom, so insets b, d, c and a fill those
                // slots. The rebuild below uses the same order.
                rect.set(insets.b(), insets.d(), insets.c(), insets.a())
                Y0_2.a(singletonLogTask.C0, rect, rect2)
                val top = rect.top
                val left = rect.left
                val right = rect.right
                val group = singletonLogTask.C0
                val map = ViewCompat.a
                val rootInsets = K_2.a(group)
                // With no root insets, the guard view gets zero side margins.
                val leftInset = if (rootInsets == null) 0 else rootInsets.b()
                val rightInset = if (rootInsets == null) 0 else rootInsets.c()
                val layoutChanged: Int
                if (marginLayoutParams.topMargin == top && marginLayoutParams.leftMargin == left
                    && marginLayoutParams.rightMargin == right
                ) {
                    layoutChanged = 0
                } else {
                    marginLayoutParams.topMargin = top
                    marginLayoutParams.leftMargin = left
                    marginLayoutParams.rightMargin = right
                    layoutChanged = 1
                }
                val context = singletonLogTask.X
                // The guard is created only once, and only for a positive top. The else branch
                // reassigns an existing guard's layoutParams only when its height or side margins
                // differ from the new values.
                if (top > 0 && singletonLogTask.E0 == null) {
                    singletonLogTask.E0 = View(context)
                    singletonLogTask.E0.visibility = 8
                    // A width of -1 is MATCH_PARENT, and the height equals the top margin just
                    // applied.
                    val params = FrameLayout.LayoutParams(-1, marginLayoutParams.topMargin, 51)
                    params.leftMargin = leftInset
                    params.rightMargin = rightInset
                    singletonLogTask.C0.addView(singletonLogTask.E0, -1, params)
                } else {
                    val guard = singletonLogTask.E0
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val height = guardParams.height
                        val topMargin = marginLayoutParams.topMargin
                        if (height != topMargin || guardParams.leftMargin != leftInset
                            || guardParams.rightMargin != rightInset
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = leftInset
                            guardParams.rightMargin = rightInset
                            singletonLogTask.E0.layoutParams = guardParams
                        }
                    }
                }
                val guard = singletonLogTask.E0
                if (guard == null) {
                    flag = 0
                }
                // Recolors only when the guard exists and is not VISIBLE (0). Whether bit 0x2000
                // is set in the window's system UI visibility picks which of the two colors is
                // used.
                if (flag != 0 && guard.visibility != 0) {
                    val statusGuard = singletonLogTask.E0
                    statusGuard.setBackgroundColor(
                        if ((statusGuard.windowSystemUiVisibility and 0x2000) != 0)
                            T1.h_2.getColor(context, 2131099654)
                        else
                            T1.h_2.getColor(context, 2131099653)
                    )
                }
                // When J0 is false and a guard exists, the top inset is consumed, so the insets
                // dispatched onward carry a top of 0.
                if (!singletonLogTask.J0 && flag != 0) {
                    newTopInset = 0
                }
                guardVisible = flag
                flag = layoutChanged
            } else if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0
                guardVisible = 0
            } else {
                guardVisible = 0
                flag = 0
            }
            // At this point flag means the margins changed, so layoutParams is reassigned only in
            // that case.
            if (flag != 0) {
                singletonLogTask.x0.layoutParams = marginLayoutParams
            }
        } else {
            guardVisible = 0
        }
        val guardView = singletonLogTask.E0
        if (guardView != null) {
            // The guard is GONE (8) unless the shown branch found one. In that case it is VISIBLE
            // (0).
            guardView.visibility = if (guardVisible == 0) 8 else 0
        }
        // Insets are rebuilt only when the top changed, with left, right and bottom copied over
        // unchanged. API 30 and up uses the f2.t0 builder instead of f2.s0. For example, with a
        // top inset of 63, x0 shown with zero margins and rect.top still 63 after Y0_2.a, the
        // margins become 63, E0 is created 63 high, guardVisible becomes 1, and with J0 false the
        // insets are rebuilt with a top of 0.
        if (topInset != newTopInset) {
            val left = insets.b()
            val right = insets.c()
            val bottom = insets.a()
            val builder: f2.s0 = if (Build.VERSION.SDK_INT >= 30) {
                f2.t0(insets)
            } else {
                f2.s0(insets)
            }
            builder.f(W1.c_2.b(left, newTopInset, right, bottom))
            result = builder.b()
        }
        return ViewCompat.e(view, result)
    }

    /**
     * Registers a C_2 built around the new future with call.h, then returns that future without
     * waiting.
     */
    override fun f(call: hj.s_2): Any? {
        val future = hj.g_2(call)
        call.h(C_2(future, 1))
        return future
    }

    override fun g(): Type? {
        return payload as Type?
    }

    /**
     * Returns true only when the whole sequence matches. lookingAt rejects sequences whose start
     * does not match, and matches then requires the full length. With pattern \d+, "123" gives
     * true and "123a" gives false. An empty pattern always gives false.
     */
    fun matchesPattern(sequence: CharSequence, description: mb.h_2): Boolean {
        val pattern = description.b
        val length = pattern.length
        if (length == 0) {
            return false
        }
        val matcher = (payload as fh.e_2).R(pattern).matcher(sequence)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * Kind 8 never handles an item. For other kinds, the item goes first to the toolbar's L0 and
     * only then to its N0 click listener. The result is true if either one handled it, and false
     * when no F0 listener is set.
     */
    override fun i(l1: n.l, item: MenuItem): Boolean {
        when (kind) {
            8 -> return false
            else -> {
                val listener: o.m_2? = (payload as ActionMenuView).F0
                var result = false
                if (listener != null) {
                    val toolbar = (listener as fh.e_2).a as Toolbar
                    val handled: Boolean
                    if (toolbar.L0.a(item)) {
                        handled = true
                    } else {
                        val clickListener: R0_2? = toolbar.N0
                        handled = if (clickListener != null) clickListener.onMenuItemClick(item) else false
                    }
                    if (handled) {
                        result = true
                    }
                }
                return result
            }
        }
    }

    /**
     * Reads 10-byte headers from input into the scratch array, stopping at EOF or when w() differs
     * from the fixed constant. The first tag is copied whole and decoded with filter, and later
     * tags are skipped by their length. Every tag's size is added to peekedBytes. At the end,
     * input.f is set to 0 and m is called with that total. For example, frames of 1000 and 500
     * bytes give tag lengths 1010 and 510, so peekedBytes is 1520.
     */
    fun readId3Tag(input: n3.k, filter: A.g_2): N2.G_2? {
        val scratch = payload as Q2.p_2
        var id3DecodeFeature: N2.G_2? = null
        var peekedBytes = 0
        while (true) {
            try {
                input.b(scratch.a, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            scratch.F(0)
            if (scratch.w() != 4801587) {
                break
            }
            scratch.G(3)
            val framesLength = scratch.s()
            // The 10 header bytes are added to the frame length read from the header, so a
            // framesLength of 1000 gives a tagLength of 1010.
            val tagLength = framesLength + 10
            if (id3DecodeFeature == null) {
                val tagData = ByteArray(tagLength)
                // The header already sitting in scratch is copied to the front, so the decoder
                // receives the 10 header bytes followed by framesLength bytes read at offset 10.
                System.arraycopy(scratch.a, 0, tagData, 0, 10)
                input.b(tagData, 10, framesLength, false)
                id3DecodeFeature = B3.h_2(filter).T(tagData, tagLength)
            } else {
                input.m(framesLength, false)
            }
            peekedBytes += tagLength
        }
        input.f = 0
        input.m(peekedBytes, false)
        return id3DecodeFeature
    }

    override fun k(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as G_2
        return view.left - (view.layoutParams as G_2).b.left - layoutParams.leftMargin
    }

    override fun l() {
    }

    override fun m(name: rh.f_2, value: Any?) {
    }

    override fun n(name: rh.f_2, value: wh.f_2) {
    }

    /**
     * Builds the data fetcher with a first argument of 1, for this uri, using the stored
     * ContentResolver.
     */
    override fun o(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return n_2(1, uri, payload as ContentResolver)
    }

    /**
     * For kind 8, when bar.h.a.p() is true it calls onPanelClosed with id 108. Otherwise it calls
     * onMenuOpened with 108, but only if onPreparePanel for id 0 returns true. Other kinds forward
     * to the menu view's A0 callback when one is set.
     */
    override fun p(l1: n.l) {
        when (kind) {
            8 -> {
                val bar = payload as j.C_2
                val convertAndEmitWrite = bar.h.a.p()
                val authResult = bar.i
                if (convertAndEmitWrite) {
                    authResult.onPanelClosed(108, l1)
                } else if (authResult.onPreparePanel(0, null, l1)) {
                    authResult.onMenuOpened(108, l1)
                }
            }
            else -> {
                val callback = (payload as ActionMenuView).A0
                if (callback != null) {
                    callback.p(l1)
                }
            }
        }
    }

    /**
     * A null scheduler returns the shared k0.e_2.a entry and queues nothing. Otherwise the new
     * entry is queued on e. The scheduler is posted to d only while x is false, so repeated calls
     * before x is cleared post it just once.
     */
    fun schedulePost(key: Int, time: Long): k0.C_2 {
        val scheduler = payload as k0.E_2?
        val entry: k0.C_2
        if (scheduler != null) {
            entry = k0.D_2(key, time)
            scheduler.e.b(entry)
            if (!scheduler.x) {
                scheduler.x = true
                scheduler.d.post(scheduler)
            }
        } else {
            entry = k0.e_2.a
        }
        return entry
    }

    /**
     * Kind 26 accepts only an empty appId and throws otherwise. It then records params as an
     * "_err" event with origin "auto" and the current time. Other kinds log a warning with the
     * name when appId is empty. Otherwise they queue a j0_2 task carrying appId, name and params
     * on zzl().
     */
    fun logEvent(appId: String?, name: String?, params: Bundle?) {
        when (kind) {
            26 -> {
                val empty = TextUtils.isEmpty(appId)
                val analytics = payload as w0_2
                if (!empty) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                analytics.n1("auto", "_err", params, true, true, System.currentTimeMillis())
            }
            else -> {
                val empty = TextUtils.isEmpty(appId)
                val analytics = payload as m1_2
                if (empty) {
                    val instance = analytics.Y
                    if (instance != null) {
                        val logger = instance.y
                        c0_2.d(logger)
                        logger.f.h("AppId not known when logging event", name)
                    }
                } else {
                    analytics.zzl().i1(j0_2(this, appId, name, params, 7))
                }
            }
        }
    }

    /**
     * Returns false, after a log line, when no package manager is available or the version lookup
     * throws. Otherwise it returns true only if the com.android.vending versionCode is at least
     * 80837300.
     */
    fun isInstallReferrerSupported(): Boolean {
        val instance = payload as c0_2
        val versionCode: Int = try {
            val packageManager = e9.b_2.a(instance.a)
            if (packageManager == null) {
                val logger = instance.y
                c0_2.d(logger)
                logger.p0.g("Failed to get PackageManager for Install Referrer Play Store compatibility check")
                return false
            }
            packageManager.e(128, "com.android.vending").versionCode
        } catch (e: Exception) {
            val logger = instance.y
            c0_2.d(logger)
            logger.p0.h("Failed to retrieve Play Store version for Install Referrer", e)
            return false
        }
        return versionCode >= 80837300
    }

    /**
     * Kind 12 prints the fragment followed by the key set of the map read from its y. Other kinds
     * use the default Object text.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> {
                val fragment = payload as p_2
                "$fragment: " + (d5.a_2.D(fragment.y, p_2.Z[0]) as Map<*, *>).keys
            }
            else -> super.toString()
        }
    }

    override fun u(id: rh.b_2?, name: rh.f_2?): k? {
        return null
    }

    override fun w(): Int {
        return (payload as F_2).E()
    }

    /**
     * Returns a new lh.b_2 only for the name "b". Every other name yields null.
     */
    override fun z(name: rh.f_2): kh.l? {
        if ("b" == name.b()) {
            return lh.b_2(this, 2)
        }
        return null
    }
}

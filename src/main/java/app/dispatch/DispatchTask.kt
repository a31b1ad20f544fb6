/*
 * Runs one of thirty deferred actions chosen by taskId inside a single Runnable, so a caller can
 * post it to a handler or executor and have the matching branch cast target and argument back to
 * the types it expects. Most branches hand both values to one call; a few keep state across runs,
 * such as the update count and position handling in branch 7 or the length fields in branch 27. A
 * taskId paired with the wrong value types fails with ClassCastException only when run executes,
 * and any taskId outside 0 to 28 reaches the else branch.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.LongSparseArray
import androidx.media3.ui.PlayerView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.mapbox.bindgen.Expected
import com.mapbox.common.BatteryMonitorObserver
import com.mapbox.common.LifecycleMonitorAndroid
import com.mapbox.common.LifecycleState
import com.mapbox.common.LifecycleUtils
import com.mapbox.common.MovementInfo
import com.mapbox.common.MovementModeObserver
import com.mapbox.common.battery.AndroidBatteryMonitor
import com.mapbox.common.movement.AndroidMovementMonitor
import com.mapbox.maps.renderer.RendererError
import com.mapbox.maps.renderer.RendererSetupErrorListener
import com.mapbox.maps.renderer.egl.EGLCore
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.LinkedList
import java.util.Random

/**
 * Runs one of several small deferred actions; [taskId] selects the action,
 * [target] and [argument] are the values it works on.
 */
class DispatchTask(val taskId: Int, val target: Any?, val argument: Any?) :
    Runnable {

    /**
     * Fixes taskId at 6 and stores the token as target and the listener set as argument, the same
     * order branch 6 casts them back in.
     */
    constructor(listeners: LinkedHashSet<*>, token: String) : this(6, token, listeners)

    /**
     * Work runs on whatever thread calls run; only branches 11 and 25 hand further work to a
     * Handler.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                val applicationId = target as String
                val events = a.a_2.Q(argument as H5.e_2)
                ea.b_2.H(R5.c_2.CUSTOM_APP_EVENTS, applicationId, events)
            }
            1 -> ((target as H4.l).b as T.j_2).q0.f(argument as D.n0_2)
            2 -> {
                val ctx = target as T.s_2
                // The two fields are cleared only when h is the very object passed as argument
                // (identity, not equals), so a different value stored in h after this task was
                // built is kept.
                if (ctx.h != null && ctx.h === argument) {
                    ctx.h = null
                    ctx.g = null
                }
                // This step does not depend on the identity check above: whenever l is non-null,
                // c() is called on it and l is cleared.
                val job = ctx.l
                if (job != null) {
                    job.c()
                    ctx.l = null
                }
            }
            3 -> app.ui5.G_2.J(target as String, argument as String, FloatArray(0))
            4 -> {
                val textView = argument as Uf.a_2
                // The count is read when the task runs, not when it was built, and passed to the
                // callback held in target.
                val lineCount = textView.lineCount
                (target as (Int) -> Unit).invoke(lineCount)
            }
            5 -> (target as V1.b_2).i(argument as Typeface)
            6 -> {
                val listeners = argument as LinkedHashSet<i6.c_2>
                val token = target as String
                // The inner try keeps one failing listener from stopping delivery to the rest; the
                // outer try catches failures from iterating the set, and each case is reported
                // with a different fourth argument.
                try {
                    for (listener in listeners) {
                        try {
                            // The message is logged once per listener, so three listeners give
                            // three log lines.
                            kj.d_2.a.a("FCM token received: $token")
                            val tokenState = listener.a.d
                            tokenState.r(null, token)
                        } catch (e: Throwable) {
                            Ve.s_2.z(1, e, null, Ve.w_2.w0, 4)
                        }
                    }
                } catch (e: Throwable) {
                    Ve.s_2.z(1, e, null, Ve.w_2.x0, 4)
                }
            }
            7 -> {
                val player = target as W2.D_2
                val update = argument as T3.w_2
                // Each update subtracts its c from I0, and the rest of this branch runs only when
                // I0 reaches exactly zero; for example I0 = 3 with c = 2 leaves 1, so nothing more
                // happens until a later update brings it to 0.
                player.I0 -= update.c
                val pendingAcks = player.I0
                // J0 and K0 are set even when this update leaves I0 above zero, so the position
                // check below still sees K0 on the later update that brings the count to zero.
                if (update.d) {
                    player.J0 = update.e
                    player.K0 = true
                }
                if (pendingAcks == 0) {
                    val playbackInfo = update.f as W2.Y_2
                    val timeline = playbackInfo.a
                    if (!player.j1.a.p() && timeline.p()) {
                        player.k1 = -1
                        player.l1 = 0L
                    }
                    if (!timeline.p()) {
                        // The h array must be as long as q0, which Q2.b_2.j is given to check;
                        // each entry of q0 then receives the element at the same index.
                        val timelines = Arrays.asList(*(timeline as W2.d0_2).h)
                        Q2.b_2.j(timelines.size == player.q0.size)
                        for (index in 0 until timelines.size) {
                            (player.q0[index] as W2.C_2).b = timelines[index] as N2.V_2
                        }
                    }
                    var discontinuityPositionUs = -9223372036854775807L
                    var positionDiscontinuity = true
                    // With K0 unset no position change is reported; with it set, one is reported
                    // unless b equals j1.b and d equals j1.s.
                    if (player.K0) {
                        if (playbackInfo.b.equals(player.j1.b) && playbackInfo.d == player.j1.s) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            // For a timeline whose p() is false and a b whose b() is false, the
                            // value is d plus e of p0 after timeline.g fills it for the uid; for
                            // example d = 2,000,000 and e = 500,000 give 2,500,000. Otherwise d is
                            // used as it is.
                            if (!timeline.p() && !playbackInfo.b.b()) {
                                val periodId = playbackInfo.b
                                val positionUs = playbackInfo.d
                                val periodUid = periodId.a
                                val period = player.p0
                                timeline.g(periodUid, period)
                                discontinuityPositionUs = positionUs + period.e
                            } else {
                                discontinuityPositionUs = playbackInfo.d
                            }
                        }
                    } else {
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // K0 is cleared before L1 runs, so the next batch of updates starts without a
                    // carried-over flag.
                    player.K0 = false
                    player.L1(
                        playbackInfo,
                        1,
                        positionDiscontinuity,
                        player.J0,
                        discontinuityPositionUs,
                        -1,
                        false
                    )
                }
            }

            8 -> {
                val message = argument as W2.b0_2
                try {
                    synchronized(message) {}
                    try {
                        // message.b(true) sits in finally, so it runs whether or not delivery
                        // throws.
                        message.a.d(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: W2.l) {
                    Q2.b_2.p(
                        "ExoPlayerImplInternal",
                        "Unexpected error delivering message on external thread.",
                        e
                    )
                    throw RuntimeException(e)
                }
            }

            9 -> {
                PlayerView.a(target as PlayerView, argument as Bitmap)
            }

            10 -> {
                val listener = target as p9.B0_2
                val message = argument as W2.e_2
                synchronized(message) {}
                val owner = listener.c as W2.A_2
                val analytics = owner.a.s0
                analytics.M(analytics.J(analytics.d.e as g3.z_2), 1013, X2.b_2(15))
            }

            11 -> {
                val event = argument as Y2.H_2
                val eventDispatcher = ((target as A.c_2).b as Y2.J_2).H1
                val handler = eventDispatcher.b as Handler?
                if (handler != null) {
                    handler.post(Y2.m_2(eventDispatcher, event, 2))
                }
            }

            12 -> {
                val holder = (target as a3.r_2).c
                val request = argument as a3.k
                ((holder.a_3 as a3.l).b.d.get(request.m) as b3.b_2).e(true)
            }

            13 -> {
                val completionSource = argument as TaskCompletionSource<Any?>
                val messaging = target as FirebaseMessaging
                try {
                    // An Exception from a() goes to setException, so whoever waits on the task
                    // sees either a result or an exception; Throwables that are not Exceptions
                    // still leave run.
                    completionSource.setResult(messaging.a())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }

            14 -> {
                val completionSource = argument as TaskCompletionSource<Any?>
                val source = target as ab.o_2
                try {
                    // Same contract as branch 13, with the value coming from c() of the source.
                    completionSource.setResult(source.c())
                } catch (e: Exception) {
                    completionSource.setException(e)
                }
            }

            15 -> {
                val loader = target as b3.b_2
                loader.y = false
                loader.f(argument as Uri)
            }

            16 -> {
                val handler = target as cd.p_2
                val context = argument as Context
                val sdkInstance = handler.a
                try {
                    // Ad.g_2.c is called with 0 as its second argument unless both M and P return
                    // true; an exception from either check is passed on with 1 instead.
                    if (!(ge.f_2.M(context, sdkInstance) && ge.f_2.P(context, sdkInstance))) {
                        Ad.g_2.c(sdkInstance.d, 0, null, null, cd.i_2(handler, 26), 7)
                    }
                } catch (e: Throwable) {
                    Ad.g_2.c(sdkInstance.d, 1, e, null, cd.i_2(handler, 27), 4)
                }
            }

            17 -> {
                LifecycleMonitorAndroid.b(target as Map.Entry<*, *>, argument as LifecycleState)
            }

            18 -> {
                LifecycleUtils.e(target as (LifecycleState) -> Unit, argument as LifecycleState)
            }

            19 -> {
                AndroidBatteryMonitor.a(target as BatteryMonitorObserver, argument as Expected<*, *>)
            }

            20 -> {
                AndroidMovementMonitor.a(target as MovementModeObserver, argument as MovementInfo)
            }

            21 -> {
                EGLCore.a(target as HashSet<*>, argument as RendererError)
            }

            22 -> {
                EGLCore.b(target as LinkedList<*>, argument as RendererSetupErrorListener)
            }

            23 -> {
                d.n_2.`_access$addObserverForBackInvoker`(target as d.n_2, argument as d.z_2)
            }

            24 -> {
                (target as d6.v_2).b.m(argument as Bundle, "fb_mobile_login_heartbeat")
            }

            25 -> {
                val handler = f4.h_2.a(Looper.getMainLooper())
                // Math.max(1000, 1) is always 1000, so nextInt returns 0 to 999 and the delay is
                // 5000 to 5999 ms; a draw of 250 posts after 5250 ms.
                val delayMs = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(f4.e_2(argument as Context, 0), (delayMs + 5000).toLong())
            }

            26 -> {
                g1.E_2.a(target as g1.I_2, argument as LongSparseArray<*>)
            }

            27 -> {
                val extractor = target as app.dispatch2.M_2
                val seekMap = argument as n3.z_2
                // B0 takes the seek map itself only when t0 is null; otherwise it gets a new
                // n3.r_2 built from the constant.
                extractor.B0 = if (extractor.t0 == null) seekMap else n3.r_2(-9223372036854775807L)
                extractor.C0 = seekMap.k()
                // D0 is true only when I0 is false and k() returns -9223372036854775807L, and E0
                // then becomes 7 instead of 1.
                val unknownLength = !extractor.I0 && seekMap.k() == -9223372036854775807L
                extractor.D0 = unknownLength
                extractor.E0 = if (unknownLength) 7 else 1
                // With x0 set, w.t receives C0, d() and D0; without it, z() runs instead and w.t
                // is not called.
                if (extractor.x0) {
                    val durationUs = extractor.C0
                    val seekable = seekMap.d()
                    val lengthUnknown = extractor.D0
                    extractor.w.t(durationUs, seekable, lengthUnknown)
                } else {
                    extractor.z()
                }
            }

            28 -> {
                (target as Z2.c_2).f(argument)
            }

            else -> {
                (target as io.sentry.k).f(argument as io.sentry.a1_2)
            }
        }
    }
}

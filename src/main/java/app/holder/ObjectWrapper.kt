/*
 * Wraps one target object with an integer kind tag so that a single class can serve many unrelated
 * interfaces: camera option building and frame reading, a subtitle box parser, fling decay math,
 * referrer setup, contact-detail conversion, inset dispatch, locking, pointer hit nodes, disk
 * cache edits and preferences. Each constructor picks the target and the tag. Each method casts
 * target to the one type it needs, so a method works only on a wrapper built around that type, and
 * any other target throws ClassCastException. Only toString and getValue branch on kind. The
 * companion keeps a lazily created app-wide wrapper backed by a preference store.
 */
package app.holder

import android.content.Context
import android.graphics.drawable.Drawable
import android.media.Image
import android.os.RemoteException
import android.util.Size
import android.util.SparseArray
import android.view.Surface
import android.view.View

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.WorkDatabase

import applog.AppLogger

import behaviors.BehaviorLayoutParams

import bytes.ByteScanner
import bytes.Checks
import bytes.ResultConsumer

import cameraoptions.CaptureKind
import cameraoptions.EditableOptions
import cameraoptions.FrameListener
import cameraoptions.FrameReader
import cameraoptions.FrozenOptions
import cameraoptions.MutableOptions
import cameraoptions.StillCaptureOptions
import cameraoptions.TagSet
import cameraoptions.UseCaseOptions
import cameraoptions.UseCaseOptionsBuilder

import charsets.CharsetConstants

import com.android.installreferrer.api.ReferrerDetails
import com.google.android.gms.internal.base.zac
import com.google.android.gms.tasks.TaskCompletionSource
import com.microsoft.appcenter.crashes.Crashes

import completion.PendingResult

import crashactions.CrashesAction

import crashholder.ReferenceHolder

import cues.CueBuilder
import cues.TextCue

import decay.DecayMath
import decay.FrictionDefaults
import decay.SplineCurve

import decayspec.DecaySpec

import app.species.image.ValueDecoder

import detailrows.DatedDetailRow
import detailrows.TextDetailRow
import detailrows.TypedDetailRow

import details.ContactDetail
import details.DatedDetail
import details.DetailDate
import details.DetailDateFormats
import details.TextDetail
import details.TypedDetail

import detailsource.DetailProvider

import diskcache.CacheEditor
import diskcache.CacheEntry
import diskcache.CacheStore
import diskcache.SnapshotHandle

import drawtargets.DrawableTarget

import fling.FlingMath

import frameinfo.FrameMetadata

import functions.Callback

import futures.ResultCallback

import handlers.ClassHandler

import hittest.HitNode

import imagepainter.ImagePainter
import imagepainter.LoadingState

import imaging.FrameProxy
import imaging.SizedFrame
import imaging.StillCapture

import insets.InsetsListener
import insets.InsetsSnapshot

import isolation.IsolatedTask
import isolation.RunnerCancelledException
import isolation.RunnerHolder

import java.nio.ByteBuffer
import java.text.ParseException
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Objects
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException
import java.util.concurrent.locks.Lock

import kotlinx.coroutines.coroutineScope

import layoutinfo.LayoutCoords

import locking.Lockable

import mutexes.MutexFactory

import org.json.JSONObject

import pointerdata.PointerChanges

import quirks.DeviceQuirkRegistry

import readercallbacks.ForwardingFrameListener

import readers.DelegateFrameReader

import referral.ReferrerConnection

import referrallisteners.ReferrerListener

import referrallog.ReferrerLog

import remoteapi.ApiClientSettings
import remoteapi.ApiGmsClient
import remoteapi.ApiRequest
import remoteapi.ApiResultCallback
import remoteapi.ApiServiceProxy

import sdkcore.SdkContext

import subtitles.ParseOptions
import subtitles.SubtitleDecoder
import subtitles.TimedCues

import targetoptions.CameraFrameInfo
import targetoptions.TargetOptions

import units.DisplayDensity

import vectors.ObjectVector

import webvtt.CueParsing
import webvtt.CueSettingsBuilder

/**
 * target is the wrapped object and kind is its tag. Both are public mutable fields, so assigning a
 * target of another type changes which methods will succeed.
 */
class ObjectWrapper(@JvmField var target: Any?, @JvmField var kind: Int) : UseCaseOptionsBuilder, FrameReader, ResultCallback, DrawableTarget
    , DetailProvider, Lockable, CrashesAction, InsetsListener, SubtitleDecoder,
    com.google.android.gms.common.api.internal.u_2<Any?, Any?>, DecaySpec {
    // Builds fling math from the default friction and the given density, tagged 29. The decay-spec
    // methods below cast target to that type.
    constructor(value: DisplayDensity?) : this(
        FlingMath(FrictionDefaults.defaultFriction, value),
        29
    )
    constructor(workDatabase: WorkDatabase) : this(
        workDatabase,
        13
    )
    // Keeps only the request as target, tagged 25, and does not store the settings argument.
    // accept later writes this request into the outgoing parcel.
    constructor(value: ApiClientSettings?, accept: ApiRequest?) : this(
        accept,
        25
    )
    // Keeps the connection as target, tagged 22, for onSetupFinished to read and close. The
    // listener argument is not stored.
    constructor(value: ReferrerConnection?, acknowledge: ReferrerListener?) : this(
        value,
        22
    )
    constructor(decoder: ValueDecoder) : this(
        decoder,
        3
    )
    constructor(value: Callback?) : this(
        value as kotlin.jvm.internal.n_2?,
        9
    )
    // Uses the preference store for this context as target, tagged 0. It calls prepare and then
    // refresh on the store before the constructor returns. getInstance reaches this path with the
    // application context.
    constructor(origin: Context) : this(
        PreferenceStore.getInstance(origin),
        0
    ) {
        val store = target as PreferenceStore
        store.prepare()
        store.refresh()
    }
    // Wraps a lock, tagged 12, so lock and unlock forward to it.
    constructor(lock: Lock) : this(
        lock,
        12
    )
    // Leaves target null and takes kind from the first argument; the boolean only selects this
    // overload. Every method that casts target fails until target is assigned.
    constructor(optional: Int, node: Boolean) : this(
        null,
        optional
    )
    // Lets initialTarget pick the target for the tag. For example, 6 yields fresh editable
    // options, which then get the still-capture defaults; 21 yields the byte scanner that parse
    // needs; 27 yields a hit-node vector. An unlisted tag falls through to the small-display-size
    // quirk lookup, which may give null.
    constructor(optional: Int) : this(
        initialTarget(optional),
        optional
    ) {
        if (optional == 6) {
            applyCaptureDefaults(target as EditableOptions)
        }
    }
    // Starts with a null target, tagged 26, then installs a runner holder that points back at this
    // wrapper and gets its mutex from the factory. runInIsolation relies on that back-reference to
    // tell this runner's cancellations from others.
    constructor(cancelPrevious: Boolean) : this(
        null,
        26
    ) {
        val holder = RunnerHolder()
        holder.runner = this
        holder.cancelPrevious = cancelPrevious
        holder.mutex = MutexFactory.create()
        target = holder
    }
    // Wraps caller-supplied options, tagged 6, and applies the still-capture defaults to them. It
    // throws if the options already name a different target class.
    constructor(decoder: EditableOptions) : this(
        decoder,
        6
    ) {
        applyCaptureDefaults(decoder)
    }

    // Validates and fills options for still capture, and the order matters. Any target class
    // already present is checked before this method overwrites it, so a conflicting class is
    // rejected rather than silently replaced. It then sets the capture type and target class, and
    // adds a name only when none is set. It writes through target rather than the parameter; on
    // both calling constructors they are the same object.
    private fun applyCaptureDefaults(decoder: EditableOptions) {
        var state: Any? = null
        try {
            // An IllegalArgumentException from retrieve leaves state null, so it counts as no
            // class set.
            state = decoder.retrieve(TargetOptions.TARGET_CLASS)
        } catch (ignored: IllegalArgumentException) {
        }

        val targetClass = state as Class<*>?

        if (targetClass != null && targetClass != StillCapture::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }

        (target as EditableOptions).put(UseCaseOptions.CAPTURE_TYPE, CaptureKind.IMAGE_CAPTURE)

        val options = target as EditableOptions
        options.put(TargetOptions.TARGET_CLASS, StillCapture::class.java)
        var name: Any? = null
        try {
            // As above, an IllegalArgumentException leaves name null, which leads to a generated
            // name.
            name = options.retrieve(TargetOptions.TARGET_NAME)
        } catch (ignored: IllegalArgumentException) {
        }

        if (name == null) {
            // The generated name is the canonical class name, a dash and a random UUID, so each
            // unnamed capture use case gets a distinct name.
            val baseName = StillCapture::class.java.canonicalName
            (target as EditableOptions).put(
                TargetOptions.TARGET_NAME,
                "$baseName-${UUID.randomUUID()}"
            )
        }
    }

    // Completes the completion source through a remote call. The source is wrapped in a result
    // callback, and the callback, the request and a null are written into a parcel obtained from
    // the service proxy, in that order. The parcel is then sent with code 2. Parcel fields are
    // positional, so this write order is part of the call's contract.
    override fun accept(targetParams: Any?, consumer: Any?) {

        val arg0 = targetParams as ApiGmsClient
        val arg1 = consumer as TaskCompletionSource<Void>

        val token = ApiResultCallback(1, arg1)

        val service = arg0.service as ApiServiceProxy
        val request = target as ApiRequest
        val parcel = service.zaa()
        zac.zad(parcel, token)
        zac.zac(parcel, request)
        zac.zad(parcel, null)
        service.zac(2, parcel)
    }

    // The frame-reader methods forward to the wrapped reader. Width, height, format, max images
    // and surface pass straight through.
    override fun width(): Int {
        return (target as DelegateFrameReader).width()
    }


    override fun height(): Int {
        return (target as DelegateFrameReader).height()
    }

    override fun imageFormat(): Int {
        return (target as DelegateFrameReader).imageFormat()
    }

    override fun clearListener() {
        (target as DelegateFrameReader).clearListener()
    }

    // Load failures change no state here.
    override fun onError(listener: Drawable?) {
    }

    // Returns the live options object itself, so edits made through it are seen by later
    // useCaseOptions calls.
    override fun mutableOptions(): MutableOptions {
        return target as EditableOptions
    }

    // The frame listener is wrapped together with this wrapper before being handed to the
    // underlying reader. The Executor is passed on unchanged.
    override fun setListener(
        executor: FrameListener,
        listener: Executor
    ) {
        (target as DelegateFrameReader).setListener(ForwardingFrameListener(6, this, executor), listener)
    }

    // A null frame from the reader stays null. Otherwise wrapFrame attaches size and timestamp
    // metadata.
    override fun acquireLatestFrame(): FrameProxy? {
        return wrapFrame((target as DelegateFrameReader).acquireLatestFrame())
    }

    override fun close() {
        (target as DelegateFrameReader).close()
    }


    // Reads a sample of MP4-embedded WebVTT. Each top-level box is a 4-byte size followed by a
    // 4-byte type. Cue boxes become TextCues and every other box is skipped by its size. All cues
    // from the sample go to output together in one TimedCues.
    override fun parse(
        data: ByteArray,
        offset: Int,
        length: Int,
        timeUs: ParseOptions?,
        output: ResultConsumer
    ) {
        val scanner = target as ByteScanner
        // The limit given is the end index offset + length, and reading then starts at offset.
        scanner.reset(data, length + offset)
        scanner.moveTo(offset)
        val allCues = ArrayList<TextCue>()

        while (scanner.bytesLeft() > 0) {
            // Each box header needs 8 bytes. If fewer remain, the sample is truncated and
            // Checks.ensure receives false.
            Checks.ensure("Incomplete Mp4Webvtt Top Level box header found.", scanner.bytesLeft() >= 8)
            val boxSize = scanner.readInt()
            // 'vttc' box
            if (scanner.readInt() == 1987343459) {
                // The box size includes its own 8-byte header. For example, a size of 40 leaves 32
                // bytes of child boxes to read.
                var payloadSize = boxSize - 8
                var cueText: CharSequence? = null
                var cueBuilder: CueBuilder? = null

                while (payloadSize > 0) {
                    Checks.ensure("Incomplete vtt cue box header found.", payloadSize >= 8)
                    val innerBoxSize = scanner.readInt()
                    val innerBoxType = scanner.readInt()
                    payloadSize -= 8
                    // Child sizes also include their 8-byte header, so a child of size 20 carries
                    // 12 content bytes. The content is decoded as text straight from the scanner's
                    // array at its current position before the type is checked. The scanner then
                    // skips past it whatever the type.
                    val innerBoxContentSize = innerBoxSize - 8
                    val boxData = String(
                        scanner.data,
                        scanner.position,
                        innerBoxContentSize,
                        CharsetConstants.textCharset
                    )
                    scanner.skipBytes(innerBoxContentSize)
                    payloadSize -= innerBoxContentSize

                    // 'sttg' box: cue settings
                    if (innerBoxType == 1937011815) {
                        // If a cue has more than one settings box, the last one's builder wins.
                        // Likewise, a later text box replaces an earlier text.
                        val settings = CueSettingsBuilder()
                        CueParsing.parseSettings(boxData, settings)
                        cueBuilder = settings.toCueBuilder()
                        continue
                    }

                    // 'payl' box: cue text
                    if (innerBoxType == 1885436268) {
                        // trim removes leading and trailing characters up to and including space,
                        // control characters among them, before markup parsing. No styles are
                        // supplied.
                        cueText = CueParsing.parseText(null, boxData.trim { it <= ' ' }, Collections.emptyList())
                    }
                }
                // A cue without a text box still produces a cue, with empty text.
                if (cueText == null) {
                    cueText = ""
                }
                val cue: TextCue
                if (cueBuilder != null) {
                    cueBuilder.text = cueText
                    cue = cueBuilder.build()
                } else {
                    // Without a settings box, a default settings builder supplies the cue's
                    // layout.
                    val settings = CueSettingsBuilder()
                    settings.text = cueText
                    cue = settings.toCueBuilder().build()
                }
                allCues.add(cue)
            } else {
                // The 8-byte header has already been read, so only size - 8 bytes remain to skip.
                scanner.skipBytes(boxSize - 8)
            }
        }
        // The start and end times both get this same fixed value.
        val mediaTimeInUs = -9223372036854775807L
        output.accept(TimedCues(allCues, mediaTimeInUs, mediaTimeInUs))
    }

    override fun acquireNextFrame(): FrameProxy? {
        return wrapFrame((target as DelegateFrameReader).acquireNextFrame())
    }


    // Copies the incoming list into a new ArrayList before completing the pending result, so later
    // changes to the caller's list do not reach consumers. Input that is not a List fails the
    // cast.
    override fun onSuccess(postMessageTypes: Any?) {
        (target as PendingResult).set(ArrayList(postMessageTypes as List<*>))
    }

    // Only a timeout is passed on as an error. Any other failure completes the result normally
    // with an empty list, which looks the same as a success with no items.
    override fun onFailure(data: Throwable) {
        if (data is TimeoutException) {
            (target as PendingResult).setException(data)
        } else {
            (target as PendingResult).set(Collections.emptyList<Any>())
        }
    }

    // Handles the referrer setup result code. For code 0 it fetches the install referrer, stores
    // it when it contains either of two marker substrings, and marks the referrer as updated. Code
    // 2 only sets the updated flag, and any other code writes nothing. Every path except a failed
    // fetch then closes the connection.
    fun onSetupFinished(requestVariantType: Int) {
        val client = target as ReferrerConnection
        if (requestVariantType != 0) {
            if (requestVariantType == 2) {
                SdkContext
                    .applicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .edit().putBoolean("is_referrer_updated", true)
                    .apply()
            }
        } else {
            val referenceDetails: ReferrerDetails
            try {
                // A RemoteException ends the method with nothing written.
                referenceDetails = client.fetchDetails()
            } catch (ignored: RemoteException) {
                return
            }
            val installReferrer = referenceDetails.installReferrer
            if (installReferrer != null && (installReferrer.contains("fb") || installReferrer.contains("facebook"))) {
                SdkContext
                    .applicationContext()
                    .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                    .edit().putString("install_referrer", installReferrer)
                    .apply()
            }
            SdkContext
                .applicationContext()
                .getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
                .edit().putBoolean("is_referrer_updated", true)
                .apply()
        }

        // Close the connection to the referrer service.
        try {
            // Sets state to 3 and unbinds only while a connection is held. It then clears the
            // connection, so a repeat call does not unbind twice, and drops the service. Any
            // exception during this teardown is swallowed.
            client.state = 3
            if (client.connection != null) {
                ReferrerLog.verbose("Unbinding from service.")
                client.context.unbindService(client.connection)
                client.connection = null
            }
            client.service = null
        } catch (ignored: Exception) {
        }
    }


    // Returns where a fling that starts at newWeight with velocity reusePowerDistance comes to
    // rest. The distance is scale * exp(r / (r - 1) * d), where d is the spline deceleration of
    // the velocity and r is the deceleration rate. The result is signed by the velocity and added
    // to the start. A zero velocity gives signum 0, so the result equals newWeight.
    override fun targetValue(
        newWeight: Float,
        reusePowerDistance: Float
    ): Float {
        val fling = target as FlingMath
        val fromPlayerDistance = fling.splineDeceleration(reusePowerDistance).toDouble()
        val rate = DecayMath.decelerationRate
        val scale = (fling.friction * fling.physicalCoefficient).toDouble()
        val distance = (Math.exp(rate / (rate - 1.0) * fromPlayerDistance) * scale).toFloat()

        return Math.signum(reusePowerDistance) * distance + newWeight
    }

    // Gives the velocity at a point in the fling. Elapsed nanos are truncated to whole
    // milliseconds; for example, 16,700,000 ns becomes 16 ms. Dividing by the fling duration gives
    // the played ratio. The spline's velocity coefficient at that ratio then scales the average
    // speed, distance / duration.
    override fun velocityFromNanos(
        f: Float,
        elapsedTimeNanos: Long
    ): Float {
        val playTimeMs = elapsedTimeNanos / 1_000_000L

        val position = (target as FlingMath).flingInfo(f)
        val distanceMs = position.duration
        val segmentPlayedRatio: Float =
            if (distanceMs > 0L) playTimeMs.toFloat() / distanceMs else 1f

        val segmentPlayedPercentage =
            SplineCurve.positionAt(segmentPlayedRatio)
        // Multiplying by 1000 turns distance per millisecond into distance per second. A fling
        // with zero duration is finished, so its velocity is 0.
        return if (distanceMs > 0L) Math.signum(position.initialVelocity) * segmentPlayedPercentage.velocityCoefficient * position.distance / distanceMs * 1000f else 0f
    }

    // The duration is exp(d / (r - 1)) seconds, where d is the spline deceleration of the
    // velocity. It is truncated to whole milliseconds before scaling, so the nanosecond result is
    // always a multiple of 1,000,000.
    override fun durationNanos(f: Float): Long {
        val percentage = (target as FlingMath).splineDeceleration(f) / (DecayMath.decelerationRate - 1.0)
        return (Math.exp(percentage) * 1000.0).toLong() * 1_000_000L
    }

    // Gives the position at a point in the fling: the start plus the signed total distance, scaled
    // by the spline's distance coefficient at the played ratio. A zero-duration fling uses ratio
    // 1.
    override fun valueFromNanos(
        newWeight: Float,
        f: Float,
        elapsedTimeNanos: Long
    ): Float {
        val playTimeMs = elapsedTimeNanos / 1_000_000L
        val position = (target as FlingMath).flingInfo(f)
        val distanceMs: Long = position.duration
        val segmentPlayedRatio: Float =
            if (distanceMs > 0L) playTimeMs.toFloat() / distanceMs else 1f

        return Math.signum(position.initialVelocity) * position.distance * SplineCurve.positionAt(segmentPlayedRatio).distanceCoefficient + newWeight
    }

    override fun onResult(listener: Drawable?) {
    }

    // Publishes a loading state that carries the placeholder converted to a painter. The painter
    // is null when no drawable is given.
    override fun onStart(listener: Drawable?) {
        val painter = target as ImagePainter
        painter.updateState(
            LoadingState(
                if (listener != null) painter.toPainter(listener) else null
            )
        )
    }

    override fun absoluteThreshold(): Float {
        return 0f
    }

    override fun maxImages(): Int {
        return (target as DelegateFrameReader).maxImages()
    }

    override fun surface(): Surface {
        return (target as DelegateFrameReader).surface()
    }

    // Any exception from put is logged and dropped, leaving the object without that key.
    fun putAttribute(key: String?, attributeValue: String) {
        try {
            (target as JSONObject).put(key, attributeValue)
        } catch (jsonException: Throwable) {
            AppLogger.log(1, null, null, { "Error adding item to Json Object" }, 6)
        }
    }

    // Kind 10 wraps a JSONObject, so its string form is the JSON text. Every other kind uses the
    // default object string.
    override fun toString(): String {
        return when (kind) {
            10 -> (target as JSONObject).toString()
            else -> super.toString()
        }
    }

    override fun execute() {
        val crashesInstance = (target as ReferenceHolder).referent as Crashes
        crashesInstance.X.javaClass
    }

    // Dispatches new window insets to the children's behaviors. Work happens only when the insets
    // differ from the value already held on the layout; otherwise they are returned as they are,
    // with no relayout. The layout stays in the draw pass when the top inset is positive or it has
    // a background.
    override fun onApplyInsets(view: View, insets: InsetsSnapshot): InsetsSnapshot {
        val layout = target as CoordinatorLayout
        if (!Objects.equals(layout.s0, insets)) {
            layout.s0 = insets
            val drawBackground = insets.topInset() > 0
            layout.t0 = drawBackground
            layout.setWillNotDraw(!drawBackground && layout.background == null)
            var applied = insets
            if (!applied.impl.isConsumed()) {
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    // Only children that fit system windows are offered the insets. Their layout
                    // params must be behavior params, or the cast fails.
                    val behavior = if (child.fitsSystemWindows) (child.layoutParams as BehaviorLayoutParams).behavior else null
                    // Each behavior gets the insets left by the one before, until they are consumed.
                    if (behavior != null) {
                        applied = behavior.onApplyWindowInsets(layout, child, applied)
                        if (applied.impl.isConsumed()) break
                    }
                }
            }
            // A layout pass is requested after any change, even when no behavior consumed
            // anything.
            layout.requestLayout()
            return applied
        }
        return insets
    }

    override fun lock() {
        (target as Lock).lock()
    }

    override fun unlock() {
        (target as Lock).unlock()
    }

    // The live options go through FrozenOptions.copyOf before being wrapped as still-capture
    // options. mutableOptions is how callers edit the source.
    override fun useCaseOptions(): UseCaseOptions {
        return StillCaptureOptions(FrozenOptions.copyOf(target as EditableOptions))
    }

    // Converts the wrapped contact row into a detail value by kind. Kind 14 is a dated row, 15 is
    // a text row, and every other kind is read as a typed row. Each result carries the row id, the
    // contact and raw contact ids and both primary flags, and passes false as its last argument.
    override fun getValue(): ContactDetail {
        return when (kind) {
            14 -> {
                val g = target as DatedDetailRow
                val id = g.id()
                val keys = g.keys
                val contactId = keys.contactId()
                val rawContactId = keys.rawContactId()
                val isPrimary = g.isPrimary()
                val isSuperPrimary = g.isSuperPrimary()
                val type = g.type
                val label = g.label
                val startDate = g.startDate
                val date: DetailDate? = if (startDate != null) {
                    // Dates without a year start with "-"
                    val withoutYear = startDate.startsWith("-")
                    var parsed: Date? = null
                    try {
                        // A date that fails to parse, or whose parsing throws
                        // IndexOutOfBoundsException, gives a null date rather than an error, and
                        // the detail is still built.
                        parsed = if (withoutYear) {
                            DetailDateFormats.withoutYear.parse(startDate)
                        } else {
                            DetailDateFormats.withYear.parse(startDate)
                        }
                    } catch (ignored: ParseException) {
                    } catch (ignored: IndexOutOfBoundsException) {
                    }
                    if (parsed != null) {
                        val calendar = Calendar.getInstance()
                        calendar.time = parsed
                        // Calendar months are zero-based, so March 5 yields month 2 and day 5.
                        // Yearless dates get a null year, even though the calendar holds some
                        // year.
                        DetailDate(
                            if (withoutYear) null else calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH),
                            false
                        )
                    } else {
                        null
                    }
                } else {
                    null
                }
                DatedDetail(id, contactId, rawContactId, isPrimary, isSuperPrimary, type, label, date, false)
            }
            15 -> {
                val g = target as TextDetailRow
                val id = g.id()
                val keys = g.keys
                val contactId = keys.contactId()
                val rawContactId = keys.rawContactId()
                val isPrimary = g.isPrimary()
                val isSuperPrimary = g.isSuperPrimary()
                val text = g.text
                TextDetail(id, contactId, rawContactId, isPrimary, isSuperPrimary, text, false)
            }
            else -> {
                val g = target as TypedDetailRow
                val id = g.id()
                val keys = g.keys
                val contactId = keys.contactId()
                val rawContactId = keys.rawContactId()
                val isPrimary = g.isPrimary()
                val isSuperPrimary = g.isSuperPrimary()
                val type = g.type
                val value = g.value
                val label = g.label
                TypedDetail(id, contactId, rawContactId, isPrimary, isSuperPrimary, type, value, label, false)
            }
        }
    }

    // Removes hit nodes that no longer track any pointer. Walking from the last index down keeps
    // the unvisited indices valid while removeAt shifts later entries left.
    fun removeEmptyNodes(loadControl: DelegateFrameReader?) {

        val typedArray = target as ObjectVector

        for (i in typedArray.size - 1 downTo 0) {
            if ((typedArray.content[i] as HitNode).pointerIds.count == 0) {
                typedArray.removeAt(i)
            }
        }
    }

    // Removes nodes whose modifier node is detached, cancelling each one after removal, and
    // recurses into the nodes it keeps. The index advances only when nothing is removed, because
    // removeAt shifts the next entry into slot i. The size is re-read on every pass since removal
    // shortens the vector.
    fun removeDetachedNodes() {
        var i = 0
        while (true) {
            val typedArray = target as ObjectVector
            if (i >= typedArray.size) {
                return
            }
            val renderer = typedArray.content[i] as HitNode

            if (!renderer.modifierNode.isAttached) {
                typedArray.removeAt(i)
                renderer.dispatchCancel()
                continue
            }
            i++
            renderer.removeDetachedNodes()
        }
    }

    // Gives every node the main pass and reports whether any of them returned true.
    fun dispatchMainPass(
        p1: PointerChanges?,
        isMainTask: LayoutCoords?,
        metrics: DelegateFrameReader?,
        isReportNeeded: Boolean
    ): Boolean {
        var anyRendererEnabled = false

        val typedArray = target as ObjectVector

        val renderers = typedArray.content

        var i = 0
        while (i < typedArray.size) {
            // The call comes before || anyRendererEnabled, so an earlier true result cannot
            // short-circuit the pass for later nodes.
            anyRendererEnabled = (renderers[i] as HitNode).dispatchMainPass(
                p1,
                isMainTask,
                metrics,
                isReportNeeded
            ) || anyRendererEnabled
            i++
        }

        return anyRendererEnabled
    }

    // Runs the task through the runner holder inside its own coroutine scope. A cancellation
    // tagged with another runner is rethrown to the caller.
    suspend fun runInIsolation(
        type: Int,
        trackGroup: IsolatedTask
    ) {
        try {
            coroutineScope {
                (target as RunnerHolder).runExclusive(type, trackGroup)
            }
        } catch (cancelled: RunnerCancelledException) {
            // Only swallow cancellations raised for this runner
            if (cancelled.runner !== this) {
                throw cancelled
            }
        }
    }

    // Looks up the handler registered for the class, giving null for an absent key. The target
    // must be a Map, or the cast fails.
    fun handlerFor(context: Class<*>?): ClassHandler? {
        return (target as Map<Any?, Any?>)[context] as ClassHandler?
    }

    // Calls complete(true) and reads the entry back while holding the cache's monitor, so other
    // code that locks the same cache cannot change the entry between the two steps. Returns null
    // when the read finds nothing.
    fun commitAndGet(): SnapshotHandle? {
        val editor = target as CacheEditor
        val cache = editor.cache as CacheStore
        val cacheResult = synchronized(cache) {
            editor.complete(true)
            cache.get((editor.entry as CacheEntry).key)
        }
        return if (cacheResult != null) SnapshotHandle(cacheResult) else null
    }

    // The plane accessors read from the wrapped Image.Plane on each call.
    fun pixelStride(): Int {
        return (target as Image.Plane).pixelStride
    }

    fun rowStride(): Int {
        return (target as Image.Plane).rowStride
    }

    fun buffer(): ByteBuffer {
        return (target as Image.Plane).buffer
    }

    // Clears every stored preference while holding both this wrapper's monitor and the store's
    // reentrant lock, so the clear cannot interleave with other holders of that lock. apply writes
    // to disk asynchronously after the in-memory clear.
    @Synchronized
    fun clearPreferences() {
        val prefsRepository = target as PreferenceStore
        val prefsRepositoryLock: java.util.concurrent.locks.ReentrantLock = prefsRepository.lock
        prefsRepositoryLock.lock()

        try {
            prefsRepository.preferences.edit().clear().apply()
        } finally {
            prefsRepositoryLock.unlock()
        }
    }


    companion object {
        /**
         * Holds the shared wrapper created by getInstance. As a public var, outside code can also
         * read or replace it.
         */
        @JvmField
        var instance: ObjectWrapper? = null

        /**
         * Picks the default target for the single-int constructor. Tag 2 and every unlisted tag
         * look up device quirks, and the result is null whenever the lookup finds nothing. The
         * listed tags 6, 10, 21, 27 and 28 create fresh empty objects; for 27, the hit-node vector
         * starts with 16 slots.
         */
        private fun initialTarget(kind: Int): Any? {
            return when (kind) {
                2 -> DeviceQuirkRegistry.all.get(ExtraCroppingQuirk::class.java) as ExtraCroppingQuirk?
                6 -> EditableOptions.create()
                10 -> JSONObject()
                21 -> ByteScanner()
                27 -> ObjectVector(arrayOfNulls<HitNode>(16))
                28 -> SparseArray<Any>()
                else -> DeviceQuirkRegistry.all.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
            }
        }

        @JvmStatic
        fun wrapFrame(image: FrameProxy?): SizedFrame? {
            if (image == null) {
                return null
            }
            return SizedFrame(
                image,
                Size(image.width(), image.height()),
                CameraFrameInfo(
                    FrameMetadata(
                        null,
                        TagSet.EMPTY, image.frameInfo().timestamp()
                    )
                )
            )
        }

        /**
         * Returns the app-wide wrapper, creating it on the first call from the application context
         * rather than the caller's context. The method is synchronized on the companion and its
         * body also on the class object, so concurrent first calls create only one instance.
         */
        @Synchronized
        @JvmStatic
        fun getInstance(context: Context): ObjectWrapper {
            val appContext: Context = context.applicationContext
            synchronized(ObjectWrapper::class.java) {
                var current = instance
                if (current == null) {
                    current = ObjectWrapper(
                        appContext
                    )
                    instance = current
                }
                return current
            }

        }


    }


}

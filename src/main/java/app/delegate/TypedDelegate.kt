/*
 * Holds one helper object in target and picks its behaviour through an integer kind set by
 * whichever constructor ran. Each constructor builds the object its kind needs, such as a spring
 * spec, a pager state, a Parcel, a scheduled executor, a consent map, a list of type protos, a
 * boxed phone-number formatter or a Firebase sign-in bundle. Each interface method then casts
 * target to the one type it expects, so calling a method on an instance holding a different target
 * throws a ClassCastException. The serializer methods call each other recursively, and the
 * RecyclerView methods update both the attached children and the recycler's cached views.
 */
package app.delegate

import android.app.PendingIntent
import android.content.ContentResolver
import android.content.res.AssetManager
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import appcore.AppInstance
import com.google.android.gms.internal.firebase_auth_api.zzact
import com.google.android.gms.internal.location.zzaz
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.auth.FirebaseAuth
import compat.PanelState
import compat.WindowDelegate
import conditions.Condition
import coroutine.PendingContinuation
import dates.DateComparer
import defaults.DefaultStore
import errors.FailureException
import fling.FlingAnimations
import fling.FlingAnimator
import fling.FlingContinuation
import fling.FlingListener
import gestures.ScrollingScope
import handlers.TaggedHandler
import helpers.NumberOffsetMapping
import helpers.Timestamps
import helpers.VectorFloatSpec
import insets.LegacyInsetsController
import insetsapi.InsetsController
import io.sentry.I0_2
import io.sentry.K0_2
import java.io.IOException
import java.net.InetAddress
import java.net.URI
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import lazylayout.AnimateScrollScope
import lazylayout.NearestRange
import loaders.AssetFetcherFactory
import loaders.AssetLoader
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.UriFetcherFactory
import loaders.UriLoader
import logging.TreeLog
import measurement.ConsentSource
import measurement.ConsentType
import measurement.NetworkCallback
import measurement.UploadClient
import menu.MenuCallback
import menu.MenuModel
import motion.ThresholdSpring
import net.ApiCall
import net.ApiResponse
import net.CallInvocation
import net.ResponseCallback
import pager.PageInfo
import pager.PagerStateHolder
import phone.LiveNumberFormatter
import phone.NumberUtil
import proto.TypeProto
import proto.TypeTableProto
import reflection.ReflectionSerializer
import snapshot.FloatState
import snapshot.IntState
import spring.FloatSpring
import textmodel.AnnotatedText
import transform.TextTransformation
import transform.TransformedResult
import units.TextUnitTypes
import units.TextUnits
import values.ComparableValue
import values.DateValue
import widget.ItemHolder
import widget.ItemLayoutParams
import widget.UpdateOp
import widget.ValueBox

/**
 * Multi-purpose delegate; [kind] selects which behaviour the wrapped [target] provides.
 */
class TypedDelegate : VectorAnimation, com.google.android.gms.common.internal.e_2, FlingAnimator, ResponseCallback,
    TaggedHandler, io.sentry.E_2, MenuCallback, TextTransformation, AnimateScrollScope,
    Continuation<Location, Task<Location>>, com.google.android.gms.common.api.internal.u_2, LoaderFactory,
    AssetFetcherFactory, UriFetcherFactory, NetworkCallback {

    /**
     * Read directly only by build(), which returns an asset loader for 23, by toString(), which
     * encodes consent sources for 26, and by the Byte constructor, which chooses the target type
     * from it; every other method relies on the runtime type of target alone.
     */
    @JvmField
    val kind: Int

    /**
     * The object that each method casts to its own expected type; it stays null after the Char
     * constructor, so every method that casts it then fails.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind and leaves target null; the marker argument is never read and serves only to
     * tell this signature apart from the Byte one.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    /**
     * Nothing checks that the type of the given target fits the given kind; any mismatch shows up
     * only when a method casts target.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * The formatter is wrapped in a ValueBox, and filter() reads it back through box.value.
     */
    constructor(formatter: LiveNumberFormatter) {
        kind = 13
        target = ValueBox(formatter)
    }

    /**
     * Builds the sign-in parameter bundle as the target; the custom-parameters bundle is empty and
     * is nested under its own key.
     */
    constructor(auth: FirebaseAuth) {
        kind = 22
        val bundle = Bundle()
        target = bundle
        val customParams = Bundle()
        val app: AppInstance = auth.a
        // ensureActive() runs before each read from the app instance, both here and again before
        // the app name is read.
        app.ensureActive()
        bundle.putString("com.google.firebase.auth.KEY_API_KEY", app.options.apiKey)
        bundle.putString("com.google.firebase.auth.KEY_PROVIDER_ID", "apple.com")
        bundle.putBundle("com.google.firebase.auth.KEY_PROVIDER_CUSTOM_PARAMS", customParams)
        bundle.putString("com.google.firebase.auth.internal.CLIENT_VERSION", zzact.zza().zzb())
        // The tenant id is read while holding auth.j, so the read is serialized with any other
        // code that synchronizes on the same object.
        val tenantId = synchronized(auth.j) {
            auth.k
        }
        bundle.putString("com.google.firebase.auth.KEY_TENANT_ID", tenantId)
        val namedApp: AppInstance = auth.a
        namedApp.ensureActive()
        bundle.putString("com.google.firebase.auth.KEY_FIREBASE_APP_NAME", namedApp.name)
        // The custom auth domain key is stored with a null value rather than being left out.
        bundle.putString("com.google.firebase.auth.KEY_CUSTOM_AUTH_DOMAIN", null)
    }

    /**
     * Stores the type list in target for typeAt(); when bit 1 of bitField is clear, the list from
     * the table is kept unchanged.
     */
    constructor(typeTable: TypeTableProto) {
        kind = 25
        var types: List<TypeProto> = typeTable.typeList
        if ((typeTable.bitField and 1) == 1) {
            // Every type at or after firstNullable is rebuilt with the nullable flag and bit 2
            // set; with four types and firstNullable 2, indices 2 and 3 change and 0 and 1 keep
            // their original objects.
            val firstNullable = typeTable.firstNullable
            // types from firstNullable on are rebuilt as nullable
            types = types.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    val builder = TypeProto.newBuilder(type)
                    builder.bitField = builder.bitField or 2
                    builder.nullable = true
                    val built = builder.buildPartial()
                    // buildPartial() skips the required-field check, so isInitialized() is tested
                    // here, and an incomplete type throws FailureException(16) and aborts
                    // construction.
                    if (!built.isInitialized()) {
                        throw FailureException(16)
                    }
                    built
                } else {
                    type
                }
            }
        }
        target = types
    }

    /**
     * The caller's entries are copied into a fresh EnumMap, so later setSource calls leave the
     * caller's map untouched.
     */
    constructor(map: EnumMap<ConsentType, ConsentSource>) {
        kind = 26
        val copy = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
        target = copy
        copy.putAll(map)
    }

    /**
     * maxDepth goes to the ReflectionSerializer that serializeValue uses as its fallback for
     * objects of unknown types.
     */
    constructor(maxDepth: Int) {
        kind = 9
        target = ReflectionSerializer(maxDepth)
    }

    /**
     * On API level 30 and above the view gets an InsetsController with its view field also set;
     * older levels use LegacyInsetsController.
     */
    constructor(view: View) {
        kind = 4
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = InsetsController(view)
            controller.view = view
            target = controller
        } else {
            target = LegacyInsetsController(view)
        }
    }

    /**
     * kind 10 gets the single-thread scheduled executor used by i, m, q and submit; 14, 15 and 18
     * get empty collections; 26 gets an empty consent map for setSource and toString; any kind not
     * listed falls back to DefaultStore(6).
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            10 -> {
                val service = Executors.newSingleThreadScheduledExecutor(io.sentry.t_2(1))
                target = service
            }
            11 -> target = io.sentry.transport.m_2()
            14 -> target = LinkedHashMap<Any?, Any?>()
            15 -> target = CopyOnWriteArrayList<Any?>()
            18 -> target = ArrayDeque<Any?>()
            26 -> target = EnumMap<ConsentType, ConsentSource>(ConsentType::class.java)
            else -> target = DefaultStore(6)
        }
    }

    /**
     * A non-null threshold selects ThresholdSpring, otherwise FloatSpring; the result is wrapped
     * in the VectorFloatSpec that valueAt, velocityAt, durationNanos, endVelocity and isInfinite
     * delegate to.
     */
    constructor(damping: Float, stiffness: Float, threshold: MotionVector?) {
        kind = 0
        val spec: FloatMotionSpec = if (threshold != null) {
            ThresholdSpring(damping, stiffness, threshold)
        } else {
            FloatSpring(damping, stiffness)
        }
        target = VectorFloatSpec(spec)
    }

    /**
     * Converts a pixel offset into a fraction of the page stride; with a page of 480 and spacing
     * of 20, an offset of 50 gives 0.1, and both the current page and the nearest range are set to
     * index.
     */
    override fun snapToItem(index: Int, offset: Int) {
        val state = target as PagerStateHolder
        val fraction = offset.toFloat() / state.pageSizeWithSpacing()
        val position = state.scrollPosition
        (position.currentPageState as IntState).update(index)
        (position.nearestRange as NearestRange).update(index)
        // avoids storing a negative zero
        val adjusted = if (Math.abs(fraction) == 0.0f) 0.0f else fraction
        (position.offsetFractionState as FloatState).update(adjusted)
        position.lastKnownKey = null
        // When the state holds no value, the snap ends here without any further call.
        val remeasurement = state.remeasurementState.value as androidx.compose.ui.node.a_2?
        remeasurement?.k()
    }

    /**
     * Resumes the suspended caller: a successful status with a body resumes with that body; a
     * successful status with a null body fails with a KotlinNullPointerException naming the
     * declared method; any other status fails with a FailureException wrapping the response.
     */
    override fun onResponse(call: ApiCall, response: ApiResponse) {
        val successful = response.raw.isSuccessful()
        val continuation = target as PendingContinuation<Any?>
        if (successful) {
            val body = response.body
            if (body == null) {
                val request = call.request()
                // The method name comes from the CallInvocation tag on the request; if the tag is
                // missing, this throws at once instead of resuming the continuation.
                val invocation = CallInvocation::class.java.cast(request.tags[CallInvocation::class.java])
                    ?: throw KotlinNullPointerException()
                val method = invocation.method
                val declaringClass = method.declaringClass
                val message = "Response from " + declaringClass.name + "." + method.name +
                    " was null but response body type was declared as non-null"
                continuation.resumeWith(Result.failure(KotlinNullPointerException(message)))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            continuation.resumeWith(Result.failure(FailureException(response)))
        }
    }

    override fun valueAt(playTime: Long, start: MotionVector, end: MotionVector, velocity: MotionVector): MotionVector =
        (target as VectorFloatSpec).valueAt(playTime, start, end, velocity)

    /**
     * Writes one code byte for the raw unit type: 0 for the unspecified type, and 1 or 2 for the
     * two types it recognizes.
     */
    fun writeTextUnit(unit: Long) {
        val type = TextUnits.rawType(unit)
        val unspecified = TextUnitTypes.same(type, 0L)
        var code = 0
        if (!unspecified) {
            if (TextUnitTypes.same(type, 4294967296L)) {
                code = 1
            } else if (TextUnitTypes.same(type, 8589934592L)) {
                code = 2
            }
        }
        writeByte(code.toByte())
        // The float value is written only when the raw type is not the unspecified one, so a
        // reader must expect a float after any other code.
        if (!TextUnitTypes.same(TextUnits.rawType(unit), 0L)) {
            writeFloat(TextUnits.value(unit))
        }
    }

    /**
     * Scans the attached children for a holder that is not removed and sits at the given position;
     * a match whose view is absent from recyclerView.f.d ends the search at once, while other
     * matches are kept and overwritten by later ones.
     */
    fun findViewHolder(position: Int): ItemHolder? {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.f.j0()
        var found: ItemHolder? = null
        for (index in 0 until childCount) {
            val holder = RecyclerView.J(recyclerView.f.i0(index))
            if (holder != null && !holder.isRemoved() && holder.position == position) {
                if (!(recyclerView.f.d as ArrayList<*>).contains(holder.itemView)) {
                    found = holder
                    break
                }
                found = holder
            }
        }
        if (found == null) {
            return null
        }
        // A chosen holder whose view is in that same list is reported as null, so a holder is
        // returned only when its view is absent from it.
        if ((recyclerView.f.d as ArrayList<*>).contains(found.itemView)) {
            return null
        }
        return found
    }

    /**
     * Indexes the list built by the TypeTableProto constructor; an index outside it throws
     * IndexOutOfBoundsException.
     */
    fun typeAt(index: Int): TypeProto = (target as List<*>)[index] as TypeProto

    /**
     * The stride is the page size plus the spacing, for example 480 + 20 = 500;
     * calculateDistanceTo multiplies by this value.
     */
    fun pageStride(): Int {
        val state = target as PagerStateHolder
        val size = state.pageSize()
        return state.pageSpacing() + size
    }

    /**
     * The range is half-open, so positionStart 3 with itemCount 2 covers positions 3 and 4;
     * attached holders in range get flags 2 and 1024, and their layout params get insetsDirty set.
     */
    fun markViewHoldersUpdated(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.f.j0()
        val positionEnd = itemCount + positionStart
        for (index in 0 until childCount) {
            val view = recyclerView.f.i0(index)
            val holder = RecyclerView.J(view)
            if (holder != null && !holder.shouldIgnore()) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    holder.addFlags(1024)
                    (view.layoutParams as ItemLayoutParams).insetsDirty = true
                }
            }
        }
        val recycler = recyclerView.c
        val cached = recycler.cachedViews
        // Cached holders in the range get flag 2 and are passed to recycleCachedViewAt; walking
        // from the end means that if recycling removes an entry, the entries not yet visited keep
        // their indexes.
        for (index in cached.size - 1 downTo 0) {
            val holder = cached[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= positionStart && position < positionEnd) {
                    holder.addFlags(2)
                    recycler.recycleCachedViewAt(index)
                }
            }
        }
        recyclerView.k1 = true
    }

    /**
     * Shifts every holder at or after positionStart by itemCount; inserting 2 items at 5 moves a
     * holder at 7 to 9 and leaves one at 4 unchanged.
     */
    fun offsetPositionsForAdd(positionStart: Int, itemCount: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.f.j0()
        for (index in 0 until childCount) {
            val holder = RecyclerView.J(recyclerView.f.i0(index))
            if (holder != null && !holder.shouldIgnore() && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
                recyclerView.g1.f = true
            }
        }
        val cached = recyclerView.c.cachedViews
        val size = cached.size
        for (index in 0 until size) {
            val holder = cached[index] as ItemHolder?
            if (holder != null && holder.position >= positionStart) {
                holder.offsetPosition(itemCount, false)
            }
        }
        recyclerView.requestLayout()
        recyclerView.j1 = true
    }

    /**
     * Gives the moved holder its new position and shifts the holders in between by one toward the
     * gap; a move from 2 to 5 turns 2 into 5 and 3, 4 and 5 into 2, 3 and 4.
     */
    fun offsetPositionsForMove(from: Int, to: Int) {
        val recyclerView = target as RecyclerView
        val childCount = recyclerView.f.j0()
        // Keeps -1 for a forward move and is set to 1 for a backward move, so it matches
        // inBetweenOffset for the cached pass.
        var cachedOffset = -1
        val start: Int
        val end: Int
        val inBetweenOffset: Int
        // A move from 5 to 2 turns 5 into 2 and shifts 2, 3 and 4 up by one; when from equals to,
        // the holder at from gets an offset of 0.
        if (from < to) {
            start = from
            end = to
            inBetweenOffset = -1
        } else {
            end = from
            start = to
            inBetweenOffset = 1
        }
        for (index in 0 until childCount) {
            val holder = RecyclerView.J(recyclerView.f.i0(index))
            if (holder != null) {
                val position = holder.position
                if (position >= start && position <= end) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(inBetweenOffset, false)
                    }
                    recyclerView.g1.f = true
                }
            }
        }
        val recycler = recyclerView.c
        val cachedStart: Int
        val cachedEnd: Int
        if (from < to) {
            cachedStart = from
            cachedEnd = to
        } else {
            cachedEnd = from
            cachedStart = to
            cachedOffset = 1
        }
        val cached = recycler.cachedViews
        val size = cached.size
        for (index in 0 until size) {
            val holder = cached[index] as ItemHolder?
            if (holder != null) {
                val position = holder.position
                if (position >= cachedStart && position <= cachedEnd) {
                    if (position == from) {
                        holder.offsetPosition(to - from, false)
                    } else {
                        holder.offsetPosition(cachedOffset, false)
                    }
                }
            }
        }
        recyclerView.requestLayout()
        recyclerView.j1 = true
    }

    /**
     * Branch order matters: Char and String are tested before Number, self-serializing
     * io.sentry.Y_2 values before Collection and Map, and the array check before Map, so each
     * value takes the first branch that matches.
     */
    @Throws(IOException::class)
    fun serializeValue(writer: I0_2, logger: io.sentry.B_2, value: Any?) {
        val jsonWriter = writer.b as io.sentry.vendor.gson.stream.b_2
        when {
            // A null value, and a Date or TimeZone whose conversion throws, all end in the same
            // jsonWriter.k() call; the Date and TimeZone failures are logged first.
            value == null -> jsonWriter.k()
            value is Char -> writer.O(value.toString())
            value is String -> writer.O(value)
            value is Boolean -> writer.P(value)
            value is Number -> writer.N(value)
            value is Date -> {
                try {
                    writer.O(Timestamps.format(value))
                } catch (e: Exception) {
                    logger.c(K0_2.ERROR, "Error when serializing Date", e)
                    jsonWriter.k()
                }
            }
            value is TimeZone -> {
                try {
                    writer.O(value.id)
                } catch (e: Exception) {
                    logger.c(K0_2.ERROR, "Error when serializing TimeZone", e)
                    jsonWriter.k()
                }
            }
            value is io.sentry.Y_2 -> value.serialize(writer, logger)
            value is Collection<*> -> serializeCollection(writer, logger, value)
            // An array is cast to Array<*> and viewed as a list, so it goes through
            // serializeCollection like any Collection.
            value.javaClass.isArray -> serializeCollection(writer, logger, (value as Array<*>).asList())
            value is Map<*, *> -> serializeMap(writer, logger, value)
            value is Locale -> writer.O(value.toString())
            // The atomic array is copied element by element into a list, so [1, 2] is serialized
            // as the collection [1, 2].
            value is AtomicIntegerArray -> {
                val charset = io.sentry.util.b_2.a
                val length = value.length()
                val list = ArrayList<Any?>(length)
                for (i in 0 until length) {
                    list.add(value.get(i))
                }
                serializeCollection(writer, logger, list)
            }
            value is AtomicBoolean -> writer.P(value.get())
            value is URI -> writer.O(value.toString())
            value is InetAddress -> writer.O(value.toString())
            value is UUID -> writer.O(value.toString())
            value is Currency -> writer.O(value.toString())
            // A Calendar is first turned into a map by io.sentry.util.b_2.a, then serialized as a
            // map.
            value is Calendar -> serializeMap(writer, logger, io.sentry.util.b_2.a(value))
            value.javaClass.isEnum -> writer.O(value.toString())
            else -> {
                try {
                    // The reflected form goes back through serializeValue, so any maps,
                    // collections or primitives it contains use the branches above; an exception
                    // logs an error and writes the string "[OBJECT]" instead.
                    serializeValue(writer, logger, (target as ReflectionSerializer).serialize(logger, value))
                } catch (e: Exception) {
                    logger.c(K0_2.ERROR, "Failed serializing unknown object.", e)
                    writer.O("[OBJECT]")
                }
            }
        }
    }

    /**
     * Pushes the value 1 onto jsonWriter.b at index c and then increments c; when c equals the
     * length of b, b is first doubled, for example from 32 to 64 entries.
     */
    @Throws(IOException::class)
    fun serializeCollection(writer: I0_2, logger: io.sentry.B_2, collection: Collection<*>) {
        val jsonWriter = writer.b as io.sentry.vendor.gson.stream.b_2
        jsonWriter.s()
        jsonWriter.c()
        val depth = jsonWriter.c
        val stack = jsonWriter.b
        if (depth == stack.size) {
            jsonWriter.b = Arrays.copyOf(stack, depth * 2)
        }
        jsonWriter.b[jsonWriter.c++] = 1
        jsonWriter.a.write(91)
        for (item in collection) {
            serializeValue(writer, logger, item)
        }
        // The closing call passes 1, 2 and ']' to pair with the push made above, after every item
        // has gone through serializeValue.
        jsonWriter.e(1, 2, ']')
    }

    /**
     * Only String keys are written, so the map {"a": 1, 2: "b"} produces just the entry for "a";
     * any other key and its value are skipped without a log.
     */
    @Throws(IOException::class)
    fun serializeMap(writer: I0_2, logger: io.sentry.B_2, map: Map<*, *>) {
        writer.e()
        for (key in map.keys) {
            if (key is String) {
                writer.v(key)
                serializeValue(writer, logger, map[key])
            }
        }
        writer.i()
    }

    /**
     * -20 and 0 both map to API, 30 maps to INITIALIZATION, and any unlisted number stores UNSET;
     * target must hold the consent EnumMap.
     */
    fun setSourceFromPriority(type: ConsentType, priority: Int) {
        val source = when (priority) {
            -30 -> ConsentSource.TCF
            -20 -> ConsentSource.API
            -10 -> ConsentSource.MANIFEST
            0 -> ConsentSource.API
            30 -> ConsentSource.INITIALIZATION
            else -> ConsentSource.UNSET
        }
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    fun setSource(type: ConsentType, source: ConsentSource) {
        (target as EnumMap<ConsentType, ConsentSource>)[type] = source
    }

    /**
     * Kind 23 builds an AssetLoader over the AssetManager held in target, with this as the fetcher
     * factory; every other kind builds a UriLoader that uses fetcherFor.
     */
    override fun build(factory: MultiLoaderFactory): Loader =
        when (kind) {
            23 -> AssetLoader(0, target as AssetManager, this)
            else -> UriLoader(this)
        }

    override fun isInfinite(): Boolean {
        // The cast still runs, so a target that is not a VectorFloatSpec throws, while any spring
        // spec reports false.
        target as VectorFloatSpec
        return false
    }

    override fun accept(client: Any?, source: Any?) {
        val locationClient = client as zzaz
        val completion = source as TaskCompletionSource<*>
        // The task completion source is wrapped in a ValueBox with tag 12 and passed with the
        // PendingIntent held in target.
        val callback = ValueBox(completion, 12)
        locationClient.zzu(target as PendingIntent, callback)
    }

    override fun itemCount(): Int = (target as PagerStateHolder).pageCount()

    /**
     * For a submenu, the search looks for the panel of its root menu; that panel gets
     * callOnPanelClosed with the root and is closed with true, while a root menu's panel is closed
     * with allMenusAreClosing.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        var closing = menu
        val root = menu.rootMenu()
        val isSubMenu = root !== menu
        if (isSubMenu) {
            closing = root
        }
        val delegate = target as WindowDelegate
        val panels = delegate.panels
        // A null panel array gives a count of 0, so the loop never indexes it and nothing is
        // closed.
        val count = panels?.size ?: 0
        var panel: PanelState? = null
        for (index in 0 until count) {
            val candidate = panels[index]
            if (candidate != null && candidate.menu === closing) {
                panel = candidate
                break
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegate.callOnPanelClosed(panel.featureId, panel, root)
                delegate.closePanel(panel, true)
            } else {
                delegate.closePanel(panel, allMenusAreClosing)
            }
        }
    }

    override fun durationNanos(start: MotionVector, end: MotionVector, velocity: MotionVector): Long =
        (target as VectorFloatSpec).durationNanos(start, end, velocity)

    override fun firstVisibleItemIndex(): Int = (target as PagerStateHolder).firstVisiblePage

    override fun firstVisibleItemScrollOffset(): Int = (target as PagerStateHolder).firstVisiblePageOffset

    override fun onFailure(call: ApiCall, error: Throwable) {
        (target as PendingContinuation<Any?>).resumeWith(Result.failure(error))
    }

    override fun onComplete(name: String?, status: Int, error: IOException?, response: ByteArray?, headers: Map<*, *>?) {
        (target as UploadClient).handleResponse(name, status, error, response, headers)
    }

    /**
     * Shuts the executor down, waits up to timeoutMillis and forces shutdownNow() if tasks are
     * still running; an interrupt also forces shutdown and re-sets the thread's interrupt flag.
     */
    override fun i(timeoutMillis: Long) {
        val service = target as ScheduledExecutorService
        // Holding the executor's monitor serializes this method with m(); a second call sees
        // isShutdown and returns at once.
        synchronized(service) {
            if (!service.isShutdown) {
                service.shutdown()
                try {
                    if (!service.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)) {
                        service.shutdownNow()
                    }
                } catch (e: InterruptedException) {
                    service.shutdownNow()
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    /**
     * Only a root menu, in a window with an action bar that is not destroyed and has a callback,
     * triggers onMenuOpened; the method returns true in every case.
     */
    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        if (subMenu === subMenu.rootMenu()) {
            val delegate = target as WindowDelegate
            if (delegate.hasActionBar) {
                val callback = delegate.window.callback
                if (callback != null && !delegate.destroyed) {
                    callback.onMenuOpened(108, subMenu)
                }
            }
        }
        return true
    }

    override fun endVelocity(start: MotionVector, end: MotionVector, velocity: MotionVector): MotionVector =
        (target as VectorFloatSpec).endVelocity(start, end, velocity)

    /**
     * Blank text is returned unchanged; otherwise only digits and '+' are kept, so "(555) 123"
     * becomes "555123", the formatter is reset and the characters are fed one at a time, and the
     * last result wins.
     */
    override fun filter(text: AnnotatedText): TransformedResult {
        val box = target as ValueBox
        var number = text.text
        val input: String? = if (!number.isBlank()) number else null
        if (input != null) {
            val builder = StringBuilder()
            val length = input.length
            for (i in 0 until length) {
                val c = input[i]
                if (Character.isDigit(c) || c == '+') {
                    builder.append(c)
                }
            }
            val digits = builder.toString()
            val formatter = box.value as LiveNumberFormatter
            // start from a clean formatter state
            val accrued = formatter.accruedInput
            accrued.setLength(0)
            val accruedDigits = formatter.accruedDigits
            accruedDigits.setLength(0)
            formatter.formattingTemplate.setLength(0)
            formatter.lastMatchPosition = 0
            formatter.currentPattern = ""
            val prefix = formatter.prefixBeforeNationalNumber
            prefix.setLength(0)
            formatter.extractedNationalPrefix = ""
            val nationalNumber = formatter.nationalNumber
            nationalNumber.setLength(0)
            formatter.ableToFormat = true
            formatter.inputHasFormatting = false
            formatter.isCompleteNumber = false
            formatter.expectingCountryCallingCode = false
            val possibleFormats = formatter.possibleFormats
            possibleFormats.clear()
            formatter.spaceAfterNationalPrefix = false
            // Metadata changed by earlier input, such as an extracted country calling code, is
            // reset to the default country's metadata.
            if (!formatter.currentMetadata.equals(formatter.defaultMetadata)) {
                formatter.currentMetadata = formatter.metadataForRegion(formatter.defaultCountry)
            }
            var formatted: String? = ""
            for (i in 0 until digits.length) {
                var next = digits[i]
                accrued.append(next)
                // A '+' is accepted only as the first character; in "12+3" the '+' turns off
                // formatting, and from then on the raw accrued text is the output.
                if (!Character.isDigit(next) &&
                    (accrued.length != 1 || !NumberUtil.plusCharsPattern.matcher(next.toString()).matches())
                ) {
                    formatter.ableToFormat = false
                    formatter.inputHasFormatting = true
                } else if (next == '+') {
                    accruedDigits.append(next)
                } else {
                    // Normalizes any Unicode decimal digit to its ASCII form before it is added to
                    // the digit and national-number buffers.
                    next = Character.forDigit(Character.digit(next, 10), 10)
                    accruedDigits.append(next)
                    nationalNumber.append(next)
                }
                // Once formatting is off without input formatting, the code tries an international
                // prefix and then a country calling code, or a changed national prefix, to turn
                // formatting back on and choose a pattern.
                if (!formatter.ableToFormat) {
                    if (formatter.inputHasFormatting) {
                        formatted = accrued.toString()
                    } else {
                        if (formatter.extractIdd()) {
                            if (formatter.extractCountryCallingCode()) {
                                formatter.ableToFormat = true
                                formatter.expectingCountryCallingCode = false
                                formatter.possibleFormats.clear()
                                formatter.lastMatchPosition = 0
                                formatter.formattingTemplate.setLength(0)
                                formatter.currentPattern = ""
                                formatted = formatter.chooseFormattingPattern()
                                continue
                            }
                        } else {
                            if (formatter.extractedNationalPrefix.length > 0) {
                                nationalNumber.insert(0, formatter.extractedNationalPrefix)
                                prefix.setLength(prefix.lastIndexOf(formatter.extractedNationalPrefix))
                            }
                            if (formatter.extractedNationalPrefix != formatter.removeNationalPrefix()) {
                                prefix.append(' ')
                                formatter.ableToFormat = true
                                formatter.expectingCountryCallingCode = false
                                formatter.possibleFormats.clear()
                                formatter.lastMatchPosition = 0
                                formatter.formattingTemplate.setLength(0)
                                formatter.currentPattern = ""
                                formatted = formatter.chooseFormattingPattern()
                                continue
                            }
                        }
                        formatted = accrued.toString()
                    }
                } else {
                    // With 0, 1 or 2 digits the raw text is returned; at exactly 3 digits, input
                    // without an international prefix has its national prefix extracted and a
                    // pattern chosen.
                    val digitCount = accruedDigits.length
                    if (digitCount != 0 && digitCount != 1 && digitCount != 2) {
                        if (digitCount == 3) {
                            if (!formatter.extractIdd()) {
                                formatter.extractedNationalPrefix = formatter.removeNationalPrefix()
                                formatted = formatter.chooseFormattingPattern()
                                continue
                            }
                            formatter.expectingCountryCallingCode = true
                        }
                        if (formatter.expectingCountryCallingCode) {
                            if (formatter.extractCountryCallingCode()) {
                                formatter.expectingCountryCallingCode = false
                            }
                            formatted = prefix.toString() + nationalNumber.toString()
                        } else if (possibleFormats.size > 0) {
                            // With candidate formats, the digit is formatted directly; an empty
                            // attempt narrows the formats and then uses a new template, the
                            // appended national number or the raw text, in that order.
                            val tempNationalNumber = formatter.inputDigitHelper(next)
                            val attempt = formatter.formatAccruedDigits()
                            formatted = attempt
                            if (attempt.length <= 0) {
                                formatter.narrowDownFormats(nationalNumber.toString())
                                formatted = if (formatter.createNewTemplate()) {
                                    formatter.inputAccruedNationalNumber()
                                } else if (formatter.ableToFormat) {
                                    formatter.appendNationalNumber(tempNationalNumber)
                                } else {
                                    accrued.toString()
                                }
                            }
                        } else {
                            formatted = formatter.chooseFormattingPattern()
                        }
                    } else {
                        formatted = accrued.toString()
                    }
                }
            }
            TreeLog.tree.debug("Current Number : $digits\nFormatted Number: $formatted\n\n")
            if (formatted != null) {
                number = formatted
            }
        }
        TreeLog.tree.debug("text is $text")
        // The returned text is the formatted number, or the original text when the input was blank
        // or no result came back, paired with a NumberOffsetMapping built from that same number.
        return TransformedResult(AnnotatedText(6, number, null), NumberOffsetMapping(number, this))
    }

    /**
     * Reads the shutdown state under the same lock that i() holds.
     */
    override fun m(): Boolean {
        val service = target as ScheduledExecutorService
        synchronized(service) {
            return service.isShutdown
        }
    }

    /**
     * Starts the decay at 0 with the given fling velocity and uses the DecaySpec held in target.
     */
    override fun animateFling(
        scope: ScrollingScope,
        distance: Float,
        velocity: Float,
        listener: FlingListener,
        continuation: FlingContinuation
    ): Any? =
        FlingAnimations.animateDecay(
            scope,
            distance,
            AnimationStates.create(0.0f, velocity, 28),
            target as DecaySpec,
            listener,
            continuation
        )

    override fun fetcherFor(uri: Uri): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.a_2(target as ContentResolver, uri, 0)

    /**
     * Uses the AssetManager passed in, not target.
     */
    override fun buildFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 =
        com.bumptech.glide.load.data.k(manager, path, 0)

    /**
     * Runs the runnable once after delayMillis on the executor held in target.
     */
    override fun q(runnable: Runnable, delayMillis: Long): Future<*> =
        (target as ScheduledExecutorService).schedule(runnable, delayMillis, TimeUnit.MILLISECONDS)

    /**
     * "exists" is true when the candidate's raw value is non-null, "is" is true when the
     * comparison returns 0, and any other operator is false.
     */
    fun matchesValue(candidate: Any?): Boolean {
        val condition = target as Condition
        val expected = condition.value
        val operator = condition.operator
        val actual = ComparableValue(candidate)
        val reference = ComparableValue(expected)
        return when (operator) {
            "exists" -> actual.rawValue() != null
            "is" -> actual.compareTo(reference) == 0
            else -> false
        }
    }

    /**
     * Throws NoSuchElementException when no page is visible, because last() is called on an empty
     * list.
     */
    override fun lastVisibleItemIndex(): Int =
        (((target as PagerStateHolder).layoutInfo().visiblePages as List<*>).last() as PageInfo).index

    override fun submit(runnable: Runnable): Future<*> = (target as ScheduledExecutorService).submit(runnable)

    /**
     * "inTheLast" tests whether the candidate falls between the reference and now, "inTheNext"
     * between now and the shifted reference, and "before" compares with the shifted reference
     * while "after" uses the unshifted one.
     */
    fun matchesDate(candidate: Any?): Boolean {
        val condition = target as Condition
        val type = condition.type
        val expected = condition.value
        val upper = condition.secondValue
        val operator = condition.operator
        val comparer = DateComparer(null)
        val actual = DateValue(candidate, type, operator, null)
        val reference = DateValue(expected, type, operator, null)
        val upperBound = DateValue(upper, type, operator, null)
        return when (operator) {
            "inTheLast" -> {
                val now = comparer.format(Date())
                DateComparer.isBetween(actual, reference, DateValue(now, "absolute", "inTheLast", null))
            }
            "inTheNext" -> {
                reference.shifted = true
                val now = comparer.format(Date())
                DateComparer.isBetween(actual, DateValue(now, "absolute", "inTheNext", null), reference)
            }
            "before" -> {
                reference.shifted = true
                actual.compareTo(reference) < 0
            }
            "exists" -> actual.rawValue() != null
            "between" -> {
                // For relative_past the bounds are passed as the upper value first and the shifted
                // reference second; for relative_future only the upper bound is shifted.
                if (type == "relative_past") {
                    reference.shifted = true
                    DateComparer.isBetween(actual, upperBound, reference)
                } else {
                    if (type == "relative_future") {
                        upperBound.shifted = true
                    }
                    DateComparer.isBetween(actual, reference, upperBound)
                }
            }
            "on" -> comparer.isSameDay(actual, reference)
            "after" -> actual.compareTo(reference) > 0
            "today" -> comparer.isSameDay(actual, reference)
            else -> false
        }
    }

    /**
     * Copies the task's outcome into the completion source held in target; trySetResult does not
     * throw if a result is already set, and a failure with a null exception leaves the source
     * unchanged.
     */
    override fun then(task: Task<Location>): Task<Location> {
        val successful = task.isSuccessful
        val source = target as TaskCompletionSource<Location>
        if (successful) {
            source.trySetResult(task.result)
        } else {
            val exception = task.exception
            if (exception != null) {
                source.setException(exception)
            }
        }
        return source.task
    }

    /**
     * For kind 26 the string is "1" followed by one code per ConsentType in declaration order,
     * with UNSET's code standing in for any type that has no entry.
     */
    override fun toString(): String =
        when (kind) {
            26 -> {
                val builder = StringBuilder("1")
                for (type in ConsentType.values()) {
                    val source = (target as EnumMap<*, *>)[type] as ConsentSource? ?: ConsentSource.UNSET
                    builder.append(source.code)
                }
                builder.toString()
            }
            else -> super.toString()
        }

    /**
     * Commands 1, 2, 4 and 8 each go to a different method of recyclerView.r0 with the same start
     * and count; any other command does nothing.
     */
    fun dispatchUpdate(op: UpdateOp) {
        val command = op.command
        val recyclerView = target as RecyclerView
        when (command) {
            1 -> recyclerView.r0.Y(op.positionStart, op.itemCount)
            2 -> recyclerView.r0.b0(op.positionStart, op.itemCount)
            4 -> recyclerView.r0.c0(op.positionStart, op.itemCount)
            8 -> recyclerView.r0.a0(op.positionStart, op.itemCount)
        }
    }

    /**
     * Returns the offset of the visible page with the given index, or 0 when that page is not
     * visible.
     */
    override fun visibleItemOffset(index: Int): Int {
        val pages = (target as PagerStateHolder).layoutInfo().visiblePages as List<*>
        val page = pages.firstOrNull { (it as PageInfo).index == index } as PageInfo?
        return page?.offset ?: 0
    }

    /**
     * writeTextUnit writes through this method and writeFloat, so it too needs a Parcel in target.
     */
    fun writeByte(value: Byte) {
        (target as Parcel).writeByte(value)
    }

    /**
     * Distance is (index - current page) × stride + offset; with the current page at 2, index 5, a
     * stride of 500 and an offset of 30, it is 1530, and a smaller index gives a negative value.
     */
    override fun calculateDistanceTo(index: Int, offset: Int): Float =
        (index - ((target as PagerStateHolder).scrollPosition.currentPageState as IntState).current()).toFloat() *
            pageStride() + offset

    override fun velocityAt(playTime: Long, start: MotionVector, end: MotionVector, velocity: MotionVector): MotionVector =
        (target as VectorFloatSpec).velocityAt(playTime, start, end, velocity)

    fun writeFloat(value: Float) {
        (target as Parcel).writeFloat(value)
    }
}

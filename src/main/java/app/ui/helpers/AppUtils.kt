/*
 * Gathers unrelated helpers in an abstract class. Its two instance methods map a flat index onto
 * the interval returned by getIntervals, while the companion holds static functions callable from
 * Java. The composable functions share one pattern: they merge the caller's changed bits with
 * their own comparisons into dirty, skip emission when every slot reports unchanged and
 * composer.A() returns true, emit a box layout, then hand their arguments to the scope from
 * composer.t(). createResponsesFromStream parses one body and passes each entry to
 * createResponseFromObject, keeping request order. Two focus searches walk the same node tree, and
 * obtainLayoutCache keeps its last created instance in the shared static q0.b_2.h.
 */
package app.ui.helpers

import Bd.x_2
import G5.A_2
import G5.L_2
import G5.M_2
import G5.O_2
import I0.w_2
import I6.R0_2
import Kg.H_2
import L6.a0_2
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalSavedStateRegistryOwner
import app.delegate.u0_2
import d1.b0_2
import app.species.image.v_2
import io.sentry.B_2
import io.sentry.I0_2
import io.sentry.w0_2
import java.io.IOException
import java.io.InputStream
import java.io.Serializable
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.util.AbstractList
import java.util.Date
import l0.E_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import app.ui5.G_2
import s1.y_2
import v0.M1_2
import v0.h0_2
import y0.C_2
import y0.P_2
import y0.W_2
import y0.Z_2
import y0.j0_2
import y0.y0_2
import app.feed.ui.v0_2

/**
 * Subclasses only supply getIntervals; getContentType and getKey both ask it for the interval
 * covering a flat index and convert that index to a position inside the interval before calling
 * the interval's own functions.
 */
abstract class AppUtils {

    /**
     * Subtracting interval.a from the flat index gives the position passed to the type function;
     * for example index 7 in an interval whose a is 5 asks for entry 2. Whatever that function
     * yields is returned, including null.
     */
    fun getContentType(index: Int): Any? {
        val interval = getIntervals().m(index)
        val localIndex = index - interval.a
        return interval.c.type.invoke(localIndex)
    }

    /**
     * Both lookups pass the flat index straight to m without checking it, so the returned object
     * must resolve every index a caller uses.
     */
    abstract fun getIntervals(): Di.i_2

    /**
     * Prefers the interval's own key function; if that function is absent or returns null for the
     * local position, the key comes from k0.d_2 applied to the flat index, not the local one.
     */
    fun getKey(index: Int): Any {
        val interval = getIntervals().m(index)
        val localIndex = index - interval.a
        val key = interval.c.key
        if (key != null) {
            val value = key.invoke(localIndex)
            if (value != null) {
                return value
            }
        }
        return k0.d_2(index)
    }

    companion object {
        @JvmField
        var enabled: Boolean = false

        /**
         * check throws IllegalStateException when the bitmap is already recycled; the message
         * carries the bitmap, its width, height and config so the failing call can be traced.
         */
        @JvmStatic
        fun getBitmapByteSize(bitmap: Bitmap): Int {
            check(!bitmap.isRecycled) {
                "Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}"
            }

            // allocationByteCount is used when it can be read. If reading it throws, the size is
            // estimated as width times height times bytes per pixel chosen by config: 1 for
            // ALPHA_8, 2 (shl 1) for RGB_565 and ARGB_4444, 8 (shl 3) for RGBA_F16, and 4 (shl 2)
            // for everything else, a null config included. A 100 x 50 ARGB_8888 bitmap gives 5000
            // shl 2 = 20000.
            return try {
                bitmap.allocationByteCount
            } catch (e: Exception) {
                val pixels = bitmap.width * bitmap.height
                when (bitmap.config) {
                    Bitmap.Config.ALPHA_8 -> pixels
                    Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> pixels shl 1
                    Bitmap.Config.RGBA_F16 -> pixels shl 3
                    else -> pixels shl 2
                }
            }
        }

        /**
         * Reads contentResolver from holder.a with no further checks.
         */
        @JvmStatic
        fun getContentResolver(holder: Df.n_2): ContentResolver {
            return holder.a.contentResolver
        }

        /**
         * Returns false as soon as node.x or its y is null. Otherwise y must pass T(); node.x is
         * then read again and that coordinator's y must be non-null and pass S(). A true result
         * needs both checks to succeed.
         */
        @JvmStatic
        fun isAttachedAndPlaced(node: O0.o_2): Boolean {
            val coordinator = node.x ?: return false
            val layoutNode = coordinator.y ?: return false
            if (layoutNode.T()) {
                val currentCoordinator = node.x
                if (currentCoordinator != null) {
                    val currentLayoutNode = currentCoordinator.y
                    if (currentLayoutNode != null && currentLayoutNode.S()) {
                        return true
                    }
                }
            }
            return false
        }

        /**
         * The Sh.l is created first so it can be handed to ug.i_2.D twice together with block; the
         * value D returns is stored in the iterator's own d field before the iterator is returned.
         */
        @JvmStatic
        fun buildSequenceIterator(block: Dg.n_2): Sh.l {
            val iterator = Sh.l()
            iterator.d = ug.i_2.D(block, iterator, iterator)
            return iterator
        }

        @JvmStatic
        fun handleIncompleteInput(connection: InputConnection?, info: EditorInfo, view: TextView) {
            // The parent walk below runs only when connection is non-null and info.hintText is
            // null; any other combination returns without touching the view hierarchy.
            val isIncompleteInput = connection != null && info.hintText == null

            if (isIncompleteInput) {
                // Walks up to the topmost view parent; nothing is done with it
                var parentView: ViewParent? = view.parent
                while (parentView is View) {
                    parentView = parentView.parent
                }
            }
        }

        /**
         * The kd.c_2 is taken from cd.j_2.e(sdkInstance).d.value; any other type there makes the
         * cast throw ClassCastException before anything is logged.
         */
        @JvmStatic
        fun initializeWithContext(context: Context, sdkInstance: x_2) {
            val tracker = cd.j_2.e(sdkInstance).d.value as kd.c_2
            val instance = tracker.a
            Ad.g_2.c(instance.d, 0, null, null, gd.c_2(tracker, 4), 7)
            // After the message built with code 4, a true tracker.b logs a second message built
            // with code 5 and sets tracker.d to true. tracker.a(context) runs only when tracker.b
            // is false, and then no second message is logged.
            if (tracker.b) {
                val pendingLog = gd.c_2(tracker, 5)
                Ad.g_2.c(instance.d, 0, null, null, pendingLog, 7)
                tracker.d = true
            } else {
                tracker.a(context)
            }
        }

        /**
         * Returns the e.h_2 stored on the first pass. The registry owner comes from the
         * composition local e.f_2.a or, failing that, from the context chain. Holder and launcher
         * are created only when the stored value is the sentinel, while the registration effect
         * and its C_2 wrapper are rebuilt when their keys change. Throws IllegalStateException
         * when neither source yields a g.k.
         */
        @JvmStatic
        fun rememberResultLauncher(contract: h.a_2, onResult: Dg.k, composer: y0.p_2, changed: Int): e.h_2 {
            composer.W(-1408504823)
            y0.d_2.T(contract, composer)
            val currentOnResult = y0.d_2.T(onResult, composer)
            // key is the String returned by a.a_2.Z with an empty input array; it is one of the
            // keys of the registration below, so a new value causes E1.j_2 to be rebuilt.
            val key = a.a_2.Z(arrayOf<Any>(), null, e.b_2.b, composer, 3072, 6) as String
            val registryOwnerLocal = e.f_2.a
            composer.W(1418020823)
            var owner = composer.k(registryOwnerLocal) as g.k?
            if (owner == null) {
                // Falls back to the nearest context that is a registry owner
                var context: Context? = composer.k(LocalContext) as Context
                // Unwraps ContextWrapper layers until one is a g.k and returns it; reaching a
                // context that is not a wrapper yields null, so a g.k that is not itself a
                // ContextWrapper is never accepted. A wrapper around a wrapper around a g.k takes
                // two unwrapping steps and yields that g.k.
                while (true) {
                    if (context is ContextWrapper) {
                        if (context !is g.k) {
                            context = context.baseContext
                            continue
                        }
                    } else {
                        context = null
                    }
                    owner = context as g.k?
                    break
                }
            }
            composer.r(false)
            // With no owner from either source the call fails here, before the holder, launcher or
            // effect is stored through composer.f0.
            if (owner == null) {
                throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")
            }
            val registry = owner.activityResultRegistry
            composer.W(-1672765924)
            var storedHolder = composer.L()
            val empty = y0.m_2.a
            // Identity comparison with the y0.m_2.a sentinel means the holder is created and
            // stored through composer.f0 only on the first pass; later passes cast the stored
            // value back.
            if (storedHolder === empty) {
                storedHolder = e.a_2()
                composer.f0(storedHolder)
            }
            val holder = storedHolder as e.a_2
            composer.r(false)
            composer.W(-1672765850)
            // The launcher is constructed from the holder obtained above and is likewise created
            // only when the stored value is the sentinel.
            var storedLauncher = composer.L()
            if (storedLauncher === empty) {
                storedLauncher = e.h_2(holder)
                composer.f0(storedLauncher)
            }
            val launcher = storedLauncher as e.h_2
            composer.r(false)
            composer.W(-1672765582)
            // Bitwise or evaluates every composer.f call on each pass, whatever an earlier one
            // returned; the E1.j_2 registration is rebuilt when any of the five reports true or
            // nothing was stored yet.
            val keysChanged = composer.f(holder) or composer.f(registry) or composer.f(key) or
                composer.f(contract) or composer.f(currentOnResult)
            var storedEffect = composer.L()
            if (keysChanged || storedEffect === empty) {
                val registration = E1.j_2(holder, registry, key, contract, currentOnResult)
                composer.f0(registration)
                storedEffect = registration
            }
            val effect = storedEffect as Dg.k
            composer.r(false)
            // The chain makes contractChanged true when contract, key or registry reports a
            // change, and only then, or on the first pass, is C_2 rebuilt around the current
            // effect; a change in holder or onResult alone leaves the stored C_2 in place.
            val registryChanged = composer.f(registry)
            val keyChanged = composer.f(key) or registryChanged
            val contractChanged = composer.f(contract) or keyChanged
            var storedDisposable = composer.L()
            if (contractChanged || storedDisposable === empty) {
                storedDisposable = C_2(effect)
                composer.f0(storedDisposable)
            }
            composer.r(false)
            return launcher
        }

        /**
         * Writes a fixed sequence of names through writer.v, each followed by its value. writer.c
         * must be a u0_2, or the cast throws ClassCastException before any name is written. Nested
         * values go through serializer.M, while release, environment, platform, server_name and
         * dist are written directly with writer.O.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun serializeEventBase(event: w0_2, writer: I0_2, logger: B_2) {
            val eventId = event.a
            val serializer = writer.c as u0_2
            if (eventId != null) {
                writer.v("event_id")
                serializer.M(writer, logger, event.a)
            }
            // contexts has no guard, so its name appears in every output, whatever event.b holds.
            writer.v("contexts")
            serializer.M(writer, logger, event.b)
            if (event.c != null) {
                writer.v("sdk")
                serializer.M(writer, logger, event.c)
            }
            if (event.d != null) {
                writer.v("request")
                serializer.M(writer, logger, event.d)
            }
            val tags = event.e
            // tags, breadcrumbs and extra are skipped both when null and when empty, so an empty
            // collection produces no name at all; the other optional entries are skipped only when
            // null.
            if (tags != null && !tags.isEmpty()) {
                writer.v("tags")
                serializer.M(writer, logger, event.e)
            }
            if (event.f != null) {
                writer.v("release")
                writer.O(event.f)
            }
            if (event.w != null) {
                writer.v("environment")
                writer.O(event.w)
            }
            if (event.x != null) {
                writer.v("platform")
                writer.O(event.x)
            }
            if (event.y != null) {
                writer.v("user")
                serializer.M(writer, logger, event.y)
            }
            if (event.X != null) {
                writer.v("server_name")
                writer.O(event.X)
            }
            if (event.Y != null) {
                writer.v("dist")
                writer.O(event.Y)
            }
            val breadcrumbs = event.Z
            if (breadcrumbs != null && !breadcrumbs.isEmpty()) {
                writer.v("breadcrumbs")
                serializer.M(writer, logger, event.Z)
            }
            if (event.p0 != null) {
                writer.v("debug_meta")
                serializer.M(writer, logger, event.p0)
            }
            val extra = event.q0
            if (extra != null && !extra.isEmpty()) {
                writer.v("extra")
                serializer.M(writer, logger, event.q0)
            }
        }

        /**
         * Stores the three values only when dataset_id, endpoint and access_key are all non-null
         * in the map; if any is missing, nothing is written and nothing is logged. Returns at once
         * when getSharedPreferences gives null. Mode 0 is Context.MODE_PRIVATE.
         */
        @JvmStatic
        fun saveCloudBridgeCredentials(map: HashMap<String, *>) {
            val sharedPreferences = A_2.a()
                .getSharedPreferences("com.facebook.sdk.CloudBridgeSavedCredentials", 0) ?: return
            val datasetId = map["dataset_id"]
            val endpoint = map["endpoint"]
            val accessKey = map["access_key"]
            if (datasetId != null && endpoint != null && accessKey != null) {
                val editor = sharedPreferences.edit()
                // Values are stored through toString, so non-String entries are saved in their
                // string form; apply() writes asynchronously and returns at once.
                editor.putString("dataset_id", datasetId.toString())
                editor.putString("endpoint", endpoint.toString())
                editor.putString("access_key", accessKey.toString())
                editor.apply()
                // The log receives a literal "****" in place of the access key, so the key value
                // itself is not among the logged arguments.
                qb.a_2.D(
                    O_2.APP_EVENTS, "H5.k",
                    " \n\nSaving Cloudbridge settings from saved Prefs: \n================\n DATASETID: %s\n URL: %s \n ACCESSKEY: %s \n\n ",
                    datasetId, endpoint, "****"
                )
            }
        }

        /**
         * Runs block on a fresh th.j_2 and sets the builder's a to true only afterwards, so
         * anything the block assigned to a is overwritten before th.g_2 is built from the builder.
         */
        @JvmStatic
        fun buildConfigured(block: Dg.k): th.g_2 {
            val builder = th.j_2()
            block.invoke(builder)
            builder.a = true
            return th.g_2(builder)
        }

        /**
         * Emits a box holding a list, driven by the state from i0.C_2.a, and the bar from H_2.d
         * aligned with K0.a_2.w inside the box. The list content lambda is stored across passes
         * and rebuilt only when one of its inputs changes; the bar gets the cart, costs, loading
         * flag, three bottomBarState fields and onConfirm.
         */
        @JvmStatic
        fun cartContent(
            cart: E6.i_2,
            availableItemsCost: E6.k,
            isLoading: Boolean,
            bottomBarState: U7.h_2,
            linesUpdating: w_2,
            text: String?,
            onIncrement: Dg.k,
            onDecrease: Dg.k,
            onRemove: Dg.k,
            onConfirm: Dg.a_2?,
            composer: y0.p_2,
            changed: Int,
        ) {
            composer.X(-777471364)
            // Each parameter owns a 3-bit slot of changed and dirty, starting at bit 1: cart at
            // bits 1-3, availableItemsCost at 4-6, up to onConfirm at 28-30. When the caller left
            // the low two bits of a slot at zero, the slot gets its higher value (4, 32, 256 and
            // so on) if composer.f, g or h reports true for the argument, and its lower value (2,
            // 16, 128 and so on) otherwise; g serves the Boolean and h the lambdas.
            var dirty = if ((changed and 6) == 0) (if (composer.f(cart)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(availableItemsCost)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.g(isLoading)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(bottomBarState)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(linesUpdating)) 16384 else 8192)
            }
            if ((changed and 0x30000) == 0) {
                dirty = dirty or (if (composer.f(text)) 131072 else 65536)
            }
            if ((changed and 0x180000) == 0) {
                dirty = dirty or (if (composer.h(onIncrement)) 1048576 else 524288)
            }
            if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (composer.h(onDecrease)) 8388608 else 4194304)
            }
            if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (composer.h(onRemove)) 67108864 else 33554432)
            }
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composer.h(onConfirm)) 536870912 else 268435456)
            }
            // 0x12492493 keeps bit 0 and the lower-value bit of each of the ten slots; the result
            // equals 306783378 (0x12492492) only when every slot has that lower bit set and bit 0
            // is clear. Only then, and only when composer.A() also returns true, is composer.P()
            // called instead of emitting the content.
            if ((dirty and 0x12492493) == 306783378 && composer.A()) {
                composer.P()
            } else {
                val listState = i0.C_2.a(0, 3, composer)
                val boxModifier = r8.j_2.c
                composer.W(733328855)
                val measurePolicy = h0.p_2.c(K0.a_2.a, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val materialized = b0_2.j(boxModifier)
                composer.Z()
                // composer.O chooses between composer.l with nodeFactory and composer.i0; the
                // measure policy and local map are applied after either path, and the key hash is
                // set again only when composer.O is true or the stored value differs from
                // composer.P. Every box below repeats this sequence.
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setCompositeKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                P.d_2.m(0, materialized, y0_2(composer), composer, 2058660585)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val navigationBarHeight = v0_2.c(composer)
                val density = io.sentry.config.a_2.a
                // Leaves room for the bottom bar, which is taller when its extra section is shown
                val bottomPadding = 70 / density + navigationBarHeight +
                    (if (bottomBarState.a) 100 / density else 0 / density)
                val fillModifier = r8.j_2.a
                val listModifier = e9.a_2.x(fillModifier)
                // Only the bottom value of the padding carries bottomPadding; the other three are
                // 0. With density 2, navigationBarHeight 24 and bottomBarState.a true,
                // bottomPadding is 35 + 24 + 50 = 109.
                val contentPadding = androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 0.0f, bottomPadding, 7)
                composer.V(-1062598685)
                // The stored list lambda is rebuilt on the first pass or when any of its inputs
                // holds its higher slot value: 4 for cart, 16384 for linesUpdating, 131072 for
                // text, 1048576 for onIncrement, 8388608 for onDecrease and 67108864 for onRemove.
                // isLoading, availableItemsCost, bottomBarState and onConfirm do not take part,
                // since Q7.e_2 does not receive them.
                val invalid = ((dirty and 0x70000) == 131072) or ((dirty and 0xe) == 4) or
                    ((dirty and 0xe000) == 16384) or ((dirty and 0x380000) == 1048576) or
                    ((dirty and 0x1c00000) == 8388608) or ((dirty and 0xe000000) == 67108864)
                var storedContent = composer.L()
                if (invalid || storedContent === y0.m_2.a) {
                    val itemsContent = Q7.e_2(text, cart, linesUpdating, onIncrement, onDecrease, onRemove, 2)
                    composer.f0(itemsContent)
                    storedContent = itemsContent
                }
                val listContent = storedContent as Dg.k
                composer.r(false)
                Fg.b_2.d(listModifier, listState, contentPadding, false, null, null, null, false, listContent, composer, 0, 248)
                val bottomModifier = boxScope.a(fillModifier, K0.a_2.w)
                val isBusy = bottomBarState.b
                val message = bottomBarState.d
                // The changed value for H_2.d keeps bits 1-9 as they are, because cart,
                // availableItemsCost and isLoading fill the same first three slots there, and
                // shifts onConfirm's slot right by 6, from bits 28-30 to bits 22-24, the slot of
                // the eighth argument. The four values in between are computed here and get zero
                // slots.
                H_2.d(
                    cart, availableItemsCost, isLoading, bottomBarState.a, isBusy, message, bottomModifier, onConfirm,
                    composer, (dirty and 0x3fe) or ((dirty shr 6) and 0x1c00000)
                )
                b0.c_2.v(composer, false, true, false, false)
            }
            // If composer.t() returns a scope, its d receives a V7.c_2 built from all ten
            // arguments and the original changed value rather than dirty.
            val scope = composer.t()
            if (scope != null) {
                scope.d = V7.c_2(
                    cart, availableItemsCost, isLoading, bottomBarState, linesUpdating, text, onIncrement,
                    onDecrease, onRemove, onConfirm, changed
                )
            }
        }

        /**
         * Emits a box aligned with K0.a_2.e holding the painter from G_2.G(iconRes) at size with
         * tint. Slots in dirty follow modifier, iconRes, size, tint whatever the parameter order,
         * with composer.d, c and e used for the Int, Float and Long arguments.
         */
        @JvmStatic
        fun iconBox(size: Float, iconRes: Int, changed: Int, tint: Long, modifier: K0.l, composer: y0.p_2) {
            composer.X(-1264531252)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(iconRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(size)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.e(tint)) 2048 else 1024)
            }
            // 0x493 keeps bit 0 and the lower bit of the four slots; a result of 1170 (0x492)
            // leaves it to composer.A() whether only composer.P() runs.
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                val alignment = K0.a_2.e
                composer.W(733328855)
                val measurePolicy = h0.p_2.c(alignment, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val materialized = b0_2.j(modifier)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setCompositeKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                P.d_2.m(0, materialized, y0_2(composer), composer, 2058660585)
                // (dirty and 0x1c00) keeps tint's slot at bits 10-12, the slot of the fourth
                // argument of h0_2.a, which is tint; 0x30 fills the second slot, whose argument is
                // the constant null, and the remaining slots stay zero.
                h0_2.a(
                    G_2.G(iconRes, composer), null, androidx.compose.foundation.layout.c_2.k(K0.i_2.a, size), tint,
                    composer, (dirty and 0x1c00) or 0x30, 0
                )
                b0.c_2.v(composer, false, true, false, false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Q7.l(modifier, iconRes, size, tint, changed)
            }
        }

        /**
         * Wraps modifier with the brush through androidx.compose.foundation.a_2.a and delegates to
         * iconBox. dirty and 0x1ff0 passes on the iconRes, size and tint slots, which sit at the
         * same bit positions in iconBox, and clears the modifier slot because iconBox receives a
         * newly built modifier; the brush slot is dropped since the brush is already inside that
         * modifier.
         */
        @JvmStatic
        fun brushIconBox(modifier: K0.l, iconRes: Int, size: Float, tint: Long, brush: v_2, composer: y0.p_2, changed: Int) {
            composer.X(-2096713926)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(iconRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(size)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.e(tint)) 2048 else 1024)
            }
            if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.f(brush)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composer.A()) {
                composer.P()
            } else {
                iconBox(
                    size, iconRes, dirty and 0x1ff0, tint,
                    androidx.compose.foundation.a_2.a(modifier, brush, o0.e_2.a, 4), composer
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Z6.g_2(modifier, iconRes, size, tint, brush, changed)
            }
        }

        /**
         * Delegates to iconBox with a background color added to modifier. When bit 0x10 of
         * defaults is set, background's slot is marked 0x6000 without any comparison and, only in
         * the emitting branch, backgroundColor becomes Q0.r_2.h. On a skipped pass backgroundColor
         * keeps the background argument, and that value is what the scope receives.
         */
        @JvmStatic
        fun colorIconBox(
            size: Float,
            iconRes: Int,
            changed: Int,
            defaults: Int,
            tint: Long,
            background: Long,
            modifier: K0.l,
            composer: y0.p_2,
        ) {
            var backgroundColor = background
            composer.X(1174241123)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.d(iconRes)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(size)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.e(tint)) 2048 else 1024)
            }
            val useDefaultBackground = defaults and 0x10
            if (useDefaultBackground != 0) {
                dirty = dirty or 0x6000
            } else if ((changed and 0x6000) == 0) {
                dirty = dirty or (if (composer.e(backgroundColor)) 16384 else 8192)
            }
            if ((dirty and 0x2493) == 9362 && composer.A()) {
                composer.P()
            } else {
                if (useDefaultBackground != 0) {
                    backgroundColor = Q0.r_2.h
                }
                iconBox(
                    size, iconRes, dirty and 0x1ff0, tint,
                    androidx.compose.foundation.a_2.b(modifier, backgroundColor, o0.e_2.a), composer
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Z6.e_2(size, iconRes, changed, defaults, tint, backgroundColor, modifier)
            }
        }

        /**
         * Emits a box aligned with K0.a_2.e containing the image from com.bumptech.glide.b_2.i for
         * url at size; slots follow modifier, url, size.
         */
        @JvmStatic
        fun imageBox(modifier: K0.l, url: String?, size: Float, composer: y0.p_2, changed: Int) {
            composer.X(-1059731675)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(url)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(size)) 256 else 128)
            }
            if ((dirty and 0x93) == 146 && composer.A()) {
                composer.P()
            } else {
                val alignment = K0.a_2.e
                composer.W(733328855)
                val measurePolicy = h0.p_2.c(alignment, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val materialized = b0_2.j(modifier)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setCompositeKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                P.d_2.m(0, materialized, y0_2(composer), composer, 2058660585)
                // ((dirty shr 3) and 0xe) moves url's slot from bits 4-6 down to bits 1-3, the
                // slot of the image call's first argument, which is url, so a url slot of 32
                // arrives as 4; or 0x30 fills the second slot for the constant null.
                com.bumptech.glide.b_2.i(
                    url, null, androidx.compose.foundation.layout.c_2.k(K0.i_2.a, size), 0.0f, null, null,
                    null, composer, ((dirty shr 3) and 0xe) or 0x30, 0, 2040
                )
                b0.c_2.v(composer, false, true, false, false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = R6.z_2(modifier, url, size, changed)
            }
        }

        /**
         * Adds the brush to modifier and delegates to imageBox; dirty and 0x3f0 forwards the url
         * and size slots (bits 4-9), which line up with imageBox's parameters, and leaves the
         * modifier slot at zero because a new modifier is passed.
         */
        @JvmStatic
        fun brushImageBox(modifier: K0.l, url: String, size: Float, brush: v_2, composer: y0.p_2, changed: Int) {
            composer.X(1796196051)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(url)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(size)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.f(brush)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                imageBox(
                    androidx.compose.foundation.a_2.a(modifier, brush, o0.e_2.a, 4), url, size, composer,
                    dirty and 0x3f0
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = R6.H_2(modifier, url, size, brush, changed)
            }
        }

        /**
         * Same delegation as brushImageBox with a color background from
         * androidx.compose.foundation.a_2.b; color's slot is read with composer.e because it is a
         * Long, and only the url and size slots are forwarded.
         */
        @JvmStatic
        fun colorImageBox(modifier: K0.l, url: String, size: Float, color: Long, composer: y0.p_2, changed: Int) {
            composer.X(772183804)
            var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(url)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.c(size)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.e(color)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                imageBox(
                    androidx.compose.foundation.a_2.b(modifier, color, o0.e_2.a), url, size, composer,
                    dirty and 0x3f0
                )
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = Z6.f_2(modifier, url, size, color, changed)
            }
        }

        /**
         * Emits a box around text drawn with the size from H4.f_2.C(14) and weight y_2.c. The
         * caller's modifier is wrapped three times, through e9.a_2.p with o0.e_2.a(5f), then a_2.b
         * with e8.a_2.f and Q0.n_2.a, then a_2.j with 15f, and the box is measured with the
         * result.
         */
        @JvmStatic
        fun textBadge(text: String?, modifier: K0.l, composer: y0.p_2, changed: Int) {
            composer.X(11441028)
            var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 32 else 16)
            }
            if ((dirty and 0x13) == 18 && composer.A()) {
                composer.P()
            } else {
                val badgeModifier = androidx.compose.foundation.layout.a_2.j(
                    androidx.compose.foundation.a_2.b(e9.a_2.p(modifier, o0.e_2.a(5f)), e8.a_2.f, Q0.n_2.a), 15f
                )
                val alignment = K0.a_2.e
                composer.W(733328855)
                val measurePolicy = h0.p_2.c(alignment, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val materialized = b0_2.j(badgeModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setCompositeKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                P.d_2.m(0, materialized, y0_2(composer), composer, 2058660585)
                val fillModifier = r8.j_2.a
                val fontSize = H4.f_2.C(14)
                val fontWeight = y_2.c
                // (dirty and 0xe) forwards only text's slot, since text is the first argument here
                // as well; modifier's slot is not forwarded because the modifier was applied to
                // the surrounding box.
                M1_2.b(
                    text, fillModifier, e8.a_2.c, fontSize, null, fontWeight, null, 0L, null, y1.g_2(3), 0L, 0, false,
                    0, 0, null, null, composer, (dirty and 0xe) or 0x30db0, 0, 130512
                )
                b0.c_2.v(composer, false, true, false, false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = V7.d_2(text, modifier, changed, 0)
            }
        }

        /**
         * Provides entry to three composition locals at once, I2.b_2.a, LocalLifecycleOwner and
         * LocalSavedStateRegistryOwner, so content rendered through Y3.p_2 with stateHolder sees
         * the same entry through all three. There is no skip test; the body runs on every pass.
         */
        @JvmStatic
        fun localOwnersProvider(entry: X3.l, stateHolder: H0.h_2, content: G0.b_2, composer: y0.p_2, changed: Int) {
            composer.X(-1579360880)
            y0.d_2.b(
                arrayOf<j0_2>(
                    I2.b_2.a.a(entry), LocalLifecycleOwner.a(entry),
                    LocalSavedStateRegistryOwner.a(entry)
                ),
                G0.c_2.b(-52928304, Y3.p_2(stateHolder, content, changed, 0), composer), composer, 56
            )
            val scope = composer.t()
            if (scope != null) {
                scope.d = D1.a_2(entry, stateHolder, content, changed, 5)
            }
        }

        /**
         * Gets a Q6.b_2 view model from the ViewModelStoreOwner and shows the image for its d
         * value; a player and close bar are drawn on top while its f value is non-null.
         */
        @JvmStatic
        fun videoPreviewScreen(modifier: K0.l, composer: y0.p_2, changed: Int) {
            composer.X(-1595851575)
            val boxModifier: K0.l
            // changed or 6 always sets bit 1, so the test depends only on bit 0 of changed: when
            // clear, composer.A() decides whether to skip; when set, the full body always runs.
            if (((changed or 6) and 3) == 2 && composer.A()) {
                composer.P()
                boxModifier = modifier
            } else {
                // In the emitting branch the box uses K0.i_2.a rather than the modifier argument;
                // the skipped branch keeps the argument, and whichever was chosen is what the
                // scope receives.
                boxModifier = K0.i_2.a
                composer.W(1890788296)
                // Throws IllegalStateException when no ViewModelStoreOwner is available; creation
                // extras come from the owner only when it is an androidx.lifecycle.i_2, otherwise
                // H2.a_2.b is used.
                val owner = I2.b_2.a(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val factory = Gi.l.Q(owner, composer)
                composer.W(1729797275)
                val extras = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else H2.a_2.b
                val viewModel = e9.a_2.Q(Q6.b_2::class.java, owner, factory, extras, composer)
                composer.r(false)
                composer.r(false)
                val previewModel = viewModel as Q6.b_2
                composer.W(733328855)
                val measurePolicy = h0.p_2.c(K0.a_2.a, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val materialized = b0_2.j(boxModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setCompositeKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                P.d_2.m(0, materialized, y0_2(composer), composer, 2058660585)
                val imageModifier = androidx.compose.foundation.layout.c_2.k(boxModifier, 1f)
                val thumbnailUrl = previewModel.d.value as String?
                val contentScale = d1.i_2.a
                composer.V(341272554)
                val modelChanged = composer.f(previewModel)
                var storedPrepare = composer.L()
                val empty = y0.m_2.a
                // The reference to prepare is stored and reused until composer.f reports
                // previewModel changed, so ordinary recompositions hand the image call the same
                // lambda instance.
                if (modelChanged || storedPrepare === empty) {
                    val prepareReference = B7.b_2(1, previewModel, Q6.b_2::class.java, "prepare", "prepare-uvyYCjk(J)V", 0, 27)
                    composer.f0(prepareReference)
                    storedPrepare = prepareReference
                }
                val prepare = storedPrepare as Kg.g_2
                composer.r(false)
                com.bumptech.glide.b_2.i(
                    thumbnailUrl, "Video preview", imageModifier, 0.0f, contentScale, null, prepare as Dg.k, composer,
                    1573296, 0, 952
                )
                // The player and close bar are emitted only while previewModel.f.value is
                // non-null; previewModel.c.value is then cast to a non-null String, so a null
                // there throws at that point.
                val playback = previewModel.f.value as m7.a_2?
                composer.V(341275457)
                if (playback != null) {
                    val playerModifier = androidx.compose.foundation.a_2.b(r8.j_2.c, Q0.r_2.b, Q0.n_2.a)
                    val videoUrl = previewModel.c.value as String
                    composer.V(341283213)
                    val closeChanged = composer.f(previewModel)
                    var storedClose = composer.L()
                    if (closeChanged || storedClose === empty) {
                        val closeReference = K7.a_2(0, previewModel, Q6.b_2::class.java, "onTapClose", "onTapClose()V", 0, 20)
                        composer.f0(closeReference)
                        storedClose = closeReference
                    }
                    val onTapClose = storedClose as Kg.g_2
                    composer.r(false)
                    videoPreview(videoUrl, playback, playerModifier, onTapClose as Dg.a_2, composer, 384)
                }
                b0.c_2.v(composer, false, false, true, false)
                composer.r(false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = a0_2(boxModifier, changed, 5)
            }
        }

        /**
         * Emits a box with the player from d5.a_2.b for the parsed videoUrl and, over it, the
         * Lc.b_2.g content holding the close action, shown according to showControls. showControls
         * starts false and is created once; its listener is also created once, so it stays bound
         * to that same state object.
         */
        @JvmStatic
        fun videoPreview(
            videoUrl: String,
            playback: m7.a_2?,
            modifier: K0.l,
            onTapClose: Dg.a_2,
            composer: y0.p_2,
            changed: Int,
        ) {
            composer.X(-1806433111)
            var dirty = if ((changed and 6) == 0) (if (composer.f(videoUrl)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (composer.f(playback)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (composer.f(modifier)) 256 else 128)
            }
            if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (composer.h(onTapClose)) 2048 else 1024)
            }
            if ((dirty and 0x493) == 1170 && composer.A()) {
                composer.P()
            } else {
                composer.V(-122529484)
                var storedState = composer.L()
                val empty = y0.m_2.a
                if (storedState === empty) {
                    storedState = y0.d_2.N(false, P_2.f)
                    composer.f0(storedState)
                }
                val showControls = storedState as W_2
                composer.r(false)
                composer.W(733328855)
                val companion = K0.i_2.a
                val measurePolicy = h0.p_2.c(K0.a_2.a, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val materialized = b0_2.j(companion)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setCompositeKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                P.d_2.m(0, materialized, y0_2(composer), composer, 2058660585)
                // Uri.parse does not check the string, so malformed input still produces a Uri
                // object.
                val uri = Uri.parse(videoUrl)
                composer.V(-9462843)
                var storedListener = composer.L()
                if (storedListener === empty) {
                    storedListener = B7.m_2(8, showControls)
                    composer.f0(storedListener)
                }
                val onStateChange = storedListener as Dg.k
                composer.r(false)
                // The changed value swaps two slots: (dirty shl 3) and 0x380 moves playback from
                // bits 4-6 to bits 7-9, its third position in d5.a_2.b, and (dirty shr 3) and 0x70
                // moves modifier from bits 7-9 to bits 4-6, its second position. videoUrl's slot
                // is not forwarded because uri is a new object.
                d5.a_2.b(
                    uri, modifier, playback, false, false, onStateChange, composer,
                    ((dirty shl 3) and 0x380) or (((dirty shr 3) and 0x70) or 0x30000), 24
                )
                Lc.b_2.g(
                    showControls.value as Boolean, null, null, null,
                    G0.c_2.c(-217791684, A7.e_2(6, onTapClose), composer), composer, 24576, 14
                )
                b0.c_2.v(composer, false, true, false, false)
                G.e_2.f(0, 6, composer, false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = R0_2(videoUrl, playback, modifier, onTapClose, changed)
            }
        }

        /**
         * Emits a box with modifier e9.a_2.H(r8.j_2.c), given 20f and 10f through a_2.n, holding
         * z4.q_2.d with onClose. onClose is the only argument with a slot, and composer.h checks
         * it.
         */
        @JvmStatic
        fun closeButtonBar(onClose: Dg.a_2, composer: y0.p_2, changed: Int) {
            composer.X(1816862721)
            val dirty = if ((changed and 6) == 0) (if (composer.h(onClose)) 4 else 2) or changed else changed
            if ((dirty and 3) == 2 && composer.A()) {
                composer.P()
            } else {
                val barModifier = androidx.compose.foundation.layout.a_2.n(e9.a_2.H(r8.j_2.c), 20f, 10f, 0.0f, 0.0f, 12)
                composer.W(733328855)
                val measurePolicy = h0.p_2.c(K0.a_2.a, false, composer)
                composer.W(-1323940314)
                val compositeKeyHash = composer.P
                val localMap = composer.m()
                val nodeFactory = f1.i_2.b
                val materialized = b0_2.j(barModifier)
                composer.Z()
                if (composer.O) {
                    composer.l(nodeFactory)
                } else {
                    composer.i0()
                }
                y0.d_2.X(f1.i_2.e, measurePolicy, composer)
                y0.d_2.X(f1.i_2.d, localMap, composer)
                val setCompositeKeyHash = f1.i_2.f
                if (composer.O || composer.L() != compositeKeyHash) {
                    P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
                }
                P.d_2.m(0, materialized, y0_2(composer), composer, 2058660585)
                // (dirty shl 3) and 0x70 moves onClose from bits 1-3 to bits 4-6, because it is
                // the second argument of z4.q_2.d, after the constant 0L.
                z4.q_2.d(0L, onClose, composer, (dirty shl 3) and 0x70)
                b0.c_2.v(composer, false, true, false, false)
            }
            val scope = composer.t()
            if (scope != null) {
                scope.d = A7.b_2(onClose, changed, 1)
            }
        }

        /**
         * Fetches the Y3.a_2 view model for the current ViewModelStoreOwner without a factory, and
         * on every pass sets its c to a WeakReference to stateHolder, so the view model alone does
         * not keep the holder reachable. stateHolder.a then renders content with the view model's
         * b.
         */
        @JvmStatic
        fun saveableStateProvider(stateHolder: H0.h_2, content: G0.b_2, composer: y0.p_2, changed: Int) {
            composer.X(1211832233)
            composer.W(1729797275)
            val owner = I2.b_2.a(composer)
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
            val extras = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else H2.a_2.b
            val viewModel = e9.a_2.Q(Y3.a_2::class.java, owner, null, extras, composer)
            composer.r(false)
            val stateViewModel = viewModel as Y3.a_2
            stateViewModel.c = WeakReference(stateHolder)
            // (changed and 0x70) keeps content's slot, which is second both here and in
            // stateHolder.a; the constant 0x208 is or-ed in.
            stateHolder.a(stateViewModel.b, content, composer, (changed and 0x70) or 0x208)
            val scope = composer.t()
            if (scope != null) {
                scope.d = Y3.p_2(stateHolder, content, changed, 1)
            }
        }

        /**
         * Returns false when the node's a_3.Z or the coordinator's I0.Z is false. Otherwise size
         * carries one extent in its high 32 bits and the other in its low 32 bits; x must lie from
         * left to left plus the high half and y from top to top plus the low half, both ends
         * inclusive. With a high half of 100, a low half of 40, left 10 and top 20, the point
         * (110, 60) is inside and (111, 60) is not.
         */
        @JvmStatic
        fun containsPosition(node: M0.d_2, position: Long): Boolean {
            // node must be a K0.k, or this cast throws ClassCastException.
            val attached = (node as K0.k).a_3.Z
            var contains = false
            if (attached) {
                val coordinator = f1.f_2.y(node).y0_3.c as f1.t_2
                if (coordinator.I0.Z) {
                    val size = coordinator.c
                    val topLeft = b0_2.l(coordinator)
                    val left = P0.c_2.d(topLeft)
                    val top = P0.c_2.e(topLeft)
                    val bottom = (size and 0xffffffffL).toInt() + top
                    val x = P0.c_2.d(position)
                    if (left <= x && x <= (size shr 32).toInt() + left) {
                        val y = P0.c_2.e(position)
                        if (top <= y && y <= bottom) {
                            contains = true
                        }
                    }
                }
            }
            return contains
        }

        // Values below 0.1 are expressed in the smaller unit of the measuring system
        @JvmStatic
        fun convertToSmallerUnit(distance: Double, measuringUnit: G6.a_2): Double {
            // !(result >= 0.1) also holds for NaN, which stays NaN after multiplying, and for
            // every negative value. Ordinal 0 scales by 1000 and ordinal 1 by 5280, so 0.05
            // becomes 50.0 or 264.0; any other ordinal throws Df.j_2. Values of 0.1 and above come
            // back unchanged.
            var result = distance
            if (!(result >= 0.1)) {
                val multiplier = when (measuringUnit.ordinal) {
                    0 -> 1000
                    1 -> 5280
                    else -> throw Df.j_2()
                }
                result *= multiplier.toDouble()
            }
            return result
        }

        /**
         * Finds the entry of state.j().a whose a equals the k() of state.e.c, takes its m as
         * offset (0 when none matches) and combines it with state.e.d and pageSize. With pageSize
         * 0 the fraction cancels and the result is -Fg.b_2.N(-offset); with pageSize 100, offset
         * -30 and a d value of 0.2, fraction is 0.3 and N receives (0.2 - 0.3) * 100 + 30 = 20.
         */
        @JvmStatic
        fun calculatePageOffset(state: E_2, pageSize: Int): Int {
            val visiblePages = state.j().a as List<*>
            val size = visiblePages.size
            var offset = 0
            var index = 0
            var scrollPosition: T.d_2 = state.e
            var found: Any?
            while (true) {
                // state.e is read again on each step, so the comparison and the later fraction use
                // whatever state.e holds when the loop ends.
                scrollPosition = state.e
                if (index >= size) {
                    found = null
                    break
                }
                found = visiblePages[index]
                if ((found as l0.g_2).a == (scrollPosition.c as y0.a0_2).k()) {
                    break
                }
                index++
            }
            val page = found as l0.g_2?
            if (page != null) {
                offset = page.m
            }
            val fraction = if (pageSize == 0) (scrollPosition.d as Z_2).k() else -offset.toFloat() / pageSize
            return -Fg.b_2.N(((scrollPosition.d as Z_2).k() - fraction) * pageSize - offset)
        }

        /**
         * Returns a W_2 created once with false and P_2.f, so every pass gets the same state
         * object. The g0.p_2 collector is rebuilt when interactionSource or the state reports a
         * change, and it is passed to y0.d_2.e together with interactionSource.
         */
        @JvmStatic
        fun collectInteractionState(interactionSource: g0.l, composer: y0.p_2, changed: Int): W_2 {
            composer.W(-1692965168)
            composer.W(-492369756)
            var storedState = composer.L()
            val empty = y0.m_2.a
            if (storedState === empty) {
                storedState = y0.d_2.N(false, P_2.f)
                composer.f0(storedState)
            }
            composer.r(false)
            val state = storedState as W_2
            composer.W(727844388)
            val keysChanged = composer.f(interactionSource) or composer.f(state)
            var storedEffect = composer.L()
            if (keysChanged || storedEffect === empty) {
                storedEffect = g0.p_2(interactionSource, state, null)
                composer.f0(storedEffect)
            }
            val collector = storedEffect as Dg.n_2
            composer.r(false)
            y0.d_2.e(collector, interactionSource, composer)
            composer.r(false)
            return state
        }

        /**
         * Builds one M_2 per request in request order, each with the same connection and its own
         * G5.x_2 built from error; an empty requests list yields an empty list.
         */
        @JvmStatic
        fun constructErrorResponses(
            requests: AbstractList<G5.J_2>,
            connection: HttpURLConnection?,
            error: G5.t_2?,
        ): ArrayList<M_2> {
            val list = ArrayList<M_2>(rg.q_2.B0(requests, 10))
            for (request in requests) {
                list.add(M_2(request, connection, G5.x_2(error)))
            }
            return list
        }

        /**
         * An IntArray is copied into a new LongArray element by element, so [1, -2] becomes [1L,
         * -2L] with signs kept; a LongArray is returned as the same instance, and null or any
         * other type gives null.
         */
        @JvmStatic
        fun toLongArrayOrNull(serializable: Serializable?): LongArray? {
            if (serializable is IntArray) {
                val longs = LongArray(serializable.size)
                for (i in serializable.indices) {
                    longs[i] = serializable[i].toLong()
                }
                return longs
            }
            if (serializable is LongArray) {
                return serializable
            }
            return null
        }

        /**
         * Turns one batch entry into an M_2. A JSONObject entry is checked for an error first and,
         * without one, its body decides the response. JSONObject.NULL becomes a response whose
         * text is "null", and any other value that is not a JSONObject throws G5.t_2 naming its
         * class.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createResponseFromObject(
            request: G5.J_2,
            connection: HttpURLConnection?,
            result: Any,
            originalResult: Any?,
        ): M_2 {
            var body: Any = result
            if (result is JSONObject) {
                // Builds the request error, or null when the entry carries none
                val error: G5.x_2? = try {
                    run parse@{
                        // An entry without code is treated as carrying no error.
                        if (!result.has("code")) {
                            return@parse null
                        }
                        val code = result.getInt("code")
                        val errorBody = V5.h_2.w(result, "body", "FACEBOOK_NON_JSON_RESULT")
                        // Two error shapes are read from body: a nested error object with type,
                        // message, code, error_subcode, error_user_msg, error_user_title and
                        // is_transient, or flat error_code, error_msg, error_reason and
                        // error_subcode keys. Missing codes default to -1 and is_transient to
                        // false; the flat shape never sets the user title or message.
                        if (errorBody != null && errorBody is JSONObject) {
                            var hasError = false
                            var errorCode = -1
                            val errorType: String?
                            val errorUserTitle: String?
                            val errorMessage: String?
                            val isTransient: Boolean
                            val errorUserMessage: String?
                            val subCode: Int
                            if (errorBody.has("error")) {
                                val errorObject = V5.h_2.w(errorBody, "error", null) as JSONObject?
                                errorType = errorObject?.optString("type", null)
                                errorMessage = errorObject?.optString("message", null)
                                errorCode = errorObject?.optInt("code", -1) ?: -1
                                subCode = errorObject?.optInt("error_subcode", -1) ?: -1
                                errorUserMessage = errorObject?.optString("error_user_msg", null)
                                errorUserTitle = errorObject?.optString("error_user_title", null)
                                isTransient = errorObject?.optBoolean("is_transient", false) ?: false
                                hasError = true
                            } else {
                                // With none of the three flat keys present, hasError stays false
                                // and the decision falls to the HTTP code below.
                                if (!errorBody.has("error_code") && !errorBody.has("error_msg") &&
                                    !errorBody.has("error_reason")
                                ) {
                                    isTransient = false
                                    subCode = -1
                                    errorType = null
                                    errorMessage = null
                                } else {
                                    errorType = errorBody.optString("error_reason", null)
                                    errorMessage = errorBody.optString("error_msg", null)
                                    errorCode = errorBody.optInt("error_code", -1)
                                    subCode = errorBody.optInt("error_subcode", -1)
                                    isTransient = false
                                    hasError = true
                                }
                                errorUserTitle = null
                                errorUserMessage = null
                            }
                            if (hasError) {
                                return@parse G5.x_2(
                                    code, errorCode, subCode, errorType, errorMessage, errorUserTitle,
                                    errorUserMessage, originalResult, null, isTransient
                                )
                            }
                        }
                        // A code outside 200 to 299 still yields an error, with -1 codes and null
                        // texts, even when body has no error fields; code 404 gives G5.x_2(404,
                        // -1, -1, ...), while 204 gives no error.
                        if (code > 299 || 200 > code) {
                            if (result.has("body")) {
                                V5.h_2.w(result, "body", "FACEBOOK_NON_JSON_RESULT") as JSONObject?
                            }
                            G5.x_2(code, -1, -1, null, null, null, null, originalResult, null, false)
                        } else {
                            null
                        }
                    }
                } catch (e: JSONException) {
                    // Any JSONException while parsing, such as a code that is not a number, is
                    // dropped and the entry is treated as having no error.
                    null
                }
                if (error != null) {
                    io.sentry.android.core.q_2.c("G5.M", error.toString())
                    // The stored token is touched only when error.b is 190 and the request's token
                    // equals the current one from H4.f_2.v(). A subcode other than 493 passes null
                    // to tokenManager.k().c, while 493 replaces the token with a refreshed copy if
                    // the current one has not passed its a date.
                    if (error.b == 190) {
                        val token = request.a
                        if (token != null) {
                            if (token == H4.f_2.v()) {
                                val subCode = error.c
                                val tokenManager = G5.h_2.f
                                if (subCode != 493) {
                                    tokenManager.k().c(null, true)
                                } else {
                                    val current = H4.f_2.v()
                                    // A null current token makes the left side null rather than
                                    // false, so it also skips the refresh.
                                    if (current?.let { Date().after(it.a) } == false) {
                                        val currentToken = tokenManager.k().c
                                        if (currentToken != null) {
                                            val permissions = currentToken.b
                                            val declinedPermissions = currentToken.c
                                            val expiredPermissions = currentToken.d
                                            val expires = Date()
                                            val lastRefresh = Date()
                                            val source = currentToken.f
                                            val dataAccessExpiration = currentToken.z
                                            val tokenString = currentToken.e
                                            val applicationId = currentToken.x
                                            val userId = currentToken.y
                                            // The copy keeps every field of the stored token
                                            // except expires and lastRefresh, which are both set
                                            // to the current time.
                                            val refreshedToken = G5.a_2(
                                                tokenString, applicationId, userId, permissions,
                                                declinedPermissions, expiredPermissions, source, expires,
                                                lastRefresh, dataAccessExpiration, "facebook"
                                            )
                                            tokenManager.k().c(refreshedToken, true)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The error response is returned whether or not the token changed, so the body
                    // of an entry with an error is never turned into a response.
                    return M_2(request, connection, error)
                }
                // Without an error, a JSONObject body yields a response with its string form and
                // the object, a JSONArray body uses the array constructor, and anything else falls
                // through as JSONObject.NULL.
                val responseBody = V5.h_2.w(result, "body", "FACEBOOK_NON_JSON_RESULT")
                if (responseBody is JSONObject) {
                    val rawResponse = responseBody.toString()
                    return M_2(request, connection, rawResponse, responseBody)
                }
                if (responseBody is JSONArray) {
                    return M_2(request, connection, null, responseBody, null)
                }
                body = JSONObject.NULL
            }
            // Reached for results that are not JSONObjects and for JSONObject entries whose body
            // is neither an object nor an array.
            if (body !== JSONObject.NULL) {
                throw G5.t_2("Got unexpected object type in response, class: " + body.javaClass.simpleName)
            }
            return M_2(request, connection, body.toString(), null)
        }

        /**
         * Reads the whole stream into a string, logs it, parses its first JSON value and returns
         * exactly one M_2 per request in request order, or throws G5.t_2 when the number of
         * results does not match.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun createResponsesFromStream(
            stream: InputStream?,
            connection: HttpURLConnection?,
            requests: L_2,
        ): ArrayList<M_2> {
            // The raw text and its length reach the log call before parsing, so they are passed on
            // even when parsing then fails.
            val responseString = V5.h_2.O(stream)
            qb.a_2.D(
                O_2.INCLUDE_RAW_RESPONSES, "Response", "Response (raw)\n  Size: %d\n  Response:\n%s\n",
                responseString.length, responseString
            )
            // JSONTokener.nextValue parses only the first JSON value in the text, which may be an
            // object, an array, a string, a number, a boolean or JSONObject.NULL.
            val resultObject = JSONTokener(responseString).nextValue()
            val size = requests.c.size
            val list = ArrayList<M_2>(size)
            val results: Any
            // A single request's response is wrapped as [{"body": value, "code": responseCode}] so
            // it goes through the same batch path as several requests; connection is required here
            // because its response code is read.
            if (size == 1) {
                val request = requests[0]
                // A single request gets its body wrapped like a batch entry
                results = try {
                    val wrapper = JSONObject()
                    wrapper.put("body", resultObject)
                    wrapper.put("code", connection!!.responseCode)
                    val array = JSONArray()
                    array.put(wrapper)
                    array
                } catch (e: JSONException) {
                    // If building the wrapper fails, an error response is added for the request
                    // and the unwrapped value becomes results instead.
                    list.add(M_2(request, connection, G5.x_2(e)))
                    resultObject
                } catch (e: IOException) {
                    list.add(M_2(request, connection, G5.x_2(e)))
                    resultObject
                }
            } else {
                results = resultObject
            }
            // Results must be a JSONArray with exactly one entry per request: for 3 requests an
            // array of 3 yields 3 responses, while an array of 2 or a plain object ends in G5.t_2
            // "Unexpected number of results".
            if (results is JSONArray) {
                if (results.length() == size) {
                    val length = results.length()
                    for (index in 0 until length) {
                        val request = requests[index]
                        // A JSONException or G5.t_2 for one entry becomes an error response at
                        // that position, so one bad entry does not stop the remaining ones.
                        try {
                            val item = results.get(index)
                            list.add(createResponseFromObject(request, connection, item, resultObject))
                        } catch (e: JSONException) {
                            list.add(M_2(request, connection, G5.x_2(e)))
                        } catch (e: G5.t_2) {
                            list.add(M_2(request, connection, G5.x_2(e)))
                        }
                    }
                    // The finished list is logged with requests.b and the raw length only on
                    // success; the mismatch path throws without this log.
                    qb.a_2.D(
                        O_2.REQUESTS, "Response", "Response\n  Id: %s\n  Size: %d\n  Responses:\n%s\n",
                        requests.b, responseString.length, list
                    )
                    return list
                }
            }
            throw G5.t_2("Unexpected number of results")
        }

        /**
         * Returns node itself when its O0() ordinal is 0 or 2, null for 3, and throws Df.j_2 for
         * any other value. For ordinal 1 it searches the subtree depth first and returns the first
         * non-null result of recursing into a descendant O0.o_2.
         */
        @JvmStatic
        fun findActiveFocusNode(node: O0.o_2): O0.o_2? {
            when (node.O0().ordinal) {
                0, 2 -> return node
                1 -> {
                    val self = node.a_3
                    if (!self.Z) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    // branches holds entries still to visit, starting with self.f or, when that is
                    // null, with whatever f1.f_2.b adds for self; entries are taken from the end,
                    // so the latest added is visited first.
                    val branches = A0.d_2(arrayOfNulls<K0.k>(16))
                    val child = self.f
                    if (child == null) {
                        f1.f_2.b(branches, self)
                    } else {
                        branches.b(child)
                    }
                    while (branches.l()) {
                        val top = branches.n(branches.c - 1) as K0.k
                        // An entry whose d lacks bit 0x400 is replaced by what f1.f_2.b adds for
                        // it; otherwise its chain through f is followed to the first entry whose c
                        // has bit 0x400, and the scan of that chain ends there.
                        if ((top.d and 0x400) == 0) {
                            f1.f_2.b(branches, top)
                            continue
                        }
                        var current: K0.k? = top
                        while (current != null) {
                            if ((current.c and 0x400) != 0) {
                                var stack: A0.d_2? = null
                                while (current != null) {
                                    if (current is O0.o_2) {
                                        val found = findActiveFocusNode(current)
                                        if (found != null) {
                                            return found
                                        }
                                    } else if ((current.c and 0x400) != 0 && current is f1.m_2) {
                                        // For an f1.m_2, its q0 chain is scanned for entries whose
                                        // c has bit 0x400. With exactly one match, that delegate
                                        // is examined next in place; with two or more, all matches
                                        // go on a local stack, which is passed to f1.f_2.f to
                                        // obtain each next entry. With none, f1.f_2.f is called
                                        // with the stack as it stands, null if nothing was added.
                                        var delegate = current.q0
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.c and 0x400) != 0) {
                                                count++
                                                if (count == 1) {
                                                    current = delegate
                                                } else {
                                                    if (stack == null) {
                                                        stack = A0.d_2(arrayOfNulls<K0.k>(16))
                                                    }
                                                    if (current != null) {
                                                        stack.b(current)
                                                        current = null
                                                    }
                                                    stack.b(delegate)
                                                }
                                            }
                                            delegate = delegate.f
                                        }
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    current = f1.f_2.f(stack)
                                }
                                break
                            }
                            current = current.f
                        }
                    }
                    // Null when no recursive search below this node returned a node.
                    return null
                }
                3 -> return null
                else -> throw Df.j_2()
            }
        }

        /**
         * Without a coordinator in node.x the result is P0.d_2.e; otherwise the rectangle comes
         * from b0_2.h(coordinator).f with the coordinator and false.
         */
        @JvmStatic
        fun getFocusRect(node: O0.o_2): P0.d_2 {
            val coordinator = node.x
            return if (coordinator != null) b0_2.h(coordinator).f(coordinator, false) else P0.d_2.e
        }

        @JvmStatic
        fun tlsVersionOf(javaName: String): yi.L_2 {
            // Maps exact JSSE protocol names, compared case-sensitively, onto yi.L_2; "TLSv1" maps
            // to TLS_1_0, and any other name, "TLSv1.0" included, throws IllegalArgumentException.
            return when (javaName) {
                "TLSv1.3" -> yi.L_2.TLS_1_3
                "TLSv1.2" -> yi.L_2.TLS_1_2
                "TLSv1.1" -> yi.L_2.TLS_1_1
                "TLSv1" -> yi.L_2.TLS_1_0
                "SSLv3" -> yi.L_2.SSL_3_0
                else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
            }
        }

        // Reuses the given or the last shared instance when all inputs still match
        @JvmStatic
        fun obtainLayoutCache(
            current: q0.b_2?,
            layoutDirection: A1.l,
            style: n1.t_2,
            density: A1.b_2,
            fontFamilyResolver: s1.m_2,
        ): q0.b_2 {
            // A match needs the same layoutDirection and fontFamilyResolver instances, an equal
            // style and the same b() value from density. When neither the given nor the shared
            // instance matches, a new one is built from style passed through v0_2.x with the
            // direction, and it replaces the shared q0.b_2.h for later calls.
            if (current != null && layoutDirection === current.a && style == current.b &&
                density.b() == current.c.b() && fontFamilyResolver === current.d
            ) {
                return current
            }
            val cached = q0.b_2.h
            if (cached != null && layoutDirection === cached.a && style == cached.b &&
                density.b() == cached.c.b() && fontFamilyResolver === cached.d
            ) {
                return cached
            }
            val created = q0.b_2(layoutDirection, v0_2.x(style, layoutDirection), density, fontFamilyResolver)
            q0.b_2.h = created
            return created
        }

        /**
         * Returns the first attached O0.o_2 descendant whose O0() ordinal is 0, 1 or 2, visiting
         * in the same order as findActiveFocusNode; an unattached node gives null at once.
         */
        @JvmStatic
        fun findFocusTargetChild(node: O0.o_2): O0.o_2? {
            val self = node.a_3
            val attached = self.Z
            if (!attached) {
                return null
            }
            if (!attached) {
                throw IllegalStateException("visitChildren called on an unattached node")
            }
            val branches = A0.d_2(arrayOfNulls<K0.k>(16))
            val child = self.f
            if (child == null) {
                f1.f_2.b(branches, self)
            } else {
                branches.b(child)
            }
            while (branches.l()) {
                val top = branches.n(branches.c - 1) as K0.k
                if ((top.d and 0x400) == 0) {
                    f1.f_2.b(branches, top)
                    continue
                }
                var current: K0.k? = top
                while (current != null) {
                    if ((current.c and 0x400) != 0) {
                        var stack: A0.d_2? = null
                        while (current != null) {
                            // No recursion happens here: an O0.o_2 that is unattached or has
                            // another ordinal is passed over, and its own descendants are not
                            // added from this point.
                            if (current is O0.o_2) {
                                if (current.a_3.Z) {
                                    val ordinal = current.O0().ordinal
                                    if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                        return current
                                    }
                                }
                            } else if ((current.c and 0x400) != 0 && current is f1.m_2) {
                                var delegate = current.q0
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.c and 0x400) != 0) {
                                        count++
                                        if (count == 1) {
                                            current = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = A0.d_2(arrayOfNulls<K0.k>(16))
                                            }
                                            if (current != null) {
                                                stack.b(current)
                                                current = null
                                            }
                                            stack.b(delegate)
                                        }
                                    }
                                    delegate = delegate.f
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            current = f1.f_2.f(stack)
                        }
                        break
                    }
                    current = current.f
                }
            }
            return null
        }
    }
}

/*
 * Gathers unrelated helpers in one object: index and argument checks that share
 * formatPositionMessage for their messages, a version-gated reader for a serialized package
 * fragment, coroutine start helpers, JSON readers and builders, a purchase cache flush,
 * drawable-to-bitmap conversion, and many composable render and animation functions. The
 * composable functions follow one pattern. They fold the incoming changed masks into dirty masks
 * with one check per parameter, and skip their body when no parameter is marked changed and
 * composer.A() also holds. Values read with composer.L() are rebuilt and handed to composer.f0
 * only when a watched dirty group reads 4 or L() returned y0.m_2.a. At the end each one stores an
 * object built from its arguments on the scope from composer.t(). renderText resolves defaults and
 * hands them to renderTextInternal, and the animation modifiers feed renderIntroducingText.
 */
package ug

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import com.google.android.gms.tasks.TaskCompletionSource
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.InputStream
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import I6.E1_2
import I6.H1_2
import I6.I1_2
import I6.J1_2
import I6.K0_2
import I6.K1_2
import I6.L0_2
import I6.M0_2
import I6.P0_2
import I6.W0_2
import I6.a1_2
import K6.D_2
import Q0.r_2
import R6.O_2
import Tg.x_2
import ai.I_2
import B7.F_2
import B7.w_2
import Bd.A_2
import Hh.o_2
import b0.H_2
import app.delegate.B_2
import app.delegate.U
import app.delegate.m0_2
import app.delegate.u0_2
import d0.X_2
import d1.b0_2
import g1.q0_2
import app.dispatch2.Q_2
import mh.E_2
import mh.G_2
import n1.t_2
import qi.s_2
import app.ui5.C_2
import s1.u_2
import s1.y_2
import sh.v_2
import v0.M1_2
import v0.h0_2
import v0.m1_2
import v0.o0_2
import y0.P_2
import y0.Q0_2
import y0.W_2
import y0.a0_2
import y0.p_2
import y0.y0_2
import work.q_2

/**
 * The only state the object holds is defaultCache; every other member works purely from its
 * arguments and the globals it reads.
 */
object ComposeUtils {

	/**
	 * Exposed through JvmField as a plain static field, so Java callers read and write it without
	 * a getter; it starts null.
	 */
	@JvmField
	var defaultCache: U0.f_2? = null

	/**
	 * Accepts exactly 0 <= fromIndex <= toIndex <= size. For example, (2, 5, 5) passes, while (3,
	 * 2, 5) fails because the end is before the start.
	 */
	fun checkFromToIndex(fromIndex: Int, toIndex: Int, size: Int) {
		// The message reports the first problem found: a bad start, then a bad end. Only when both
		// lie in 0..size does it say that the end is less than the start. For (3, 2, 5), both 3
		// and 2 are within 0..5, so the third branch is used. The message is built only on the
		// failing path.
		if (fromIndex < 0 || toIndex < fromIndex || toIndex > size) throw IndexOutOfBoundsException(
			(if (fromIndex < 0 || fromIndex > size) formatPositionMessage(fromIndex, size, "start index") else if (toIndex < 0 || toIndex > size) formatPositionMessage(
				toIndex,
				size,
				"end index"
			) else q_2.U("end index (%s) must not be less than start index (%s)", toIndex, fromIndex))
		)
	}

	/**
	 * Throws IllegalStateException carrying message when condition is false. Note that the message
	 * comes before the condition in the parameter list.
	 */
	fun checkState(message: String, condition: Boolean) {
		if (!condition) throw IllegalStateException(message)
	}

	/**
	 * Reads a version header from stream and, only when that version is compatible, parses the
	 * rest as an E_2 message. The use block closes the stream whether parsing returns or throws.
	 * An incompatible version ends in UnsupportedOperationException naming both versions. A good
	 * parse is wrapped with fqName, storageManager, module and the version read.
	 */
	fun readBuiltInsPackageFragment(fqName: rh.c_2, storageManager: o_2, module: x_2, stream: InputStream): Fh.d_2 {
		// Declared outside the use block so the version survives it for the error message and the
		// result; the inline lambda assigns each val exactly once.
		val version: nh.a_2
		val ourVersion: nh.a_2
		val proto: E_2? = stream.use {
			// The header is consumed first, so the parser below starts reading right after it.
			version = Gi.l.c0(stream)
			ourVersion = nh.a_2.f
			val major = version.b
			val minor = version.c
			val ourMajor = ourVersion.b
			val ourMinor = ourVersion.c
			// A 0.x version must match exactly; otherwise the major versions must match and the minor must not be newer
			val compatible = if (major == 0) ourMajor == 0 && minor == ourMinor else major == ourMajor && minor <= ourMinor
			// Worked cases with ourVersion 1.4: a stream at 1.3 passes, while 1.5 and 2.0 fail. A
			// stream at 0.4 also fails, because a 0.x version needs ourMajor to be 0 as well.
			if (compatible) {
				// The registry goes through nh.b_2.a before it is handed to the parser, so the
				// parse sees whatever that call registers.
				val registry = sh.g_2()
				nh.b_2.a(registry)
				val parser: v_2 = E_2.X
				val input = sh.e_2(stream)
				val message = parser.a(input, registry) as sh.a_2
				// Any sh.q_2 thrown by input.a(0) gets the already parsed message in its field a
				// before being rethrown, so the caller can still reach the partial result.
				try {
					input.a(0)
				} catch (e: sh.q_2) {
					e.a = message
					throw e
				}
				// When message.a() is false, the result is rejected with a new sh.q_2 that carries
				// it, rather than being returned.
				if (!message.a()) {
					val error = sh.q_2(Df.j_2(16).message)
					error.a = message
					throw error
				}
				// This cast is the value of the use block, and so becomes proto.
				message as E_2
			} else null
		}
		// Null comes only from the version gate; every parse problem throws instead of returning
		// null.
		if (proto == null) {
			throw UnsupportedOperationException("Kotlin built-in definition format version is not supported: expected $ourVersion, actual $version. Please update Kotlin")
		}
		return Fh.d_2(fqName, storageManager, module, proto, version)
	}

	/**
	 * Blocks that are wg.a_2 build the continuation themselves through create. Other blocks are
	 * wrapped in vg.b_2 when the completion's context is the m_2.a instance itself, compared by
	 * identity. Otherwise they are wrapped in vg.c_2, which is also handed that context.
	 */
	fun createCoroutine(block: Dg.n_2, receiver: f_2<Any?>, completion: f_2<Any?>): f_2<Any?> {
		if (block is wg.a_2) {
			return block.create(receiver, completion)
		}
		val context: l = completion.context
		return (if (context === m_2.a) vg.b_2(block, completion, receiver) else vg.c_2(
			completion,
			context,
			block,
			receiver
		))
	}

	/**
	 * Counts the entries of q for which q.a(i, now) is true. One elapsedRealtime reading is taken,
	 * so every entry is judged against the same instant. elapsedRealtime is monotonic since boot
	 * and ignores wall-clock changes. With four entries, two of them true, the result is A_2(4, 2,
	 * 10); an empty q gives A_2(0, 0, 10).
	 */
	fun countActiveSamples(q: j3.q_2): A_2 {
		val realNowMs = SystemClock.elapsedRealtime()
		var size = q.length()
		var activeSamplesCount = 0
		for (i in 0 until size) {
			if (q.a(i, realNowMs)) {
				activeSamplesCount++
			}
		}
		return A_2(size, activeSamplesCount, 10)
	}

	/**
	 * Binary search over [range] for the lowest index whose value satisfies [predicate];
	 * returns the value at that index, or at the range start if none is found.
	 */
	fun findFirstMatch(range: Jg.e_2, valueAt: Dg.k, predicate: Dg.k): Any? {
		// Assumes predicate is false up to some index and true from there on. The search narrows
		// lo and hi until hi is one below the first true index.
		var lo = range.a
		var hi = range.b
		while (lo <= hi) {
			// Computing (hi - lo) / 2 + lo instead of (lo + hi) / 2 keeps the sum from overflowing
			// Int when both bounds are large.
			val mid = (hi - lo) / 2 + lo
			if ((predicate.invoke(valueAt.invoke(mid)) as Boolean)) hi = mid - 1 else lo = mid + 1
		}
		val first = range.a
		// The value returned is at hi, the last index whose predicate was false, clamped to the
		// range start. Worked case over 0..9 with the predicate true from 6 on: the loop ends with
		// lo 6 and hi 5, so valueAt(5) is returned. If the predicate is true everywhere, hi ends
		// at -1 and valueAt(0) is used. If it is false everywhere, hi stays 9.
		return valueAt.invoke(if (hi < first) first else hi)
	}

	/**
	 * Returns the current value of a state holding start..end (step 1), with each number mapped
	 * through H4.f_2.C into an A1.n_2. The state is built only when composer.L() yields y0.m_2.a.
	 * Start and end are not watched, so the stored list keeps the bounds of the call that first
	 * built it. Each V call here has a matching r(false) below.
	 */
	fun rememberRangeValues(end: Int, start: Int, composer: p_2): Wh.a_2 {
		composer.V(635347178)
		composer.V(-2094412225)
		var mutableStateOfRangeValues = composer.L()
		if (mutableStateOfRangeValues === y0.m_2.a) {
			val range: Jg.e_2 = Jg.g_2(start, end, 1)
			// rg.q_2.B0(range, 10) only sizes the list up front; the loop below decides its
			// contents.
			val mappedNumbers = ArrayList<A1.n_2>(rg.q_2.B0(range, 10))
			val iterator: Jg.f_2 = range.iterator()
			while (iterator.c) {
				mappedNumbers.add(A1.n_2(H4.f_2.C(iterator.b())))
			}
			mutableStateOfRangeValues = y0.d_2.N(Y0.c_2.N(rg.o_2.o1(mappedNumbers)), P_2.f)
			composer.f0(mutableStateOfRangeValues)
		}
		// Whether freshly built or read back, the value is the same W_2 state, so both paths
		// return its current value.
		val mutableState = mutableStateOfRangeValues as W_2
		composer.r(false)
		val value = mutableState.value as Wh.a_2
		composer.r(false)
		return value
	}

	/**
	 * Parses an event binding from its JSON form, converting the method and event type
	 * strings to their enum values and reading the nested path and parameter entries.
	 *
	 * @param json The JSONObject containing the event binding data
	 * @return The event binding constructed from the JSON data
	 * @throws JSONException if required keys are missing from the JSON object
	 */
	@Throws(JSONException::class)
	fun parseEventMapping(json: JSONObject): L5.c_2 {
		// Retrieve basic event details
		val eventName: String = json.getString("event_name")
		// Locale.ENGLISH keeps uppercasing stable in locales such as Turkish, where a lowercase i
		// would otherwise become a dotted capital and fail to match. An unknown name makes valueOf
		// throw IllegalArgumentException, not the JSONException declared above.
		val methodStr: String = json.getString("method")
		val method: L5.b_2 = L5.b_2.valueOf(methodStr.uppercase(Locale.ENGLISH))
		val eventTypeStr: String = json.getString("event_type")
		val eventType: L5.a_2 = L5.a_2.valueOf(eventTypeStr.uppercase(Locale.ENGLISH))
		// app_version, like event_name, method and event_type, is required: getString throws
		// JSONException when the key is absent.
		val appVersion: String = json.getString("app_version")

		// Parse the event path from the JSON array into an ArrayList of L5.e_2 objects.
		val pathArray: JSONArray = json.getJSONArray("path")
		// Each path element must be a JSON object; a missing path array or a non-object element
		// throws JSONException.
		var path: ArrayList<L5.e_2> = ArrayList()
		for (i in 0 until pathArray.length()) {
			path.add(L5.e_2(pathArray.getJSONObject(i)))
		}
		// When path_type is absent, it falls back to absolute.
		val path_type: String = json.optString("path_type", "absolute")

		// Parse the event parameters from the JSON array (if available) into an ArrayList of L5.d_2
		// objects.
		val paramsArray: JSONArray? = json.optJSONArray("parameters")
		// An absent parameters key leaves the list empty, while a present array still needs every
		// element to be an object.
		var parameters: ArrayList<L5.d_2> = ArrayList()
		if (paramsArray != null) {
			for (i in 0 until paramsArray.length()) {
				parameters.add(L5.d_2(paramsArray.getJSONObject(i)))
			}
		}
		// component_id and activity_name are optional, unlike the keys read with getString, so
		// their absence never throws.
		val component_id: String = json.optString("component_id")
		val activity_name: String = json.optString("activity_name")

		// Construct and return the L5.c_2 object
		return L5.c_2(
			eventName,
			method,
			eventType,
			appVersion,
			path,
			parameters,
			component_id,
			path_type,
			activity_name
		)
	}

	/**
	 * Reads the JVM signature of a property from its proto, either from the field signature
	 * or from its synthetic method.
	 *
	 * @return The member signature, or null if none applies.
	 */
	fun deserializePropertySignature(
		proto: G_2,
		nameResolver: oh.f_2,
		typeTable: u0_2,
		hasGetterSignature: Boolean,
		hasSetterSignature: Boolean,
		enableBackportedMethodSignatures: Boolean,
	): kh.n_2? {
		// Retrieve the property's signature from the proto extension.
		val jvmPropertySignature =
			d5.a_2.z(proto, ph.k.d) as ph.e_2? ?: return null

		// A getter request uses only qh.h_2.b on the proto, wrapped by Ab.c_2.w. If that call
		// yields null the method returns null, and the setter flag is never looked at.
		if (hasGetterSignature) {
			val ktd = qh.h_2.b(
				proto,
				nameResolver,
				typeTable,
				enableBackportedMethodSignatures
			) ?: return null
			return Ab.c_2.w(ktd)
		}

		// Use the synthetic method signature when requested and its flag bit is set.
		return if (hasSetterSignature && (jvmPropertySignature.b and 2) == 2) {
			// The synthetic method's name and descriptor are indices resolved through nameResolver
			// and joined with no separator. For example, a name a with descriptor (I)V gives
			// a(I)V. This branch runs only when bit 1 of field b is set: b = 3 qualifies, b = 1
			// does not.
			val syntheticMethod = jvmPropertySignature.d
			val name = nameResolver.e(syntheticMethod.c)
			val desc = nameResolver.e(syntheticMethod.d)
			kh.n_2(name + desc)
		} else {
			// Also reached when the setter is requested but the flag bit is clear.
			null
		}
	}

	fun deserializePropertyWithDefaults(
		proto: G_2,
		nameResolver: oh.f_2,
		typeTable: u0_2,
		hasGetterSignature: Boolean,
		hasSetterSignature: Boolean,
		defaults: Int,
	): kh.n_2? {
		// Bit 8 of defaults forces the getter flag off and bit 0x10 forces the setter flag off,
		// and backported signatures are always enabled. For example, defaults = 0x18 turns both
		// off, so the call returns null once a property signature exists, and also returns null
		// when none exists.
		return deserializePropertySignature(
			proto,
			nameResolver,
			typeTable,
			if (defaults and 8 != 0) false else hasGetterSignature,
			if (defaults and 0x10 != 0) false else hasSetterSignature,
			true
		)
	}

	/**
	 * Returns the 5-bit chunk of [value] that starts at bit [shift].
	 */
	fun extractBits(value: Int, shift: Int): Int {
		// For example, value 0x3E0 with shift 5 gives 31. shr is arithmetic, so for a negative
		// value the sign bits move in, but the result still stays within 0..31.
		return (value shr shift) and 0x1f
	}

	/**
	 * Populates the notification delegation property in the shared preferences.
	 *
	 * @param context The application context.
	 */
	fun initNotificationDelegation(context: Context) {
		// Returns at once when proxy_notification_initialized is already true. This method never
		// writes that flag, so the lookup and task below run again on every call until something
		// else sets it.
		var sharedPreferences = q_2.L(context)
		// If the notification delegation has already been initialized, there's nothing more to do.
		if (sharedPreferences.getBoolean(
				"proxy_notification_initialized",
				false
			)
		) {
			return
		}

		// Read manifest metadata to see if a value was provided and use that if it was supplied.
		var enabled = true
		// enabled stays true when there is no package manager, no application info, no metadata,
		// or no such key in the metadata.
		try {
			val applicationContext = context.applicationContext
			val packageManager = applicationContext.packageManager
			if (packageManager != null) {
				val appInfo = packageManager.getApplicationInfo(
					applicationContext.packageName, PackageManager.GET_META_DATA
				)
				if (appInfo != null) {
					val metadata = appInfo.metaData
					if (metadata != null && metadata.containsKey("firebase_messaging_notification_delegation_enabled")) {
						// metadata and appInfo.metaData are the same Bundle, already checked
						// non-null and checked for the key.
						enabled = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
					}
				}
			}
		} catch (ignored: PackageManager.NameNotFoundException) {
		}

		var task = TaskCompletionSource<Any?>()
		// ab.q_2 is run directly on the calling thread through run(), not posted elsewhere, and is
		// given the completion source.
		ab.q_2(context, enabled, task, 0).run()
		// The Task is read but not returned, so callers of this method get no handle on its
		// completion.
		task.task
	}

	fun interceptedContinuation(continuation: f_2<Any?>): f_2<Any?> {
		// Only a wg.c_2 is asked for intercepted(); any other continuation comes back unchanged
		// through the elvis fallback.
		var impl = (continuation as? wg.c_2)
		return impl?.intercepted() ?: continuation
	}

	fun isCornerRadiusUniform(e: P0.e_2): Boolean {
		// True only when eight values match: P0_2-style lookups P0.a_2.b and P0.a_2.c of each of
		// e.e, e.f, e.g_3 and e.h. Every one is compared with P0.a_2.b(e.e), so a single mismatch
		// among the eight returns false.
		return (P0.a_2.b(e.e) == P0.a_2.c(e.e) && P0.a_2.b(e.e) == P0.a_2.b(
			e.f
		) && P0.a_2.b(e.e) == P0.a_2.c(e.f) && P0.a_2.b(e.e) == P0.a_2.b(e.g_3) && P0.a_2.b(
			e.e
		) == P0.a_2.c(e.g_3) && P0.a_2.b(e.e) == P0.a_2.b(e.h) && P0.a_2.b(
			e.e
		) == P0.a_2.c(e.h))
	}

	fun cleanExpiredPurchases() {
		// Two passes over the purchase map N5.f_2.w. The first records purchaseToken;timestamp
		// strings for new tokens and drops entries whose token N5.h_2.c already holds. The second
		// pairs each purchase younger than a day with its entry in N5.f_2.x and sends the pair
		// through P5.f_2.a. The purchase map is cleared at the end.
		val cachedPurchaseDetails = N5.f_2.w
		val cachedSkuDetails = N5.f_2.x

		N5.h_2.a()

		var currentTimeInSeconds: Long = System.currentTimeMillis() / 1000L
		// Save unsent inApp purchase list
		var unsent = N5.h_2.b
		// Entries are removed from cachedPurchaseDetails inside this loop, so the map that C_2.i0
		// returns must not be a live view of it, or iteration can fail with
		// ConcurrentModificationException.
		for (entry in C_2.i0(cachedPurchaseDetails).entries) {
			val key = entry.key as String
			val value = entry.value as JSONObject
			try {
				if (value.has("purchaseToken")) {
					var purchaseToken: String = value.getString("purchaseToken")
					// A token already present in N5.h_2.c marks the purchase as handled: its entry
					// is removed and nothing is added for it.
					if (N5.h_2.c.containsKey(purchaseToken)) {
						cachedPurchaseDetails.remove(key)
						continue
					}
					// Worked example: token t1 read at 1000 seconds adds t1;1000. The same token
					// seen at another second would add a second string, because the seconds
					// differ.
					unsent.add(purchaseToken + ";" + currentTimeInSeconds)
				}
			} catch (ignored: Exception) {
			}
		}
		// apply() stores the set under PURCHASE_DETAILS_SET without blocking the caller.
		N5.h_2.a.edit().putStringSet("PURCHASE_DETAILS_SET", unsent).apply()
		// A snapshot of what survived the first pass; the second pass iterates this copy, not the
		// live map.
		val copy = HashMap<Any?, Any?>(cachedPurchaseDetails) // Create a copy of the map
		// A second clock read, so the age check below can differ by a few milliseconds from the
		// timestamps written above.
		val currentTimeInSecondsLong = System.currentTimeMillis() / 1000L
		val purchasedSkuDetailsToPush = LinkedHashMap<String, String>()

		for (entry in copy.entries) {
			val key = entry.key as String
			var purchaseDetails = entry.value as JSONObject?
			val skuDetails = cachedSkuDetails[key] as JSONObject?

			if (purchaseDetails != null && purchaseDetails.has("purchaseTime")) {
				try {
					// Purchase expires if 24 hours have passed
					if (currentTimeInSecondsLong - purchaseDetails.getLong("purchaseTime") / 1000L > 86400L || skuDetails == null) {
						continue
					}
					// The key is the purchase's JSON text, so two purchases with identical JSON
					// collapse into one entry. LinkedHashMap keeps them in the order they were
					// found.
					purchasedSkuDetailsToPush[purchaseDetails.toString()] =
						skuDetails.toString()
				} catch (ignored: Exception) {
					// safely ignore exception
				}
			}
		}
		for ((key, value) in purchasedSkuDetailsToPush) {
			if (key != null && value != null) {
				// Pairs go out in insertion order, each with false as the third argument.
				P5.f_2.a(key, value, false)
			}
		}
		// Clears every purchase, including ones skipped as expired or lacking SKU details, but
		// leaves the SKU map N5.f_2.x untouched.
		N5.f_2.w.clear()
	}

	/**
	 * Convert [Drawable] to [Bitmap] with [Canvas].
	 *
	 * @param width The width of the output bitmap; the intrinsic width of the drawable when bit 1 of [defaults] is set.
	 * @param height The height of the output bitmap; the intrinsic height of the drawable when bit 2 of [defaults] is set.
	 * @return A [Bitmap] directly converted from the given [Drawable] or a new [Bitmap] with the specified [width] and [height].
	 */
	fun drawableToBitmap(
		drawable: Drawable,
		width: Int,
		height: Int,
		defaults: Int,
	): Bitmap {
		var targetWidth = width
		var targetHeight = height
		// Intrinsic sizes can be -1 for drawables that have none, and createBitmap or
		// createScaledBitmap then throw IllegalArgumentException. Set these bits only for
		// drawables with a real size.
		if (defaults and 1 != 0) {
			targetWidth = drawable.intrinsicWidth
		}
		if (defaults and 2 != 0) {
			targetHeight = drawable.intrinsicHeight
		}
		if (drawable is BitmapDrawable) {
			val originalBitmap = drawable.bitmap ?: throw IllegalArgumentException("bitmap is null")
			// When the size already matches, the drawable's own bitmap is returned, not a copy, so
			// callers must not recycle or change it while the drawable is still in use. Otherwise
			// it is scaled with filtering on.
			return if (targetWidth == originalBitmap.width && targetHeight == originalBitmap.height) {
				originalBitmap
			} else {
				Bitmap.createScaledBitmap(originalBitmap, targetWidth, targetHeight, true)
			}
		}
		// Save original bounds
		val originalBounds: Rect = drawable.bounds
		// The four ints are copied because getBounds hands back the drawable's own Rect, which
		// setBounds below overwrites in place.
		val left = originalBounds.left
		val top = originalBounds.top
		val right = originalBounds.right
		val bottom = originalBounds.bottom

		return Bitmap.createBitmap(
			targetWidth,
			targetHeight,
			Bitmap.Config.ARGB_8888
		).apply {
			// Bounds are set to the bitmap size so that draw fills the whole bitmap. Afterwards
			// the prior bounds go back, so other users of the drawable see no change.
			drawable.setBounds(0, 0, targetWidth, targetHeight)
			drawable.draw(Canvas(this))
			drawable.setBounds(left, top, right, bottom)
		}
	}

	fun runSuspendBlock(block: Dg.n_2, receiver: Any?, completion: f_2<Any?>): Any? {
		// Invokes block at once on the caller's thread. The continuation wraps completion in
		// vg.d_2 when the context is m_2.a by identity, and otherwise in vg.e_2 together with the
		// context. Whatever block returns is passed straight back.
		val context: l = completion.context
		val continuation: wg.a_2 = if (context === m_2.a) vg.d_2(completion) else vg.e_2(completion, context)
		return block.invoke(receiver, continuation)
	}

	fun renderMapScreen(
		mapState: E1_2,
		showTitle: Dg.a_2,
		visibility: J1_2,
		updatesCount: Dg.a_2,
		showBottomContent: Boolean,
		currentZoomLevel: H1_2,
		trackedAnimals: Vh.b_2,
		availableSpecies: Vh.b_2,
		carouselContent: W0_2,
		selectedAnimal: z6.a_2?,
		selectedSpecies: z6.c_2?,
		animalLoadErrorMessage: K1_2?,
		displayAnimalDetails: Boolean,
		displayHistoricalData: Boolean,
		overlayMode: I1_2,
		onRedemptionCompleted: Dg.k,
		onDismissRedemptionCard: Dg.k,
		onSpeciesSelected: Dg.k,
		onTapTrackPrompt: Dg.k,
		onTapToggleAnimalSelection: Dg.a_2,
		onTapScan: Dg.a_2,
		onTapGlobalMapButton: Dg.a_2,
		onTapAnimalListButton: Dg.a_2,
		onTapRetryFetchAnimalDetails: Dg.a_2,
		displaySettingsModal: Boolean,
		onTapShowMapStylesModal: Dg.k,
		onTapBack: Dg.a_2,
		composer: p_2,
		changed: Int,
		changed1: Int,
		changed2: Int,
		defaults: Int,
	) {
		// Lays out the map screen inside a full-size box. Each part has its own visibility
		// condition: a control block fed through q_2.a, a historical-data overlay, content shown
		// while the selected animal is Paused, a scan prompt, a species carousel, a redemption
		// card, a styles modal and an animal details panel. Only animalLoadErrorMessage is
		// defaultable, through bit 0x800 of defaults.
		composer.X(845746028)
		// Each parameter owns a group of bits in the changed masks recording whether it changed
		var dirty = if (changed and 6 == 0) changed or (if (composer.f(mapState)) 4 else 2) else changed
		if (changed and 0x30 == 0) dirty = dirty or (if (composer.h(showTitle)) 32 else 16)
		if (changed and 0x180 == 0) dirty = dirty or (if (composer.f(visibility)) 256 else 128)
		if (changed and 0xc00 == 0) dirty = dirty or (if (composer.h(updatesCount)) 2048 else 1024)
		if (changed and 0x6000 == 0) dirty = dirty or (if (composer.g(showBottomContent)) 16384 else 8192)
		if (changed and 0x30000 == 0) dirty = dirty or (if (composer.f(currentZoomLevel)) 131072 else 65536)
		if (changed and 0x180000 == 0) dirty = dirty or (if (composer.f(trackedAnimals)) 1048576 else 524288)
		if (changed and 0xc00000 == 0) dirty = dirty or (if (composer.f(availableSpecies)) 8388608 else 4194304)
		if (changed and 0x6000000 == 0) dirty = dirty or (if (composer.f(carouselContent)) 67108864 else 33554432)
		if (changed and 0x30000000 == 0) dirty = dirty or (if (composer.f(selectedAnimal)) 536870912 else 268435456)
		var dirty1 = if (changed1 and 6 == 0) changed1 or (if (composer.f(selectedSpecies)) 4 else 2) else changed1
		// A defaulted error message sets its group to 0x30, the same value a caller gives for a
		// static argument, without calling composer.h.
		val errorDefaulted = defaults and 0x800
		if (errorDefaulted != 0) {
			dirty1 = dirty1 or 0x30
		} else if (changed1 and 0x30 == 0) {
			dirty1 = dirty1 or (if (composer.h(animalLoadErrorMessage)) 32 else 16)
		}
		if (changed1 and 0x180 == 0) dirty1 = dirty1 or (if (composer.g(displayAnimalDetails)) 256 else 128)
		if (changed1 and 0xc00 == 0) dirty1 = dirty1 or (if (composer.g(displayHistoricalData)) 2048 else 1024)
		if (changed1 and 0x6000 == 0) dirty1 = dirty1 or (if (composer.f(overlayMode)) 16384 else 8192)
		if (changed1 and 0x30000 == 0) dirty1 = dirty1 or (if (composer.h(onRedemptionCompleted)) 131072 else 65536)
		if (changed1 and 0x180000 == 0) dirty1 = dirty1 or (if (composer.h(onDismissRedemptionCard)) 1048576 else 524288)
		if (changed1 and 0xc00000 == 0) dirty1 = dirty1 or (if (composer.h(onSpeciesSelected)) 8388608 else 4194304)
		if (changed1 and 0x6000000 == 0) dirty1 = dirty1 or (if (composer.h(onTapTrackPrompt)) 67108864 else 33554432)
		if (changed1 and 0x30000000 == 0) dirty1 = dirty1 or (if (composer.h(onTapToggleAnimalSelection)) 536870912 else 268435456)
		var dirty2 = if (changed2 and 6 == 0) changed2 or (if (composer.h(onTapScan)) 4 else 2) else changed2
		if (changed2 and 0x30 == 0) dirty2 = dirty2 or (if (composer.h(onTapGlobalMapButton)) 32 else 16)
		if (changed2 and 0x180 == 0) dirty2 = dirty2 or (if (composer.h(onTapAnimalListButton)) 256 else 128)
		if (changed2 and 0xc00 == 0) dirty2 = dirty2 or (if (composer.h(onTapRetryFetchAnimalDetails)) 2048 else 1024)
		if (changed2 and 0x6000 == 0) dirty2 = dirty2 or (if (composer.g(displaySettingsModal)) 16384 else 8192)
		if (changed2 and 0x30000 == 0) dirty2 = dirty2 or (if (composer.h(onTapShowMapStylesModal)) 131072 else 65536)
		if (changed2 and 0x180000 == 0) dirty2 = dirty2 or (if (composer.h(onTapBack)) 1048576 else 524288)
		val errorState: K1_2?
		if (dirty and 0x12492493 == 306783378 && dirty1 and 0x12492493 == 306783378 && dirty2 and 0x92493 == 599186 && composer.A()) {
			composer.P()
			// On the skip path the raw argument is kept, so the stored object below carries
			// exactly what was passed.
			errorState = animalLoadErrorMessage
		} else {
			// A defaulted error becomes null here, regardless of what the argument held.
			errorState = if (errorDefaulted != 0) null else animalLoadErrorMessage
			var hasSelectedAnimals = !trackedAnimals.isEmpty()
			val noTrackedAnimals = !hasSelectedAnimals
			val emptySlot = y0.m_2.a

			val trackedKeys = arrayOf<Any?>(trackedAnimals, selectedSpecies)
			composer.V(-691207518)
			val speciesChanged = dirty1 and 0xe
			// 0x380000 isolates the trackedAnimals group (bits 19-21), and 1048576 is 4 placed
			// there. speciesChanged == 4 means the selectedSpecies group in dirty1 read changed.
			// Either case replaces the stored K0_2 with a fresh one.
			val trackedInvalid = (dirty and 0x380000 == 1048576) || speciesChanged == 4
			var trackedFactory = composer.L()
			if (trackedInvalid || trackedFactory === emptySlot) {
				trackedFactory = K0_2(trackedAnimals, selectedSpecies)
				composer.f0(trackedFactory)
			}
			composer.r(false)
			val trackedState = a.a_2.Z(trackedKeys, null, trackedFactory as Dg.a_2, composer, 0, 6) as W_2

			val speciesKeys = arrayOf<Any?>(selectedSpecies)
			composer.V(-691200506)
			// 0x1c00000 isolates the availableSpecies group (bits 22-24), and 8388608 is 4 in that
			// group. The species factory is rebuilt when either this group or the selectedSpecies
			// group reads changed.
			val availableChanged = dirty and 0x1c00000
			val speciesInvalid = speciesChanged == 4 || availableChanged == 8388608
			var speciesFactory = composer.L()
			if (speciesInvalid || speciesFactory === emptySlot) {
				speciesFactory = K0_2(selectedSpecies, availableSpecies)
				composer.f0(speciesFactory)
			}
			composer.r(false)
			val speciesState = a.a_2.Z(speciesKeys, null, speciesFactory as Dg.a_2, composer, 0, 6) as W_2
			// The keys hold the species state's current value, so they are read anew on each pass.
			val pagerKeys = arrayOf<Any?>(availableSpecies, speciesState.value as z6.c_2?)

			composer.V(-691193895)
			// The non-short-circuit or evaluates composer.f(speciesState) even when
			// availableChanged already matched, so that check happens on every pass.
			val pagerInvalid = (availableChanged == 8388608) or composer.f(speciesState)
			var pagerFactory = composer.L()
			if (pagerInvalid || pagerFactory === emptySlot) {
				pagerFactory = F_2(4, availableSpecies, speciesState)
				composer.f0(pagerFactory)
			}
			composer.r(false)
			val pagerState = a.a_2.Z(pagerKeys, null, pagerFactory as Dg.a_2, composer, 0, 6) as a0_2
			val listState = i0.C_2.a(pagerState.k(), 2, composer)

			val speciesListKeys = arrayOf<Any?>(availableSpecies)
			composer.V(-691164144)
			var speciesListFactory = composer.L()
			// This factory watches only availableSpecies, so selection changes alone keep the
			// stored w_2.
			if (availableChanged == 8388608 || speciesListFactory === emptySlot) {
				speciesListFactory = w_2(availableSpecies, 5)
				composer.f0(speciesListFactory)
			}
			composer.r(false)
			val speciesPagerState = a.a_2.Z(speciesListKeys, null, speciesListFactory as Dg.a_2, composer, 0, 6) as a0_2

			val fillMaxSize: K0.l = r8.j_2.c
			val background = androidx.compose.foundation.a_2.b(fillMaxSize, r_2.i, Q0.n_2.a)
			// The W, Z, l-or-i0, X, p and m sequence opens a node. It repeats for each box, row
			// and column in this object, is closed later by b0.c_2.v, and its calls must stay
			// paired and in this order.
			composer.W(733328855)
			val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
			composer.W(-1323940314)
			val boxKey = composer.P
			val boxLocals = composer.m()
			val constructor = f1.i_2.b
			val boxContent = b0_2.j(background)
			composer.Z()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.i0()
			}
			val setMeasurePolicy = f1.i_2.e
			y0.d_2.X(setMeasurePolicy, boxPolicy, composer)
			val setLocals = f1.i_2.d
			y0.d_2.X(setLocals, boxLocals, composer)
			val setCompositeKey = f1.i_2.f
			// p runs when composer.O is true or when L() differs from boxKey, so an unchanged key
			// skips it.
			if (composer.O || composer.L() != boxKey) {
				P.d_2.p(boxKey, composer, boxKey, setCompositeKey)
			}
			P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
			val boxScope = androidx.compose.foundation.layout.b_2.a
			val pageIndex = speciesPagerState.k()

			composer.V(682160401)
			// 0x70000 isolates the onTapShowMapStylesModal group in dirty2 (bits 16-18), and
			// 131072 is 4 there. The same test also gates the hide action further down.
			val stylesChanged = dirty2 and 0x70000
			var showStylesAction = composer.L()
			if (stylesChanged == 131072 || showStylesAction === emptySlot) {
				showStylesAction = L0_2(0, onTapShowMapStylesModal)
				composer.f0(showStylesAction)
			}
			composer.r(false)
			// The two masks passed to q_2.a move this call's groups into q_2.a's parameter
			// positions. For example, (dirty shr 24) and 0x70 moves selectedAnimal from bits 28-30
			// into bits 4-6, its second slot. (dirty1 shl 6) and 0x380 moves selectedSpecies from
			// bits 1-3 into bits 7-9.
			val shifted = dirty shl 18
			q_2.a(
				hasSelectedAnimals, selectedAnimal, selectedSpecies, pageIndex, null, visibility, mapState, showTitle,
				updatesCount, onTapBack, onTapToggleAnimalSelection, onTapScan, onTapAnimalListButton,
				onTapGlobalMapButton, showStylesAction as Dg.a_2, composer,
				((dirty shr 24) and 0x70) or ((dirty1 shl 6) and 0x380) or ((dirty shl 9) and 0x70000) or
					(shifted and 0x380000) or (shifted and 0x1c00000) or ((dirty shl 15) and 0xe000000) or
					((dirty2 shl 9) and 0x70000000),
				((dirty1 shr 27) and 0xe) or ((dirty2 shl 3) and 0x70) or (dirty2 and 0x380) or ((dirty2 shl 6) and 0x1c00),
				16
			)
			// (dirty1 shr 9) and 0xe moves the displayHistoricalData group from bits 10-12 into
			// the first slot. The enter spec is built from 1000 and 2000.
			androidx.compose.animation.a_2.c(
				displayHistoricalData, null, H_2.b(c0.d_2.u(1000, 2000, null, 4), 2), H_2.c(null, 3), null,
				a1_2.a, composer, ((dirty1 shr 9) and 0xe) or 0x30d80, 18
			)

			composer.W(733328855)
			val innerPolicy = h0.p_2.c(K0.a_2.e, false, composer)
			composer.W(-1323940314)
			val innerKey = composer.P
			val innerLocals = composer.m()
			val innerContent = b0_2.j(fillMaxSize)
			composer.Z()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.i0()
			}
			y0.d_2.X(setMeasurePolicy, innerPolicy, composer)
			y0.d_2.X(setLocals, innerLocals, composer)
			if (composer.O || composer.L() != innerKey) {
				P.d_2.p(innerKey, composer, innerKey, setCompositeKey)
			}
			P.d_2.m(0, innerContent, y0_2(composer), composer, 2058660585)
			// A null selectedAnimal makes the comparison false, so this content stays hidden until
			// an animal is selected and its g_3 is Paused.
			androidx.compose.animation.a_2.c(
				selectedAnimal?.g_3 == z6.m_2.Paused, null, H_2.b(null, 3),
				H_2.c(null, 3), null, a1_2.b, composer, 200064, 18
			)
			b0.c_2.v(composer, false, true, false, false)

			val root = K0.i_2.a
			// The scan prompt and the carousel share this 83 value and the K0.a_2.x alignment, so
			// they occupy the same place.
			val bottomPadding = 83f
			val scanPromptModifier = boxScope.a(
				androidx.compose.foundation.layout.a_2.n(e9.a_2.H(root), 0f, 0f, 0f, bottomPadding, 7),
				K0.a_2.x
			)
			// The scan prompt appears only with bottom content enabled, no tracked animals and the
			// Globe zoom level. Any tracked animal hides it.
			androidx.compose.animation.a_2.c(
				showBottomContent && noTrackedAnimals && currentZoomLevel == H1_2.Globe, scanPromptModifier,
				H_2.b(null, 3), H_2.c(null, 3), null, G0.c_2.c(-2116219455, A7.e_2(1, onTapScan), composer),
				composer, 200064, 16
			)
			val carouselModifier = boxScope.a(
				androidx.compose.foundation.layout.a_2.n(e9.a_2.H(root), 0f, 0f, 0f, bottomPadding, 7),
				K0.a_2.x
			)
			// The carousel needs bottom content, at least one tracked animal, a non-empty species
			// list and the Globe zoom level, so it and the scan prompt never show together. Both
			// its enter and exit specs use 200.
			androidx.compose.animation.a_2.c(
				showBottomContent && hasSelectedAnimals && !availableSpecies.isEmpty() &&
					currentZoomLevel == H1_2.Globe,
				carouselModifier, H_2.b(c0.d_2.u(200, 0, null, 6), 2), H_2.c(c0.d_2.u(200, 0, null, 6), 2), null,
				G0.c_2.c(
					1403652290,
					D_2(listState, carouselContent, selectedSpecies, onSpeciesSelected, trackedState, onTapTrackPrompt, pagerState),
					composer
				),
				composer, 200064, 16
			)

			// The redemption card shows only while overlayMode is Visible at the Zoom level. Its
			// enter and exit specs both take their duration from overlayMode.a.
			val showRedemption = overlayMode == I1_2.Visible && currentZoomLevel == H1_2.Zoom
			val enterSpec = c0.d_2.u(overlayMode.a, 0, null, 6)
			composer.V(682284748)
			var enterOffset = composer.L()
			// The offset functions are built once and never rebuilt, since no dirty bits gate
			// them.
			if (enterOffset === emptySlot) {
				enterOffset = B6.a_2(5)
				composer.f0(enterOffset)
			}
			composer.r(false)
			val enterTransition = H_2.f(enterOffset as Dg.k, enterSpec)
			val exitSpec = c0.d_2.u(overlayMode.a, 0, null, 6)
			composer.V(682289580)
			var exitOffset = composer.L()
			if (exitOffset === emptySlot) {
				exitOffset = B6.a_2(5)
				composer.f0(exitOffset)
			}
			composer.r(false)
			androidx.compose.animation.a_2.c(
				showRedemption, null, enterTransition, H_2.h(exitOffset as Dg.k, exitSpec), null,
				G0.c_2.c(
					628556739,
					B7.n_2(selectedAnimal, onRedemptionCompleted, onDismissRedemptionCard, onTapTrackPrompt, 1),
					composer
				),
				composer, 196608, 18
			)

			composer.V(682318696)
			var hideStylesAction = composer.L()
			if (stylesChanged == 131072 || hideStylesAction === emptySlot) {
				// Built with L0_2 tag 1 where the show action used 0, over the same callback, and
				// rebuilt under the same condition.
				hideStylesAction = L0_2(1, onTapShowMapStylesModal)
				composer.f0(hideStylesAction)
			}
			composer.r(false)
			// (dirty2 shr 12) and 0xe moves the displaySettingsModal group from bits 13-15 into
			// the first slot.
			com.bumptech.glide.c_2.e(displaySettingsModal, hideStylesAction as Dg.a_2, composer, (dirty2 shr 12) and 0xe)
			// null when there is no error, or when the error holds no exception or no localized
			// message.
			var errorMessage = errorState?.c?.localizedMessage
			L6.k.h(
				selectedAnimal,
				errorMessage,
				displayAnimalDetails,
				onTapRetryFetchAnimalDetails,
				composer,
				((dirty shr 27) and 0xe) or (dirty1 and 0x380) or (dirty2 and 0x1c00),
			)
			b0.c_2.v(composer, false, true, false, false)
		}
		val scope = composer.t()
		// Runs after either path. M0_2 receives every argument and the unmodified masks, except
		// that the error slot holds errorState.
		if (scope != null) {
			scope.d = M0_2(
				mapState, showTitle, visibility, updatesCount, showBottomContent, currentZoomLevel, trackedAnimals,
				availableSpecies, carouselContent, selectedAnimal, selectedSpecies, errorState, displayAnimalDetails,
				displayHistoricalData, overlayMode, onRedemptionCompleted, onDismissRedemptionCard, onSpeciesSelected,
				onTapTrackPrompt, onTapToggleAnimalSelection, onTapScan, onTapGlobalMapButton, onTapAnimalListButton,
				onTapRetryFetchAnimalDetails, displaySettingsModal, onTapShowMapStylesModal, onTapBack, changed,
				changed1, changed2, defaults
			)
		}
	}

	fun renderText(
		text: String,
		modifier: K0.l?,
		color: Long,
		fontSizes: Vh.b_2?,
		fontSizeValidity: h7.j_2?,
		fontSize: Long,
		minFontSize: Long,
		maxFontSize: Long,
		fontStyle: u_2?,
		fontWeight: y_2?,
		fontFamily: s1.n_2?,
		letterSpacing: Long,
		textDecoration: y1.h_2?,
		contentAlignment: K0.d_2?,
		minLines: Int,
		softWrap: Boolean,
		maxLines: Int,
		overflow: Int,
		onTextLayout: Dg.k?,
		style: t_2?,
		lineHeightRatio: Float,
		composer: p_2,
		changed: Int,
		changed1: Int,
		changed2: Int,
		defaults: Int,
	) {
		// Resolves defaults for a text call that takes a list of font sizes, works out whether
		// that list is usable, then passes everything to renderTextInternal with the text wrapped
		// in n1.d_2. Defaults bits: 2 modifier, 4 color, 8 fontSizes, 0x40 min, 0x80 max, 0x200
		// weight, 0x400 family, 0x2000 alignment, 0x4000 minLines, 0x10000 maxLines, 0x40000
		// onTextLayout, 0x80000 style.
		composer.X(2146549011)
		var dirty = if (changed and 6 == 0) (if (composer.f(text)) 4 else 2) or changed else changed
		val modifierDefaulted = defaults and 2
		if (modifierDefaulted != 0) {
			dirty = dirty or 0x30
		} else if (changed and 0x30 == 0) {
			dirty = dirty or (if (composer.f(modifier)) 32 else 16)
		}
		val colorDefaulted = defaults and 4
		if (colorDefaulted != 0) {
			dirty = dirty or 0x180
		} else if (changed and 0x180 == 0) {
			dirty = dirty or (if (composer.e(color)) 256 else 128)
		}
		val fontSizesDefaulted = defaults and 8
		if (fontSizesDefaulted != 0) {
			dirty = dirty or 0xc00
		} else if (changed and 0xc00 == 0) {
			dirty = dirty or (if (composer.f(fontSizes)) 2048 else 1024)
		}
		if (changed and 0x6000 == 0) {
			// Several groups are set outright instead of checked, because their values are
			// replaced below regardless of the caller's: the validity group gets 1, fontSize gets
			// 0x30000 and fontStyle gets 0x6000000. In dirty1, letterSpacing and textDecoration
			// get 0x1b0, softWrap gets 0x30000 and overflow gets 0xc00000.
			dirty = dirty or 0x2000
		}
		dirty = dirty or 0x30000
		val minFontSizeDefaulted = defaults and 0x40
		if (minFontSizeDefaulted != 0) {
			dirty = dirty or 0x180000
		} else if (changed and 0x180000 == 0) {
			dirty = dirty or (if (composer.e(minFontSize)) 1048576 else 524288)
		}
		val maxFontSizeDefaulted = defaults and 0x80
		if (maxFontSizeDefaulted != 0) {
			dirty = dirty or 0xc00000
		} else if (changed and 0xc00000 == 0) {
			dirty = dirty or (if (composer.e(maxFontSize)) 8388608 else 4194304)
		}
		dirty = dirty or 0x6000000
		val fontWeightDefaulted = defaults and 0x200
		if (fontWeightDefaulted != 0) {
			dirty = dirty or 0x30000000
		} else if (changed and 0x30000000 == 0) {
			dirty = dirty or (if (composer.f(fontWeight)) 536870912 else 268435456)
		}
		val fontFamilyDefaulted = defaults and 0x400
		var dirty1 = if (fontFamilyDefaulted != 0) {
			changed1 or 6
		} else if (changed1 and 6 == 0) {
			changed1 or (if (composer.f(fontFamily)) 4 else 2)
		} else {
			changed1
		}
		dirty1 = dirty1 or 0x1b0
		val alignmentDefaulted = defaults and 0x2000
		if (alignmentDefaulted != 0) {
			dirty1 = dirty1 or 0xc00
		} else if (changed1 and 0xc00 == 0) {
			dirty1 = dirty1 or (if (composer.f(contentAlignment)) 2048 else 1024)
		}
		val minLinesDefaulted = defaults and 0x4000
		if (minLinesDefaulted != 0) {
			dirty1 = dirty1 or 0x6000
		} else if (changed1 and 0x6000 == 0) {
			dirty1 = dirty1 or (if (composer.d(minLines)) 16384 else 8192)
		}
		dirty1 = dirty1 or 0x30000
		val maxLinesDefaulted = defaults and 0x10000
		if (maxLinesDefaulted != 0) {
			dirty1 = dirty1 or 0x180000
		} else if (changed1 and 0x180000 == 0) {
			// The negated check gives the same bits as elsewhere: 1048576 when composer.d returns
			// true, 524288 otherwise.
			dirty1 = dirty1 or (if (!composer.d(maxLines)) 524288 else 1048576)
		}
		dirty1 = dirty1 or 0xc00000
		val onTextLayoutDefaulted = defaults and 0x40000
		if (onTextLayoutDefaulted != 0) {
			dirty1 = dirty1 or 0x6000000
		} else if (changed1 and 0x6000000 == 0) {
			dirty1 = dirty1 or (if (composer.h(onTextLayout)) 67108864 else 33554432)
		}
		if (changed1 and 0x30000000 == 0) {
			// A defaulted style gets 268435456 (1 in bits 28-30), and the && keeps composer.f from
			// being called on it.
			dirty1 = dirty1 or (if ((defaults and 0x80000) == 0 && composer.f(style)) 536870912 else 268435456)
		}
		var resolvedModifier = modifier
		var resolvedColor = color
		var resolvedSizes = fontSizes
		var resolvedValidity = fontSizeValidity
		var resolvedFontSize = fontSize
		var resolvedMinFontSize = minFontSize
		var resolvedMaxFontSize = maxFontSize
		var resolvedFontStyle = fontStyle
		var resolvedFontWeight = fontWeight
		var resolvedFontFamily = fontFamily
		var resolvedLetterSpacing = letterSpacing
		var resolvedDecoration = textDecoration
		var resolvedAlignment = contentAlignment
		var resolvedMinLines = minLines
		var resolvedSoftWrap = softWrap
		var resolvedMaxLines = maxLines
		var resolvedOverflow = overflow
		var resolvedOnTextLayout = onTextLayout
		var resolvedStyle = style
		var resolvedRatio = lineHeightRatio
		if (dirty and 0x12492493 == 306783378 && dirty1 and 0x12492493 == 306783378 &&
			((if (changed2 and 6 == 0) changed2 or 2 else changed2) and 3) == 2 && composer.A()
		) {
			composer.P()
		} else {
			composer.R()
			val resultDirty: Int
			// Path that keeps the caller's values: the validity group is cleared, and for a
			// defaulted style the style group in dirty1 is cleared as well.
			if (changed and 1 != 0 && !composer.z()) {
				composer.P()
				resultDirty = dirty and 0xe000.inv()
				if (defaults and 0x80000 != 0) {
					dirty1 = dirty1 and 0x8fffffff.toInt()
				}
			} else {
				resolvedModifier = if (modifierDefaulted != 0) K0.i_2.a else modifier
				resolvedColor = if (colorDefaulted != 0) r_2.i else color
				// The !! means a null fontSizes without bit 8 set throws NullPointerException.
				val sizes = (if (fontSizesDefaulted != 0) Wh.g_2.b else fontSizes)!!
				resolvedSizes = sizes
				composer.V(-1835674610)
				composer.V(-916650629)
				val sizesChanged = composer.f(sizes)
				var validity = composer.L()
				// Recomputed only when composer.f(sizes) is true or L() returned the empty marker.
				// The == in the sorted test compares list contents, not identity.
				if (sizesChanged || validity === y0.m_2.a) {
					// Valid only for a non-empty list whose sizes all pass the unit check and are already sorted
					validity = if (sizes.isEmpty()) {
						h7.j_2.INVALID
					} else if (sizes.any { !A1.n_2.d((it as A1.n_2).a) }) {
						h7.j_2.INVALID
					} else if (rg.o_2.u1(Eb.c_2(13), sizes) == sizes) {
						h7.j_2.VALID
					} else {
						h7.j_2.INVALID
					}
					composer.f0(validity)
				}
				resolvedValidity = validity as h7.j_2
				composer.r(false)
				composer.r(false)
				resultDirty = dirty and 0xe000.inv()
				// fontSize is replaced by A1.n_2.c whatever was passed. Defaulted min and max
				// sizes take that same value.
				resolvedFontSize = A1.n_2.c
				resolvedMinFontSize = if (minFontSizeDefaulted != 0) resolvedFontSize else minFontSize
				resolvedMaxFontSize = if (maxFontSizeDefaulted != 0) resolvedFontSize else maxFontSize
				resolvedFontWeight = if (fontWeightDefaulted != 0) null else fontWeight
				if (fontFamilyDefaulted != 0) {
					resolvedFontFamily = null
				}
				resolvedAlignment = if (alignmentDefaulted != 0) K0.a_2.a else contentAlignment
				// Defaults allow one to Int.MAX_VALUE lines.
				resolvedMinLines = if (minLinesDefaulted != 0) 1 else minLines
				resolvedMaxLines = if (maxLinesDefaulted != 0) Int.MAX_VALUE else maxLines
				if (onTextLayoutDefaulted != 0) {
					composer.V(2094498041)
					var layoutCallback = composer.L()
					// The default layout callback is built once and reused on later passes.
					if (layoutCallback === y0.m_2.a) {
						layoutCallback = Z7.g_2(11)
						composer.f0(layoutCallback)
					}
					resolvedOnTextLayout = layoutCallback as Dg.k
					composer.r(false)
				} else {
					resolvedOnTextLayout = onTextLayout
				}
				val textStyle: t_2
				if (defaults and 0x80000 != 0) {
					textStyle = composer.k(M1_2.a) as t_2
					// The style group in dirty1 is cleared because this style came from
					// composer.k, not from the caller.
					dirty1 = dirty1 and 0x8fffffff.toInt()
				} else {
					textStyle = style!!
				}
				resolvedStyle = textStyle
				// The ratio divides A1.n_2.c of textStyle.b.c by that of textStyle.a.b. As Float
				// division, a zero divisor gives Infinity or NaN rather than an exception.
				resolvedRatio = A1.n_2.c(textStyle.b.c) / A1.n_2.c(textStyle.a.b)
				// letterSpacing takes the resolved font size value. fontStyle, decoration,
				// softWrap and overflow are also fixed here, whatever the caller passed.
				resolvedLetterSpacing = resolvedFontSize
				resolvedFontStyle = null
				resolvedDecoration = null
				resolvedSoftWrap = true
				resolvedOverflow = 1
			}
			// composer.s() pairs with composer.R() above.
			composer.s()
			// The mask arguments move groups into renderTextInternal's positions. 0x7ffffff0
			// clears bit 0 and the text group, since the String's group cannot describe the n1.d_2
			// wrapper. The shl 3 term moves onTextLayout up one group to make room for
			// inlineContent. The shr 27 term moves style into the first group of changed2.
			renderTextInternal(
				n1.d_2(6, text, null),
				resolvedModifier,
				resolvedColor,
				resolvedSizes,
				resolvedValidity,
				resolvedFontSize,
				resolvedMinFontSize,
				resolvedMaxFontSize,
				resolvedFontStyle,
				resolvedFontWeight,
				resolvedFontFamily,
				resolvedLetterSpacing,
				resolvedDecoration,
				resolvedAlignment,
				resolvedMinLines,
				resolvedSoftWrap,
				resolvedMaxLines,
				resolvedOverflow,
				null,
				resolvedOnTextLayout,
				resolvedStyle,
				resolvedRatio,
				composer,
				resultDirty and 0x7ffffff0,
				(dirty1 and 0x1fffffe) or ((dirty1 shl 3) and 0x70000000),
				(dirty1 shr 27) and 0xe
			)
		}
		val scope = composer.t()
		// The stored object gets the resolved values, so a replay passes those to this function
		// together with the caller's masks and defaults.
		if (scope != null) {
			scope.d = h7.a_2(
				text, resolvedModifier, resolvedColor, resolvedSizes, resolvedValidity, resolvedFontSize,
				resolvedMinFontSize, resolvedMaxFontSize, resolvedFontStyle, resolvedFontWeight, resolvedFontFamily,
				resolvedLetterSpacing, resolvedDecoration, resolvedAlignment, resolvedMinLines, resolvedSoftWrap,
				resolvedMaxLines, resolvedOverflow, resolvedOnTextLayout, resolvedStyle, resolvedRatio, changed,
				changed1, changed2, defaults
			)
		}
	}

	fun renderTextInternal(
		text: n1.d_2,
		modifier: K0.l?,
		color: Long,
		fontSizes: Vh.b_2?,
		fontSizeValidity: h7.j_2?,
		fontSize: Long,
		minFontSize: Long,
		maxFontSize: Long,
		fontStyle: u_2?,
		fontWeight: y_2?,
		fontFamily: s1.n_2?,
		letterSpacing: Long,
		textDecoration: y1.h_2?,
		contentAlignment: K0.d_2?,
		minLines: Int,
		softWrap: Boolean,
		maxLines: Int,
		overflow: Int,
		inlineContent: Vh.d_2?,
		onTextLayout: Dg.k?,
		style: t_2?,
		lineHeightRatio: Float,
		composer: p_2,
		changed: Int,
		changed1: Int,
		changed2: Int,
	) {
		// Folds all twenty-two value parameters into three masks. Unless it skips, it provides a
		// density whose second value is pinned to 1 and renders h7.e_2 content built from every
		// argument.
		composer.X(1302874173)
		var dirty = if (changed and 6 == 0) (if (composer.f(text)) 4 else 2) or changed else changed
		if (changed and 0x30 == 0) dirty = dirty or (if (composer.f(modifier)) 32 else 16)
		if (changed and 0x180 == 0) dirty = dirty or (if (composer.e(color)) 256 else 128)
		if (changed and 0xc00 == 0) dirty = dirty or (if (composer.f(fontSizes)) 2048 else 1024)
		if (changed and 0x6000 == 0) dirty = dirty or (if (composer.f(fontSizeValidity)) 16384 else 8192)
		if (changed and 0x30000 == 0) dirty = dirty or (if (composer.e(fontSize)) 131072 else 65536)
		if (changed and 0x180000 == 0) dirty = dirty or (if (composer.e(minFontSize)) 1048576 else 524288)
		if (changed and 0xc00000 == 0) dirty = dirty or (if (composer.e(maxFontSize)) 8388608 else 4194304)
		if (changed and 0x6000000 == 0) dirty = dirty or (if (composer.f(fontStyle)) 67108864 else 33554432)
		if (changed and 0x30000000 == 0) dirty = dirty or (if (composer.f(fontWeight)) 536870912 else 268435456)
		var dirty1 = if (changed1 and 6 == 0) changed1 or (if (composer.f(fontFamily)) 4 else 2) else changed1
		if (changed1 and 0x30 == 0) dirty1 = dirty1 or (if (composer.e(letterSpacing)) 32 else 16)
		if (changed1 and 0x180 == 0) dirty1 = dirty1 or (if (composer.f(textDecoration)) 256 else 128)
		if (changed1 and 0xc00 == 0) dirty1 = dirty1 or (if (composer.f(contentAlignment)) 2048 else 1024)
		if (changed1 and 0x6000 == 0) dirty1 = dirty1 or (if (composer.d(minLines)) 16384 else 8192)
		if (changed1 and 0x30000 == 0) dirty1 = dirty1 or (if (composer.g(softWrap)) 131072 else 65536)
		if (changed1 and 0x180000 == 0) dirty1 = dirty1 or (if (composer.d(maxLines)) 1048576 else 524288)
		if (changed1 and 0xc00000 == 0) dirty1 = dirty1 or (if (composer.d(overflow)) 8388608 else 4194304)
		// The inlineContent group is set to 0x6000000 without a check, since the value is replaced
		// below whenever the caller's is not kept.
		dirty1 = dirty1 or 0x6000000
		if (changed1 and 0x30000000 == 0) dirty1 = dirty1 or (if (composer.h(onTextLayout)) 536870912 else 268435456)
		var dirty2 = if (changed2 and 6 == 0) changed2 or (if (composer.f(style)) 4 else 2) else changed2
		if (changed2 and 0x30 == 0) dirty2 = dirty2 or (if (composer.c(lineHeightRatio)) 32 else 16)
		val resolvedInlineContent: Vh.d_2?
		if (dirty and 0x12492493 == 306783378 && dirty1 and 0x12492493 == 306783378 && dirty2 and 0x13 == 18 && composer.A()) {
			composer.P()
			resolvedInlineContent = inlineContent
		} else {
			composer.R()
			if (changed and 1 != 0 && !composer.z()) {
				composer.P()
				resolvedInlineContent = inlineContent
			} else {
				// Unless the caller's value is kept, inlineContent is always replaced with
				// H.h_2.E(), and the argument is ignored.
				resolvedInlineContent = H.h_2.E()
			}
			composer.s()
			// Provide a density with a font scale of 1 to the text content
			val localDensity = g1.g0_2.e
			// A1.c_2 keeps density.b() and sets the second value to 1. The unmodified density is
			// also passed to h7.e_2, so the content can still read the real one.
			val density = composer.k(localDensity) as A1.b_2
			y0.d_2.a(
				localDensity.a(A1.c_2(density.b(), 1.0f)),
				G0.c_2.c(
					276282237,
					h7.e_2(
						modifier, contentAlignment, color, style, fontStyle, fontWeight, fontFamily, letterSpacing,
						textDecoration, lineHeightRatio, text, maxLines, overflow, softWrap, density, minFontSize,
						maxFontSize, fontSize, minLines, resolvedInlineContent, onTextLayout, fontSizeValidity, fontSizes
					),
					composer
				),
				composer, 56
			)
		}
		val scope = composer.t()
		if (scope != null) {
			scope.d = h7.b_2(
				text, modifier, color, fontSizes, fontSizeValidity, fontSize, minFontSize, maxFontSize, fontStyle,
				fontWeight, fontFamily, letterSpacing, textDecoration, contentAlignment, minLines, softWrap, maxLines,
				overflow, resolvedInlineContent, onTextLayout, style, lineHeightRatio, changed, changed1, changed2
			)
		}
	}

	fun renderBadge(
		iconRes: Int,
		selectedIconRes: Int,
		text: String,
		selected: Boolean,
		tint: Long,
		badge: p7.d_2,
		modifier: K0.l?,
		composer: p_2,
		changed: Int,
		defaults: Int,
	) {
		// Draws, inside a box, a column with an icon over a label, followed by a badge. selected
		// swaps in selectedIconRes and the e8.a_2.f color for both icon and label; otherwise tint
		// is used.
		composer.X(2089034203)
		var dirty = if (changed and 6 == 0) (if (composer.d(iconRes)) 4 else 2) or changed else changed
		if (changed and 0x30 == 0) dirty = dirty or (if (composer.d(selectedIconRes)) 32 else 16)
		if (changed and 0x180 == 0) dirty = dirty or (if (composer.f(text)) 256 else 128)
		if (changed and 0xc00 == 0) dirty = dirty or (if (composer.g(selected)) 2048 else 1024)
		if (changed and 0x6000 == 0) dirty = dirty or (if (composer.e(tint)) 16384 else 8192)
		if (changed and 0x30000 == 0) dirty = dirty or (if (composer.f(badge)) 131072 else 65536)
		val modifierDefaulted = defaults and 0x40
		var resolvedModifier = modifier
		// Only the modifier is defaultable, through bit 0x40, and it is resolved to the plain root
		// modifier.
		if (modifierDefaulted != 0) {
			dirty = dirty or 0x180000
		} else if (changed and 0x180000 == 0) {
			dirty = dirty or (if (composer.f(modifier)) 1048576 else 524288)
		}
		// With seven groups the skip mask is 0x92493, which must equal 599186 (0x92492).
		if (dirty and 0x92493 == 599186 && composer.A()) {
			composer.P()
		} else {
			val root = K0.i_2.a
			if (modifierDefaulted != 0) {
				resolvedModifier = root
			}
			composer.W(733328855)
			val boxPolicy = h0.p_2.c(K0.a_2.e, false, composer)
			composer.W(-1323940314)
			val boxKey = composer.P
			val boxLocals = composer.m()
			val constructor = f1.i_2.b
			// A null modifier without bit 0x40 set throws NullPointerException here.
			val boxContent = b0_2.j(resolvedModifier!!)
			composer.Z()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.i0()
			}
			val setMeasurePolicy = f1.i_2.e
			y0.d_2.X(setMeasurePolicy, boxPolicy, composer)
			val setLocals = f1.i_2.d
			y0.d_2.X(setLocals, boxLocals, composer)
			val setCompositeKey = f1.i_2.f
			if (composer.O || composer.L() != boxKey) {
				P.d_2.p(boxKey, composer, boxKey, setCompositeKey)
			}
			P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
			val columnModifier = androidx.compose.foundation.layout.a_2.l(root, 0f, 10f, 1)
			composer.W(-483455358)
			val columnPolicy = h0.v_2.a(h0.j_2.g, K0.a_2.p0, composer)
			composer.W(-1323940314)
			val columnKey = composer.P
			val columnLocals = composer.m()
			val columnContent = b0_2.j(columnModifier)
			composer.Z()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.i0()
			}
			y0.d_2.X(setMeasurePolicy, columnPolicy, composer)
			y0.d_2.X(setLocals, columnLocals, composer)
			if (composer.O || composer.L() != columnKey) {
				P.d_2.p(columnKey, composer, columnKey, setCompositeKey)
			}
			P.d_2.m(0, columnContent, y0_2(composer), composer, 2058660585)
			// The icon is sized with 34 and 25.
			h0_2.a(
				rg.G_2.G(if (selected) selectedIconRes else iconRes, composer), null,
				androidx.compose.foundation.layout.c_2.l(root, 34f, 25f),
				if (selected) e8.a_2.f else tint, composer, 432, 0
			)
			val labelSize = H4.f_2.C(12)
			val labelColor = if (selected) e8.a_2.f else tint
			// (dirty shr 6) and 0xe moves the text group from bits 7-9 into the label's first
			// slot.
			M1_2.b(
				text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				t_2(labelColor, labelSize, y_2.X, e8.b_2.b, 0L, null, 0, 0L, null, null, 0, 16777176),
				composer, (dirty shr 6) and 0xe, 0, 65534
			)
			// Closes the column; the badge that follows is a sibling of the column inside the box.
			b0.c_2.v(composer, false, true, false, false)
			// (dirty shr 15) and 0xe moves the badge group from bits 16-18 into the first slot.
			H.h_2.c(badge, null, null, null, p7.h_2.a, composer, ((dirty shr 15) and 0xe) or 0x6000, 14)
			b0.c_2.v(composer, false, true, false, false)
		}
		val scope = composer.t()
		if (scope != null) {
			scope.d = p7.e_2(iconRes, selectedIconRes, text, selected, tint, badge, resolvedModifier, changed, defaults)
		}
	}

	fun renderLabeledImage(
		painter: T0.b_2,
		contentDescription: String?,
		modifier: K0.l?,
		alignment: K0.d_2?,
		contentScale: d1.j_2?,
		alpha: Float,
		colorFilter: Q0.j_2?,
		composer: p_2,
		changed: Int,
		defaults: Int,
	) {
		// Unlike the other render functions, this one computes no dirty mask and never skips, so
		// it emits its node on every pass. Alignment is always K0.a_2.e.
		composer.X(1142754848)
		var semantics: K0.l = K0.i_2.a
		// Bit 4 selects the root modifier; otherwise modifier must be non-null, or !! throws.
		val resolvedModifier: K0.l = if (defaults and 4 != 0) semantics else modifier!!
		val center = K0.a_2.e
		// Bit 0x10 defaults the scale to d1.i_2.b, and bit 0x40 defaults the filter to null.
		val resolvedScale = if (defaults and 0x10 != 0) d1.i_2.b else contentScale
		val resolvedFilter = if (defaults and 0x40 != 0) null else colorFilter
		// Semantics are added only for a non-null description. Their block is rebuilt when
		// composer.f reports that the description changed.
		if (contentDescription != null) {
			composer.W(-175855396)
			val descriptionChanged = composer.f(contentDescription)
			var semanticsBlock = composer.L()
			if (descriptionChanged || semanticsBlock === y0.m_2.a) {
				semanticsBlock = Th.t_2(contentDescription, 2)
				composer.f0(semanticsBlock)
			}
			composer.r(false)
			semantics = l1.l.a(semantics, false, semanticsBlock as Dg.k)
		}
		val painterModifier = androidx.compose.ui.draw.a_2.d(
			e9.a_2.q(resolvedModifier.l(semantics)), painter, center, resolvedScale, 1.0f, resolvedFilter, 2
		)
		val measurePolicy = d0.W_2.a
		composer.W(544976794)
		val compositeKey = composer.P
		val materialized = rg.G_2.y(painterModifier, composer)
		val locals = composer.m()
		val constructor = f1.i_2.b
		composer.W(1405779621)
		composer.Z()
		if (composer.O) {
			composer.l(N4.c_2(constructor, 2))
		} else {
			composer.i0()
		}
		y0.d_2.X(f1.i_2.e, measurePolicy, composer)
		y0.d_2.X(f1.i_2.d, locals, composer)
		y0.d_2.X(f1.i_2.c, materialized, composer)
		val setCompositeKey = f1.i_2.f
		if (composer.O || composer.L() != compositeKey) {
			P.d_2.p(compositeKey, composer, compositeKey, setCompositeKey)
		}
		// The three closing calls end the groups opened above, innermost first.
		composer.r(true)
		composer.r(false)
		composer.r(false)
		val scope = composer.t()
		if (scope != null) {
			scope.d = X_2(painter, contentDescription, resolvedModifier, center, resolvedScale, 1.0f, resolvedFilter, changed, defaults)
		}
	}

	/**
	 * Creates a JSON format starting from the default settings and customised by [pretty].
	 *
	 * Throws [IllegalArgumentException] if the settings are not valid.
	 */
	fun buildJsonFormat(pretty: Dg.k): s_2 {
		// Copies every field of qi.c_2.d's configuration into a fresh builder, lets pretty edit
		// it, checks the result, then builds. The field mapping is not in order: builder.b takes
		// configuration.f, and builder.k takes configuration.o.
		val from = qi.c_2.d
		val builder = qi.h_2()
		val configuration = from.a
		builder.a = configuration.a
		builder.b = configuration.f
		builder.c = configuration.b
		builder.d = configuration.c
		builder.e = configuration.d
		builder.f = configuration.e
		builder.g = configuration.g
		builder.h = configuration.h
		builder.i = configuration.i
		builder.j = configuration.j
		builder.k = configuration.o
		builder.l = configuration.k
		builder.m = configuration.l_2
		builder.n = configuration.m
		builder.o = configuration.n
		builder.p = from.b
		pretty.invoke(builder)
		// With builder.i set, builder.j must still equal type and builder.k must still be
		// POLYMORPHIC; any change to either throws.
		if (builder.i) {
			if (builder.j != "type") {
				throw IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified")
			}
			if (builder.k != qi.a_2.POLYMORPHIC) {
				throw IllegalArgumentException("useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state.")
			}
		}
		// When builder.f is false, the indent must stay four spaces. When it is true, a custom
		// indent may contain only spaces, tabs, carriage returns and newlines. For example, a tab
		// passes, while ab throws on its first character.
		if (!builder.f) {
			if (builder.g != "    ") {
				throw IllegalArgumentException("Indent should not be specified when default printing mode is used")
			}
		} else if (builder.g != "    ") {
			for (char in builder.g) {
				if (char != ' ' && char != '\t' && char != '\r' && char != '\n') {
					throw IllegalArgumentException("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.g}")
				}
			}
		}
		// The constructor order differs from the builder's letters: builder.b goes sixth and
		// builder.k goes last, matching the swaps made while copying.
		val jsonConfiguration = qi.j_2(
			builder.a, builder.c, builder.d, builder.e, builder.f, builder.b, builder.g, builder.h, builder.i,
			builder.j, builder.l, builder.m, builder.n, builder.o, builder.k
		)
		return s_2(jsonConfiguration, builder.p)
	}

	fun createStyledText(
		text: String,
		style: t_2,
		constraints: Long,
		density: A1.b_2,
		fontFamilyResolver: s1.m_2,
		spanStyles: rg.w_2?,
		maxLines: Int,
		defaults: Int,
	): Q_2 {
		// Bit 0x20 of defaults replaces spanStyles with rg.w_2.a. That same value is always passed
		// as the fourth argument, whatever the defaults.
		val empty = rg.w_2.a
		val resolvedSpanStyles = if (defaults and 0x20 != 0) empty else spanStyles
		return Q_2(
			v1.c_2(text, style, resolvedSpanStyles, empty, fontFamilyResolver, density),
			maxLines,
			false,
			constraints
		)
	}

	fun renderCartHeader(
		itemCount: Int,
		changed: Int,
		onTapClose: Dg.a_2,
		modifier: K0.l,
		composer: p_2,
	) {
		composer.X(1911276780)
		// The groups are modifier (bits 1-3), itemCount (4-6) and onTapClose (7-9), even though
		// changed comes second in the parameter list. The skip mask 0x93 must equal 146.
		var dirty = if (changed and 6 == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
		if (changed and 0x30 == 0) dirty = dirty or (if (composer.d(itemCount)) 32 else 16)
		if (changed and 0x180 == 0) dirty = dirty or (if (composer.h(onTapClose)) 256 else 128)
		if (dirty and 0x93 == 146 && composer.A()) {
			composer.P()
		} else {
			composer.W(693286680)
			val rowPolicy = h0.a0_2.a(h0.j_2.a, K0.a_2.X, composer)
			composer.W(-1323940314)
			val rowKey = composer.P
			val rowLocals = composer.m()
			val constructor = f1.i_2.b
			val rowContent = b0_2.j(modifier)
			composer.Z()
			if (composer.O) {
				composer.l(constructor)
			} else {
				composer.i0()
			}
			y0.d_2.X(f1.i_2.e, rowPolicy, composer)
			y0.d_2.X(f1.i_2.d, rowLocals, composer)
			val setCompositeKey = f1.i_2.f
			if (composer.O || composer.L() != rowKey) {
				P.d_2.p(rowKey, composer, rowKey, setCompositeKey)
			}
			P.d_2.m(0, rowContent, y0_2(composer), composer, 2058660585)
			val titleSize = H4.f_2.C(30)
			val titleLineHeight = H4.f_2.C(39)
			val textColor = e8.a_2.d
			M1_2.b(
				"My Cart", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
				t_2(textColor, titleSize, y_2.e, e8.b_2.a, 0L, null, 0, titleLineHeight, null, null, 0, 16646104),
				composer, 6, 0, 65534
			)
			// Worked example: itemCount 3 gives 3, a space, then the resource string passed
			// through Kg.H_2.l.
			val countText = itemCount.toString() + " " + Kg.H_2.l(ci.p_2.L(2131951851, composer))
			// The count text uses the title color at half alpha, with size 18.
			val countStyle = t_2(
				r_2.b(0.5f, textColor), H4.f_2.C(18), y_2.c, e8.b_2.b, 0L, null, 0, H4.f_2.B(23.4), null, null, 0,
				16646104
			)
			val root = K0.i_2.a
			M1_2.b(
				countText, androidx.compose.foundation.layout.a_2.n(root, 15f, 0f, 0f, 0f, 14), 0L, 0L, null, null,
				null, 0L, null, null, 0L, 0, false, 0, 0, null, countStyle, composer, 48, 0, 65532
			)
			d5.a_2.g(h0.b0_2.b(root), composer)
			val borderColor = r_2.b(0.1f, textColor)
			val cornerRadius = 100f
			// The close button takes 10 percent alpha for both its border and its background, size
			// 45 and corner value 100. (dirty shr 6) and 0xe moves onTapClose from bits 7-9 into
			// the first slot.
			o0_2.d(
				onTapClose,
				androidx.compose.foundation.a_2.b(
					androidx.compose.foundation.layout.c_2.k(f8.h_2.V(1f, borderColor, root, o0.e_2.a(cornerRadius)), 45f),
					r_2.b(0.1f, r_2.d),
					o0.e_2.a(cornerRadius)
				),
				false, null, null, U7.g_2.a, composer, ((dirty shr 6) and 0xe) or 0x30000, 28
			)
			b0.c_2.v(composer, false, true, false, false)
		}
		val scope = composer.t()
		if (scope != null) {
			scope.d = U7.k(itemCount, changed, 0, onTapClose, modifier)
		}
	}

	fun renderCloseableSheet(
		close: Dg.k,
		composer: p_2,
		changed: Int,
	) {
		// Gets a U7.s_2 view model from the current owner, installs a back action that calls
		// close, passes an effect bound to the view model to y0.d_2.e, and renders content from
		// the view model's g state.
		composer.X(798127368)
		val dirty = if (changed and 6 == 0) (if (composer.h(close)) 4 else 2) or changed else changed
		if (dirty and 3 == 2 && composer.A()) {
			composer.P()
		} else {
			composer.W(1890788296)
			// Throws IllegalStateException when no owner is provided, so this function cannot
			// render outside one.
			val owner = I2.b_2.a(composer)
				?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
			val factory = Gi.l.Q(owner, composer)
			composer.W(1729797275)
			// Owners that are androidx.lifecycle.i_2 supply their own creation extras; any other
			// owner gets H2.a_2.b.
			val extras = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else H2.a_2.b
			val viewModel = e9.a_2.Q(U7.s_2::class.java, owner, factory, extras, composer)
			composer.r(false)
			composer.r(false)
			val cartViewModel = viewModel as U7.s_2
			// The local is cast to d.n_2, which throws ClassCastException if it holds any other
			// type.
			val activity = composer.k(g6.w_2.a) as d.n_2
			composer.V(-1121458523)
			var backAction = composer.L()
			val emptySlot = y0.m_2.a
			// The back action is rebuilt only when the close group reads 4, so a new close lambda
			// marked changed reaches it.
			if (dirty and 0xe == 4 || backAction === emptySlot) {
				backAction = L0_2(3, close)
				composer.f0(backAction)
			}
			composer.r(false)
			Kg.H_2.c(false, backAction as Dg.a_2, composer, 0, 1)
			val unit = qg.C_2.a
			composer.V(-1121456752)
			val viewModelChanged = composer.h(cartViewModel)
			var effect = composer.L()
			if (viewModelChanged || effect === emptySlot) {
				// The effect is rebuilt when the view model changes. Its key is the unit value, so
				// the key itself never changes.
				effect = U7.l(cartViewModel, null)
				composer.f0(effect)
			}
			composer.r(false)
			y0.d_2.e(effect as Dg.n_2, unit, composer)
			val currentState = y0.d_2.w(cartViewModel.g, composer, 0)
			D.c_2.g(
				r8.j_2.c,
				I6.Q_2(0, 1, Q0_2::class.java, currentState, "value", "getValue()Ljava/lang/Object;"),
				G0.c_2.c(-1599854833, N4.D_2(cartViewModel, close, activity, 2), composer),
				composer, 390
			)
			a.a_2.d0(true, false, false, composer, 6)
		}
		val scope = composer.t()
		if (scope != null) {
			scope.d = U7.i_2(close, changed, 0)
		}
	}

	fun renderSectionContent(
		cartState: U7.e_2,
		focusTarget: I0.w_2,
		text: String,
		onTextChange: Dg.k,
		onItemChange: Dg.k,
		onItemRemove: Dg.k,
		onTapClose: Dg.a_2,
		onDismiss: Dg.a_2?,
		composer: p_2,
		changed: Int,
		defaults: Int,
	) {
		composer.X(242015195)
		// Bit 8 of changed, the high bit of cartState's group, selects composer.h over composer.f
		// for checking cartState.
		var dirty = if (changed and 6 == 0) {
			(if (if (changed and 8 == 0) composer.f(cartState) else composer.h(cartState)) 4 else 2) or changed
		} else {
			changed
		}
		if (changed and 0x30 == 0) dirty = dirty or (if (composer.f(focusTarget)) 32 else 16)
		if (changed and 0x180 == 0) dirty = dirty or (if (composer.f(text)) 256 else 128)
		if (changed and 0xc00 == 0) dirty = dirty or (if (composer.h(onTextChange)) 2048 else 1024)
		if (changed and 0x6000 == 0) dirty = dirty or (if (composer.h(onItemChange)) 16384 else 8192)
		if (changed and 0x30000 == 0) dirty = dirty or (if (composer.h(onItemRemove)) 131072 else 65536)
		if (changed and 0x180000 == 0) dirty = dirty or (if (composer.h(onTapClose)) 1048576 else 524288)
		val dismissDefaulted = defaults and 0x80
		var resolvedDismiss = onDismiss
		if (dismissDefaulted != 0) {
			dirty = dirty or 0xc00000
		} else if (changed and 0xc00000 == 0) {
			dirty = dirty or (if (composer.h(onDismiss)) 8388608 else 4194304)
		}
		// The skip mask 0x492493 covers bit 0 and eight groups, and must equal 4793490 (0x492492).
		if (dirty and 0x492493 == 4793490 && composer.A()) {
			composer.P()
		} else {
			val emptySlot = y0.m_2.a
			if (dismissDefaulted != 0) {
				composer.V(76605284)
				// The default dismiss is an F7.d_2(4) built once and reused.
				var noOp = composer.L()
				if (noOp === emptySlot) {
					noOp = F7.d_2(4)
					composer.f0(noOp)
				}
				resolvedDismiss = noOp as Dg.a_2
				composer.r(false)
			}
			composer.V(76606340)
			// Recounted when the cartState group reads 4, or when bit 8 is set and composer.f
			// reports a change.
			val stateChanged = dirty and 0xe == 4 || (dirty and 8 != 0 && composer.f(cartState))
			var itemCount = composer.L()
			if (stateChanged || itemCount === emptySlot) {
				// Sum the quantities of all items in a loaded cart
				var total = 0
				// Only a U7.d_2 state is counted; any other state gives 0. Items with b values 2
				// and 3 give 5.
				if (cartState is U7.d_2) {
					val iterator = cartState.a.c.iterator()
					while (iterator.hasNext()) {
						total += (iterator.next() as E6.a_2).b
					}
				}
				itemCount = total
				composer.f0(itemCount)
			}
			val count = (itemCount as Number).toInt()
			composer.r(false)
			val cornerRadius = 18f
			// The shape takes 18 for its first two corners and 0 for the last two.
			m1_2.a(
				r8.j_2.c, o0.e_2.b(cornerRadius, cornerRadius, 0f, 0f, 12), e8.a_2.c, 0L, 0f, 0f,
				G0.c_2.c(
					-568427402,
					U7.n_2(count, onTapClose, cartState, focusTarget, text, onTextChange, onItemChange, onItemRemove, resolvedDismiss),
					composer
				),
				composer, 12583302, 120
			)
		}
		val scope = composer.t()
		if (scope != null) {
			scope.d = U7.j_2(cartState, focusTarget, text, onTextChange, onItemChange, onItemRemove, onTapClose, resolvedDismiss, changed, defaults)
		}
	}

	fun renderIntroOrContent(
		state: O_2,
		composer: p_2,
		changed: Int,
	) {
		composer.X(-272562120)
		val dirty = if (changed and 6 == 0) (if (composer.f(state)) 4 else 2) or changed else changed
		if (dirty and 3 == 2 && composer.A()) {
			composer.P()
		} else {
			// composer.k(q0_2.a) chooses between two branches: a static layout with the text
			// always visible, or one driven by state.
			val inInspectionMode = composer.k(q0_2.a) as Boolean
			val start = K0.a_2.p0
			val root = K0.i_2.a
			if (inInspectionMode) {
				composer.V(-937397157)
				val fillWidth = r8.j_2.a
				composer.W(-483455358)
				val columnPolicy = h0.v_2.a(h0.j_2.c, start, composer)
				composer.W(-1323940314)
				val columnKey = composer.P
				val columnLocals = composer.m()
				val constructor = f1.i_2.b
				val columnContent = b0_2.j(fillWidth)
				composer.Z()
				if (composer.O) {
					composer.l(constructor)
				} else {
					composer.i0()
				}
				y0.d_2.X(f1.i_2.e, columnPolicy, composer)
				y0.d_2.X(f1.i_2.d, columnLocals, composer)
				val setCompositeKey = f1.i_2.f
				if (composer.O || composer.L() != columnKey) {
					P.d_2.p(columnKey, composer, columnKey, setCompositeKey)
				}
				P.d_2.m(0, columnContent, y0_2(composer), composer, 2058660585)
				// Passing 6 marks visible as static, so the text call needs no check of it.
				renderIntroducingText(6, composer, true)
				val density = io.sentry.config.a_2.a
				g9.e_2.f(
					true,
					f8.h_2.j0(androidx.compose.foundation.layout.c_2.l(root, 304 / density, 120 / density), 0.9f, 0.9f),
					composer, 3510
				)
				b0.c_2.v(composer, false, true, false, false)
				composer.r(false)
			} else {
				composer.V(-936884200)
				val fillWidth = r8.j_2.a
				composer.V(1078158552)
				val stateChanged = dirty and 0xe
				var alphaBlock = composer.L()
				val emptySlot = y0.m_2.a
				// Both graphics blocks are rebuilt only when the state group reads 4, so a new
				// state object gets fresh blocks.
				if (stateChanged == 4 || alphaBlock === emptySlot) {
					alphaBlock = R6.x_2(state, 2)
					composer.f0(alphaBlock)
				}
				composer.r(false)
				val layered = androidx.compose.ui.graphics.a_2.a(fillWidth, alphaBlock as Dg.k)
				composer.W(-483455358)
				val columnPolicy = h0.v_2.a(h0.j_2.c, start, composer)
				composer.W(-1323940314)
				val columnKey = composer.P
				val columnLocals = composer.m()
				val constructor = f1.i_2.b
				val columnContent = b0_2.j(layered)
				composer.Z()
				if (composer.O) {
					composer.l(constructor)
				} else {
					composer.i0()
				}
				y0.d_2.X(f1.i_2.e, columnPolicy, composer)
				y0.d_2.X(f1.i_2.d, columnLocals, composer)
				val setCompositeKey = f1.i_2.f
				if (composer.O || composer.L() != columnKey) {
					P.d_2.p(columnKey, composer, columnKey, setCompositeKey)
				}
				P.d_2.m(0, columnContent, y0_2(composer), composer, 2058660585)
				// Visibility of the text comes from state.a, and the second element's flag comes
				// from state.b.
				renderIntroducingText(0, composer, state.a.value as Boolean)
				val density = io.sentry.config.a_2.a
				val size = androidx.compose.foundation.layout.c_2.l(root, 304 / density, 120 / density)
				composer.V(428459621)
				var scaleBlock = composer.L()
				if (stateChanged == 4 || scaleBlock === emptySlot) {
					scaleBlock = R6.x_2(state, 3)
					composer.f0(scaleBlock)
				}
				composer.r(false)
				val scaled = androidx.compose.ui.graphics.a_2.a(size, scaleBlock as Dg.k)
				g9.e_2.f(state.b.value as Boolean, scaled, composer, 54)
				composer.r(false)
				b0.c_2.v(composer, true, false, false, false)
			}
		}
		val scope = composer.t()
		if (scope != null) {
			scope.d = L6.s_2(state, changed, 1)
		}
	}

	fun renderIntroducingText(changed: Int, composer: p_2, visible: Boolean) {
		composer.X(-195883107)
		if (((if (changed and 6 == 0) (if (composer.g(visible)) 4 else 2) or changed else changed) and 3) == 2 && composer.A()) {
			composer.P()
		} else {
			// Visible text scales to 1 and hidden text to 0.3, using a spring built from 0.5 and
			// 200. Opacity goes to 1 or 0, using a spec built from 150.
			val modifier = animateOpacityModifier(
				animateScaleModifier(
					r8.j_2.a, if (visible) 1.0f else 0.3f, c0.d_2.t(0.5f, 200.0f, null, 4), null, composer, 390, 12
				),
				if (!visible) 0.0f else 1.0f, c0.d_2.u(150, 0, null, 6), null, composer, 384, 12
			)
			val fontSize = H4.f_2.J(24 / io.sentry.config.a_2.b, 4294967296L)
			M1_2.b(
				"Introducing", modifier, e8.a_2.d, fontSize, null, y_2.e, e8.b_2.a, 0L, null, y1.g_2(3), 0L, 0,
				false, 0, 0, null, null, composer, 1772934, 0, 130448
			)
		}
		val scope = composer.t()
		if (scope != null) {
			// The object stored here receives changed, 0 and visible.
			scope.d = R6.A_2(changed, 0, visible)
		}
	}

	fun animateOffsetModifier(
		modifier: K0.l,
		offset: Long,
		spring: B_2?,
		tag: String?,
		composer: p_2,
		changed: Int,
		defaults: Int,
	): K0.l {
		// Bit 2 of defaults supplies a spring built from 0.7 and 100, and bit 4 supplies the label
		// AnimateOffset.
		composer.V(166845768)
		val animationSpec = if (defaults and 2 != 0) c0.d_2.t(0.7f, 100.0f, null, 4) else spring
		val label = if (defaults and 4 != 0) "AnimateOffset" else tag
		val shifted = changed shr 3
		val masked = shifted and 0x3fe
		composer.W(-696782904)
		// changed shr 3 drops the modifier group. The mask then keeps offset in the first slot,
		// moves spring from bits 4-6 to bits 7-9, and moves tag from bits 7-9 to bits 13-15, the
		// spec and label slots of c0.g_2.c.
		val offsetState = c0.g_2.c(
			A1.i_2(offset), c0.o0_2.g, animationSpec, null, label, null, composer,
			(shifted and 0xe) or ((masked shl 3) and 0x380) or ((masked shl 6) and 0xe000), 8
		)
		composer.r(false)
		val root = K0.i_2.a
		composer.V(-2110165156)
		val stateChanged = composer.f(offsetState)
		var offsetBlock = composer.L()
		if (stateChanged || offsetBlock === y0.m_2.a) {
			// The offset block is rebuilt whenever composer.f reports a new state object.
			offsetBlock = P0_2(offsetState, 9)
			composer.f0(offsetBlock)
		}
		composer.r(false)
		val result = modifier.l(androidx.compose.foundation.layout.a_2.f(root, offsetBlock as Dg.k))
		composer.r(false)
		return result
	}

	fun animateOpacityModifier(
		modifier: K0.l,
		alpha: Float,
		spring: c0.k?,
		tag: String?,
		composer: p_2,
		changed: Int,
		defaults: Int,
	): K0.l {
		composer.V(344120730)
		// Bit 2 supplies the same 0.7 and 100 spring, and bit 8 builds a label from AnimateOpacity
		// plus a suffix from Hg.e_2.b.b().
		val animationSpec = if (defaults and 2 != 0) c0.d_2.t(0.7f, 100.0f, null, 4) else spring
		var label = tag
		if (defaults and 8 != 0) {
			label = "AnimateOpacity" + Hg.e_2.b.b()
		}
		// Shifting changed down by one group puts alpha's bits in the first slot of the callee's
		// mask.
		val alphaState = c0.g_2.b(alpha, animationSpec, 0.01f, label, null, composer, (changed shr 3) and 0x1ffe, 16)
		val root = K0.i_2.a
		composer.V(-1340877285)
		val stateChanged = composer.f(alphaState)
		var alphaBlock = composer.L()
		if (stateChanged || alphaBlock === y0.m_2.a) {
			alphaBlock = P0_2(alphaState, 10)
			composer.f0(alphaBlock)
		}
		composer.r(false)
		val result = modifier.l(androidx.compose.ui.graphics.a_2.a(root, alphaBlock as Dg.k))
		composer.r(false)
		return result
	}

	fun animateScaleOpacityModifier(
		modifier: K0.l,
		scale: Float,
		spring: B_2?,
		defaults: Int,
	): K0.l {
		// Without bit 2, spring must be non-null, or !! throws. The label always gets a new suffix
		// from Hg.e_2.b.b().
		val animationSpec = if (defaults and 2 != 0) c0.d_2.t(0.7f, 100.0f, null, 4) else spring!!
		val label = "AnimateScaleOpacity" + Hg.e_2.b.b()
		return rg.G_2.p(modifier, f8.e_2(scale, animationSpec, 0.01f, label, null, 0))
	}

	fun animateScaleModifier(
		modifier: K0.l,
		scale: Float,
		spring: c0.k?,
		tag: String?,
		composer: p_2,
		changed: Int,
		defaults: Int,
	): K0.l {
		// spring is passed on as given: no defaults bit substitutes a spec here. Bit 8 builds a
		// label from AnimateScale plus a suffix.
		composer.V(1927127321)
		var label = tag
		if (defaults and 8 != 0) {
			label = "AnimateScale" + Hg.e_2.b.b()
		}
		val scaleState = c0.g_2.b(scale, spring, 0.01f, label, null, composer, (changed shr 3) and 0x1ffe, 16)
		val root = K0.i_2.a
		composer.V(758917492)
		val stateChanged = composer.f(scaleState)
		var scaleBlock = composer.L()
		if (stateChanged || scaleBlock === y0.m_2.a) {
			scaleBlock = P0_2(scaleState, 8)
			composer.f0(scaleBlock)
		}
		composer.r(false)
		val result = modifier.l(androidx.compose.ui.graphics.a_2.a(root, scaleBlock as Dg.k))
		composer.r(false)
		return result
	}

	fun animateScaleFloat(
		scale: Float,
		spring: U?,
		tag: String?,
		defaults: Int,
	): K0.l {
		val root = K0.i_2.a
		// Builds on the root modifier rather than one from the caller, and passes tag on as given.
		val animationSpec = if (defaults and 2 != 0) c0.d_2.t(0.7f, 100.0f, null, 4) else spring!!
		return rg.G_2.p(root, f8.e_2(scale, animationSpec, 0.01f, tag, null, 2))
	}

	fun animateSizeModifier(
		modifier: K0.l,
		intSize: Long,
		spring: B_2?,
		tag: String?,
		animationListener: Dg.k?,
		defaults: Int,
	): K0.l {
		// Without bit 2, spring must be non-null. Bit 4 builds the label AnimateOffset plus a
		// suffix. Otherwise tag must be non-null, or label!! throws.
		val animationSpec = if (defaults and 2 != 0) c0.d_2.t(0.7f, 100.0f, null, 4) else spring!!
		var label = tag
		if (defaults and 4 != 0) {
			label = "AnimateOffset" + Hg.e_2.b.b()
		}
		// Bit 8 drops the listener, even when one was passed.
		val finishedListener = if (defaults and 8 != 0) null else animationListener
		return rg.G_2.p(modifier, f8.f_2(intSize, animationSpec, label!!, finishedListener))
	}

	fun animateAlphaScale(
		modifier: K0.l,
		scale: Float,
		spring: m0_2,
	): K0.l {
		// Takes no defaults: the spring is always the caller's, and the label always gets a fresh
		// suffix.
		val label = "AnimateScaleOpacity" + Hg.e_2.b.b()
		return rg.G_2.p(modifier, f8.e_2(scale, spring, 0.01f, label, null, 3))
	}

	fun asListenableFuture(deferred: I_2): F1.l {
		// Wraps deferred with C.e_2, tag 17 and a fixed description, then passes it to ea.b_2.q.
		return ea.b_2.q(C.e_2(17, deferred, "Deferred.asListenableFuture"))
	}

	fun formatPositionMessage(index: Int, size: Int, desc: String): String {
		// A negative index is reported before size is looked at, so a negative size goes unnoticed
		// when the index is also negative.
		if (index < 0) {
			return q_2.U("%s (%s) must not be negative", desc, index)
		}
		if (size < 0) {
			// A negative size throws IllegalArgumentException instead of returning a message.
			throw IllegalArgumentException(g.e_2.g(size, "negative size: "))
		}
		// The %s placeholders are filled in order with desc, index and size.
		return q_2.U("%s (%s) must not be greater than size (%s)", desc, index, size)
	}

	fun checkArgumentFormatted(value: Long, message: String, condition: Boolean) {
		// The message is formatted with value only when condition is false.
		if (!condition) {
			throw IllegalArgumentException(q_2.U(message, value))
		}
	}

	fun checkArgument(condition: Boolean) {
		// Throws with no message at all.
		if (!condition) {
			throw IllegalArgumentException()
		}
	}

	fun checkElementIndex(index: Int, size: Int) {
		// Valid indexes run from 0 to size - 1. With size 3, index 3 fails here, while
		// checkPositionIndex accepts it.
		if (index >= 0 && index < size) {
			return
		}
		val desc = if (index >= 0) {
			// Negative size is checked only when the index is non-negative; a negative index is
			// reported first.
			if (size < 0) {
				throw IllegalArgumentException(g.e_2.g(size, "negative size: "))
			}
			q_2.U("%s (%s) must be less than size (%s)", "index", index, size)
		} else {
			q_2.U("%s (%s) must not be negative", "index", index)
		}
		throw IndexOutOfBoundsException(desc)
	}

	fun checkNotNull(value: Any?, message: String) {
		// Throws NullPointerException carrying message when value is null.
		if (value == null) {
			throw NullPointerException(message)
		}
	}

	fun checkPositionIndex(index: Int, size: Int) {
		// Accepts 0..size inclusive, so with size 3, indexes 0 through 3 pass.
		if (index < 0 || index > size) {
			throw IndexOutOfBoundsException(formatPositionMessage(index, size, "index"))
		}
	}
}

/*
 * Gathers unrelated helpers: side-sheet offset math, reflection erasure, user-attribute tracking
 * through an SDK instance, int-to-code mappers, a binary time-zone reader, file, span, RSA key and
 * dependency-graph utilities, and a set of Compose screens. The screens pass data downward:
 * inviteContactsScreen and emailScreen read view-model state, cache callbacks in composer slots
 * and hand them to inviteContactsContent and emailContent, which feed alphabetIndex or the
 * onboarding scaffolds that both end in onboardingLayout; phoneScreen also goes through
 * onboardingScaffold. Most composables build a dirty mask from their changed argument, may skip
 * their body, and register a recompose object holding their original arguments. The attribute
 * helpers funnel into trackAttribute, readEncodedValue relies on readMillis, and parsePublicKey
 * produces the key verifySignature expects. The only shared mutable state is dolphinTrackCache,
 * filled on the first dolphinTrackIcon call.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.util

import G5.A_2
import G5.I_2

import Ng.m0_2
import Ng.p0_2

import Ve.s_2

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Base64
import android.view.View
import android.widget.EditText

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.ZIndexElement
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.c0_2

import bj.i_2

import buttons.ActionRecompose

import callbacks.EmptyAction
import callbacks.SearchBarRecompose

import core.j_2
import core.o_2

import com.google.android.material.sidesheet.SideSheetBehavior

import components.ImagePlaceholderContent
import components.PlaceholderWrapperContent
import components.RemoteImageRecompose
import components.SpeciesButtonContent

import contacts.InviteContentRecompose
import contacts.ScrollToLetterCallback

import d1.b0_2

import e.h_2

import email.EmailScreenEffect
import email.EmailViewModel
import email.FocusFieldEffect

import errors.ErrorBannerContent

import fields.EmailFieldContent

import form.EmailState
import form.FormFields

import g1.q0_2

import h0.v_2

import contact.ui.ContactListContent
import invite.InviteComposables
import invite.InviteContactsViewModel
import invite.LetterDragHandler
import invite.LetterTapHandler

import launcher.ResultCallback

import layout.AppModifiers
import layout.LetterPositionCallback

import animal.AnimalSpecies
import model.PointType
import model.TrackPoint

import n1.t_2

import trigger.evaluation.B_2

import onboarding.OnboardingComposables
import onboarding.OnboardingLayoutRecompose

import actions.NextAction

import r0.Q_2

import recompose.AlphabetIndexRecompose

import rg.G_2

import s1.y_2

import screens.EmailScreenRecompose

import share.ShareInviteAction

import signin.ClearErrorAction
import signin.PhoneInputContent
import signin.PhoneScreenRecompose
import signin.RequestFocusEffect
import signin.ScreenRecompose
import signin.SubmitEmailAction

import signup.EmailContentRecompose

import theme.AppColors
import theme.AppFonts

import v0.E_2
import v0.M1_2
import v0.o0_2

import app.background.q_2

import y0.P_2
import y0.W_2
import y0.a0_2
import y0.m_2
import y0.p_2
import y0.y0_2

import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.DataInput
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.io.ObjectInputStream
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.KTypeParameter

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Offset helpers that read four SideSheetBehavior fields (o, n, l, m). Each method picks one
 * formula when sheetEdge is 0 and a mirrored one for any other value. Nothing is cached, so
 * results always follow the behavior's current field values.
 */
class AppUtils(val behavior: SideSheetBehavior<*>, val sheetEdge: Int) {

    /**
     * With sheetEdge 0 the result lies behavior.o past the view's right edge, otherwise behavior.o
     * before its left edge. For example, right 300 and o 16 give 316, while left 700 gives 684.
     */
    fun outerEdge(view: View): Int {
        return when (sheetEdge) {
            0 -> view.right + behavior.o
            else -> view.left - behavior.o
        }
    }

    /**
     * Both branches clamp at 0, so the result is never negative. With a non-zero edge, m 1080, l
     * 400 and o 16 give 664, while l plus o above m gives 0.
     */
    fun expandedOffset(): Int {
        return when (sheetEdge) {
            0 -> Math.max(0, behavior.n + behavior.o)
            else -> Math.max(0, behavior.m - behavior.l - behavior.o)
        }
    }

    /**
     * Unlike expandedOffset, this is not clamped. With sheetEdge 0 it is the negated sum of l and
     * o (l 400 and o 16 give -416); otherwise it is m unchanged.
     */
    fun hiddenOffset(): Int {
        return when (sheetEdge) {
            0 -> -behavior.l - behavior.o
            else -> behavior.m
        }
    }
}

/**
 * Holds the vector built by dolphinTrackIcon. It stays null until that function first runs and is
 * then returned on later calls instead of being rebuilt.
 */
var dolphinTrackCache: U0.f_2? = null

/**
 * A type without a classifier throws p0_2. Otherwise the work moves to classifierToClass, which
 * can call back here for a type parameter's bound, so nested type parameters resolve recursively.
 */
fun kTypeToClass(type: KType): KClass<*> {
    val classifier = type.classifier ?: throw p0_2("Cannot calculate JVM erasure for type: $type")
    return classifierToClass(classifier)
}

/**
 * Classes return as they are and type parameters reduce to one of their upper bounds. Any other
 * classifier kind throws p0_2 with the same message as kTypeToClass.
 */
fun classifierToClass(classifier: KClassifier): KClass<*> {
    if (classifier is KClass<*>) {
        return classifier
    }
    if (classifier !is KTypeParameter) {
        throw p0_2("Cannot calculate JVM erasure for type: $classifier")
    }
    val bounds = classifier.upperBounds
    // Prefer a bound that is a class, skipping the kinds 2 and 5
    val bound = bounds.firstOrNull {
        // Each bound is cast to m0_2 to reach its descriptor. A bound whose descriptor is not a
        // Tg.e_2 never qualifies in this first pass.
        val descriptor = (it as m0_2).a.S().j() as? Tg.e_2
        descriptor != null && descriptor.c0() != 2 && descriptor.c0() != 5
    } ?: bounds.firstOrNull()
    // A parameter with no bounds erases to Any. A bound that is itself a type parameter sends the
    // search one level further down through kTypeToClass.
    return if (bound != null) kTypeToClass(bound) else Any::class
}

/**
 * An unknown appId makes o_2.b return null and the call ends silently. The alias is stored under
 * the same attribute name setUniqueId uses; the two differ only in the task tag, the 2 passed to
 * jd.a_2 and the log selector 21.
 */
fun setAlias(context: Context, alias: String, appId: String) {
    val sdkInstance = o_2.b(appId) ?: return
    val components = j_2.e(sdkInstance)
    val attribute = Bd.c_2("USER_ATTRIBUTE_UNIQUE_ID", alias, Fg.b_2.k(alias))
    // Any failure inside, including a failed cast of holder.c to Bd.x_2, is caught and logged
    // through Ad.g_2.c, so callers never see an exception from task submission.
    try {
        val holder = components.b
        (holder.c as Bd.x_2).e.s0(rd.c_2("SET_ALIAS", false, jd.a_2(holder, context, attribute, 2)))
    } catch (e: Throwable) {
        Ad.g_2.c(components.a.d, 1, e, null, cd.i_2(components, 21), 4)
    }
}

/**
 * Unlike setAlias, this takes the SDK instance directly and accepts any value, including null. The
 * Fg.b_2.k result for the value travels with it inside Bd.c_2. The task is tagged SET_UNIQUE_ID
 * and passes 1 to jd.a_2.
 */
fun setUniqueId(context: Context, value: Any?, sdkInstance: Bd.x_2) {
    val components = j_2.e(sdkInstance)
    val attribute = Bd.c_2("USER_ATTRIBUTE_UNIQUE_ID", value, Fg.b_2.k(value))
    try {
        val holder = components.b
        (holder.c as Bd.x_2).e.s0(rd.c_2("SET_UNIQUE_ID", false, jd.a_2(holder, context, attribute, 1)))
    } catch (e: Throwable) {
        Ad.g_2.c(components.a.d, 1, e, null, cd.i_2(components, 22), 4)
    }
}

/**
 * Shared end point of setAttribute and trackStringAttribute. It wraps the prepared attribute in a
 * TRACK_ATTRIBUTE task with 0 for jd.a_2 and passes it to s0 on the instance's e. Failures are
 * logged with selector 23 and swallowed.
 */
fun trackAttribute(context: Context, attribute: Bd.c_2, sdkInstance: Bd.x_2) {
    val components = j_2.e(sdkInstance)
    try {
        val holder = components.b
        (holder.c as Bd.x_2).e.s0(rd.c_2("TRACK_ATTRIBUTE", false, jd.a_2(holder, context, attribute, 0)))
    } catch (e: Throwable) {
        Ad.g_2.c(components.a.d, 1, e, null, cd.i_2(components, 23), 4)
    }
}

/**
 * Resolves the instance by appId and does nothing when none exists. The attribute's third field is
 * computed from the value by Fg.b_2.k before delegation.
 */
fun setAttribute(context: Context, name: String, value: Any, appId: String) {
    val sdkInstance = o_2.b(appId) ?: return
    trackAttribute(context, Bd.c_2(name, value, Fg.b_2.k(value)), sdkInstance)
}

/**
 * Uses o_2.c rather than an appId lookup and returns when it is null. The outer try covers
 * building the attribute, since trackAttribute already catches its own failures; both field and
 * value may be null.
 */
fun trackStringAttribute(context: Context, field: String?, value: String?) {
    val sdkInstance = o_2.c ?: return

    try {
        trackAttribute(context, Bd.c_2(field, value, Fg.b_2.k(value)), sdkInstance)
    } catch (e: Throwable) {
        Ad.g_2.c(sdkInstance.d, 1, e, null, Zc.a_2.b, 4)
    }
}

/**
 * Blank input is ignored. The string is parsed once to validate it and a second time to produce
 * the value actually stored, so ge.e_2.d must give the same result for the same input.
 */
fun setDateAttribute(context: Context, attributeName: String, attributeValue: String, appId: String) {
    try {
        if (!attributeValue.isBlank()) {
            try {
                if (attributeValue.isBlank()) {
                    return
                }
                // A parsed time of -1 ms or less is dropped without logging.
                if (ge.e_2.d(attributeValue).time <= -1L) {
                    return
                }
            } catch (t: Throwable) {
                // A parse failure logs the string through Ie.f_2 and ends the call before
                // setAttribute is reached.
                s_2.z(0, null, null, Ie.f_2(attributeValue, 11), 7)
                return
            }
            val date = ge.e_2.d(attributeValue)
            setAttribute(context, attributeName, date, appId)
        }
    } catch (t: Throwable) {
        // Catches anything thrown by the second parse or by setAttribute and logs it with
        // Zc.a_2.c.
        s_2.z(1, t, null, Zc.a_2.c, 4)
    }
}

@Throws(InterruptedException::class, MalformedURLException::class)
fun fetchOpenIdKey(kid: String): String? {
    val url = URL("https", "www." + A_2.p, "/.well-known/oauth/openid/keys/")

    // The lock, condition and result cell are new on each call, so concurrent calls share none of
    // them. The task receives all three plus kid.
    val lock = ReentrantLock()
    val condition = lock.newCondition()
    val publicKey = Ref.ObjectRef<String?>()

    A_2.c().execute(Y2.x_2(url, publicKey, kid, lock, condition, 1))

    lock.withLock {
        // The wait ends on a signal or after five seconds, whichever comes first. A timeout is not
        // reported, so callers see a timeout and a failed lookup alike as null.
        condition.await(5000L, TimeUnit.MILLISECONDS)
    }

    return publicKey.element
}

/**
 * Maps 0 to 1 and 1 to 2. Any other input throws IllegalArgumentException naming BackoffPolicy.
 */
fun intToBackoffPolicy(value: Int): Int {
    var result = 1
    if (value != 0) {
        if (value != 1) {
            throw IllegalArgumentException("Could not convert $value to BackoffPolicy")
        }
        result = 2
    }
    return result
}

/**
 * Each nested check that the value passes raises result by one, so 0..4 map to 1..5; for example,
 * value 3 leaves result 4. Value 5 maps to 6 only when SDK_INT is at least 30, so 5 on API 29
 * throws like any unknown value.
 */
fun intToNetworkType(value: Int): Int {
    var result = 1
    if (value != 0) {
        result = 2
        if (value != 1) {
            result = 3
            if (value != 2) {
                result = 4
                if (value != 3) {
                    result = 5
                    if (value != 4) {
                        if (Build.VERSION.SDK_INT < 30 || value != 5) {
                            throw IllegalArgumentException("Could not convert $value to NetworkType")
                        }
                        return 6
                    }
                }
            }
        }
    }
    return result
}

/**
 * Same shape as intToBackoffPolicy: 0 gives 1, 1 gives 2, and anything else throws naming
 * OutOfQuotaPolicy.
 */
fun intToOutOfQuotaPolicy(value: Int): Int {
    var result = 1
    if (value != 0) {
        if (value != 1) {
            throw IllegalArgumentException("Could not convert $value to OutOfQuotaPolicy")
        }
        result = 2
    }
    return result
}

/**
 * Maps 0..5 to 1..6, always one above the input, with no SDK gate. Value 6 or a negative value
 * throws.
 */
fun intToState(value: Int): Int {
    var result = 1
    if (value != 0) {
        result = 2
        if (value != 1) {
            result = 3
            if (value != 2) {
                result = 4
                if (value != 3) {
                    result = 5
                    if (value != 4) {
                        if (value != 5) {
                            throw IllegalArgumentException("Could not convert $value to State")
                        }
                        result = 6
                    }
                }
            }
        }
    }
    return result
}

/**
 * The argument first passes through q_2.l. Only results 0..5 are accepted and returned unchanged;
 * any other result throws NoWhenBranchMatchedException.
 */
fun stateToInt(state: Int): Int {
    return when (q_2.l(state)) {
        0 -> 0
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        5 -> 5
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * TYPE_NULL is 0, so any non-zero inputType counts, whatever class or variation bits it holds.
 */
fun EditText.hasInputType() = inputType != InputType.TYPE_NULL

/**
 * Reads a one-byte tag and dispatches on it, passing id to every variant. Tag 70 reads a UTF name
 * key and two offsets through readMillis, each truncated to Int, which keeps values within about
 * plus or minus 24 days exact.
 */
@Throws(IOException::class)
fun readEncodedValue(input: DataInput, id: String): i_2 {
    // Encoding tag: 'C' (67), 'F' (70) or 'P' (80)
    when (input.readUnsignedByte()) {
        67 -> {
            val zone = gj.d_2.r(input, id)
            // Tag 67 parses the same structure as tag 80 and then wraps it in gj.a_2.
            return gj.a_2(zone)
        }
        70 -> {
            val nameKey = input.readUTF()
            val firstOffset = readMillis(input).toInt()
            val secondOffset = readMillis(input).toInt()
            val fixed = gj.g_2(id, firstOffset, secondOffset, nameKey)
            val utc = i_2.b
            // A fixed value equal to i_2.b is swapped for that shared instance, so callers
            // comparing by identity get the same object.
            return if (fixed == utc) utc else fixed
        }
        // Any other tag throws IOException. An end of stream before the tag surfaces from
        // readUnsignedByte as EOFException.
        80 -> return gj.d_2.r(input, id)
        else -> throw IOException("Invalid encoding")
    }
}

/**
 * The top two bits of the first byte select the unit:
 * 0 = half hours, 1 = minutes, 2 = seconds, 3 = a full long of milliseconds.
 */
@Throws(IOException::class)
fun readMillis(input: DataInput): Long {
    // The first byte selects the format and, in every format except 3, also carries the top six
    // bits of the value.
    val first = input.readUnsignedByte()
    val units: Long
    val multiplier: Long
    when (first shr 6) {
        // Format 1 shifts the low six bits of first to bit 26 and back down by 2, which
        // sign-extends them into bits 24 to 29; three more bytes fill bits 0 to 23, giving a
        // signed 30-bit count of minutes. Bytes 0x40 00 00 3C give 60 minutes, which is 3,600,000
        // ms.
        1 -> {
            val high = ((first shl 26) shr 2) or (input.readUnsignedByte() shl 16) or (input.readUnsignedByte() shl 8)
            units = (input.readUnsignedByte() or high).toLong()
            multiplier = 60000L
        }
        2 -> {
            // Format 2 places six sign-extended high bits at bits 32 to 37 above four more bytes,
            // counted in seconds. Bytes 0x80 00 00 0E 10 give 3600 s, which is 3,600,000 ms.
            units = ((first.toLong() shl 58) shr 26) or (input.readUnsignedByte() shl 24).toLong() or
                    (input.readUnsignedByte() shl 16).toLong() or (input.readUnsignedByte() shl 8).toLong() or
                    input.readUnsignedByte().toLong()
            multiplier = 1000L
        }
        // Format 3 ignores the rest of the first byte and takes the next eight bytes as the
        // millisecond value itself.
        3 -> return input.readLong()
        else -> {
            // Format 0 uses only the low six bits, sign-extended by the shift pair, as half hours.
            // Byte 0x02 gives 3,600,000 ms, and 0x3F is -1, which gives -1,800,000 ms.
            units = ((first shl 26) shr 26).toLong()
            multiplier = 1800000L
        }
    }
    // Formats 0, 1 and 2 all end here, because format 3 has already returned.
    return units * multiplier
}

/**
 * Returns null for a null, missing, non-regular or unreadable file instead of throwing. Read
 * errors after those checks still throw IOException.
 */
@Throws(IOException::class)
fun readFileText(file: File?): String? {
    if (file == null || !file.exists() || !file.isFile || !file.canRead()) {
        return null
    }

    val fileText = StringBuilder()
    // use closes the reader even though the method returns from inside the block.
    BufferedReader(FileReader(file)).use {
        var line = it.readLine()
        // An empty file yields no first line, so the result is an empty string.
        if (line != null) {
            fileText.append(line)
        }

        while (true) {
            line = it.readLine()
            if (line == null) {
                break
            }

            // Lines are joined with single newlines. The result therefore has no trailing newline,
            // and any carriage returns that readLine strips are gone.
            fileText.append("\n")
            fileText.append(line)
        }

        return fileText.toString()
    }
}

fun rememberLauncher(onResult: (Any?) -> Unit, composer: p_2): h_2 {
    // Caches a ResultCallback wrapping onResult in a composer slot. The callback is rebuilt when
    // composer.f reports onResult as changed, or when the slot still holds m_2.a, the marker every
    // function here treats as an unfilled slot. The contract c0_2(4) and the cached callback then
    // go to H5.k.J, whose result is returned. The V calls and r(false) calls appear in matched
    // pairs and must stay so.
    composer.V(-1304003433)
    val contract = c0_2(4)
    composer.V(1465792539)
    val changed = composer.f(onResult)
    var callbackSlot = composer.L()
    if (changed || callbackSlot === m_2.a) {
        callbackSlot = ResultCallback(0, onResult)
        composer.f0(callbackSlot)
    }
    val callback = callbackSlot as (Any?) -> Unit
    composer.r(false)
    val launcher = H5.k.J(contract, callback, composer, 0)
    composer.r(false)
    return launcher
}

fun stripSizeSpans(cue: P2.a_2) {
    // Resets k to -3.4028235E38f, the marker that resolveSize passes through unchanged, and j to
    // Int.MIN_VALUE before stripping size spans from the text.
    cue.k = -3.4028235E38f
    cue.j = Int.MIN_VALUE

    val text = cue.a
    if (text is Spanned) {
        // A Spanned that is not Spannable is copied into a SpannableString and stored back in
        // cue.a, because spans can only be removed from a Spannable. Text that is not Spanned at
        // all is left untouched.
        if (text !is Spannable) {
            cue.a = SpannableString.valueOf(text)
        }
        val newStyle = cue.a as Spannable

        val spans = newStyle.getSpans(0, newStyle.length, Any::class.java)
        for (span in spans) {
            // Only AbsoluteSizeSpan and RelativeSizeSpan are removed; every other span stays.
            // getSpans returns an array, so removing spans inside the loop does not disturb the
            // iteration.
            when (span) {
                is AbsoluteSizeSpan,
                is RelativeSizeSpan -> {
                    newStyle.removeSpan(span)
                }
            }
        }
    }
}

/** Size type 0 scales by [boxHeight], 1 by [fullHeight], 2 is already absolute. */
fun resolveSize(size: Float, sizeType: Int, fullHeight: Int, boxHeight: Int): Float {
    // -3.4028235E38f is -Float.MAX_VALUE and marks an unset size, which is returned as is. An
    // unknown sizeType also returns this marker.
    if (size == -3.4028235E38f) {
        return -3.4028235E38f
    }
    val multiplier: Float = when (sizeType) {
        0 -> boxHeight.toFloat()
        1 -> fullHeight.toFloat()
        2 -> return size
        else -> return -3.4028235E38f
    }
    // Size 0.05 with sizeType 0 and boxHeight 720 gives 36.0. With sizeType 1 and fullHeight 1080
    // it gives 54.0.
    return size * multiplier
}

fun resources(composer: p_2): Resources {
    // The LocalConfiguration value is read and discarded. Only the Context in LocalContext
    // supplies the result, and a non-Context value there fails the cast.
    composer.k(LocalConfiguration)
    return (composer.k(LocalContext) as Context).resources
}

/**
 * Strips a dotted prefix from a name: text a.b.c with prefix a.b gives c, while a.bc keeps its
 * full name because the character after a.b is not a dot. Equal names give rh.c_2.c, and when
 * prefix.d() is true the name comes back unchanged.
 */
fun removePrefix(name: rh.c_2, prefix: rh.c_2): rh.c_2 {
    if (name != prefix && !prefix.d()) {
        val text = name.b()
        val prefixText = prefix.b()
        // The prefix must be followed by a dot, so a name that only shares leading characters with
        // the prefix is returned as it was.
        if (!text.startsWith(prefixText) || text[prefixText.length] != '.') {
            return name
        }
    }
    var result = name
    if (!prefix.d()) {
        result = if (name == prefix) {
            rh.c_2.c
        } else {
            // Skips the prefix and its dot: for a.b.c, a prefix of length 3 leaves the substring
            // from index 4.
            rh.c_2(name.b().substring(prefix.b().length + 1))
        }
    }
    return result
}

/**
 * Verifies an RSA signature with SHA-256 over the UTF-8 bytes of data; the signature text is
 * URL-safe Base64. Any exception, such as bad Base64 or an unusable key, becomes false, so false
 * does not tell a mismatch apart from an error.
 */
fun verifySignature(publicKey: PublicKey?, data: String, signature: String): Boolean {
    return try {
        val signatureVerifier = Signature.getInstance("SHA256withRSA")
        signatureVerifier.initVerify(publicKey)
        signatureVerifier.update(data.toByteArray(Charsets.UTF_8))
        signatureVerifier.verify(Base64.decode(signature, Base64.URL_SAFE))
    } catch (e: Exception) {
        false
    }
}

/**
 * Accepts PEM text or bare Base64 and returns an RSA PublicKey from its X.509 SubjectPublicKeyInfo
 * bytes. A non-RSA or malformed key throws InvalidKeySpecException, and invalid Base64 throws
 * IllegalArgumentException from Base64.decode.
 */
@Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
fun parsePublicKey(publicKey: String): PublicKey {
    var key = publicKey

    // Strip the line breaks and the PEM header and footer.
    key = key.replace("\n", "")
    key = key.replace("-----BEGIN PUBLIC KEY-----", "")
    key = key.replace("-----END PUBLIC KEY-----", "")

    val keySpecX509 = X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT))
    val kf = KeyFactory.getInstance("RSA")
    return kf.generatePublic(keySpecX509)
}

fun zIndex(modifier: K0.l, zIndex: Float): K0.l {
    return modifier.l(ZIndexElement(zIndex))
}

/**
 * Draws a vertical strip of 27 entries, '#' then A to Z. Each letter records a position into a
 * remembered map keyed by its index, and the drag and tap handlers receive that map, the letter
 * list, the selected index and onLetterSelected. The list, map and selected index are remembered
 * without keys, so only the handlers and the per-letter callbacks are ever rebuilt.
 */
fun alphabetIndex(modifier: K0.l, onLetterSelected: (String) -> Unit, composer: p_2, changed: Int) {
    composer.X(-1150207211)
    // Bits 0 to 2 of dirty belong to modifier and bits 3 to 5 to onLetterSelected. When the caller
    // leaves a field at 0, it is filled with 4 or 2 for modifier and with 32 or 16 for the
    // callback, depending on what the composer returns.
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onLetterSelected)) 32 else 16)
    }
    // 0x13 keeps bit 0 and the low bit of each field. With changed 0 and both composer checks
    // false, dirty is 2 plus 16, which is 18, so the body may be skipped when composer.A() is
    // true. A callback reported as changed gives 34, which masks to 2 and forces the body.
    if ((dirty and 0x13) == 18 && composer.A()) {
        composer.P()
    } else {
        composer.V(736722335)
        var lettersSlot = composer.L()
        val empty = m_2.a
        if (lettersSlot === empty) {
            // Index 0 is '#' and index 1 is 'A', so indexes in the position map and in
            // selectedIndex match positions in this list.
            val allLetters = arrayListOf('#')
            lettersSlot = allLetters
            allLetters.addAll('A'..'Z')
            composer.f0(lettersSlot)
        }
        val letters = lettersSlot as List<Char>
        var positionsSlot = A2.a_2.e(736725871, composer, false)
        if (positionsSlot === empty) {
            // Filled only by the LetterPositionCallback instances created below. It is created
            // once and shared with both handlers.
            positionsSlot = I0.w_2<Int, Float>()
            composer.f0(positionsSlot)
        }
        val letterPositions = positionsSlot as I0.w_2<Int, Float>
        var selectedSlot = A2.a_2.e(736728292, composer, false)
        if (selectedSlot === empty) {
            // selectedIndex starts at 0, the '#' entry.
            selectedSlot = y0.d_2.M(0)
            composer.f0(selectedSlot)
        }
        val selectedIndex = selectedSlot as a0_2
        composer.r(false)
        val fillModifier = modifier.l(androidx.compose.foundation.layout.c_2.c)
        val spacing = 2f
        val boxModifier = androidx.compose.foundation.layout.a_2.n(fillModifier, 0f, 150f, spacing, 0f, 9)
        val alignment = K0.a_2.f
        composer.W(733328855)
        val boxPolicy = h0.p_2.c(alignment, false, composer)
        composer.W(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val factory = f1.i_2.b
        val boxContent = b0_2.j(boxModifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        val setPolicy = f1.i_2.e
        y0.d_2.X(setPolicy, boxPolicy, composer)
        val setLocals = f1.i_2.d
        y0.d_2.X(setLocals, boxLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != boxHash) {
            P.d_2.p(boxHash, composer, boxHash, setHash)
        }
        P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
        val base = K0.i_2.a
        val key = Unit
        composer.V(-640584691)
        val lettersChanged = composer.h(letters)
        val callbackBits = dirty and 0x70
        // The drag handler is rebuilt when the letters list reports a change or the callback field
        // equals 32. The position map and selected index are not checked, because their slots
        // never change after creation.
        val dragChanged = lettersChanged or (callbackBits == 32)
        var dragSlot = composer.L()
        if (dragChanged || dragSlot === empty) {
            dragSlot = LetterDragHandler(letterPositions, letters, onLetterSelected, selectedIndex, null)
            composer.f0(dragSlot)
        }
        val dragHandler = dragSlot as Function2<Any?, Any?, Any?>
        composer.r(false)
        // The drag handler goes on the modifier chain first and the tap handler after it, both
        // with the same Unit key.
        val dragModifier = a1.w_2.a(base, key, dragHandler)
        composer.V(-640579024)
        val tapChanged = composer.h(letters) or (callbackBits == 32)
        var tapSlot = composer.L()
        // Uses the same rebuild rule as the drag handler, so both handlers capture the same
        // onLetterSelected.
        if (tapChanged || tapSlot === empty) {
            val tapHandler = LetterTapHandler(letterPositions, letters, onLetterSelected, selectedIndex, null)
            composer.f0(tapHandler)
            tapSlot = tapHandler
        }
        val tapHandler = tapSlot as Function2<Any?, Any?, Any?>
        composer.r(false)
        val columnModifier = a1.w_2.a(dragModifier, key, tapHandler)
        val arrangement = h0.j_2.c
        val horizontal = K0.a_2.q0
        composer.W(-483455358)
        val columnPolicy = v_2.a(arrangement, horizontal, composer)
        composer.W(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val columnContent = b0_2.j(columnModifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setPolicy, columnPolicy, composer)
        y0.d_2.X(setLocals, columnLocals, composer)
        if (composer.O || composer.L() != columnHash) {
            P.d_2.p(columnHash, composer, columnHash, setHash)
        }
        P.d_2.m(0, columnContent, y0_2(composer), composer, 2058660585)
        composer.V(1251602826)
        val size = letters.size
        for (index in 0 until size) {
            val letter = letters[index].toString()
            // Every letter gets the same style: sizes from H4.f_2.C(11) and C(13), weight 590, and
            // the foreground colour.
            val fontSize = H4.f_2.C(11)
            val lineHeight = H4.f_2.C(13)
            val weight = y_2(590)
            val color = AppColors.foreground
            val style = t_2(color, fontSize, weight, null, 0L, null, 3, lineHeight, null, null, 0, 16613368)
            val letterModifier = androidx.compose.foundation.layout.a_2.j(base, spacing)
            composer.V(528017601)
            val indexChanged = composer.d(index)
            var positionSlot = composer.L()
            // Each letter's position callback is keyed only by its index, so it is reused across
            // recompositions while the index stays the same.
            if (indexChanged || positionSlot === empty) {
                positionSlot = LetterPositionCallback(letterPositions, index, 2)
                composer.f0(positionSlot)
            }
            val onPositioned = positionSlot as (Any?) -> Unit
            composer.r(false)
            M1_2.b(letter, androidx.compose.ui.layout.a_2.d(letterModifier, onPositioned), 0L, 0L, null, null, null,
                0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532)
        }
        b0.c_2.v(composer, false, false, true, false)
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    }
    // The recompose object keeps the caller's changed rather than dirty, so a restart recomputes
    // dirty from the same starting bits.
    composer.t()?.d = AlphabetIndexRecompose(modifier, onLetterSelected, changed, 1)
}

fun speciesButton(
    text: String,
    animalSpecies: AnimalSpecies,
    selected: Boolean,
    backgroundColor: Long,
    contentColor: Long,
    modifier: K0.l?,
    onClick: () -> Unit,
    composer: p_2,
    changed: Int
) {
    // Renders a button with shape o0.e_2.a, colours from backgroundColor and contentColor,
    // elevation 0, and content built from SpeciesButtonContent. There is no skip check and no
    // recompose object registered through composer.t(), so its body runs whenever its caller's
    // does.
    composer.V(-1113163637)
    val buttonModifier = androidx.compose.foundation.layout.c_2.d(modifier, 33f)
    val shape = o0.e_2.a
    val colors = E_2.a(backgroundColor, contentColor, 0L, 0L, composer, 12)
    val elevation = 0f
    // (changed shr 18) and 0xe moves onClick's field from bits 19 to 21 into bits 1 to 3, the slot
    // of o0_2.a's first argument, which is where onClick is passed.
    o0_2.a(
        onClick, buttonModifier, false, shape, colors, E_2.b(elevation, 0f, 0f, composer, 30),
        androidx.compose.foundation.layout.a_2.a(elevation, 2), null,
        G0.c_2.c(279460507, SpeciesButtonContent(0, animalSpecies, text, selected), composer), composer,
        ((changed shr 18) and 0xe) or 0x30c00000, 324
    )
    composer.r(false)
}

fun remoteImage(url: String?, imageRes: Int, placeholderRes: Int, modifier: K0.l?, composer: p_2, changed: Int) {
    // Picks one of three sources in order: a non-null url loaded through com.bumptech.glide.b_2.i
    // with the placeholder as loading content, else a local imageRes when it is not -1, else the
    // placeholder alone. When composer.k(q0_2.a) is true, the url is ignored entirely.
    composer.X(454484425)
    var dirty = if ((changed and 6) == 0) (if (composer.f(url)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.d(imageRes)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.d(placeholderRes)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 2048 else 1024)
    }
    // The fields for url, imageRes, placeholderRes and modifier sit at bits 1-3, 4-6, 7-9 and
    // 10-12. 1170 under mask 0x493 is 2 + 16 + 128 + 1024, meaning all four read as unchanged with
    // bit 0 clear.
    if ((dirty and 0x493) == 1170 && composer.A()) {
        composer.P()
    } else {
        // Built before the branch so that the url path can also show it, wrapped in
        // PlaceholderWrapperContent.
        val placeholder = G0.c_2.c(-2093091730, ImagePlaceholderContent(modifier, placeholderRes), composer)
        if (composer.k(q0_2.a) as Boolean) {
            // Preview mode shows the local image only
            composer.V(648609811)
            // An imageRes of -1 means no local image, so a fixed id replaces it.
            ug.i_2.e(
                G_2.G(if (imageRes == -1) 2131231108 else imageRes, composer), null, modifier, null, d1.i_2.a,
                0f, null, composer, ((dirty shr 3) and 0x380) or 0x6030, 104
            )
            composer.r(false)
        } else {
            composer.V(648935311)
            if (url != null) {
                composer.V(648977998)
                // (dirty and 0xe) passes url's field as the first argument's bits. (dirty shr 3)
                // and 0x380 moves modifier from bits 10-12 to 7-9, the slot of the third argument,
                // where modifier is passed.
                com.bumptech.glide.b_2.i(
                    url, ci.p_2.L(2131951681, composer), modifier, 0f, null,
                    G0.c_2.c(-113972245, PlaceholderWrapperContent(placeholder, 0), composer), null, composer,
                    (dirty and 0xe) or 0x6000000 or ((dirty shr 3) and 0x380), 0, 1784
                )
                composer.r(false)
            } else if (imageRes != -1) {
                composer.V(649297949)
                val description = ci.p_2.L(2131951681, composer)
                // (dirty shr 3) and 0x38e moves imageRes from bits 4-6 to 1-3 and modifier from
                // 10-12 to 7-9, matching where this call takes them as first and third arguments.
                com.bumptech.glide.b_2.i(
                    imageRes, description, modifier, 0f, null, null, null, composer,
                    (dirty shr 3) and 0x38e, 0, 2040
                )
                composer.r(false)
            } else {
                composer.V(2099163141)
                placeholder.invoke(composer, 6)
                composer.r(false)
            }
            composer.r(false)
        }
    }
    composer.t()?.d = RemoteImageRecompose(url, imageRes, placeholderRes, modifier, changed)
}

fun imageWithAction(onClick: () -> Unit, composer: p_2, changed: Int) {
    // Stacks a full-width image and an ea.b_2.a element carrying onClick inside one box. Only
    // onClick is tracked, at bits 1 to 3, and the body is skipped when (dirty and 3) is 2 and
    // composer.A() is true.
    composer.X(475485890)
    val dirty = if ((changed and 6) == 0) (if (composer.h(onClick)) 4 else 2) or changed else changed
    if ((dirty and 3) == 2 && composer.A()) {
        composer.P()
    } else {
        val fullWidth = AppModifiers.fullWidth
        val alignment = K0.a_2.b
        composer.W(733328855)
        val boxPolicy = h0.p_2.c(alignment, false, composer)
        composer.W(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val factory = f1.i_2.b
        val boxContent = b0_2.j(fullWidth)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, boxPolicy, composer)
        y0.d_2.X(f1.i_2.d, boxLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != boxHash) {
            P.d_2.p(boxHash, composer, boxHash, setHash)
        }
        P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
        ug.i_2.e(G_2.G(2131230927, composer), null, fullWidth, null, d1.i_2.g, 0f, null, composer, 25008, 104)
        // (dirty shl 12) and 0xe000 lifts onClick's field to bits 13 to 15, the slot of the fifth
        // argument, which is where ea.b_2.a receives onClick.
        ea.b_2.a(
            fullWidth, ci.p_2.L(2131951848, composer), 2131230868, 0L, onClick, composer,
            ((dirty shl 12) and 0xe000) or 6, 8
        )
        b0.c_2.v(composer, false, true, false, false)
    }
    composer.t()?.d = ActionRecompose(onClick, changed, 7)
}

fun inviteContactsScreen(changed: Int, composer: p_2) {
    // Obtains InviteContactsViewModel from the nearest ViewModelStoreOwner, collects its three
    // contact flows, builds a share message around the invite link, caches callbacks, and hands
    // everything to inviteContactsContent. It takes no parameters besides changed, so the body is
    // skipped only when changed is 0 and composer.A() is true.
    composer.X(-1578710472)
    if (changed == 0 && composer.A()) {
        composer.P()
    } else {
        val context = composer.k(LocalContext) as Context
        composer.W(1890788296)
        // Throws IllegalStateException when no owner is provided. Extras come from the owner's
        // defaults when it is an androidx.lifecycle.i_2, and from H2.a_2.b otherwise.
        val owner = I2.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = Gi.l.Q(owner, composer)
        composer.W(1729797275)
        val extras = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else H2.a_2.b
        val model = e9.a_2.Q(InviteContactsViewModel::class.java, owner, factory, extras, composer)
        composer.r(false)
        composer.r(false)
        val viewModel = model as InviteContactsViewModel
        val collectContext = Wh.g_2.b
        // All three flows are collected with the same context Wh.g_2.b and the same flag values.
        // Each gives a holder whose value is read and cast below.
        val contacts = y0.d_2.v(viewModel.contacts, collectContext, null, composer, 48, 2)
        val searchResults = y0.d_2.v(viewModel.searchResults, collectContext, null, composer, 48, 2)
        val invited = y0.d_2.v(viewModel.invitedContacts, collectContext, null, composer, 48, 2)
        val inviteLink = viewModel.inviteLink
        val link = inviteLink.value as String
        composer.V(-969461820)
        val linkChanged = composer.f(link)
        var messageSlot = composer.L()
        val empty = m_2.a
        // The message holder is recreated only when the link string changes. It starts with fixed
        // invitation text and ends with the current link, and ShareInviteAction receives the
        // holder rather than the string.
        if (linkChanged || messageSlot === empty) {
            messageSlot = y0.d_2.N(
                "Hey there, your friend had us send this because they love tracking wildlife with Wildtrail. They think you might, too (we trust their judgment). You seem cool. Check it out! "
                        + (inviteLink.value as String), P_2.f
            )
            composer.f0(messageSlot)
        }
        val shareMessage = messageSlot as W_2
        composer.r(false)
        val contactList = contacts.value as Wh.a_2
        val searchContactList = searchResults.value as Wh.a_2
        val invitedContacts = invited.value as Wh.a_2
        val message = shareMessage.value as String
        val searchText = viewModel.searchText.value as String
        val error = viewModel.error.value as Throwable?
        composer.V(-969444531)
        val searchChanged = composer.h(viewModel)
        var searchSlot = composer.L()
        // Bound references such as viewModel::search are cached keyed on the view model, so
        // inviteContactsContent receives the same object for as long as the view model stays the
        // same.
        if (searchChanged || searchSlot === empty) {
            val search = viewModel::search
            composer.f0(search)
            searchSlot = search
        }
        val searchFunction = searchSlot as KFunction<*>
        composer.r(false)
        val onTextChange = searchFunction as (String) -> Unit
        composer.V(-969443084)
        val inviteChanged = composer.h(viewModel)
        var inviteSlot = composer.L()
        if (inviteChanged || inviteSlot === empty) {
            val inviteContact = viewModel::inviteContact
            composer.f0(inviteContact)
            inviteSlot = inviteContact
        }
        val inviteFunction = inviteSlot as KFunction<*>
        composer.r(false)
        val onInviteContact = inviteFunction as (Any?) -> Unit
        composer.V(-969441537)
        // ShareInviteAction is rebuilt when the view model, the context or the message holder
        // changes.
        val shareChanged = composer.h(viewModel) or composer.h(context) or composer.f(shareMessage)
        var shareSlot = composer.L()
        if (shareChanged || shareSlot === empty) {
            shareSlot = ShareInviteAction(viewModel, context, shareMessage, 7)
            composer.f0(shareSlot)
        }
        val onShare = shareSlot as () -> Unit
        composer.r(false)
        composer.V(-969435760)
        val backChanged = composer.h(viewModel)
        var backSlot = composer.L()
        if (backChanged || backSlot === empty) {
            backSlot = viewModel::onTapBack
            composer.f0(backSlot)
        }
        val backFunction = backSlot as KFunction<*>
        composer.r(false)
        // Passing 0 as changed leaves every field of inviteContactsContent's dirty mask to be
        // computed there.
        inviteContactsContent(
            contactList, searchContactList, invitedContacts, message, searchText, error, onTextChange,
            onInviteContact, onShare, backFunction as () -> Unit, composer, 0
        )
    }
    composer.t()?.d = ScreenRecompose(changed, 23)
}

fun searchBar(text: String?, onTextChange: (String) -> Unit, onClose: () -> Unit, composer: p_2, changed: Int) {
    // Lays out a full-width column holding one row: a weighted search field and a close button.
    // text, onTextChange and onClose occupy bits 1-3, 4-6 and 7-9, and 146 (2 + 16 + 128) under
    // mask 0x93 marks all three unchanged.
    composer.X(1963611873)
    var dirty = if ((changed and 6) == 0) (if (composer.f(text)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onTextChange)) 32 else 16)
    }
    val dirty2 = if ((changed and 0x180) == 0) dirty or (if (composer.h(onClose)) 256 else 128) else dirty
    if ((dirty2 and 0x93) == 146 && composer.A()) {
        composer.P()
    } else {
        val fullWidth = AppModifiers.fullWidth
        composer.W(-483455358)
        val columnPolicy = v_2.a(h0.j_2.c, K0.a_2.Z, composer)
        composer.W(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val factory = f1.i_2.b
        val columnContent = b0_2.j(fullWidth)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        val setPolicy = f1.i_2.e
        y0.d_2.X(setPolicy, columnPolicy, composer)
        val setLocals = f1.i_2.d
        y0.d_2.X(setLocals, columnLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != columnHash) {
            P.d_2.p(columnHash, composer, columnHash, setHash)
        }
        P.d_2.m(0, columnContent, y0_2(composer), composer, 2058660585)
        val spacing = 15f
        val rowModifier = androidx.compose.foundation.layout.a_2.n(fullWidth, 0f, spacing, spacing, 26f, 1)
        val arrangement = h0.j_2.e
        val vertical = K0.a_2.X
        composer.W(693286680)
        val rowPolicy = h0.a0_2.a(arrangement, vertical, composer)
        composer.W(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowContent = b0_2.j(rowModifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setPolicy, rowPolicy, composer)
        y0.d_2.X(setLocals, rowLocals, composer)
        if (composer.O || composer.L() != rowHash) {
            P.d_2.p(rowHash, composer, rowHash, setHash)
        }
        P.d_2.m(0, rowContent, y0_2(composer), composer, 2058660585)
        val base = K0.i_2.a
        val fieldPadding = androidx.compose.foundation.layout.a_2.n(base, spacing, 0f, 10f, 0f, 10)
        if (!(1.0f > 0.0)) {
            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
        }
        // LayoutWeightElement with fill true lets the field take the row width left after the
        // close button. The weight first passes through a.a_2.r with 1.0 and Float.MAX_VALUE.
        val fieldModifier = fieldPadding.l(LayoutWeightElement(a.a_2.r(1.0f, Float.MAX_VALUE), true))
        composer.V(-1296226277)
        var styleSlot = composer.L()
        val empty = m_2.a
        // The text style and the selection colours are remembered without keys. They are created
        // once per call site, so later changes to AppFonts.headingFont or AppColors.accent are not
        // picked up here.
        if (styleSlot === empty) {
            val fontSize = H4.f_2.C(20)
            val font = AppFonts.headingFont
            val weight = y_2.c
            styleSlot = t_2(0L, fontSize, weight, font, 0L, null, 0, 0L, null, null, 0, 16777177)
            composer.f0(styleSlot)
        }
        val textStyle = styleSlot as t_2
        var selectionSlot = A2.a_2.e(-1296216378, composer, false)
        if (selectionSlot === empty) {
            val accent = AppColors.accent
            selectionSlot = Q_2(accent, Q0.r_2.b(0.2f, accent))
            composer.f0(selectionSlot)
        }
        val selectionColors = selectionSlot as Q_2
        composer.r(false)
        val foreground = AppColors.foreground
        // The two 0.1 values and the three 0.7 values are separate but identical computations from
        // foreground, each passed to its own argument of o0_2.l.
        val faintContainer = Q0.r_2.b(0.1f, foreground)
        val faintContainer2 = Q0.r_2.b(0.1f, foreground)
        val mutedText = Q0.r_2.b(0.7f, foreground)
        val mutedText2 = Q0.r_2.b(0.7f, foreground)
        val mutedText3 = Q0.r_2.b(0.7f, foreground)
        val fieldColors = o0_2.l(
            foreground, mutedText, 0L, 0L, 0L, 0L, AppColors.accent, faintContainer, faintContainer2, 0L, 0L, 0L,
            mutedText2, mutedText3, composer, 1744824060
        )
        // In the first flag int, (dirty2 shl 3) and 0x70 moves text from bits 1-3 to 4-6, the
        // second argument's slot. In the second flag int, (dirty2 shl 9) and 0xe000 moves
        // onTextChange from bits 4-6 to 13-15, the slot of argument 14, where onTextChange is
        // passed.
        FormFields.inputField(
            fieldModifier, text, "Search Name", 5, textStyle, null, null, null, null, false, selectionColors,
            InviteComposables.searchFieldIcon, null, fieldColors, onTextChange, null, composer,
            ((dirty2 shl 3) and 0x70) or 0x6180, ((dirty2 shl 9) and 0xe000) or 0x36, 37856
        )
        val buttonModifier = androidx.compose.foundation.layout.c_2.k(base, 55f)
        // (dirty2 shr 6) and 0xe moves onClose's field from bits 7-9 down to the slot of the first
        // argument, where onClose is passed.
        o0_2.d(
            onClose, f8.h_2.V(1f, Q0.r_2.b(0.1f, foreground), buttonModifier, o0.e_2.a), false, null, null,
            InviteComposables.closeIcon, composer, ((dirty2 shr 6) and 0xe) or 0x30000, 28
        )
        b0.c_2.v(composer, false, true, false, false)
        b0.c_2.v(composer, false, true, false, false)
    }
    composer.t()?.d = SearchBarRecompose(text, onTextChange, onClose, changed, 12)
}

fun inviteContactsContent(
    contactList: Vh.b_2,
    searchContactList: Wh.a_2,
    invitedContacts: Wh.a_2,
    shareMessage: String?,
    searchText: String,
    error: Throwable?,
    onTextChange: (String) -> Unit,
    onInviteContact: (Any?) -> Unit,
    onShare: () -> Unit,
    onTapBack: () -> Unit,
    composer: p_2,
    changed: Int
) {
    // Shows the full contact list or the search results in a scrollable list, an error banner,
    // and, when the shown list is not empty, an alphabetIndex whose selection goes to
    // ScrollToLetterCallback. The ten parameters occupy three-bit fields from bit 1 to bit 30.
    composer.X(-329205717)
    var dirty = if ((changed and 6) == 0) (if (composer.h(contactList)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(searchContactList)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(invitedContacts)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.f(shareMessage)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.f(searchText)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(error)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onTextChange)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onInviteContact)) 8388608 else 4194304)
    }
    if ((0x6000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onShare)) 67108864 else 33554432)
    }
    if ((0x30000000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onTapBack)) 536870912 else 268435456)
    }
    // 0x12492493 keeps bit 0 and the middle bit of each field. 306783378, which is 0x12492492,
    // means all ten fields read as unchanged, and only then may the body be skipped.
    if ((0x12492493 and dirty) == 306783378 && composer.A()) {
        composer.P()
    } else {
        val context = composer.k(LocalContext) as Context
        composer.W(1596175702)
        val insets = h0.b_2.e(composer)
        composer.r(false)
        val density = composer.k(g1.g0_2.e) as A1.b_2
        // bottomInset is used twice: plus 12 as the list's bottom content padding, and as the
        // bottom padding of the alphabet index.
        val bottomInset = density.O(insets.e.d(density))
        val scopeSlot = composer.L()
        val empty = m_2.a
        // The coroutine scope is created through b0.c_2.p once and read back from the slot
        // afterwards, so ScrollToLetterCallback keeps receiving the same scope.
        val coroutineScope = ((if (scopeSlot === empty) b0.c_2.p(y0.d_2.B(composer), composer) else scopeSlot)
                as y0.x_2).a
        composer.V(-1255018628)
        val listsChanged = composer.f(contactList) or composer.f(searchContactList)
        val searchTextBits = dirty and 0xe000
        val displayChanged = listsChanged or (searchTextBits == 16384)
        var displaySlot = composer.L()
        if (displayChanged || displaySlot === empty) {
            // An empty searchText shows contactList; any other text, such as an, shows
            // searchContactList. The holder is rebuilt when either list, or searchText's field,
            // reports a change.
            displaySlot = y0.d_2.N(if (searchText.length == 0) contactList else searchContactList, P_2.f)
            composer.f0(displaySlot)
        }
        val displayedContacts = displaySlot as W_2
        composer.r(false)
        val listState = i0.C_2.a(0, 3, composer)
        val fullSize = AppModifiers.fullSize
        val boxModifier = androidx.compose.foundation.a_2.b(fullSize, AppColors.background, Q0.n_2.a)
        composer.W(733328855)
        val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val factory = f1.i_2.b
        val boxContent = b0_2.j(boxModifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, boxPolicy, composer)
        y0.d_2.X(f1.i_2.d, boxLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != boxHash) {
            P.d_2.p(boxHash, composer, boxHash, setHash)
        }
        P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
        val contentPadding = androidx.compose.foundation.layout.a_2.b(0f, 0f, 0f, bottomInset + 12, 7)
        composer.V(-707191845)
        // Rebuilt when any value the list content captures reports a change. Callback fields are
        // matched against their changed bit (8388608 for onInviteContact, for example), the lists
        // and the context are checked again, and displayedContacts is compared as a holder.
        val contentChanged = ((dirty and 0x1c00000) == 8388608) or (((0x70000000 and dirty) == 536870912) or
                (searchTextBits == 16384) or ((0x380000 and dirty) == 1048576) or
                ((0xe000000 and dirty) == 67108864) or composer.h(contactList) or composer.f(displayedContacts) or
                ((dirty and 0x380) == 256) or composer.h(context) or ((dirty and 0x1c00) == 2048)) or
                composer.h(searchContactList)
        var listSlot = composer.L()
        if (contentChanged || listSlot === empty) {
            val listContent = ContactListContent(
                contactList, searchText, searchContactList, onTapBack, onTextChange, onShare, displayedContacts,
                invitedContacts, context, shareMessage, onInviteContact
            )
            composer.f0(listContent)
            listSlot = listContent
        }
        val listContent = listSlot as (Any?) -> Unit
        composer.r(false)
        Fg.b_2.d(fullSize, listState, contentPadding, false, null, null, null, false, listContent, composer, 6, 248)
        val localizedMessage = error?.localizedMessage
        // The banner shows only when the error has a non-blank localized message. A null error or
        // a blank message keeps it hidden, although ErrorBannerContent is still built.
        val showError = !(localizedMessage == null || localizedMessage.isBlank())
        H5.h_2.c(showError, 0L, G0.c_2.c(1646151980, ErrorBannerContent(1, error), composer), composer, 384, 2)
        val view = composer.k(LocalView) as View
        composer.V(-707070289)
        // The index appears only while the displayed list is not empty, so a search with no
        // results hides it.
        if (!(displayedContacts.value as Vh.b_2).isEmpty()) {
            val indexModifier = androidx.compose.foundation.layout.a_2.n(K0.i_2.a, 0f, 0f, 0f, bottomInset, 7)
            composer.V(-707067220)
            val scrollChanged = composer.f(displayedContacts) or composer.h(coroutineScope) or composer.h(view) or
                    composer.f(listState)
            var scrollSlot = composer.L()
            if (scrollChanged || scrollSlot === empty) {
                scrollSlot = ScrollToLetterCallback(coroutineScope, displayedContacts, view, listState, 6)
                composer.f0(scrollSlot)
            }
            val onLetterSelected = scrollSlot as (String) -> Unit
            composer.r(false)
            // changed 0 lets alphabetIndex compute both of its fields itself.
            alphabetIndex(indexModifier, onLetterSelected, composer, 0)
        }
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    }
    composer.t()?.d = InviteContentRecompose(
        contactList, searchContactList, invitedContacts, shareMessage, searchText, error, onTextChange,
        onInviteContact, onShare, onTapBack, changed
    )
}

fun emailScreen(changed: Int, composer: p_2) {
    // Gets EmailViewModel the same way inviteContactsScreen gets its model, passes
    // EmailScreenEffect with a Unit key, and derives validity from the email state. It then draws
    // emailContent and overlays an error dialog while the view model holds an error.
    composer.X(1816580033)
    if (changed == 0 && composer.A()) {
        composer.P()
    } else {
        composer.W(1890788296)
        val owner = I2.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val factory = Gi.l.Q(owner, composer)
        composer.W(1729797275)
        val extras = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else H2.a_2.b
        val model = e9.a_2.Q(EmailViewModel::class.java, owner, factory, extras, composer)
        composer.r(false)
        composer.r(false)
        val viewModel = model as EmailViewModel
        val key = Unit
        composer.V(-1483432488)
        val modelChanged = composer.h(viewModel)
        var effectSlot = composer.L()
        val empty = m_2.a
        if (modelChanged || effectSlot === empty) {
            effectSlot = EmailScreenEffect(viewModel, null)
            composer.f0(effectSlot)
        }
        val effect = effectSlot as Function2<Any?, Any?, Any?>
        composer.r(false)
        // The key is always Unit; only the effect object changes, and only when the view model
        // does.
        y0.d_2.e(effect, key, composer)
        val emailState = y0.d_2.w(viewModel.emailState, composer, 0)
        val state = emailState.value as EmailState
        composer.V(-936884900)
        val stateChanged = composer.f(state)
        var validSlot = composer.L()
        // Validity is recomputed through FormFields.isValid only when the state value reports a
        // change. The result feeds both emailContent and SubmitEmailAction.
        if (stateChanged || validSlot === empty) {
            validSlot = FormFields.isValid(emailState.value as EmailState)
            composer.f0(validSlot)
        }
        val isValid = validSlot as Boolean
        composer.r(false)
        val base = K0.i_2.a
        composer.W(733328855)
        val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val factory2 = f1.i_2.b
        val boxContent = b0_2.j(base)
        composer.Z()
        if (composer.O) {
            composer.l(factory2)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, boxPolicy, composer)
        y0.d_2.X(f1.i_2.d, boxLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != boxHash) {
            P.d_2.p(boxHash, composer, boxHash, setHash)
        }
        P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
        val email = viewModel.email.value as String
        val currentState = emailState.value as EmailState
        val errorState = viewModel.error
        // The message passed to emailContent is empty when there is no error or when the error
        // carries no message.
        val currentError = errorState.value as Throwable?
        val message = currentError?.message ?: ""
        val isLoading = viewModel.isLoading.value as Boolean
        composer.V(1970996799)
        val updateChanged = composer.h(viewModel)
        var updateSlot = composer.L()
        if (updateChanged || updateSlot === empty) {
            val updateEmail = viewModel::updateEmail
            composer.f0(updateEmail)
            updateSlot = updateEmail
        }
        val updateFunction = updateSlot as KFunction<*>
        composer.r(false)
        val onEmailChange = updateFunction as (String) -> Unit
        composer.V(1970998289)
        // SubmitEmailAction captures isValid by value, so it must be rebuilt when isValid changes.
        // The view model is checked twice, once for each argument it fills.
        val nextChanged = composer.g(isValid) or composer.h(viewModel) or composer.h(viewModel)
        var nextSlot = composer.L()
        if (nextChanged || nextSlot === empty) {
            nextSlot = SubmitEmailAction(2, viewModel, viewModel, isValid)
            composer.f0(nextSlot)
        }
        val onNext = nextSlot as () -> Unit
        composer.r(false)
        composer.V(1971003192)
        val skipChanged = composer.h(viewModel)
        var skipSlot = composer.L()
        if (skipChanged || skipSlot === empty) {
            val skip = viewModel::skip
            composer.f0(skip)
            skipSlot = skip
        }
        val skipFunction = skipSlot as KFunction<*>
        composer.r(false)
        emailContent(
            email, currentState, message, isValid, isLoading, onEmailChange, onNext, skipFunction as () -> Unit,
            composer, 0
        )
        val shownError = errorState.value as Throwable?
        composer.V(1971004656)
        // The dialog is composed after emailContent inside the same box whenever errorState holds
        // an error, even one whose message is null. Its Ok action is ClearErrorAction, rebuilt
        // only with the view model.
        if (shownError != null) {
            val errorText = shownError.message
            composer.V(895645135)
            val dismissChanged = composer.h(viewModel)
            var dismissSlot = composer.L()
            if (dismissChanged || dismissSlot === empty) {
                dismissSlot = ClearErrorAction(viewModel, 25)
                composer.f0(dismissSlot)
            }
            val onDismiss = dismissSlot as () -> Unit
            composer.r(false)
            android.support.v4.media.session.b_2.l(0, null, errorText, "Ok", onDismiss, composer, 3072, 3)
        }
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    }
    composer.t()?.d = EmailScreenRecompose(changed, 2)
}

fun emailContent(
    email: String?,
    state: EmailState?,
    errorMessage: String?,
    isValid: Boolean,
    isLoading: Boolean,
    onEmailChange: (String) -> Unit,
    onTapNext: () -> Unit,
    onTapSkip: () -> Unit,
    composer: p_2,
    changed: Int
) {
    // Wraps an email field in onboardingSkippableScaffold titled Your email, with focus requested
    // through FocusFieldEffect, a next action gated by isValid, and a no-op back action. The eight
    // parameters fill fields at bits 1 to 24, and 4793490 (0x492492) under mask 0x492493 marks
    // them all unchanged.
    composer.X(-6712184)
    var dirty = if ((changed and 6) == 0) (if (composer.f(email)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(state)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(errorMessage)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(isValid)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(isLoading)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onEmailChange)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onTapNext)) 1048576 else 524288)
    }
    if ((0xc00000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onTapSkip)) 8388608 else 4194304)
    }
    if ((0x492493 and dirty) == 4793490 && composer.A()) {
        composer.P()
    } else {
        composer.V(-1496997174)
        var focusSlot = composer.L()
        val empty = m_2.a
        // The focus requester is created once and shared by the effect and EmailFieldContent, so
        // both use the same object.
        if (focusSlot === empty) {
            focusSlot = O0.k()
            composer.f0(focusSlot)
        }
        val focusRequester = focusSlot as O0.k
        composer.r(false)
        val key = Unit
        composer.V(-1496995366)
        var effectSlot = composer.L()
        if (effectSlot === empty) {
            effectSlot = FocusFieldEffect(focusRequester, null)
            composer.f0(effectSlot)
        }
        val effect = effectSlot as Function2<Any?, Any?, Any?>
        composer.r(false)
        y0.d_2.e(effect, key, composer)
        val subtitle = ci.p_2.L(2131952130, composer)
        composer.V(-1496985587)
        val validBits = dirty and 0x1c00
        // NextAction captures onTapNext and isValid. It is rebuilt when isValid's field (bits
        // 10-12) equals 2048 or onTapNext's field (bits 19-21) equals 1048576.
        val nextChanged = (validBits == 2048) or ((dirty and 0x380000) == 1048576)
        var nextSlot = composer.L()
        if (nextChanged || nextSlot === empty) {
            nextSlot = NextAction(2, onTapNext, isValid)
            composer.f0(nextSlot)
        }
        val onNext = nextSlot as () -> Unit
        var backSlot = A2.a_2.e(-1496981873, composer, false)
        // The back action is a remembered EmptyAction. With defaults 512, bit 0x80 is clear, so
        // onboardingSkippableScaffold sets showBack to false in any case.
        if (backSlot === empty) {
            backSlot = EmptyAction(4)
            composer.f0(backSlot)
        }
        val onBack = backSlot as () -> Unit
        composer.r(false)
        // (dirty shr 6) and 0x380 moves isLoading from bits 13-15 to 7-9, the third argument's
        // slot. validBits keeps isValid at bits 10-12, the fourth argument's slot, matching where
        // both are passed.
        onboardingSkippableScaffold(
            "Your email", subtitle, isLoading, isValid, onNext, onTapSkip, onBack,
            G0.c_2.c(-1071582835, EmailFieldContent(email, state, errorMessage, focusRequester, onEmailChange, 3), composer),
            composer, ((dirty shr 6) and 0x380) or 0x6c06006 or validBits or ((dirty shr 3) and 0x380000), 512
        )
    }
    composer.t()?.d = EmailContentRecompose(
        email, state, errorMessage, isValid, isLoading, onEmailChange, onTapNext, onTapSkip, changed
    )
}

fun onboardingSkippableScaffold(
    title: String?,
    subtitle: String,
    isLoading: Boolean,
    isEnabled: Boolean,
    onTapNext: () -> Unit,
    onTapSkip: () -> Unit,
    onTapBack: () -> Unit,
    content: G0.b_2,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    // Forwards to onboardingLayout with next and skip shown and OnboardingComposables.skipRow as
    // the bottom row. showBack is true only when bit 0x80 of defaults is set. There is no skip
    // check or recompose object here; onboardingLayout does that work.
    composer.V(337432561)
    val showBack = (defaults and 0x80) != 0
    val bottomContent = OnboardingComposables.skipRow
    val shifted = changed shl 3
    onboardingLayout(
        title, subtitle, isLoading, isEnabled, true, onTapNext, true, onTapSkip, showBack, onTapBack,
        bottomContent, content, composer,
        (changed and 0xe) or 0x180000 or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00) or
                (0xe000 and changed) or (0x70000 and changed) or (0x1c00000 and shifted) or
                (0xe000000 and shifted) or (shifted and 0x70000000),
        ((changed shr 27) and 0xe) or 0x30
    )
    composer.r(false)
}

fun onboardingScaffold(
    title: String?,
    subtitle: String,
    isLoading: Boolean,
    isEnabled: Boolean,
    showNext: Boolean,
    onTapNext: () -> Unit,
    onTapBack: () -> Unit,
    bottomContent: G0.b_2?,
    content: G0.b_2,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    // Forwards to onboardingLayout with skip hidden and back shown. Bit 0x10 of defaults forces
    // showNext to true, and bit 0x100 replaces bottomContent with OnboardingComposables.emptyRow.
    // phoneScreen passes 336, which is 256 + 64 + 16, so it gets both despite passing false and
    // null.
    composer.V(9384229)
    val nextVisible = if ((defaults and 0x10) != 0) true else showNext
    // When bit 0x100 is clear, the caller's bottomContent goes through as is; a null there reaches
    // the !! in onboardingLayout.
    val bottom = if ((defaults and 0x100) != 0) OnboardingComposables.emptyRow else bottomContent
    composer.V(1510648405)
    // The skip action is a no-op EmptyAction created once, because onboardingLayout always takes
    // one even when skip is hidden.
    var skipSlot = composer.L()
    if (skipSlot === m_2.a) {
        skipSlot = EmptyAction(4)
        composer.f0(skipSlot)
    }
    val onTapSkip = skipSlot as () -> Unit
    composer.r(false)
    val shifted = changed shl 6
    onboardingLayout(
        title, subtitle, isLoading, isEnabled, nextVisible, onTapNext, false, onTapSkip, true, onTapBack, bottom,
        content, composer,
        (changed and 0xe) or 0xd80000 or (changed and 0x70) or (changed and 0x380) or (changed and 0x1c00) or
                (0xe000 and changed) or (0x70000 and changed) or (0xe000000 and shifted) or (shifted and 0x70000000),
        (changed shr 24) and 0x7e
    )
    composer.r(false)
}

fun onboardingLayout(
    title: String?,
    description: String,
    isLoading: Boolean,
    isEnabled: Boolean,
    showNext: Boolean,
    onTapNext: () -> Unit,
    showSkip: Boolean,
    onTapSkip: () -> Unit,
    showBack: Boolean,
    onTapBack: () -> Unit,
    bottomContent: Function2<p_2, Int, Any?>?,
    content: G0.b_2,
    composer: p_2,
    changed: Int,
    changed1: Int
) {
    // Builds the common onboarding column: a header from G_2.d, the content between two identical
    // d5.a_2.g elements, and a bottom row holding bottomContent and, when showNext is set, the
    // Gi.d_2.f next control. dirty covers the ten leading parameters and dirty1 covers
    // bottomContent and content; the body is skipped only when both masks read unchanged.
    composer.X(-2001374264)
    var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(description)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.g(isLoading)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(isEnabled)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(showNext)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onTapNext)) 131072 else 65536)
    }
    if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (composer.g(showSkip)) 1048576 else 524288)
    }
    if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (composer.h(onTapSkip)) 8388608 else 4194304)
    }
    if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (composer.g(showBack)) 67108864 else 33554432)
    }
    if ((changed and 0x30000000) == 0) {
        dirty = dirty or (if (composer.h(onTapBack)) 536870912 else 268435456)
    }
    var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (composer.h(bottomContent)) 4 else 2) else changed1
    if ((changed1 and 0x30) == 0) {
        dirty1 = dirty1 or (if (composer.h(content)) 32 else 16)
    }
    if ((dirty and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && composer.A()) {
        composer.P()
    } else {
        val columnModifier = e9.a_2.v(androidx.compose.foundation.a_2.b(AppModifiers.fullSize, Q0.r_2.h, Q0.n_2.a))
        val arrangement = h0.j_2.e
        val horizontal = K0.a_2.p0
        composer.W(-483455358)
        val columnPolicy = v_2.a(arrangement, horizontal, composer)
        composer.W(-1323940314)
        val columnHash = composer.P
        val columnLocals = composer.m()
        val factory = f1.i_2.b
        val columnContent = b0_2.j(columnModifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        val setPolicy = f1.i_2.e
        y0.d_2.X(setPolicy, columnPolicy, composer)
        val setLocals = f1.i_2.d
        y0.d_2.X(setLocals, columnLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != columnHash) {
            P.d_2.p(columnHash, composer, columnHash, setHash)
        }
        P.d_2.m(0, columnContent, y0_2(composer), composer, 2058660585)
        val columnScope = h0.w_2.a_3
        // With showSkip true, the header gets true and the real onTapSkip. Otherwise it gets false
        // and a remembered EmptyAction, so the caller's onTapSkip is never passed on.
        if (showSkip) {
            composer.V(-1956284128)
            val shifted = dirty shr 18
            val headerChanged = (shifted and 0x1c00) or ((shifted and 0x380) or (dirty and 0x7e)) or
                    ((dirty shr 9) and 0xe000)
            composer.V(-1959571534)
            val headerShifted = headerChanged shl 3
            G_2.d(
                title, description, true, showBack, onTapBack, onTapSkip, composer,
                (headerChanged and 0xe) or 0x180 or (headerChanged and 0x70) or (headerShifted and 0x1c00) or
                        (headerShifted and 0xe000) or (headerShifted and 0x70000)
            )
            composer.r(false)
            composer.r(false)
        } else {
            composer.V(-1956028409)
            val shifted = dirty shr 18
            val headerChanged = (dirty and 0x7e) or (shifted and 0x380) or (shifted and 0x1c00)
            composer.V(1631580582)
            composer.V(-1172708116)
            var skipSlot = composer.L()
            if (skipSlot === m_2.a) {
                skipSlot = EmptyAction(4)
                composer.f0(skipSlot)
            }
            val noSkip = skipSlot as () -> Unit
            composer.r(false)
            val headerShifted = headerChanged shl 3
            G_2.d(
                title, description, false, showBack, onTapBack, noSkip, composer,
                (headerChanged and 0xe) or 0x30180 or (headerChanged and 0x70) or (headerShifted and 0x1c00) or
                        (headerShifted and 0xe000)
            )
            composer.r(false)
            composer.r(false)
        }
        val base = K0.i_2.a
        // The same call, with h0.w_2.b(base, 1.0f), is made above and below content, so the
        // content sits between two equal elements.
        d5.a_2.g(h0.w_2.b(base, 1.0f), composer)
        content.invoke(columnScope, composer, (dirty1 and 0x70) or 6)
        d5.a_2.g(h0.w_2.b(base, 1.0f), composer)
        val rowModifier = androidx.compose.foundation.layout.a_2.n(
            androidx.compose.foundation.layout.a_2.l(AppModifiers.fullWidth, 10f, 0f, 2), 0f, 0f, 0f, 20f, 7
        )
        val rowArrangement = h0.j_2.b
        val vertical = K0.a_2.X
        composer.W(693286680)
        val rowPolicy = h0.a0_2.a(rowArrangement, vertical, composer)
        composer.W(-1323940314)
        val rowHash = composer.P
        val rowLocals = composer.m()
        val rowContent = b0_2.j(rowModifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(setPolicy, rowPolicy, composer)
        y0.d_2.X(setLocals, rowLocals, composer)
        if (composer.O || composer.L() != rowHash) {
            P.d_2.p(rowHash, composer, rowHash, setHash)
        }
        P.d_2.m(0, rowContent, y0_2(composer), composer, 2058660585)
        // bottomContent must not be null here: although the parameter type allows null, the !!
        // throws NullPointerException.
        bottomContent!!.invoke(composer, dirty1 and 0xe)
        d5.a_2.g(h0.b0_2.b(base), composer)
        composer.V(2131894094)
        if (showNext) {
            // The flags move isEnabled from bits 10-12, isLoading from 7-9, and onTapNext from
            // 16-18 into the first, second and fourth argument slots, where those values are
            // passed.
            Gi.d_2.f(
                isEnabled, isLoading, 0L, onTapNext, composer,
                ((dirty shr 9) and 0xe) or ((dirty shr 3) and 0x70) or ((dirty shr 6) and 0x1c00), 4
            )
            d5.a_2.g(androidx.compose.foundation.layout.a_2.n(e9.a_2.H(base), 0f, 0f, 0f, 4f, 7), composer)
        }
        b0.c_2.v(composer, false, false, true, false)
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    }
    // OnboardingLayoutRecompose keeps both original changed ints for a restart.
    composer.t()?.d = OnboardingLayoutRecompose(
        title, description, isLoading, isEnabled, showNext, onTapNext, showSkip, onTapSkip, showBack, onTapBack,
        bottomContent, content, changed, changed1
    )
}

fun phoneScreen(
    isLogin: Boolean,
    isLoading: Boolean,
    onPhoneUpdate: (String) -> Unit,
    onTapContinue: () -> Unit,
    onTapBack: () -> Unit,
    composer: p_2,
    changed: Int
) {
    // Keeps the phone number, its validity and a focus requester as remembered state, and requests
    // focus through RequestFocusEffect. PhoneInputContent, which receives the number and validity
    // holders, is shown inside onboardingScaffold titled Log in or Sign up, and the remembered
    // validity supplies isEnabled.
    composer.X(1316035625)
    var dirty = if ((changed and 6) == 0) (if (composer.g(isLogin)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(isLoading)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(onPhoneUpdate)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onTapContinue)) 2048 else 1024)
    }
    val dirty2 = if ((changed and 0x6000) == 0) dirty or (if (composer.h(onTapBack)) 16384 else 8192) else dirty
    // Five fields occupy bits 1 to 15. 9362, which is 0x2492, under mask 0x2493 means all five
    // read as unchanged with bit 0 clear.
    if ((dirty2 and 0x2493) == 9362 && composer.A()) {
        composer.P()
    } else {
        composer.V(-1662390221)
        var validSlot = composer.L()
        val empty = m_2.a
        val policy = P_2.f
        // All three remembered values are created once without keys. Validity starts as false, so
        // isEnabled is false until something sets it.
        if (validSlot === empty) {
            validSlot = y0.d_2.N(false, policy)
            composer.f0(validSlot)
        }
        val isPhoneValid = validSlot as W_2
        var phoneSlot = A2.a_2.e(-1662388336, composer, false)
        if (phoneSlot === empty) {
            phoneSlot = y0.d_2.N("", policy)
            composer.f0(phoneSlot)
        }
        val phoneNumber = phoneSlot as W_2
        var focusSlot = A2.a_2.e(-1662386482, composer, false)
        if (focusSlot === empty) {
            focusSlot = O0.k()
            composer.f0(focusSlot)
        }
        val focusRequester = focusSlot as O0.k
        composer.r(false)
        val key = Unit
        composer.V(-1662384674)
        var effectSlot = composer.L()
        if (effectSlot === empty) {
            effectSlot = RequestFocusEffect(focusRequester, null)
            composer.f0(effectSlot)
        }
        val effect = effectSlot as Function2<Any?, Any?, Any?>
        composer.r(false)
        y0.d_2.e(effect, key, composer)
        composer.W(733328855)
        val base = K0.i_2.a
        val boxPolicy = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val boxHash = composer.P
        val boxLocals = composer.m()
        val factory = f1.i_2.b
        val boxContent = b0_2.j(base)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, boxPolicy, composer)
        y0.d_2.X(f1.i_2.d, boxLocals, composer)
        val setHash = f1.i_2.f
        if (composer.O || composer.L() != boxHash) {
            P.d_2.p(boxHash, composer, boxHash, setHash)
        }
        P.d_2.m(0, boxContent, y0_2(composer), composer, 2058660585)
        val title = if (isLogin) "Log in" else "Sign up"
        // (dirty2 shl 3) and 0x380 moves isLoading from bits 4-6 to 7-9, and (dirty2 shl 6) and
        // 0x70000 moves onTapContinue from 10-12 to 16-18; these are the slots of
        // onboardingScaffold's isLoading and onTapNext. Defaults 336 sets bits 0x10 and 0x100,
        // which override the false showNext and the null bottom content.
        onboardingScaffold(
            title, "You\u2019ll receive a verification text.", isLoading, isPhoneValid.value as Boolean, false,
            onTapContinue, onTapBack, null,
            G0.c_2.c(
                841214316,
                PhoneInputContent(focusRequester, onPhoneUpdate, isLoading, onTapContinue, phoneNumber, isPhoneValid),
                composer
            ),
            composer,
            ((dirty2 shl 3) and 0x380) or 0x30000030 or ((dirty2 shl 6) and 0x70000) or ((dirty2 shl 9) and 0x1c00000),
            336
        )
        b0.c_2.v(composer, false, true, false, false)
    }
    composer.t()?.d = PhoneScreenRecompose(isLogin, isLoading, onPhoneUpdate, onTapContinue, onTapBack, changed)
}

fun labelText(changed: Int, defaults: Int, fontSize: Long, lineHeight: Long, modifier: K0.l?, text: String, composer: p_2) {
    // Shows text in the foreground colour and the body font. Bit 4 of defaults replaces modifier
    // with K0.i_2.a and bit 8 replaces lineHeight with A1.n_2.c, so defaults 12 gets both
    // replacements whatever values are passed.
    composer.V(-1565781030)
    val textModifier = if ((defaults and 4) != 0) K0.i_2.a else modifier
    val height = if ((defaults and 8) != 0) A1.n_2.c else lineHeight
    val font = AppFonts.bodyFont
    val weight = y_2.e
    M1_2.b(
        text, textModifier, AppColors.foreground, fontSize, null, weight, font, 0L, null, y1.g_2(3), height, 0, false,
        0, 0, null, null, composer,
        (changed and 0xe) or 0x1b0180 or ((changed shr 3) and 0x70) or ((changed shl 6) and 0x1c00),
        (changed shr 9) and 0xe, 129424
    )
    composer.r(false)
}

fun selectNearestLetter(
    letterPositions: I0.w_2<Int, Float>,
    letters: List<Char>,
    onLetterSelected: (String) -> Unit,
    selectedIndex: a0_2,
    offset: Float
) {
    // Finds the stored position closest to offset. With positions 0→10, 1→30 and 2→50 and offset
    // 33, the distances are 23, 3 and 17, so index 1 wins and A is sent. An empty map does
    // nothing, and on equal distances the first entry in the map's iteration order wins.
    val nearest = letterPositions.mapValues { abs(it.value - offset) }.entries.minByOrNull { it.value }
    if (nearest != null) {
        val index = nearest.key
        // The callback fires only when the nearest index differs from the current selection, so
        // repeated offsets over one letter report it once.
        if (selectedIndex.k() != index) {
            // selectedIndex is updated before the callback runs, so a callback that reads it sees
            // the new index.
            selectedIndex.m(index)
            val letter = letters[selectedIndex.k()].toString()
            kj.d_2.a.a("Selected char: $letter")
            onLetterSelected(letter)
        }
    }
}

/**
 * Logs through the instance's logger first, then stores the listener, wrapped in of.m_2, under the
 * IN_APP key of the per-instance map from B_2.b.
 */
fun setCampaignEvaluationListener(sdkInstance: Bd.x_2, campaignEvaluationListener: qe.U) {
    val module = qf.c_2.IN_APP
    val cache = B_2.b(sdkInstance)
    val instance = cache.a
    Ad.g_2.c(instance.d, 0, null, null, of.r_2(cache), 7)
    cache.b.put(module, of.m_2(instance, campaignEvaluationListener))
}

suspend fun awaitClose(scope: ci.w_2, block: () -> Unit) {
    // Must be called from the coroutine whose Job is scope; any other caller fails the check with
    // IllegalStateException. The call suspends until the callback given to scope.a resumes it,
    // then runs block in finally, so block also runs when the wait is cancelled or the cast of
    // scope to ci.v_2 fails.
    check(coroutineContext[Job] === scope) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            (scope as ci.v_2).a { continuation.resume(Unit) }
        }
    } finally {
        block()
    }
}

fun bytesToTriggers(bytes: ByteArray): LinkedHashSet<y4.b_2> {
    // Reads an int count followed by one UTF URI string and one boolean per entry; for example,
    // two entries need two string-boolean pairs after the count. The set keeps read order and
    // drops duplicates by y4.b_2 equality.
    val triggers = LinkedHashSet<y4.b_2>()
    // An empty array returns at once, because ObjectInputStream fails when reading its stream
    // header from no bytes.
    if (bytes.isEmpty()) {
        return triggers
    }
    ByteArrayInputStream(bytes).use { stream ->
        try {
            ObjectInputStream(stream).use { input ->
                val count = input.readInt()
                for (i in 0 until count) {
                    val uri = Uri.parse(input.readUTF())
                    val descendants = input.readBoolean()
                    triggers.add(y4.b_2(descendants, uri))
                }
            }
        } catch (e: IOException) {
            // Any IOException, including from a truncated or headerless stream, is printed and
            // swallowed. Entries added before the failure are still returned.
            e.printStackTrace()
        }
    }
    return triggers
}

/**
 * Deletes a file, or a directory tree depth-first, and stops at the first failure, returning false
 * and leaving the remaining entries in place. A null or missing path counts as success.
 */
fun deleteFileRecursively(file: File?): Boolean {
    if (file != null && file.exists()) {
        if (file.isFile) {
            return file.delete()
        }
        // When listFiles returns null, the directory itself is not deleted, but the result is
        // still true.
        val files = file.listFiles() ?: return true
        for (child in files) {
            if (!deleteFileRecursively(child)) {
                return false
            }
        }
        return file.delete()
    }
    return true
}

/**
 * Builds a graph from what each component provides and depends on, then removes nodes that no
 * remaining node depends on, one at a time. If fewer than components.size nodes are removed,
 * qa.j_2 is thrown listing the nodes left with both dependents and dependencies.
 */
fun detectCycles(components: ArrayList<qa.b_2>) {
    val providers = HashMap<qa.h_2, MutableSet<qa.g_2>>(components.size)
    for (component in components) {
        val node = qa.g_2(component)
        for (provided in component.b as Set<qa.q_2>) {
            // A component with e equal to 0 registers under a key with false; any other e
            // registers under a key with true, and such keys may collect several providers.
            val isValue = component.e == 0
            val key = qa.h_2(provided, !isValue)
            if (!providers.containsKey(key)) {
                providers[key] = HashSet()
            }
            val nodes = providers[key]!!
            // A second provider under a key with false throws at once. Under a key with true,
            // providers accumulate in the set.
            if (!nodes.isEmpty() && isValue) {
                throw IllegalArgumentException("Multiple components provide $provided.")
            }
            nodes.add(node)
        }
    }
    for (nodes in providers.values) {
        for (node in nodes) {
            for (dependency in node.a.c as Set<qa.i_2>) {
                // Only dependencies whose c is 0 add edges, and the lookup key uses true when b is
                // 2. A dependency with no registered provider is skipped.
                if (dependency.c == 0) {
                    val isSet = dependency.b == 2
                    val dependsOn = providers[qa.h_2(dependency.a, isSet)] ?: continue
                    for (provider in dependsOn) {
                        // node.b collects the providers the node needs and provider.c collects the
                        // nodes that need it, so the removal loop can walk both directions.
                        node.b.add(provider)
                        provider.c.add(node)
                    }
                }
            }
        }
    }
    val allNodes = HashSet<qa.g_2>()
    for (nodes in providers.values) {
        allNodes.addAll(nodes)
    }
    val roots = HashSet<qa.g_2>()
    // A component that provides several things is a single node, which the HashSet keeps once.
    // Nodes with no dependents start the removal.
    for (node in allNodes) {
        if (node.c.isEmpty()) {
            roots.add(node)
        }
    }
    var processed = 0
    while (!roots.isEmpty()) {
        val node = roots.iterator().next()
        roots.remove(node)
        processed++
        for (dependent in node.b as HashSet<qa.g_2>) {
            dependent.c.remove(node)
            if (dependent.c.isEmpty()) {
                roots.add(dependent)
            }
        }
    }
    if (processed == components.size) {
        return
    }
    val cycle = ArrayList<qa.b_2>()
    for (node in allNodes) {
        // Reported nodes still have both a dependent and a dependency left, which leaves out nodes
        // attached to a cycle on only one side.
        if (!node.c.isEmpty() && !node.b.isEmpty()) {
            cycle.add(node.a)
        }
    }
    throw qa.j_2("Dependency cycle detected: " + Arrays.toString(cycle.toArray()))
}

fun formatTimestamp(point: TrackPoint, rawForOrigin: Boolean): String? {
    val timestamp = point.timestamp
    // An origin point with rawForOrigin returns its stored timestamp unchanged, even when it is
    // null.
    if (point.type == PointType.Origin && rawForOrigin) {
        return timestamp
    }
    if (timestamp == null) {
        return null
    }
    return try {
        // Parsed by H5.h_2.C and formatted with the pattern MMMM dd, h:mma, then lowercased in the
        // root locale. The first letter is then title-cased in the default locale, so the month
        // name is capitalised while the AM or PM marker stays lowercase. Any exception gives null.
        val formatted = H5.h_2.X(H5.h_2.C(timestamp), "MMMM dd, h:mma").lowercase(Locale.ROOT)
        formatted.replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
        }
    } catch (e: Exception) {
        null
    }
}

/**
 * Runs block on a fresh ec.a_2 first and only then puts the data entry, so any data value that
 * block set is overwritten.
 */
fun buildEvent(id: String, block: (ec.a_2) -> Unit): ec.c_2 {
    val builder = ec.a_2(id)
    block(builder)
    val data = ac.a_2("data", Ab.c_2.L(""))
    builder.b.put("data", data)
    return ec.c_2(builder)
}

/**
 * Builds the DolphinTrack vector once: a single path on a 129 by 129 viewport, filled with
 * Q0.r_2.d. The result is stored in dolphinTrackCache, so later calls return the same object
 * without rebuilding. The path's coordinates stay between about 18 and 112 horizontally and 33 and
 * 91 vertically, inside the viewport.
 */
fun dolphinTrackIcon(): U0.f_2 {
    val cached = dolphinTrackCache
    if (cached != null) {
        return cached
    }
    val size = 129f
    val builder = U0.e_2("DolphinTrack", size, size, 129.0f, 129.0f, 0L, 0, false, 224)
    val fill = Q0.N_2(Q0.r_2.d)
    val path = I_2(1)
    path.f(62.4f, 33.0f)
    path.e(51.0f, 37.6f)
    path.e(40.0f, 44.1f)
    path.e(40.0f, 44.2f)
    path.e(40.0f, 44.2f)
    path.c(31.8f, 49.0f, 25.6f, 56.3f, 22.4f, 65.0f)
    path.e(20.6f, 69.7f)
    path.c(20.5f, 70.0f, 20.5f, 70.3f, 20.4f, 70.6f)
    path.e(18.5f, 80.5f)
    path.c(18.5f, 80.7f, 18.5f, 81.0f, 18.5f, 81.1f)
    path.e(18.3f, 85.8f)
    path.c(18.3f, 87.7f, 19.5f, 89.0f, 20.8f, 89.3f)
    path.c(21.6f, 89.6f, 22.8f, 89.8f, 24.1f, 88.8f)
    path.e(28.0f, 86.0f)
    path.e(31.7f, 82.5f)
    path.c(33.3f, 81.0f, 35.4f, 80.0f, 37.5f, 79.6f)
    path.c(39.7f, 79.1f, 42.0f, 79.3f, 44.0f, 80.1f)
    path.e(47.2f, 81.2f)
    path.c(50.0f, 82.2f, 53.0f, 82.7f, 56.0f, 82.6f)
    path.e(56.0f, 82.6f)
    path.c(57.2f, 78.6f, 55.8f, 75.5f, 54.8f, 73.0f)
    path.c(54.1f, 71.5f, 53.6f, 70.3f, 53.7f, 69.2f)
    path.c(54.0f, 65.4f, 56.5f, 67.8f, 57.7f, 69.3f)
    path.c(59.0f, 70.8f, 60.0f, 72.7f, 63.3f, 81.4f)
    path.c(63.4f, 81.4f, 63.6f, 81.4f, 63.7f, 81.3f)
    path.c(68.3f, 78.6f, 69.0f, 74.6f, 69.5f, 71.5f)
    path.c(69.8f, 70.0f, 70.0f, 68.6f, 70.7f, 67.7f)
    path.c(73.0f, 64.7f, 73.8f, 68.1f, 74.0f, 70.1f)
    path.c(74.2f, 71.8f, 74.0f, 74.0f, 72.2f, 82.4f)
    path.e(75.7f, 83.3f)
    path.c(77.0f, 83.6f, 78.4f, 83.6f, 79.7f, 83.2f)
    path.e(85.6f, 81.6f)
    path.c(86.7f, 81.3f, 88.0f, 81.2f, 89.0f, 81.2f)
    path.c(91.2f, 81.3f, 93.4f, 81.7f, 95.5f, 82.5f)
    path.c(96.4f, 82.8f, 97.3f, 83.2f, 98.1f, 83.7f)
    path.e(99.0f, 84.1f)
    path.e(99.4f, 84.3f)
    path.e(103.4f, 87.5f)
    path.e(103.6f, 87.6f)
    path.e(103.7f, 87.8f)
    path.e(105.5f, 89.4f)
    path.c(106.0f, 89.7f, 106.3f, 90.0f, 106.7f, 90.1f)
    path.c(108.1f, 90.6f, 109.5f, 90.1f, 110.3f, 89.5f)
    path.c(111.0f, 89.0f, 111.8f, 88.0f, 111.5f, 86.2f)
    path.e(111.0f, 82.3f)
    path.e(111.0f, 82.2f)
    path.e(111.0f, 82.1f)
    path.e(110.0f, 72.7f)
    path.e(106.7f, 64.0f)
    path.c(106.5f, 63.4f, 106.3f, 63.0f, 106.1f, 62.6f)
    path.e(103.3f, 57.8f)
    path.c(101.2f, 54.1f, 98.4f, 51.0f, 95.0f, 48.4f)
    path.e(95.0f, 48.4f)
    path.e(95.0f, 48.4f)
    path.e(94.8f, 48.2f)
    path.c(92.2f, 46.3f, 89.3f, 44.7f, 86.2f, 43.6f)
    path.e(66.0f, 33.0f)
    path.e(62.4f, 33.0f)
    path.b()
    U0.e_2.a(builder, path.a, fill, 0.0f, 0, 4.0f)
    val icon = builder.b()
    dolphinTrackCache = icon
    return icon
}

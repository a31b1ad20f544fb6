/*
 * Holds unrelated helpers: checks that decide when a type, value or callable involves an inline
 * class and then unbox or wrap it, index and radix argument checks, character and string
 * comparisons, a cached vector icon, two in-app event trackers, and a set of composable UI
 * functions. Most composables follow one shape. Each folds its parameters into a bitmask derived
 * from `changed`, can skip its body when every slot holds its lower bit, and rebuilds stored
 * lambdas through composer.f0 when an input check returns true or the slot holds the value the
 * code calls empty. Each then stores in scope.d a lambda that calls the function again with
 * `changed or 1`. videoPlayer resolves PlayerViewModel and hands its player to playerSurface, and
 * collectionSelector draws one selectableChip per item. unboxInlineValue calls
 * expectedReceiverType, getJavaClassOf and getUnboxMethod in that order.
 */
package app.ui.util2

import A1.i_2
import Bd.x_2
import Bh.o_2
import G5.I_2
import Ih.A_2
import Ih.Z_2
import Ih.w_2
import Kg.v_2
import Ng.p0_2
import Ng.y0_2
import Q0.N_2
import Q0.r_2
import Rh.g_2
import Tg.K_2
import Tg.P_2
import Tg.c_2
import Tg.t_2
import U0.G_2
import U0.e_2
import U0.f_2
import U0.j_2
import U0.n_2
import W2.D_2
import Wg.S_2
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.widget.FrameLayout
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.lifecycle.d0_2
import androidx.lifecycle.j0_2
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import b0.T_2
import app.delegate.m0_2
import collections.CollectionItem
import com.bumptech.glide.b_2
import components.Components
import d1.J_2
import d1.b0_2
import e0.C0_2
import effects.DisposeLambda
import errors.ErrorViews
import g1.q0_2
import h0.U
import h0.a0_2
import icons.AppIcons
import app.collections2.s_2
import java.lang.reflect.Method
import java.util.LinkedHashSet
import java.util.Locale
import labels.TextLambda
import listeners.ListenerLambda
import media.MediaEffectLambda
import otp.OtpUiState
import auth.otp.OtpViewModel
import player.PlayWhenReadyEffect
import player.PlayerActionLambda
import player.PlayerConfig
import player.PlayerViewModel
import inapp.Y_2
import s1.E_2
import s1.H_2
import s1.u_2
import s1.y_2
import sh.h_2
import sh.k
import sh.m_2
import sh.z_2
import theme.AppColors
import theme.AppFonts
import titles.TitleLambda
import ug.d_2
import v0.M1_2
import v0.o0_2
import views.ViewUpdateLambda
import wrappers.ContentLambda
import y0.Q0_2
import y0.g0_2
import y0.k0_2
import y0.p_2

/**
 * Filled by buildPolarBearIcon on its first call and returned by every later call; setting it back
 * to null makes the next call build the icon again.
 */
@JvmField
public var cachedPolarBearIcon: f_2? = null

public const val protocolVersion: Int = 0x10301

public const val minProtocolVersion: Int = 0x10402

/**
 * Returns the element at [index] of a repeated extension, or null when the index is out of range.
 */
public fun k.getRepeatedExtension(extension: m_2, index: Int): Any? {
    // this.o(extension) runs before any read and again inside the branch, and both times the
    // descriptor's c flag must be true, so a non-repeated descriptor fails with
    // IllegalArgumentException even when the index would be out of range.
    this.o(extension)
    val extensions: h_2 = this.a
    val descriptor: sh.l = extension.d
    if (!descriptor.c) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val fields: z_2 = extensions.a
    val value = fields.get(descriptor)
    // An absent value counts as size 0, so any index on a field with no stored list yields null;
    // an index below the list size looks the list up again and passes the element through
    // extension.a before returning it.
    return if (index < (if (value == null) 0 else (value as List<*>).size)) {
        this.o(extension)
        if (!descriptor.c) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        extension.a((repeated as List<*>)[index])
    } else {
        null
    }
}

/**
 * Builds the icon once from eleven filled shapes, all added with the same trackBrush and the same
 * trailing arguments, and stores it in cachedPolarBearIcon so later calls return that same object.
 */
public fun buildPolarBearIcon(): f_2 {
    cachedPolarBearIcon?.let { return it }
    val defaultWidth = 129f
    val defaultHeight = defaultWidth
    val builder = e_2("PolarBearTrack", defaultWidth, defaultHeight, 129.0f, 129.0f, 0L, 0, false, 224)
    val trackBrush = N_2(r_2.d)
    val defaultFillType = G_2.a
    val close = j_2.c

    // Each hand-filled shape starts with one n_2 point, continues with U0.k entries of six
    // coordinates each and ends with the shared close entry before e_2.a adds the list to builder.
    val path0 = ArrayList<Any>(32)
    path0.add(n_2(68.9f, 31.2f))
    path0.add(U0.k(65.7f, 29.9f, 64.8f, 29.8f, 61.6f, 31.2f))
    path0.add(U0.k(61.6f, 25.1f, 65.0f, 16.2f, 65.0f, 16.2f))
    path0.add(U0.k(65.0f, 16.2f, 68.9f, 25.1f, 68.9f, 31.2f))
    path0.add(close)
    e_2.a(builder, path0, trackBrush, 0.0f, 0, 4.0f)

    val path1 = ArrayList<Any>(32)
    path1.add(n_2(72.6f, 44.1f))
    path1.add(U0.k(72.6f, 50.5f, 69.3f, 55.7f, 65.2f, 55.7f))
    path1.add(U0.k(61.2f, 55.7f, 57.9f, 50.5f, 57.9f, 44.1f))
    path1.add(U0.k(57.9f, 37.7f, 61.2f, 32.5f, 65.2f, 32.5f))
    path1.add(U0.k(69.3f, 32.5f, 72.6f, 37.7f, 72.6f, 44.1f))
    path1.add(close)
    e_2.a(builder, path1, trackBrush, 0.0f, 0, 4.0f)

    // path2 and path3 mirror each other across x = 65.1: 80.7 + 49.5 and 86.9 + 43.3 both give
    // 130.2, and their y values match pairwise. path4/path5, path6/path7 and path8/path9 pair the
    // same way with x sums near 130.5 to 131.2, so moving one shape of a pair without its partner
    // breaks the symmetry.
    val path2 = ArrayList<Any>(32)
    path2.add(n_2(80.7f, 37.0f))
    path2.add(U0.k(83.5f, 36.4f, 85.0f, 37.0f, 86.9f, 38.0f))
    path2.add(U0.k(86.9f, 27.2f, 79.5f, 22.7f, 79.5f, 22.7f))
    path2.add(U0.k(79.5f, 22.7f, 83.1f, 30.6f, 80.7f, 37.0f))
    path2.add(close)
    e_2.a(builder, path2, trackBrush, 0.0f, 0, 4.0f)

    val path3 = ArrayList<Any>(32)
    path3.add(n_2(43.3f, 38.0f))
    path3.add(U0.k(45.2f, 37.0f, 46.7f, 36.4f, 49.5f, 37.0f))
    path3.add(U0.k(47.1f, 30.6f, 50.7f, 22.7f, 50.7f, 22.7f))
    path3.add(U0.k(50.7f, 22.7f, 43.3f, 27.2f, 43.3f, 38.0f))
    path3.add(close)
    e_2.a(builder, path3, trackBrush, 0.0f, 0, 4.0f)

    val path4 = ArrayList<Any>(32)
    path4.add(n_2(36.5f, 56.1f))
    path4.add(U0.k(33.8f, 55.6f, 32.2f, 56.1f, 30.4f, 57.2f))
    path4.add(U0.k(30.4f, 46.4f, 37.8f, 41.9f, 37.8f, 41.9f))
    path4.add(U0.k(37.8f, 41.9f, 34.2f, 49.8f, 36.5f, 56.1f))
    path4.add(close)
    e_2.a(builder, path4, trackBrush, 0.0f, 0, 4.0f)

    // This outline uses the I_2 builder instead of a hand-filled list: after the f call, twelve c
    // calls of six coordinates each trace it, and after b the list read from pawPath.a is added
    // like the others.
    val pawPath = I_2(1)
    pawPath.f(48.2f, 71.8f)
    pawPath.c(52.5f, 60.5f, 60.1f, 58.6f, 66.4f, 58.6f)
    pawPath.c(74.8f, 58.6f, 77.8f, 62.4f, 80.2f, 67.5f)
    pawPath.c(81.1f, 69.2f, 81.5f, 70.5f, 81.9f, 71.6f)
    pawPath.c(83.2f, 74.9f, 83.6f, 76.2f, 92.0f, 81.6f)
    pawPath.c(103.1f, 88.8f, 92.3f, 98.6f, 88.4f, 100.4f)
    pawPath.c(84.2f, 102.4f, 80.6f, 101.4f, 76.3f, 100.1f)
    pawPath.c(72.9f, 99.2f, 69.2f, 98.1f, 64.4f, 98.1f)
    pawPath.c(59.1f, 98.1f, 55.5f, 99.4f, 52.2f, 100.6f)
    pawPath.c(48.4f, 102.0f, 45.2f, 103.2f, 40.6f, 102.1f)
    pawPath.c(32.0f, 100.0f, 30.7f, 89.6f, 33.3f, 85.1f)
    pawPath.c(34.2f, 83.6f, 35.7f, 83.2f, 37.4f, 82.8f)
    pawPath.c(40.6f, 82.0f, 44.8f, 81.1f, 48.2f, 71.8f)
    pawPath.b()
    e_2.a(builder, pawPath.a, trackBrush, 0.0f, 0, 4.0f)

    val path5 = ArrayList<Any>(32)
    path5.add(n_2(94.6f, 56.1f))
    path5.add(U0.k(97.4f, 55.6f, 98.9f, 56.1f, 100.8f, 57.2f))
    path5.add(U0.k(100.8f, 46.4f, 93.4f, 41.9f, 93.4f, 41.9f))
    path5.add(U0.k(93.4f, 41.9f, 97.0f, 49.8f, 94.6f, 56.1f))
    path5.add(close)
    e_2.a(builder, path5, trackBrush, 0.0f, 0, 4.0f)

    val path6 = ArrayList<Any>(32)
    path6.add(n_2(89.1f, 51.3f))
    path6.add(U0.k(88.3f, 57.6f, 84.4f, 62.4f, 80.4f, 61.9f))
    path6.add(U0.k(76.3f, 61.5f, 73.7f, 55.9f, 74.4f, 49.6f))
    path6.add(U0.k(75.1f, 43.2f, 79.0f, 38.4f, 83.1f, 38.9f))
    path6.add(U0.k(87.1f, 39.3f, 89.8f, 44.9f, 89.1f, 51.3f))
    path6.add(close)
    e_2.a(builder, path6, trackBrush, 0.0f, 0, 4.0f)

    val path7 = ArrayList<Any>(32)
    path7.add(n_2(50.1f, 61.9f))
    path7.add(U0.k(46.0f, 62.4f, 42.2f, 57.6f, 41.4f, 51.3f))
    path7.add(U0.k(40.7f, 44.9f, 43.4f, 39.3f, 47.4f, 38.9f))
    path7.add(U0.k(51.5f, 38.4f, 55.4f, 43.2f, 56.1f, 49.6f))
    path7.add(U0.k(56.8f, 55.9f, 54.1f, 61.5f, 50.1f, 61.9f))
    path7.add(close)
    e_2.a(builder, path7, trackBrush, 0.0f, 0, 4.0f)

    val path8 = ArrayList<Any>(32)
    path8.add(n_2(28.4f, 70.1f))
    path8.add(U0.k(29.6f, 75.9f, 33.9f, 79.8f, 37.9f, 79.0f))
    path8.add(U0.k(41.8f, 78.1f, 44.1f, 72.8f, 42.8f, 67.0f))
    path8.add(U0.k(41.6f, 61.2f, 37.3f, 57.3f, 33.4f, 58.1f))
    path8.add(U0.k(29.4f, 59.0f, 27.1f, 64.4f, 28.4f, 70.1f))
    path8.add(close)
    e_2.a(builder, path8, trackBrush, 0.0f, 0, 4.0f)

    val path9 = ArrayList<Any>(32)
    path9.add(n_2(92.6f, 79.0f))
    path9.add(U0.k(96.6f, 79.8f, 100.8f, 75.9f, 102.1f, 70.1f))
    path9.add(U0.k(103.3f, 64.4f, 101.1f, 59.0f, 97.1f, 58.1f))
    path9.add(U0.k(93.1f, 57.3f, 88.9f, 61.2f, 87.7f, 67.0f))
    path9.add(U0.k(86.4f, 72.8f, 88.6f, 78.1f, 92.6f, 79.0f))
    path9.add(close)
    e_2.a(builder, path9, trackBrush, 0.0f, 0, 4.0f)

    // builder.b() runs only on a call that finds the cache empty; the result is stored before
    // being returned, so the cached and returned objects are the same.
    return builder.b().also { cachedPolarBearIcon = it }
}

/**
 * getDeclaredMethod looks only at methods declared on c itself, so an unbox-impl inherited from a
 * superclass is not found; the missing-method case is rethrown as p0_2 with a message naming the
 * class and the descriptor.
 */
public fun getUnboxMethod(c: Class<*>, descriptor: c_2): Method {
    try {
        return c.getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw p0_2("No unbox method found in inline class: $c (calling $descriptor)")
    }
}

/**
 * The p argument is not read; the result is whatever invoke() on the receiver returns.
 */
public fun Hh.m_2.invokeNoArgFunction(p: v_2): Any? {
    return invoke()
}

/**
 * Null yields defaultValue. Otherwise NaN is rejected and both bounds are inclusive, so 0.0 and
 * 1.0 pass, -0.0 passes because -0.0 >= 0.0 holds, and 1.0000001 fails.
 */
public fun isValidFraction(value: Double?, defaultValue: Boolean): Boolean = when (value) {
    null -> defaultValue
    else -> !value.isNaN() && value >= 0.0 && value <= 1.0
}

/**
 * Character.isWhitespace leaves out no-break spaces such as U+00A0, which isSpaceChar accepts,
 * while isSpaceChar rejects control characters such as tab, which isWhitespace accepts; the union
 * covers both kinds.
 */
public fun Char.isWhitespaceOrSpace(): Boolean = Character.isWhitespace(this) || Character.isSpaceChar(this)

/**
 * Keeps items in their original order, dropping nulls and any element that is the same instance as
 * Bh.n_2.b. Each element is cast to o_2? first, so a non-null element of another type ends the
 * call with ClassCastException.
 */
public fun filterValidItems(items: ArrayList<*>): g_2 {
    val result = g_2()
    for (item in items) {
        val value = item as o_2?
        if (value != null && value !== Bh.n_2.b) {
            result.add(item)
        }
    }
    return result
}

/**
 * Returns ug.m_2.a when this element's key equals key and the receiver itself otherwise;
 * getElement below applies the same key test with null as the other result.
 */
public fun ug.j_2.minusKeyOf(key: ug.k): ug.l {
    return if (this.key == key) ug.m_2.a else this
}

/**
 * m packs two 32-bit values: Vertical reads the low half and every other orientation reads the
 * high half. For m = 0x0000006400000032, Vertical gives 0x32 = 50 and any other orientation gives
 * 0x64 = 100.
 */
public fun s_2.getAxisSize(orientation: C0_2): Int {
    return if (orientation == C0_2.Vertical) {
        val packed = m
        val unusedHeight = i_2.c
        (packed and 0xffffffffL).toInt()
    } else {
        val packed = m
        val unusedHeight = i_2.c
        (packed shr 32).toInt()
    }
}

/**
 * A context that is ug.m_2.a by identity returns the receiver unchanged; any other context is
 * folded with d_2.c starting from the receiver, and the result is cast to ug.l.
 */
public fun ug.j_2.plusContext(context: ug.l): ug.l {
    return if (context === ug.m_2.a) this else context.fold(this, d_2.c) as ug.l
}

/**
 * Checks the type's class, or for a type parameter its upper bound, for an inline class.
 */
public fun w_2.isInlineValueClass(): Boolean {
    // A class classifier decides directly. It must be non-null, pass uh.h_2.b, and give a yh.d_2.g
    // value other than Qg.o_2.g. Failing that, a type-parameter classifier is resolved through
    // Bb.m_2.B and the check recurses on that type, so parameters bounded by other parameters are
    // followed until a classifier decides.
    val classifier = S().j()
    if (classifier == null || !uh.h_2.b(classifier) || yh.d_2.g(classifier as Tg.e_2) == Qg.o_2.g) {
        val typeParameter = S().j() as? P_2
        if (typeParameter == null || !Bb.m_2.B(typeParameter).isInlineValueClass()) {
            return false
        }
    }
    return true
}

/**
 * Returns typeface unchanged unless it is an android Typeface that needs synthesized weight or
 * italics; otherwise H_2.a.a builds a variant from the chosen weight and italic flag.
 */
public fun applyFontVariation(
    fontSynthesis: Int,
    typeface: Any,
    font: E_2,
    targetFontWeight: y_2,
    targetFontStyle: Int
): Any {
    if (typeface !is Typeface) return typeface

    val weightSynthesis = s1.v_2.a(fontSynthesis, 1)
    // Bold is synthesized only when s1.v_2.a is true for code 1 or 2, the font's weight differs
    // from the target, the target compares at or above the y_2.d threshold, and the font's own
    // weight is below it; a target below the threshold never triggers it.
    val boldStyle = if ((weightSynthesis || s1.v_2.a(fontSynthesis, 2)) && font.b != targetFontWeight) {
        val threshold = y_2.d
        targetFontWeight.a(threshold) >= 0 && font.b.a < threshold.a
    } else {
        false
    }

    // Italics use codes 1 or 3 and need u_2.a to report that the target style differs from font.c.
    val italicStyle =
        (s1.v_2.a(fontSynthesis, 1) || s1.v_2.a(fontSynthesis, 3)) &&
                !u_2.a(targetFontStyle, font.c)

    if (!italicStyle && !boldStyle) return typeface

    // Only the synthesized attribute takes the target value and the other keeps the font's own, so
    // a bold-only change keeps the italic state computed by u_2.a(font.c, 1).
    val targetWeight = if (boldStyle) targetFontWeight.a else font.b.a
    val targetItalic =
        if (italicStyle) u_2.a(targetFontStyle, 1)
        else u_2.a(font.c, 1)

    return H_2.a.a(typeface, targetWeight, targetItalic)
}

/**
 * A multi-character uppercase result keeps its first character and lowercases the rest, so 'ß'
 * gives "SS" and then "Ss"; U+0149 is the one exception and keeps its full uppercase form.
 */
public fun Char.capitalizeChar(locale: Locale): String {
    val uppercaseChar = uppercase(locale)
    return if (uppercaseChar.length > 1) {
        if (this == '\u0149') {
            uppercaseChar
        } else {
            uppercaseChar.substring(0, 1) +
                    uppercaseChar.substring(1).lowercase(Locale.ROOT)
        }
    } else {
        // When the locale's uppercase differs from the root-locale one, as for 'i' in Turkish
        // giving 'İ' instead of 'I', the locale result is returned. Otherwise titlecase is used,
        // which differs from uppercase for digraphs: U+01C6 becomes U+01C5 rather than U+01C4.
        val upperCaseString = toString().uppercase(Locale.ROOT)
        if (uppercaseChar != upperCaseString) {
            uppercaseChar
        } else {
            Character.toTitleCase(this).toString()
        }
    }
}

/**
 * Returns java.lang.Class corresponding to this type.
 */
public fun w_2.getJavaClassOf(): Class<*>? {
    // Null when the classifier has no Java class. A type for which Z_2.e is false gets its class
    // directly; otherwise the class is returned only when the underlying type from uh.h_2.f exists
    // and fails both Z_2.e and Qg.i_2.F.
    val jClass = S().j().toJavaClass() ?: return null

    if (!Z_2.e(this)) return jClass

    val underlyingType: A_2 = uh.h_2.f(this) ?: return null

    if (!Z_2.e(underlyingType) && !Qg.i_2.F(underlyingType)) return jClass

    return null
}

/**
 * Only a Tg.e_2 that passes uh.h_2.b is mapped; a null receiver or any other classifier gives
 * null. A matching class that y0_2.j cannot resolve throws p0_2 naming the class and its classId.
 */
public fun Tg.j_2?.toJavaClass(): Class<*>? {
    return if (this is Tg.e_2 && uh.h_2.b(this)) {
        y0_2.j(this)
            ?: throw p0_2("Class object for the class ${this.getName()} cannot be found (classId=${yh.d_2.f(this as Tg.g_2)})")
    } else {
        null
    }
}

/**
 * Each attribute sits in its own byte: strategy in bits 0 to 7, strictness in 8 to 15 and word
 * break in 16 to 23; higher bits are ignored. For 0x00020301 the strategy byte is 1, the
 * strictness byte 3 and the word-break byte 2, which prints WordBreak.Phrase; any unlisted byte
 * prints Invalid.
 */
public fun lineBreakToString(lineBreak: Int): String {
    val strategyValue = lineBreak and 0xFF
    val strategy = when {
        // Candidates go to b_2.r in the listed order, and the first one it accepts names the
        // strategy.
        b_2.r(strategyValue, 1) -> "Strategy.Simple"
        b_2.r(strategyValue, 2) -> "Strategy.HighQuality"
        b_2.r(strategyValue, 3) -> "Strategy.Balanced"
        b_2.r(strategyValue, 0) -> "Strategy.Unspecified"
        else -> "Invalid"
    }
    val strictnessValue = lineBreak shr 8 and 0xFF
    val strictness = when {
        com.bumptech.glide.c_2.r(strictnessValue, 1) -> "Strictness.None"
        com.bumptech.glide.c_2.r(strictnessValue, 2) -> "Strictness.Loose"
        com.bumptech.glide.c_2.r(strictnessValue, 3) -> "Strictness.Normal"
        com.bumptech.glide.c_2.r(strictnessValue, 4) -> "Strictness.Strict"
        com.bumptech.glide.c_2.r(strictnessValue, 0) -> "Strictness.Unspecified"
        else -> "Invalid"
    }
    val wordBreak = when (lineBreak shr 16 and 0xFF) {
        1 -> "WordBreak.None"
        2 -> "WordBreak.Phrase"
        0 -> "WordBreak.Unspecified"
        else -> "Invalid"
    }
    return "LineBreak(strategy=$strategy, strictness=$strictness, wordBreak=$wordBreak)"
}

/**
 * Adds payload.a, the campaign name and the context through Y_2.a, plus source under "source",
 * then queues a TRACK_EVENT job for the auto-dismiss event on the instance found by app id. When
 * that lookup returns null, nothing is queued and no error is raised.
 */
public fun trackAutoDismiss(context: Context, sdkInstance: x_2, payload: Ae.c_2, source: String) {
    val baseAttributes = P4.b_2(1, false)
    val campaignName = payload.f
    val campaignContext: Pe.a_2 = payload.g
    Y_2.a(baseAttributes, payload.a, campaignName, campaignContext)
    baseAttributes.b(source, "source")
    // Set after the attributes are filled; trackClick does not assign this field.
    baseAttributes.a = false
    val instance: x_2? = cd.o_2.b("YOUR_MOENGAGE_APP_ID")
    if (instance != null) {
        val job = rd.c_2(
            "TRACK_EVENT",
            false,
            C8.a_2(instance, context, "MOE_IN_APP_AUTO_DISMISS", baseAttributes, 5)
        )
        instance.e.s0(job)
    }
}

public fun trackClick(
    context: Context,
    sdkInstance: x_2,
    payload: H4.m_2,
    widgetId: Any?
) {
    val baseAttributes = P4.b_2(1, false)
    // These casts, and the one on payload.b below, throw ClassCastException for values of another
    // type before anything is queued.
    val campaignName = payload.c as String
    val campaignContext = payload.d as Pe.a_2
    Y_2.a(baseAttributes, payload.b as String, campaignName, campaignContext)
    // The widget id is attached only for a positive Int or for a String on which Th.k.r0 returns
    // false. So 5 is added, 0 or -3 is not, and 5L is not because it fails the Int check.
    if (widgetId is Int && widgetId > 0 || widgetId is String && !Th.k.r0(widgetId)) {
        baseAttributes.b(widgetId, "widget_id")
    }
    val instance: x_2? = cd.o_2.b("YOUR_MOENGAGE_APP_ID")
    if (instance != null) {
        val job = rd.c_2(
            "TRACK_EVENT",
            false,
            C8.a_2(instance, context, "MOE_IN_APP_CLICKED", baseAttributes, 5)
        )
        instance.e.s0(job)
    }
}

/**
 * Maps an ordinal to its 1-based value, falling back to 1.
 */
public fun valueFromOrdinal(ordinal: Int): Int {
    // Ordinal 0 gives 1, 1 gives 2 and 2 gives 3; any other input, such as 3 or -1, falls through
    // to the default 1.
    val values = intArrayOf(1, 2, 3)
    for (index in 0 until 3) {
        val value = values[index]
        if (value - 1 == ordinal) {
            return value
        }
    }
    return 1
}

/**
 * Draws one chip whose content alpha and container colour follow selected. title, selected,
 * modifier and onClick fill the slots at masks 6, 0x30, 0x180 and 0xc00. Each slot gets its higher
 * bit (4, 32, 256, 2048) when the composer check returns true and its lower bit (2, 16, 128, 1024)
 * when it returns false.
 */
public fun selectableChip(
    changed: Int,
    onClick: () -> Unit,
    modifier: K0.l,
    title: String,
    composer: p_2,
    selected: Boolean
) {
    composer.X(1974495130)
    var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.g(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onClick)) 2048 else 1024) else dirty
    // 0x493 covers bit 0 plus every slot's lower bit, and 1170 = 2 + 16 + 128 + 1024 needs all
    // four lower bits with bit 0 clear. The stored lambda below passes changed or 1, so a call
    // through it never takes this skip.
    if ((flags and 0x493) == 1170 && composer.A()) {
        composer.P()
    } else {
        // Selected chips target content alpha 1.0 and unselected ones 0.7, animated through
        // c0.g_2.b with m0_2(800, 0, easing); the animated value goes with AppColors.buttonContent
        // to r_2.b.
        val targetAlpha = if (selected) 1.0f else 0.7f
        val easing: c0.y_2 = c0.A_2.d
        val contentAlpha: Q0_2 = c0.g_2.b(
            targetAlpha, m0_2(800, 0, easing), 0.0f, "buttonColorContentAlpha", null, composer, 3072, 20
        )
        val containerColor: Q0_2 = T_2.a(
            if (selected) AppColors.buttonContainer else Q0.n_2.d(4294965229L),
            null, "containerButtonColor", composer, 384, 10
        )
        val shape: o0.d_2 = o0.e_2.a(5 / io.sentry.config.a_2.a)
        val buttonDefaults: U = v0.E_2.a
        val container = (containerColor.value as r_2).a
        val content = AppColors.buttonContent
        // (flags shr 9) and 0xe moves onClick's bits from 0xc00 down to 0x6, and (flags shr 3) and
        // 0x70 moves modifier's from 0x180 to 0x30. This places them in the first two slots,
        // matching their positions as the first two arguments of o0_2.a.
        o0_2.a(
            onClick, modifier, false, shape,
            v0.E_2.a(container, r_2.b((contentAlpha.value as Number).toFloat(), content), 0L, 0L, composer, 12),
            null, null, null, G0.c_2.c(-1184716918, TextLambda(title, 3), composer), composer,
            ((flags shr 9) and 0xe) or 0x30000000 or ((flags shr 3) and 0x70), 484
        )
    }
    // When composer.t() returns a scope, its d field gets a lambda that calls this function again
    // with the same arguments and changed or 1; with no scope nothing is stored.
    val scope: k0_2? = composer.t()
    if (scope != null) {
        scope.d = { scopeComposer: Any?, _: Int ->
            selectableChip(changed or 1, onClick, modifier, title, scopeComposer as p_2, selected)
        }
    }
}

/**
 * Resolves PlayerViewModel, starts the effect for uri, and hands the view model's player to
 * playerSurface once it is non-null. defaults bits 2, 8 and 0x20 mark modifier, soundEnabled and
 * onControllerVisibilityChange as not supplied, and each then gets the constant 0x30, 0xc00 or
 * 0x30000 in its slot.
 */
public fun videoPlayer(
    uri: Uri,
    modifier: K0.l?,
    config: PlayerConfig,
    soundEnabled: Boolean,
    playWhenReady: Boolean,
    onControllerVisibilityChange: ((Int) -> Unit)?,
    composer: p_2,
    changed: Int,
    defaults: Int
) {
    composer.X(1487637509)
    var dirty = if ((changed and 6) == 0) (if (composer.h(uri)) 4 else 2) or changed else changed
    val modifierDefault = defaults and 2
    var currentModifier = modifier
    if (modifierDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(config)) 256 else 128)
    }
    val soundDefault = defaults and 8
    var sound = soundEnabled
    if (soundDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(soundEnabled)) 2048 else 1024)
    }
    var play = playWhenReady
    // playWhenReady is never passed to a composer check. Its slot only gets 0x2000 when changed
    // leaves it empty, and flags later clears 0xe000 entirely.
    if ((changed and 0x6000) == 0) {
        dirty = dirty or 0x2000
    }
    val callbackDefault = defaults and 0x20
    var currentCallback = onControllerVisibilityChange
    if (callbackDefault != 0) {
        dirty = dirty or 0x30000
    } else if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composer.h(onControllerVisibilityChange)) 131072 else 65536)
    }
    if ((0x12493 and dirty) == 74898 && composer.A()) {
        composer.P()
    } else {
        composer.R()
        val flags: Int
        // With bit 0 of changed set and composer.z() false, the current values are kept. Otherwise
        // missing arguments get their defaults (K0.i_2.a, true, null), and play is replaced by
        // config.playWhenReady whatever was passed.
        if ((changed and 1) != 0 && !composer.z()) {
            composer.P()
            flags = dirty and 0xe000.inv()
        } else {
            if (modifierDefault != 0) {
                currentModifier = K0.i_2.a
            }
            if (soundDefault != 0) {
                sound = true
            }
            play = config.playWhenReady
            flags = dirty and 0xe000.inv()
            if (callbackDefault != 0) {
                currentCallback = null
            }
        }
        composer.s()
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        composer.W(1890788296)
        // Throws IllegalStateException when no owner is available, before any view model is
        // resolved; otpScreen repeats the same owner, scope and extras lookup.
        val owner: j0_2 = I2.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val koinScope: Of.f_2 = Gi.l.Q(owner, composer)
        composer.W(1729797275)
        // Owners that are androidx.lifecycle.i_2 supply their own default creation extras; any
        // other owner gets H2.a_2.b.
        val extras: H2.b_2 = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else H2.a_2.b
        val model: d0_2 = Components.resolveViewModel(PlayerViewModel::class.java, owner, koinScope, extras, composer)
        composer.r(false)
        composer.r(false)
        val viewModel = model as PlayerViewModel
        val configState: Q0_2 = y0.d_2.w(viewModel.config, composer, 0)
        composer.V(331278129)
        // The stored MediaEffectLambda is rebuilt when composer.h returns true for the view model,
        // uri or context, when the config term is true, or when the slot holds y0.m_2.a; otherwise
        // the stored one is reused.
        val invalid = composer.h(viewModel) or composer.h(uri) or
                (if (((((flags and 0x380) xor 0x180) <= 256) || !composer.f(config)) && (flags and 0x180) != 256) false else true) or
                composer.h(context)
        var effect = composer.L()
        if (invalid || effect === y0.m_2.a) {
            val created = MediaEffectLambda(viewModel, uri, config, context, 8)
            composer.f0(created)
            effect = created
        }
        val effectBlock = effect as (Any?) -> Any?
        composer.r(false)
        y0.d_2.c(uri, effectBlock, composer)
        // Nothing is drawn while the view model's player is null. Once it is set, config comes
        // from configState, the observed view-model value, not from the config argument.
        val player = viewModel.player.value as ExoPlayer?
        if (player != null) {
            // ((flags shr 3) and 0xe) moves modifier from slot 1 to slot 0. flags and 0x1c00 keeps
            // soundEnabled in slot 3, and 0x70000 keeps the callback in slot 5, since both sit in
            // the same positions in playerSurface. The player, config and playWhenReady slots stay
            // zero.
            playerSurface(
                currentModifier, player, configState.value as PlayerConfig, sound, play, currentCallback, composer,
                ((flags shr 3) and 0xe) or (flags and 0x1c00) or (0x70000 and flags)
            )
        }
    }
    val scope: k0_2? = composer.t()
    if (scope != null) {
        // The lambda passes the resolved currentModifier, sound, play and currentCallback together
        // with the original defaults, so a later call that applies defaults replaces them again.
        scope.d = { scopeComposer: Any?, _: Int ->
            videoPlayer(
                uri, currentModifier, config, sound, play, currentCallback, scopeComposer as p_2, changed or 1, defaults
            )
        }
    }
}

/**
 * Skips only when changed is 0 and composer.A() is true. Otherwise it resolves OtpViewModel, reads
 * uiState through y0.d_2.w and otp from its value, and passes five view-model method references to
 * Components.otpContent.
 */
public fun otpScreen(changed: Int, composer: p_2) {
    composer.X(-970677513)
    if (changed == 0 && composer.A()) {
        composer.P()
    } else {
        composer.W(1890788296)
        val owner: j0_2 = I2.b_2.a(composer)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val koinScope: Of.f_2 = Gi.l.Q(owner, composer)
        composer.W(1729797275)
        val extras: H2.b_2 = if (owner is androidx.lifecycle.i_2) owner.defaultViewModelCreationExtras else H2.a_2.b
        val model: d0_2 = Components.resolveViewModel(OtpViewModel::class.java, owner, koinScope, extras, composer)
        composer.r(false)
        composer.r(false)
        val viewModel = model as OtpViewModel
        val activity = composer.k(g6.w_2.a) as d.n_2
        val uiState = y0.d_2.w(viewModel.uiState, composer, 0).value as OtpUiState
        val otp = viewModel.otp.value as String
        val empty = y0.m_2.a

        // Each of the five references has its own slot and is rebuilt when composer.h(viewModel)
        // returns true or the slot holds empty, so a different view model instance yields fresh
        // references for all of them.
        composer.V(1894137673)
        val otpInvalid = composer.h(viewModel)
        var updateOtp = composer.L()
        if (otpInvalid || updateOtp === empty) {
            updateOtp = viewModel::updateOTP
            composer.f0(updateOtp)
        }
        composer.r(false)
        val onOtpChange = updateOtp as (String) -> Unit

        composer.V(1894139210)
        val codeSentInvalid = composer.h(viewModel)
        var codeSent = composer.L()
        if (codeSentInvalid || codeSent === empty) {
            codeSent = viewModel::onCodeSent
            composer.f0(codeSent)
        }
        composer.r(false)
        val onCodeSent = codeSent as () -> Unit

        composer.V(1894140627)
        val errorShownInvalid = composer.h(viewModel)
        var errorShown = composer.L()
        if (errorShownInvalid || errorShown === empty) {
            errorShown = viewModel::onErrorMessageShown
            composer.f0(errorShown)
        }
        composer.r(false)
        val onErrorMessageShown = errorShown as () -> Unit

        composer.V(1894142284)
        val backInvalid = composer.h(viewModel)
        var back = composer.L()
        if (backInvalid || back === empty) {
            val created = viewModel::navigateBack
            composer.f0(created)
            back = created
        }
        composer.r(false)
        val onNavigateBack = back as () -> Unit

        composer.V(1894143845)
        val loginInvalid = composer.h(viewModel)
        var login = composer.L()
        if (loginInvalid || login === empty) {
            val created = viewModel::login
            composer.f0(created)
            login = created
        }
        composer.r(false)
        Components.otpContent(
            uiState, otp, onOtpChange, onCodeSent, onErrorMessageShown, onNavigateBack, login as () -> Unit, composer, 0
        )
    }
    val scope: k0_2? = composer.t()
    if (scope != null) {
        scope.d = { scopeComposer: Any?, _: Int -> otpScreen(changed or 1, scopeComposer as p_2) }
    }
}

/**
 * Draws the try-again message in a box with AppColors.primary background. modifier uses mask 6 and
 * onTryAgainClick mask 0x30, and the body is skipped when dirty and 0x13 equals 18, that is, both
 * lower bits set and bit 0 clear.
 */
public fun productDetailsError(modifier: K0.l, onTryAgainClick: () -> Unit, composer: p_2, changed: Int) {
    composer.X(-1748593816)
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(onTryAgainClick)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.A()) {
        composer.P()
    } else {
        val background = AppColors.primary
        val cornerRadius = 25 / io.sentry.config.a_2.a
        val boxModifier: K0.l = androidx.compose.foundation.a_2.b(
            modifier, background, o0.e_2.b(cornerRadius, cornerRadius, 0.0f, 0.0f, 12)
        )
        val alignment: K0.d_2 = K0.a_2.a
        composer.W(733328855)
        val measurePolicy: J_2 = h0.p_2.c(alignment, false, composer)
        composer.W(-1323940314)
        // compositeKeyHash is compared with the value composer.L() returns: P.d_2.p runs when
        // composer.O is true or the two differ, so an unchanged hash does not call it again.
        val compositeKeyHash = composer.P
        val localMap: g0_2 = composer.m()
        val factory: f1.n_2 = f1.i_2.b
        val content: G0.b_2 = b0_2.j(boxModifier)
        composer.Z()
        // composer.l(factory) runs when composer.O is true and composer.i0() otherwise.
        // measurePolicy and localMap are then handed to y0.d_2.X with f1.i_2.e and f1.i_2.d on
        // every run of the body.
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, measurePolicy, composer)
        y0.d_2.X(f1.i_2.d, localMap, composer)
        val setHash: f1.h_2 = f1.i_2.f
        if (composer.O || composer.L() != compositeKeyHash) {
            P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setHash)
        }
        P.d_2.m(0, content, y0.y0_2(composer), composer, 2058660585)
        // (dirty shl 3) and 0x380 moves onTryAgainClick's bits from 0x30 up to 0x180, while 0x36
        // sets fixed bits in the two lower slots.
        ErrorViews.tryAgainMessage(
            ((dirty shl 3) and 0x380) or 0x36, onTryAgainClick, AppIcons.errorIcon, "Can't load product details", composer
        )
        b0.c_2.v(composer, false, true, false, false)
    }
    val scope: k0_2? = composer.t()
    if (scope != null) {
        scope.d = { scopeComposer: Any?, _: Int ->
            productDetailsError(modifier, onTryAgainClick, scopeComposer as p_2, changed or 1)
        }
    }
}

/**
 * Overlays content and title, both driven by one showContent() result, with a cart button at
 * K0.a_2.f. Six parameters fill slots up to 0x30000, and 74898 = 2 + 16 + 128 + 1024 + 8192 +
 * 65536 requires all six lower bits with bit 0 clear.
 */
public fun animatedTitleTopBar(
    title: String,
    showContent: () -> Boolean,
    modifier: K0.l,
    cartItemsQuantity: () -> Int,
    onCartClick: () -> Unit,
    content: () -> Unit,
    composer: p_2,
    changed: Int
) {
    composer.X(1654500225)
    var dirty = if ((changed and 6) == 0) (if (composer.f(title)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(showContent)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(cartItemsQuantity)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.h(onCartClick)) 16384 else 8192)
    }
    val flags = if ((0x30000 and changed) == 0) dirty or (if (composer.h(content)) 131072 else 65536) else dirty
    if ((flags and 0x12493) == 74898 && composer.A()) {
        composer.P()
    } else {
        composer.W(733328855)
        val measurePolicy: J_2 = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val compositeKeyHash = composer.P
        val localMap: g0_2 = composer.m()
        val factory: f1.n_2 = f1.i_2.b
        val boxContent: G0.b_2 = b0_2.j(modifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, measurePolicy, composer)
        y0.d_2.X(f1.i_2.d, localMap, composer)
        val setHash: f1.h_2 = f1.i_2.f
        if (composer.O || composer.L() != compositeKeyHash) {
            P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setHash)
        }
        P.d_2.m(0, boxContent, y0.y0_2(composer), composer, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        // showContent() is read once per run of the body, and the same value drives both animated
        // blocks, so content and title always change together.
        val visible = showContent()
        // No animation while rendering in inspection mode.
        val duration = if (composer.k(q0_2.a) as Boolean) 0 else 400
        // Both blocks build their enter and exit specs from the same duration, so changing 400
        // affects title and content alike.
        androidx.compose.animation.a_2.c(
            visible, null, b0.H_2.b(c0.d_2.u(duration, 0, null, 6), 2),
            b0.H_2.c(c0.d_2.u(duration, 0, null, 6), 2), null,
            G0.c_2.c(142554847, ContentLambda(8, content), composer), composer, 196608, 18
        )
        val emptyModifier = K0.i_2.a
        androidx.compose.animation.a_2.c(
            visible, boxScope.a(emptyModifier, K0.a_2.e), b0.H_2.b(c0.d_2.u(duration, 0, null, 6), 2),
            b0.H_2.c(c0.d_2.u(duration, 0, null, 6), 2), null,
            G0.c_2.c(2071204118, TextLambda(title, 4), composer), composer, 196608, 16
        )
        val cartModifier: K0.l = boxScope.a(emptyModifier, K0.a_2.f)
        // (flags shr 9) and 0x70 moves onCartClick's bits from 0x6000 down to 0x30.
        // cartItemsQuantity() is called during this run, and its current value is what cartButton
        // receives.
        Components.cartButton(cartItemsQuantity(), (flags shr 9) and 0x70, onCartClick, cartModifier, composer)
        b0.c_2.v(composer, false, true, false, false)
    }
    val scope: k0_2? = composer.t()
    if (scope != null) {
        scope.d = { scopeComposer: Any?, _: Int ->
            animatedTitleTopBar(
                title, showContent, modifier, cartItemsQuantity, onCartClick, content, scopeComposer as p_2, changed or 1
            )
        }
    }
}

/**
 * Uses the same box layout as animatedTitleTopBar but with a fixed TitleLambda title and no
 * content block. Four parameters give the 0x493 against 1170 skip test.
 */
public fun cartTopBar(
    modifier: K0.l,
    showTitle: () -> Boolean,
    cartItemsQuantity: () -> Int,
    onCartClick: () -> Unit,
    composer: p_2,
    changed: Int
) {
    composer.X(-96750750)
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(showTitle)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.h(cartItemsQuantity)) 256 else 128)
    }
    val flags = if ((changed and 0xc00) == 0) dirty or (if (composer.h(onCartClick)) 2048 else 1024) else dirty
    if ((flags and 0x493) == 1170 && composer.A()) {
        composer.P()
    } else {
        composer.W(733328855)
        val measurePolicy: J_2 = h0.p_2.c(K0.a_2.a, false, composer)
        composer.W(-1323940314)
        val compositeKeyHash = composer.P
        val localMap: g0_2 = composer.m()
        val factory: f1.n_2 = f1.i_2.b
        val boxContent: G0.b_2 = b0_2.j(modifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, measurePolicy, composer)
        y0.d_2.X(f1.i_2.d, localMap, composer)
        val setHash: f1.h_2 = f1.i_2.f
        if (composer.O || composer.L() != compositeKeyHash) {
            P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setHash)
        }
        P.d_2.m(0, boxContent, y0.y0_2(composer), composer, 2058660585)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val emptyModifier = K0.i_2.a
        val titleModifier: K0.l = boxScope.a(emptyModifier, K0.a_2.e)
        androidx.compose.animation.a_2.c(
            showTitle(), titleModifier, b0.H_2.b(null, 3), b0.H_2.c(null, 3), null,
            G0.c_2.c(-199342012, TitleLambda(), composer), composer, 200064, 16
        )
        val cartModifier: K0.l = boxScope.a(emptyModifier, K0.a_2.f)
        // (flags shr 6) and 0x70 moves onCartClick's bits from 0xc00 down to 0x30, the same slot
        // animatedTitleTopBar uses for it.
        Components.cartButton(cartItemsQuantity(), (flags shr 6) and 0x70, onCartClick, cartModifier, composer)
        b0.c_2.v(composer, false, true, false, false)
    }
    val scope: k0_2? = composer.t()
    if (scope != null) {
        scope.d = { scopeComposer: Any?, _: Int ->
            cartTopBar(modifier, showTitle, cartItemsQuantity, onCartClick, scopeComposer as p_2, changed or 1)
        }
    }
}

/**
 * Emits a box with h0.o_2.c as its measure policy and no children, with no dirty bits, skip test
 * or stored lambda. The modifier goes through rg.G_2.y and is handed over with f1.i_2.c, a step
 * the other boxes here do not take.
 */
public fun emptyBox(modifier: K0.l, composer: p_2) {
    composer.W(-72882467)
    val measurePolicy: h0.o_2 = h0.o_2.c
    composer.W(544976794)
    val compositeKeyHash = composer.P
    val materializedModifier: K0.l = rg.G_2.y(modifier, composer)
    val localMap: g0_2 = composer.m()
    val factory: f1.n_2 = f1.i_2.b
    composer.W(1405779621)
    composer.Z()
    if (composer.O) {
        // factory is wrapped in a new lambda here instead of being passed directly.
        composer.l({ factory() })
    } else {
        composer.i0()
    }
    y0.d_2.X(f1.i_2.e, measurePolicy, composer)
    y0.d_2.X(f1.i_2.d, localMap, composer)
    y0.d_2.X(f1.i_2.c, materializedModifier, composer)
    val setHash: f1.h_2 = f1.i_2.f
    if (composer.O || composer.L() != compositeKeyHash) {
        P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setHash)
    }
    b0.c_2.v(composer, true, false, false, false)
}

/**
 * Lays out one selectableChip per item with 15 / io.sentry.config.a_2.a spacing. A chip is
 * selected when its id equals selected's id, so a null selected leaves every chip unselected and
 * duplicate ids select several chips.
 */
public fun collectionSelector(
    collections: Vh.b_2,
    selected: CollectionItem?,
    modifier: K0.l,
    onSelectCollection: (CollectionItem) -> Unit,
    composer: p_2,
    changed: Int
) {
    composer.X(1222283751)
    var dirty = if ((changed and 6) == 0) (if (composer.f(collections)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(selected)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(modifier)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.h(onSelectCollection)) 2048 else 1024)
    }
    // The skip test is inverted here: the body runs unless all four lower bits are set, bit 0 is
    // clear and composer.A() returns true.
    if ((dirty and 0x493) != 1170 || !composer.A()) {
        val arrangement: h0.d_2 = h0.j_2.a
        val spacing: h0.g_2 = h0.j_2.g(15 / io.sentry.config.a_2.a)
        composer.W(693286680)
        val measurePolicy: J_2 = a0_2.a(spacing, K0.a_2.z, composer)
        composer.W(-1323940314)
        val compositeKeyHash = composer.P
        val localMap: g0_2 = composer.m()
        val factory: f1.n_2 = f1.i_2.b
        val rowContent: G0.b_2 = b0_2.j(modifier)
        composer.Z()
        if (composer.O) {
            composer.l(factory)
        } else {
            composer.i0()
        }
        y0.d_2.X(f1.i_2.e, measurePolicy, composer)
        y0.d_2.X(f1.i_2.d, localMap, composer)
        val setHash: f1.h_2 = f1.i_2.f
        if (composer.O || composer.L() != compositeKeyHash) {
            P.d_2.p(compositeKeyHash, composer, compositeKeyHash, setHash)
        }
        P.d_2.m(0, rowContent, y0.y0_2(composer), composer, 2058660585)
        composer.V(1594265221)
        // Each element is cast to CollectionItem, so another element type throws
        // ClassCastException; the chip modifier is built anew for every item.
        for (item in collections) {
            val collection = item as CollectionItem
            val chipModifier: K0.l = androidx.compose.foundation.layout.c_2.d(
                h0.b0_2.b(K0.i_2.a), 37 / io.sentry.config.a_2.a
            )
            val name = Kg.H_2.l(collection.name)
            val isSelected = selected?.id == collection.id
            composer.V(-2131693095)
            // (dirty and 0x1c00) == 2048 holds when onSelectCollection's slot has its higher bit.
            // Either that or composer.f(collection) rebuilds the item's lambda, so it captures the
            // current callback and item.
            val invalid = ((dirty and 0x1c00) == 2048) or composer.f(collection)
            var onClick = composer.L()
            if (invalid || onClick === y0.m_2.a) {
                onClick = { onSelectCollection(collection) }
                composer.f0(onClick)
            }
            val onChipClick = onClick as () -> Unit
            composer.r(false)
            // A changed of 0 leaves every slot empty, so selectableChip runs its own composer
            // check on all four parameters.
            selectableChip(0, onChipClick, chipModifier, name, composer, isSelected)
        }
        b0.c_2.v(composer, false, false, true, false)
        composer.r(false)
    } else {
        composer.P()
    }
    val scope: k0_2? = composer.t()
    if (scope != null) {
        scope.d = { scopeComposer: Any?, _: Int ->
            collectionSelector(collections, selected, modifier, onSelectCollection, scopeComposer as p_2, changed or 1)
        }
    }
}

/**
 * Builds a PlayerView for player once per slot and applies config and volume to the player at that
 * moment. It keeps playWhenReady in step through an effect keyed on playKey, and ties pause and
 * dispose handling to the player instance.
 */
public fun playerSurface(
    modifier: K0.l?,
    player: ExoPlayer,
    config: PlayerConfig,
    soundEnabled: Boolean,
    playWhenReady: Boolean,
    onControllerVisibilityChange: ((Int) -> Unit)?,
    composer: p_2,
    changed: Int
) {
    composer.X(-1251055695)
    var dirty = if ((changed and 6) == 0) (if (composer.f(modifier)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.h(player)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composer.f(config)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composer.g(soundEnabled)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composer.g(playWhenReady)) 16384 else 8192)
    }
    val flags = if ((0x30000 and changed) == 0) {
        dirty or (if (composer.h(onControllerVisibilityChange)) 131072 else 65536)
    } else {
        dirty
    }
    if ((0x12493 and flags) == 74898 && composer.A()) {
        composer.P()
    } else {
        composer.R()
        if ((changed and 1) != 0 && !composer.z()) {
            composer.P()
        }
        composer.s()
        val context = composer.k(AndroidCompositionLocals_androidKt.b) as Context
        val inputs = arrayOfNulls<Any>(0)
        val empty = y0.m_2.a

        composer.V(786474473)
        val volumeInvalid = composer.h(player)
        var volumeInit = composer.L()
        if (volumeInvalid || volumeInit === empty) {
            volumeInit = PlayerActionLambda(player, 0)
            composer.f0(volumeInit)
        }
        val initialVolume = volumeInit as () -> Any?
        composer.r(false)
        // a.a_2.Z receives an empty inputs array and PlayerActionLambda(player, 0) as its
        // initializer; the Number it returns is the volume used below when sound is on.
        val volume = (a.a_2.Z(inputs, null, initialVolume, composer, 0, 6) as Number).toFloat()

        val playKey: Boolean = playWhenReady
        composer.V(786476492)
        // playChanged is true when the play slot has its higher bit (16384), or, for slot states
        // the caller left undecided, when composer.g returns true. Either case, or
        // composer.h(player) returning true, rebuilds PlayWhenReadyEffect.
        val playChanged = (((0xe000 and flags) xor 0x6000) > 16384 && composer.g(playWhenReady)) ||
                (flags and 0x6000) == 16384
        val playInvalid = composer.h(player) or playChanged
        var playEffect = composer.L()
        if (playInvalid || playEffect === empty) {
            playEffect = PlayWhenReadyEffect(playWhenReady, player, null)
            composer.f0(playEffect)
        }
        val playBlock = playEffect as (Any?, Any?) -> Any?
        composer.r(false)
        y0.d_2.e(playBlock, playKey, composer)

        composer.V(786481549)
        var createdView = composer.L()
        // Built only when the slot holds empty, so the PlayerView and every setting in this block
        // are applied once per slot. Later calls with a different config, soundEnabled or callback
        // do not repeat them.
        if (createdView === empty) {
            val view = PlayerView(context, null)
            createdView = view
            view.f()
            view.setKeepScreenOn(true)
            view.setUseController(config.useController)
            view.setResizeMode(config.resizeMode.value)
            // PlayerView takes 1 to show its buffering indicator while playing and 0 to never show
            // it.
            view.setShowBuffering(if (config.showBuffering) 1 else 0)
            val exoPlayer = player as D_2
            exoPlayer.D1(config.playWhenReady)
            val scalingMode = config.scalingMode.value
            exoPlayer.N1()
            exoPlayer.X0 = scalingMode
            exoPlayer.A1(2, scalingMode, 4)
            exoPlayer.E1(if (!config.loop) 0 else 2)
            // With sound off the player volume is set to 0.0f; otherwise it is set to the
            // remembered volume.
            exoPlayer.H1(if (!soundEnabled) 0.0f else volume)
            view.setPlayer(player)
            // -1 for both sizes is FrameLayout's MATCH_PARENT, so the view fills its container.
            view.setLayoutParams(FrameLayout.LayoutParams(-1, -1))
            view.setControllerVisibilityListener(ListenerLambda(6, onControllerVisibilityChange))
            composer.f0(createdView)
        }
        val playerView = createdView as PlayerView
        composer.r(false)

        composer.V(786520033)
        val viewInvalid = composer.h(playerView)
        var viewFactory = composer.L()
        if (viewInvalid || viewFactory === empty) {
            viewFactory = ViewUpdateLambda(playerView, 1)
            composer.f0(viewFactory)
        }
        val factory = viewFactory as (Any?) -> Any?
        composer.r(false)
        // (flags shl 3) and 0x70 moves modifier from slot 0 to slot 1, its position after factory
        // in D1.q_2.b.
        D1.q_2.b(factory, modifier, null, composer, (flags shl 3) and 0x70, 4)

        val pauseEvent = androidx.lifecycle.m_2.ON_PAUSE
        composer.V(786522602)
        val pauseInvalid = composer.h(player)
        var pauseAction = composer.L()
        if (pauseInvalid || pauseAction === empty) {
            pauseAction = PlayerActionLambda(player, 1)
            composer.f0(pauseAction)
        }
        val onPause = pauseAction as () -> Any?
        composer.r(false)
        // H.h_2.g gets the ON_PAUSE event and PlayerActionLambda(player, 1), which is rebuilt
        // whenever composer.h(player) returns true.
        H.h_2.g(pauseEvent, null, onPause, composer, 6)

        composer.V(786524890)
        val disposeInvalid = composer.h(player)
        var disposeEffect = composer.L()
        if (disposeInvalid || disposeEffect === empty) {
            disposeEffect = DisposeLambda(player, 19)
            composer.f0(disposeEffect)
        }
        val disposeBlock = disposeEffect as (Any?) -> Any?
        composer.r(false)
        // Keyed on player, with DisposeLambda(player, 19) rebuilt under the same check as the
        // other player-bound lambdas.
        y0.d_2.c(player, disposeBlock, composer)
    }
    val scope: k0_2? = composer.t()
    if (scope != null) {
        scope.d = { scopeComposer: Any?, _: Int ->
            playerSurface(
                modifier, player, config, soundEnabled, playWhenReady, onControllerVisibilityChange,
                scopeComposer as p_2, changed or 1
            )
        }
    }
}

/**
 * Draws text in AppColors.primary with AppFonts.titleFont and weight y_2.d, the same value
 * applyFontVariation uses as its bold threshold; it has no skip test and stores no lambda.
 */
public fun sectionTitle(text: String, modifier: K0.l, composer: p_2) {
    composer.V(179858442)
    M1_2.b(
        text, modifier, AppColors.primary, H4.f_2.J(20 / io.sentry.config.a_2.b, 4294967296L), null, y_2.d,
        AppFonts.titleFont, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 1772928, 0, 130960
    )
    composer.r(false)
}

/**
 * Only exactly 1.0f returns modifier untouched. Any other value, including 0.999f or NaN, wraps
 * modifier through androidx.compose.ui.graphics.a_2.b with that alpha.
 */
public fun alphaIfNeeded(modifier: K0.l, alpha: Float): K0.l {
    return if (alpha != 1.0f) {
        androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, alpha, 0.0f, 0.0f, 0.0f, null, true, 126971)
    } else {
        modifier
    }
}

/**
 * Valid element indexes run from 0 until size: with size 3, index 2 passes while 3 and -1 throw,
 * and for size 0 every index throws. checkListElementIndex applies the identical rule.
 */
public fun checkElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

public fun checkListElementIndex(index: Int, size: Int) {
    if (index < 0 || index >= size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Position indexes may equal size, the slot just past the last element: with size 3, index 3
 * passes and 4 throws. checkListPositionIndex is identical.
 */
public fun checkPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

public fun checkListPositionIndex(index: Int, size: Int) {
    if (index < 0 || index > size) {
        throw IndexOutOfBoundsException("index: $index, size: $size")
    }
}

/**
 * Accepts 2 through 36 inclusive: 36 passes, while 37 and 1 throw IllegalArgumentException.
 */
public fun checkRadix(radix: Int) {
    if (2 > radix || radix >= 37) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Jg.g_2(2, 36, 1)}")
    }
}

/**
 * Bounds are checked before order. fromIndex 4, toIndex 6, size 5 throws IndexOutOfBoundsException
 * although the order is fine, and fromIndex 3, toIndex 2, size 5 throws IllegalArgumentException.
 * Equal indexes form an empty range and pass.
 */
public fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Same two checks in the same order as checkRangeIndexes.
 */
public fun checkListRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

/**
 * Unboxes an inline class value through its unbox method when the descriptor's receiver needs it.
 */
public fun unboxInlineValue(value: Any?, descriptor: c_2): Any? {
    // A K_2 descriptor for which uh.h_2.d is true returns value untouched, without any receiver
    // lookup.
    if (descriptor is K_2 && uh.h_2.d(descriptor as Tg.T_2)) {
        return value
    }
    var result = value
    // value passes through unchanged when there is no expected receiver type or that type maps to
    // no Java class. Otherwise unbox-impl of that class is invoked on value, and a class lacking
    // it makes getUnboxMethod throw p0_2.
    val receiverType = expectedReceiverType(descriptor)
    if (receiverType != null) {
        val jClass = receiverType.getJavaClassOf()
        if (jClass != null) {
            result = getUnboxMethod(jClass, descriptor).invoke(result)
        }
    }
    return result
}

/**
 * Returns whichever object holds the union, which may be target, collection or a new set, so
 * callers must use the result. An empty collection returns target, even null, and a null target
 * returns collection itself. A LinkedHashSet target is filled in place; any other target is copied
 * into a new LinkedHashSet, so [a, b, a] plus [c] gives {a, b, c} in that order.
 */
public fun unionInto(target: Collection<Any?>?, collection: Collection<Any?>): Collection<Any?>? {
    if (collection.isEmpty()) {
        return target
    }
    if (target == null) {
        return collection
    }
    if (target is LinkedHashSet<*>) {
        (target as LinkedHashSet<Any?>).addAll(collection)
        return target
    }
    val merged = LinkedHashSet<Any?>(target)
    merged.addAll(collection)
    return merged
}

/**
 * Wraps [caller] when a parameter, the return type or the receiver involves an inline class.
 */
public fun wrapForInlineClasses(caller: Og.f_2, descriptor: t_2, isDefault: Boolean): Og.f_2 {
    // caller comes back unwrapped only when uh.h_2.a is false and no parameter type and no return
    // type passes uh.h_2.c. It must also be an Og.e_2, or have an expected receiver type that is
    // absent or fails uh.h_2.c. Every other case wraps it in Og.v_2 with isDefault.
    if (!uh.h_2.a(descriptor)) {
        val parameters = descriptor.T()
        val hasInlineParameter = parameters.any { uh.h_2.c((it as S_2).type) }
        if (!hasInlineParameter) {
            val returnType: w_2? = descriptor.returnType
            if (returnType == null || !uh.h_2.c(returnType)) {
                // An Og.e_2 caller returns here before the receiver type is looked up, so its
                // receiver never causes wrapping.
                if (caller is Og.e_2) {
                    return caller
                }
                val receiverType = expectedReceiverType(descriptor)
                if (receiverType == null || !uh.h_2.c(receiverType)) {
                    return caller
                }
            }
        }
    }
    return Og.v_2(caller, descriptor, isDefault)
}

/**
 * True if [current] equals [type], or is [type] wrapped in one balanced pair of parentheses.
 */
public fun matchesIgnoringParentheses(current: String, type: String?): Boolean {
    // An exact match is checked first, and it is the only way an empty current can return true.
    if (current == type) {
        return true
    }
    if (current.length != 0) {
        var depth = 0
        // Tracks nesting depth and fails as soon as the first character is not '(' or the outer
        // pair closes before the last character, so "(A)(B)" fails at index 2. "((Int))" strips
        // one pair and compares "(Int)" with type, so only one layer is removed.
        for ((index, char) in current.withIndex()) {
            if (index == 0 && char != '(') {
                return false
            }
            if (char == '(') {
                depth++
            } else if (char == ')' && --depth == 0 && index != current.length - 1) {
                return false
            }
        }
        if (depth == 0) {
            // The inner text is trimmed, so "( Int )" matches "Int", while an unbalanced "(Int"
            // ends with depth 1 and fails.
            return current.substring(1, current.length - 1).trim() == type
        }
        return false
    }
    return false
}

public fun equalsChar(first: Char, second: Char, ignoreCase: Boolean): Boolean {
    // Identical characters match even when ignoreCase is false. Otherwise both are uppercased,
    // then lowercased: 'a' and 'A' match at the first comparison, and pairs whose uppercase forms
    // differ but whose lowercase forms agree are caught by the second.
    if (first == second) {
        return true
    }
    if (!ignoreCase) {
        return false
    }
    val firstUpper = Character.toUpperCase(first)
    val secondUpper = Character.toUpperCase(second)
    return firstUpper == secondUpper || Character.toLowerCase(firstUpper) == Character.toLowerCase(secondUpper)
}

/**
 * Returns the receiver when its key equals key and null otherwise; minusKeyOf applies the same
 * test.
 */
public fun ug.j_2.getElement(key: ug.k): ug.j_2? {
    return if (this.key != key) null else this
}

/**
 * An extension receiver always wins. With only a dispatch receiver, a Tg.i_2 descriptor uses that
 * receiver's type, other descriptors use n() of their containing Tg.e_2, and a container of
 * another kind gives null.
 */
public fun expectedReceiverType(descriptor: c_2): w_2? {
    val extensionReceiver: Wg.v_2? = descriptor.g0()
    val dispatchReceiver: Wg.v_2? = descriptor.Z()
    if (extensionReceiver != null) {
        return extensionReceiver.type
    }
    if (dispatchReceiver != null) {
        if (descriptor is Tg.i_2) {
            return dispatchReceiver.type
        }
        val container = descriptor.j_3() as? Tg.e_2
        if (container != null) {
            return container.n()
        }
    }
    return null
}

/**
 * k(extension) is called only after l(extension) returns true; otherwise null is returned without
 * a read.
 */
public fun k.getExtensionOrNull(extension: m_2): Any? {
    return if (this.l(extension)) this.k(extension) else null
}

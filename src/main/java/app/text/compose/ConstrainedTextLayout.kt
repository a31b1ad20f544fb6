/*
 * Picks a font size for text so that it fits its layout constraints, then draws the text with that
 * size. The explicit style arguments are laid over textStyle and the ambient default style. A
 * FontSizeScaler callback is then built from the merged style and line limits. The size comes from
 * the anchor list when one is usable, and otherwise from a pixel range derived from minWidth,
 * maxWidth and maxHeight. Each derived value is stored in the composer and rebuilt only when its
 * own inputs change, so the stages must keep their order.
 */
package app.text.compose

import app.auth.phone.ActionCallback

import Q0.r_2

import g1.g0_2

import n1.t_2

import s1.m_2
import s1.n_2
import s1.u_2
import s1.y_2

import v0.M1_2

import y0.p_2

/**
 * Holds every argument of the composable, and is invoked with a layout scope, a composer and the
 * changed flags.
 */
class ConstrainedTextLayout(
    val color: Long,
    val textStyle: t_2,
    val fontFamily: u_2?,
    val fontWeight: y_2?,
    val fontStyle: n_2?,
    val letterSpacing: Long,
    val textDirection: y1.h_2?,
    val alignment: K0.d_2,
    val scaleFactor: Float,
    val textStyleOverride: n1.d_2,
    val minLines: Int,
    val maxLines: Int,
    val softWrap: Boolean,
    val density: A1.b_2,
    val maxWidth: Long,
    val minWidth: Long,
    val maxHeight: Long,
    val overflow: Int,
    val placeholders: Vh.d_2<*, *>,
    val content: Function1<*, *>,
    val validationState: ValidationState,
    val anchors: Vh.b_2<A1.n_2>
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val constraintsScope = scopeArg as h0.u_2
        val composer = composerArg as p_2
        var changed = (changedArg as Number).toInt()
        // When both bits under mask 6 are clear, the scope's state is filled in from composer.f: 4
        // if it reports a change, 2 if not.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(constraintsScope)) 4 else 2
        }
        // With the flags at 18 under mask 0x13 and composer.A() true, only composer.P() runs and
        // no text is produced.
        if ((changed and 0x13) == 18 && composer.A()) {
            composer.P()
        } else {
            val defaultTextStyle = composer.k(M1_2.a) as t_2
            var colorValue: r_2? = r_2(color)
            // A color equal to r_2.i counts as absent, so the color from textStyle.b() is used
            // instead.
            if (color == r_2.i) {
                colorValue = null
            }
            val finalColor = if (colorValue != null) colorValue.a else textStyle.b()
            val finalFontFamily = fontFamily ?: textStyle.a.d
            val finalFontWeight = fontWeight ?: textStyle.a.c
            val finalFontStyle = fontStyle ?: textStyle.a.f
            var spacingValue: A1.n_2? = A1.n_2(letterSpacing)
            // A letterSpacing for which H4.f_2.G holds falls back to textStyle's letter spacing.
            if (H4.f_2.G(letterSpacing)) {
                spacingValue = null
            }
            val finalLetterSpacing = if (spacingValue != null) spacingValue.a else textStyle.a.h
            val finalTextDirection = textDirection ?: textStyle.a.m
            // Each group of three alignments maps to one text alignment value
            val finalMaterialAlignment =
                if (alignment == K0.a_2.a || alignment == K0.a_2.d || alignment == K0.a_2.w) {
                    5
                } else if (alignment == K0.a_2.b || alignment == K0.a_2.e || alignment == K0.a_2.x) {
                    3
                } else if (alignment == K0.a_2.c || alignment == K0.a_2.f || alignment == K0.a_2.y) {
                    6
                } else {
                    // Any alignment outside the nine listed ones passes Int.MIN_VALUE.
                    Int.MIN_VALUE
                }
            val mergedTextStyle = defaultTextStyle.d(
                t_2.a(
                    textStyle, finalColor, 0L, finalFontWeight, finalFontFamily, finalFontStyle,
                    finalLetterSpacing, finalTextDirection, finalMaterialAlignment, 0L, null, null, 16740178
                )
            )
            val localHapticFeedback = composer.k(g0_2.k) as A1.l
            val localFocusManager = composer.k(g0_2.e) as A1.b_2
            val localSoftwareKeyboardController = composer.k(g0_2.h) as m_2
            val validatedScalingFactor =
                scaleFactor.takeIf { !it.isInfinite() && !it.isNaN() && it >= 1.0f } ?: 1.0f
            composer.V(-1798174741)
            // True when the scope's bits under mask 0xe equal 4, meaning the scope was reported
            // changed at entry or by the caller.
            val scopeChanged = (changed and 0xe) == 4
            val scalerChanged = scopeChanged or composer.f(textStyleOverride) or composer.f(mergedTextStyle) or
                composer.c(validatedScalingFactor) or composer.d(minLines) or composer.d(maxLines) or
                composer.g(softWrap) or composer.f(localHapticFeedback) or composer.f(localFocusManager) or
                composer.h(localSoftwareKeyboardController)
            var cachedScaler = composer.L()
            val empty = y0.m_2.a
            // A new FontSizeScaler is built when any input changed or the slot is still empty.
            // Otherwise the stored instance is reused as the callback.
            if (scalerChanged || cachedScaler === empty) {
                val fontSizeScaler = FontSizeScaler(
                    constraintsScope,
                    textStyleOverride,
                    mergedTextStyle,
                    validatedScalingFactor,
                    minLines,
                    maxLines,
                    softWrap,
                    localHapticFeedback,
                    localFocusManager,
                    localSoftwareKeyboardController
                )
                composer.f0(fontSizeScaler)
                cachedScaler = fontSizeScaler
            }
            val fontSizeScalerCallback = cachedScaler as Function1<*, *>
            composer.r(false)
            composer.V(-1798155348)
            composer.V(-1798154680)
            var validatedAnchors: List<A1.n_2>? = anchors
            // In the VALID state the anchors are used as given. In any other state they are
            // filtered and sorted, and the result is cached against anchors.
            if (validationState != ValidationState.VALID) {
                composer.V(87098079)
                val anchorsChanged = composer.f(anchors)
                var cachedAnchors = composer.L()
                if (anchorsChanged || cachedAnchors === empty) {
                    // Only sp sizes take part in the search, in ascending order
                    val spSizes = ArrayList<A1.n_2>()
                    for (size in anchors) {
                        if (A1.n_2.d(size.a)) {
                            spSizes.add(size)
                        }
                    }
                    // With no sp sizes among the anchors, the list becomes null, and the pixel
                    // range below decides the size.
                    cachedAnchors = if (spSizes.isEmpty()) {
                        null
                    } else {
                        // Sorted by sp value, lowest first. For example, 20sp, 12sp and 16sp
                        // become 12sp, 16sp and 20sp.
                        rg.o_2.u1(compareBy<A1.n_2> { A1.n_2.c(it.a) }, spSizes)
                    }
                    composer.f0(cachedAnchors)
                }
                @Suppress("UNCHECKED_CAST")
                validatedAnchors = cachedAnchors as List<A1.n_2>?
                composer.r(false)
            }
            composer.r(false)
            composer.r(false)
            // The anchor search gets the sizes, an ActionCallback over them and the scaler. A null
            // result also leads to the pixel range.
            val anchorSize = if (validatedAnchors != null) {
                ug.i_2.F(
                    rg.p_2.s0(validatedAnchors),
                    ActionCallback(validatedAnchors, 16),
                    fontSizeScalerCallback
                ) as A1.n_2?
            } else {
                null
            }
            composer.V(-1798155007)
            val finalFontSize: Long
            if (anchorSize == null) {
                val constraints = constraintsScope.b
                val scopeDensity = constraintsScope.a
                // Each side takes its constraint value converted by scopeDensity.O when A1.a_2.e
                // or A1.a_2.d holds, and positive infinity otherwise.
                val constraintsMax = Gi.d_2.e(
                    if (A1.a_2.e(constraints)) scopeDensity.O(A1.a_2.i(constraints)) else Float.POSITIVE_INFINITY,
                    if (A1.a_2.d(constraints)) scopeDensity.O(A1.a_2.h(constraints)) else Float.POSITIVE_INFINITY
                )
                composer.V(1268344196)
                composer.V(-23069539)
                val upperChanged = composer.e(minWidth) or composer.e(constraintsMax) or composer.f(density)
                var cachedUpper = composer.L()
                if (upperChanged || cachedUpper === empty) {
                    val maxSizePx = H.h_2.f(
                        density.l0(A1.g_2.b(constraintsMax)),
                        density.l0(A1.g_2.a(constraintsMax))
                    )
                    // maxSizePx packs two ints into one long, one in the high 32 bits and one in
                    // the low. The smaller one is kept. For example, 0x00000190000000C8 gives 400
                    // and 200, so the limit is 200.
                    val physicalLimit = Math.min((maxSizePx shr 32).toInt(), (maxSizePx and 0xffffffffL).toInt())
                    var upperSize: A1.n_2? = A1.n_2(minWidth)
                    // minWidth sets the upper bound only when it is an sp size. In that case it is
                    // converted by density.g0 and passed with the range 0..physicalLimit through
                    // a.a_2.w. Otherwise the upper bound is physicalLimit.
                    if (!A1.n_2.d(minWidth)) {
                        upperSize = null
                    }
                    cachedUpper = if (upperSize != null) {
                        a.a_2.w(density.g0(upperSize.a), Jg.g_2(0, physicalLimit, 1))
                    } else {
                        physicalLimit
                    }
                    composer.f0(cachedUpper)
                }
                val upperBound = (cachedUpper as Number).toInt()
                composer.r(false)
                composer.V(-23058670)
                // The lower bound depends on upperBound, so the upper bound must be resolved
                // first.
                val lowerChanged = composer.e(maxWidth) or composer.d(upperBound) or composer.f(density)
                var cachedLower = composer.L()
                if (lowerChanged || cachedLower === empty) {
                    var lowerSize: A1.n_2? = A1.n_2(maxWidth)
                    if (!A1.n_2.d(maxWidth)) {
                        lowerSize = null
                    }
                    // A maxWidth that is not an sp size makes the lower bound 0. An sp value is
                    // converted and passed with the range 0..upperBound.
                    cachedLower = if (lowerSize != null) {
                        a.a_2.w(density.g0(lowerSize.a), Jg.g_2(0, upperBound, 1))
                    } else {
                        0
                    }
                    composer.f0(cachedLower)
                }
                val lowerBound = (cachedLower as Number).toInt()
                composer.r(false)
                composer.V(-23052042)
                val stepChanged = composer.e(maxHeight) or composer.d(lowerBound) or composer.d(upperBound) or
                    composer.f(density)
                var cachedStep = composer.L()
                if (stepChanged || cachedStep === empty) {
                    var stepSize: A1.n_2? = A1.n_2(maxHeight)
                    if (!A1.n_2.d(maxHeight)) {
                        stepSize = null
                    }
                    // A maxHeight that is not an sp size gives a step of 1 px.
                    var stepPx = if (stepSize != null) density.g0(stepSize.a) else 1
                    // The step is kept at 1 or more, so a size that converts to 0 px still gives a
                    // step of 1.
                    if (stepPx < 1) {
                        stepPx = 1
                    }
                    cachedStep = stepPx
                    composer.f0(cachedStep)
                }
                val step = (cachedStep as Number).toInt()
                composer.r(false)
                composer.V(-23044592)
                val progressionChanged = composer.d(lowerBound) or composer.d(upperBound) or composer.d(step)
                var cachedProgression = composer.L()
                if (progressionChanged || cachedProgression === empty) {
                    // The progression from lowerBound to upperBound with step is cached and
                    // rebuilt only when one of those three values changes.
                    cachedProgression = a.a_2.f0(step, Jg.g_2(lowerBound, upperBound, 1))
                    composer.f0(cachedProgression)
                }
                val candidateSizes = cachedProgression as Jg.e_2
                composer.r(false)
                composer.r(false)
                composer.V(-1798125854)
                val densityChanged = composer.f(density)
                var cachedToSp = composer.L()
                if (densityChanged || cachedToSp === empty) {
                    // The reference to density::toSp is stored, so the same function object is
                    // handed to the search until density changes.
                    cachedToSp = density::toSp
                    composer.f0(cachedToSp)
                }
                val toSp = cachedToSp as Function1<*, *>
                composer.r(false)
                // The result is cast as non-null, so the search over the pixel range has to return
                // a size.
                finalFontSize = (ug.i_2.F(candidateSizes, toSp, fontSizeScalerCallback) as A1.n_2).a
            } else {
                finalFontSize = anchorSize.a
            }
            composer.r(false)
            // Either path can produce an unspecified size, and the exception is thrown at this
            // point.
            if (H4.f_2.G(finalFontSize)) {
                throw IllegalArgumentException("Cannot perform operation for Unspecified type.")
            }
            // The second size argument is the sp value times the scaling factor, keeping
            // finalFontSize's unit bits (mask 0xff00000000). For example, 16sp at a factor of 1.5
            // gives 24 in the same unit.
            val mergedStyles = t_2.a(
                mergedTextStyle, 0L, finalFontSize, null, null, null, 0L, null, 0,
                H4.f_2.J(A1.n_2.c(finalFontSize) * validatedScalingFactor, finalFontSize and 0xff00000000L),
                null, null, 16646141
            )
            // The text is drawn with the chosen style, overflow, softWrap, line limits,
            // placeholders and content.
            M1_2.c(
                textStyleOverride, null, 0L, 0L, null, null, null, 0L, null, null, 0L,
                overflow, softWrap, minLines, maxLines, placeholders, content, mergedStyles,
                composer, 0, 0, 2046
            )
        }
        // Returns Unit in every case, including when the body is skipped.
        return Unit
    }
}

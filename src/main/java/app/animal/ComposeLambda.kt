/*
 * Runs one of eleven composable bodies, picked by caseIndex, with captured1 and captured2
 * supplying that body's data: view models, callbacks, strings, colours or state holders. In every
 * case invoke casts p2 to the Composition and p3 to a Number. p1 is a scope, header type, loading
 * flag or other value, depending on the case. Several cases remember their click handlers in the
 * composer so that a new handler is built only when its captured inputs change. Cases that lay out
 * a box, row or column open replaceable groups and a reusable node in a fixed order, and must
 * close them in reverse before invoke returns UnitResult.instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.animal

import app.profile.WrappedAction
import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.LayoutWeightElement
import animation.GroupEnds
import animation.VisibilityScope
import animal.AnimalSpecies
import app.common.Block0
import app.common.Block1
import app.common.Block2
import app.common.ComposeBlock3
import app.feature2.MainViewModel
import app.video.Video
import arrange.Arrangements
import arrange.BoxPolicies
import arrange.ColumnPolicies
import arrange.ColumnReceiver
import arrange.RowPolicies
import arrange.VerticalArrangement
import bars.BottomBars
import clicks.Clickables
import colors.CodeColors
import components.Banners
import core.UnitResult
import dims.Dimens
import errors.UnmatchedBranchError
import fonts.FontWeightValue
import graphics.ColorValues
import graphics.Shapes
import graphics.SolidFill
import helpers.LayoutHelpers
import icons.ImageViews
import lambdas.ComposableBody
import lists.ItemScope
import locals.DensityLocals
import locals.InspectionLocals
import material.IconButtons
import material.IconViews
import material.Texts
import math.Ranges
import measure.Materializers
import measure.Scalings
import modifiers.BaseModifiers
import navigation.NavEntry
import navigation.NavSelection
import node.NodeSetters
import painters.Painters
import progress.Indicators
import refs.MethodReference
import reflect.Extensions
import reflect.FunctionRef
import runtime.Composers
import runtime.Composition
import runtime.MutableValue
import runtime.NodeUpdater
import runtime.Updaters
import sections.SectionHeaders
import sections.SectionState
import shapes.CornerShapes
import sizing.ShapeSizing
import spacing.Spacers
import strings.Strings
import text.LinkTexts
import textstyle.StyleSpec
import textunits.TextUnits
import theme.Fonts
import theme.Palette
import toggles.StateAction
import ui.Alignments
import ui.ModifierCompanion
import units.ScreenDensity
import util.BadgeIcons
import util.ViewUtils
import vectors.PathLineRel
import vectors.PathMove
import vectors.PathNodes
import vectors.PathVerticalRel
import vectors.VectorBuilder
import vectors.VectorDefaults

// Composable lambda bodies shared by several screens; caseIndex selects which one runs.
class ComposeLambda(
    val caseIndex: Int,
    val captured1: Any?,
    val captured2: Any?,
) : ComposeBlock3 {

    /**
     * Secondary form used for case 6. The body becomes captured1 and the content becomes
     * captured2, which matches case 6: it invokes captured1 as the ComposableBody and hands
     * captured2 to its StateAction click handler.
     */
    constructor(content: MutableValue, body: ComposableBody) : this(6, body, content)

    /**
     * Every case casts p2 to Composition and p3 to Number, so wrong argument types throw
     * ClassCastException. Cases that ignore p1 still cast it, which rejects a wrong type. Cases 2,
     * 3, 5, 7, 8 and 9 read p3 as changed flags and may skip. Cases 0, 1, 4, 6, 10 and the
     * fallback always run their body.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Starting modifier that several cases below extend for spacers, cells, overlays and
        // icons.
        val modifier = ModifierCompanion.instance
        // Value rememberedValue returns for a slot not yet filled. Each remember block below
        // compares against it by identity.
        val empty = Composers.empty
        // Returned from every path that does not throw.
        val done = UnitResult.instance
        val first = captured1
        val second = captured2
        when (caseIndex) {
            0 -> {
                p1 as VisibilityScope
                val composer = p2 as Composition
                (p3 as Number).toInt()
                // captured2 holds the error state. A null Throwable and a Throwable whose
                // localizedMessage is null both fall back to the default text.
                val error = (second as MutableValue).value as Throwable?
                val message = error?.localizedMessage ?: "Something went wrong"
                composer.startReplaceGroup(574634197)
                val viewModel = first as AnimalViewModel
                // A new ClickLambda is built only on first composition (slot still empty) or when
                // a different view model is passed. Otherwise the stored instance is reused, so
                // the callee sees a stable onRetry.
                val changed = composer.changed(viewModel)
                var remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = ClickLambda(viewModel, 0)
                    composer.updateRememberedValue(remembered)
                }
                val onRetry = remembered as Block0
                composer.endGroup(false)
                // The resolved message and the remembered retry callback go to the same call that
                // the fallback branch makes with its captured string and action.
                android.support.v4.media.session.b_2.l(0, null, message, null, onRetry, composer, 0, 11)
            }
            1 -> {
                p1 as VisibilityScope
                val composer = p2 as Composition
                (p3 as Number).toInt()
                // Nothing is emitted when no species is captured. The group inside this branch is
                // opened and closed within it, so both paths leave the composer balanced.
                val species = first as AnimalSpecies?
                if (species != null) {
                    val base = BaseModifiers.plain
                    val padding = 10f
                    val padded = androidx.compose.foundation.layout.a_2.n(base, padding, 0.0f, padding, padding, 2)
                    // The string resource is formatted with species.name as its only argument.
                    val label = Strings.stringResource(2131952122, arrayOf<Any?>(species.name), composer)
                    val icon = BadgeIcons.iconFor(species)
                    composer.startReplaceGroup(2058395871)
                    val onSelect = second as Block1
                    // Both the callback and the species key the remembered handler, so changing
                    // either builds a new SelectLambda. The non-short-circuit `or` runs both
                    // changed calls on every pass, which keeps each call reading its own slot.
                    val changed = composer.changed(onSelect) or composer.changed(species)
                    var remembered = composer.rememberedValue()
                    if (changed || remembered === empty) {
                        remembered = SelectLambda(onSelect, species, 0)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Block0
                    composer.endGroup(false)
                    // The banner receives the padded modifier, formatted label, species state,
                    // badge icon and the remembered click handler.
                    Banners.banner(
                        padded, label, 2131099681, 0, species.state, icon, false, 40, 5, onClick, composer,
                        113246214, 72
                    )
                }
            }
            2 -> {
                // p1 chooses the header variant. Its change also decides whether this body may
                // skip.
                val header = p1 as ScreenHeaderType
                val composer = p2 as Composition
                val changedFlags = (p3 as Number).toInt()
                // When the two low param bits are unset, 4 is added if the header changed and 2 if
                // it did not. The body is skipped only if flags AND 0x13 equals 18 and the
                // composer is skipping. Example: flags 16 with an unchanged header gives 18, and
                // 18 AND 19 is 18, so it skips. With a changed header it gives 20, and 20 AND 19
                // is 16, so it runs.
                if (((if ((changedFlags and 6) == 0) changedFlags or (if (composer.changed(header)) 4 else 2) else changedFlags) and 0x13) == 18 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    // Ordinal 0 shows the leading button, 1 shows nothing, and 2 shows the
                    // trailing button. Each path opens its own group key, so switching variants
                    // replaces the slot content instead of reusing it.
                    val ordinal = header.ordinal
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                composer.startReplaceGroup(1040394608)
                                composer.endGroup(false)
                                // An ordinal beyond 2 first closes the group it opened, keeping
                                // the composer balanced, and then throws.
                                throw UnmatchedBranchError()
                            }
                            composer.startReplaceGroup(-2106728844)
                            composer.startReplaceGroup(1040421363)
                            // captured2 is the trailing callback. It is wrapped once and rewrapped
                            // only when a different Block0 arrives.
                            val onTrailing = second as Block0
                            val changed = composer.changed(onTrailing)
                            var remembered = composer.rememberedValue()
                            if (changed || remembered === empty) {
                                remembered = WrappedAction(5, onTrailing)
                                composer.updateRememberedValue(remembered)
                            }
                            val onClick = remembered as Block0
                            composer.endGroup(false)
                            IconButtons.iconButton(
                                onClick, null, false, null, null, HeaderButtonContents.trailing, composer, 196608, 30
                            )
                            // Closes the outer variant group opened before the remember group.
                            composer.endGroup(false)
                        } else {
                            composer.startReplaceGroup(-2106085594)
                            composer.endGroup(false)
                        }
                    } else {
                        composer.startReplaceGroup(-2107469217)
                        composer.startReplaceGroup(1040397395)
                        // captured1 is the leading callback, remembered the same way as the
                        // trailing one but wrapped with a different WrappedAction tag.
                        val onLeading = first as Block0
                        val changed = composer.changed(onLeading)
                        var remembered = composer.rememberedValue()
                        if (changed || remembered === empty) {
                            remembered = WrappedAction(4, onLeading)
                            composer.updateRememberedValue(remembered)
                        }
                        val onClick = remembered as Block0
                        composer.endGroup(false)
                        IconButtons.iconButton(
                            onClick, null, false, null, null, HeaderButtonContents.leading, composer, 196608, 30
                        )
                        composer.endGroup(false)
                    }
                }
            }
            3 -> {
                // The column receiver is only type-checked. The changed flags alone decide
                // skipping.
                p1 as ColumnReceiver
                val composer = p2 as Composition
                val changedFlags = (p3 as Number).toInt()
                // Skips only when bit 4 is set, bit 0 is clear and the composer is skipping. Flags
                // 16 give 16 AND 17 = 16, so it may skip. Flags 17 give 17, so it always
                // recomposes.
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val filled = BaseModifiers.filled
                    val horizontal = Alignments.columnHorizontal
                    composer.startReplaceableGroup(-483455358)
                    // The column layout policy comes from the vertical arrangement captured in
                    // captured1 and the shared horizontal alignment.
                    val policy = ColumnPolicies.columnPolicy(first as VerticalArrangement, horizontal, composer)
                    composer.startReplaceableGroup(-1323940314)
                    // The key hash and current locals are read before the node starts, so both
                    // describe this call site and are then stored on the node.
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = NodeSetters.factory
                    val content = Materializers.materializerOf(filled)
                    composer.startReusableNode()
                    // On first composition a new layout node is made from the factory. On
                    // recomposition the existing node is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(NodeSetters.setPolicy, policy, composer)
                    Updaters.set(NodeSetters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    // The key hash is written only when the node is new or the stored value
                    // differs, which avoids a redundant set on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    // Applies the filled modifier through the materializer. captured2 then emits
                    // the column's children inside it.
                    LayoutHelpers.materialize(0, content, NodeUpdater(composer), composer, 2058660585)
                    (second as ComposableBody).invoke(composer, 0)
                    // These four closes balance, in reverse order, the groups and node opened
                    // above. A missing or extra call would leave the composer unbalanced.
                    composer.endGroup(false)
                    composer.endGroup(true)
                    composer.endGroup(false)
                    composer.endGroup(false)
                }
            }
            4 -> {
                p1 as VisibilityScope
                val composer = p2 as Composition
                (p3 as Number).toInt()
                val padded = androidx.compose.foundation.layout.a_2.j(BaseModifiers.plain, 13 / io.sentry.config.a_2.a)
                composer.startReplaceableGroup(733328855)
                // Box with top-start alignment that holds the link text.
                val policy = BoxPolicies.boxPolicy(Alignments.topStart, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val factory = NodeSetters.factory
                val content = Materializers.materializerOf(padded)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(NodeSetters.setPolicy, policy, composer)
                Updaters.set(NodeSetters.setLocalMap, localMap, composer)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutHelpers.materialize(0, content, NodeUpdater(composer), composer, 2058660585)
                composer.startReplaceGroup(2001241400)
                val context = second as Context
                // changedInstance compares the Context instance, so a different Context rebuilds
                // the method reference bound to it.
                val changed = composer.changedInstance(context)
                var remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    // Bound reference to ViewUtils.openUrl(Context, String) with the Context
                    // fixed, leaving a one-argument callback that takes the clicked URL.
                    remembered = MethodReference(
                        1, context, ViewUtils::class.java, "openUrl",
                        "openUrl(Landroid/content/Context;Ljava/lang/String;)V", 1, 4
                    )
                    composer.updateRememberedValue(remembered)
                }
                val openUrl = remembered as FunctionRef
                composer.endGroup(false)
                val onLinkClick = openUrl as Block1
                // captured1 is the text that may hold links. Link clicks go to the bound openUrl
                // reference.
                LinkTexts.linkText(first as String?, null, null, 0, 0, onLinkClick, composer, 0)
                // The flags false, true, false, false follow the same order as the four explicit
                // endGroup calls in case 3, and close this box.
                GroupEnds.endGroups(composer, false, true, false, false)
            }
            5 -> {
                p1 as androidx.compose.foundation.lazy.a_2
                val composer = p2 as Composition
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // playSize is used for the first spacer call and again for the play icon's
                    // modifier.
                    val playSize = 48f
                    Spacers.spacer(
                        androidx.compose.foundation.layout.c_2.d(modifier, playSize / io.sentry.config.a_2.a),
                        composer
                    )
                    val filled = BaseModifiers.filled
                    // The corner dimension, resolved with the current ScreenDensity, is combined
                    // onto the filled modifier before the click handling is added.
                    val shaped = BaseModifiers.combine(
                        filled,
                        ShapeSizing.resolve(Dimens.corner, composer.consume(DensityLocals.density) as ScreenDensity)
                    )
                    val rectangle = Shapes.rectangle
                    composer.startReplaceGroup(-1332358564)
                    val onPlay = first as Block0
                    val changed = composer.changed(onPlay)
                    var remembered = composer.rememberedValue()
                    // WrappedAction around onPlay is rebuilt only when a different callback is
                    // captured.
                    if (changed || remembered === empty) {
                        remembered = WrappedAction(9, onPlay)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Block0
                    composer.endGroup(false)
                    // The whole preview area is clickable with a rectangle shape and starts
                    // playback through the remembered handler.
                    val clickable = Clickables.clickableWithShape(shaped, rectangle, onClick)
                    val center = Alignments.center
                    composer.startReplaceableGroup(733328855)
                    val policy = BoxPolicies.boxPolicy(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = NodeSetters.factory
                    val content = Materializers.materializerOf(clickable)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.setPolicy
                    Updaters.set(setPolicy, policy, composer)
                    val setLocalMap = NodeSetters.setLocalMap
                    Updaters.set(setLocalMap, localMap, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, content, NodeUpdater(composer), composer, 2058660585)
                    // In inspection mode a bundled drawable stands in for the video preview. Each
                    // branch has its own group key, so toggling swaps the subtree.
                    val inspectionMode = composer.consume(InspectionLocals.inspectionMode) as Boolean
                    val imageScale = Scalings.imageScale
                    if (inspectionMode) {
                        composer.startReplaceGroup(814593582)
                        ImageViews.image(
                            Painters.painterResource(2131231108, composer), null, filled, null, imageScale, 0.0f, null,
                            composer, 25008, 104
                        )
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(814898343)
                        val base = BaseModifiers.plain
                        val preview = (second as Video).preview
                        // A missing preview or URL yields a null Uri. It is still passed on
                        // together with the description "Video preview".
                        val url = if (preview != null) Extensions.urlOf(preview) else null
                        val uri: Uri? = if (url != null) Uri.parse(url) else null
                        com.bumptech.glide.b_2.i(
                            uri, "Video preview", base, 0.0f, imageScale, null, null, composer, 1573296, 0, 1976
                        )
                        composer.endGroup(false)
                    }
                    // Base colour at half alpha with fully rounded corners, centred over the image
                    // as the play button's backdrop.
                    val overlay = androidx.compose.foundation.a_2.b(
                        modifier, ColorValues.withAlpha(0.5f, ColorValues.baseColor), CornerShapes.fullRound
                    )
                    composer.startReplaceableGroup(733328855)
                    val overlayPolicy = BoxPolicies.boxPolicy(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val overlayKeyHash = composer.compoundKeyHash
                    val overlayLocalMap = composer.currentLocalMap()
                    val overlayContent = Materializers.materializerOf(overlay)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(setPolicy, overlayPolicy, composer)
                    Updaters.set(setLocalMap, overlayLocalMap, composer)
                    if (composer.inserting || composer.rememberedValue() != overlayKeyHash) {
                        LayoutHelpers.updateKeyHash(overlayKeyHash, composer, overlayKeyHash, setKeyHash)
                    }
                    // Unlike the outer box, this box invokes the materializer directly and then
                    // opens the content group itself.
                    overlayContent.invoke(NodeUpdater(composer), composer, 0)
                    composer.startReplaceableGroup(2058660585)
                    // Play arrow vector, built once and cached
                    var playArrow = ImageViews.playArrow
                    // The play arrow is built on first use and kept in ImageViews.playArrow for
                    // later calls. Its path starts at (8,5), moves down 14 to (8,19), draws a line
                    // by (11,-7) to (19,12) and closes back, giving a right-pointing triangle in a
                    // 24 by 24 viewport.
                    if (playArrow == null) {
                        val builder = VectorBuilder("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFill = VectorDefaults.defaultFill
                        val fill = SolidFill(ColorValues.baseColor)
                        val nodes = ArrayList<Any>(32)
                        nodes.add(PathMove(8.0f, 5.0f))
                        nodes.add(PathVerticalRel(14.0f))
                        nodes.add(PathLineRel(11.0f, -7.0f))
                        nodes.add(PathNodes.close)
                        VectorBuilder.addPath(builder, nodes, fill, 1.0f, 2, 1.0f)
                        playArrow = builder.build()
                        ImageViews.playArrow = playArrow
                    }
                    val iconColor = ColorValues.iconColor
                    IconViews.vectorIcon(
                        playArrow, "Play", androidx.compose.foundation.layout.c_2.k(modifier, playSize), iconColor,
                        composer, 3504
                    )
                    // The first call closes the overlay box and the second closes the outer
                    // clickable box.
                    GroupEnds.endGroups(composer, false, true, false, false)
                    GroupEnds.endGroups(composer, false, true, false, false)
                    // Trailing spacer below the preview, built with the same modifier call as the
                    // top spacer.
                    Spacers.spacer(
                        androidx.compose.foundation.layout.c_2.d(modifier, 24 / io.sentry.config.a_2.a),
                        composer
                    )
                }
            }
            6 -> {
                p1 as VisibilityScope
                val composer = p2 as Composition
                (p3 as Number).toInt()
                val sized = androidx.compose.foundation.layout.c_2.o(modifier)
                composer.startReplaceGroup(1473414960)
                var remembered = composer.rememberedValue()
                // Only the empty check guards this slot, so the StateAction is made on first
                // composition and kept afterwards, even if captured2 later holds another
                // MutableValue.
                if (remembered === empty) {
                    remembered = StateAction(22, second as MutableValue)
                    composer.updateRememberedValue(remembered)
                }
                val onClick = remembered as Block0
                composer.endGroup(false)
                val clickable = androidx.compose.foundation.a_2.e(sized, false, onClick, 7)
                val overlayAlignment = Alignments.overlay
                composer.startReplaceableGroup(733328855)
                // The box aligns its content with the shared overlay alignment.
                val policy = BoxPolicies.boxPolicy(overlayAlignment, false, composer)
                composer.startReplaceableGroup(-1323940314)
                val keyHash = composer.compoundKeyHash
                val localMap = composer.currentLocalMap()
                val factory = NodeSetters.factory
                val content = Materializers.materializerOf(clickable)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updaters.set(NodeSetters.setPolicy, policy, composer)
                Updaters.set(NodeSetters.setLocalMap, localMap, composer)
                val setKeyHash = NodeSetters.setKeyHash
                if (composer.inserting || composer.rememberedValue() != keyHash) {
                    LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                LayoutHelpers.materialize(0, content, NodeUpdater(composer), composer, 2058660585)
                (first as ComposableBody).invoke(composer, 0)
                composer.endGroup(false)
                composer.endGroup(true)
                composer.endGroup(false)
                composer.endGroup(false)
            }
            7 -> {
                p1 as ItemScope
                val composer = p2 as Composition
                val changedFlags = (p3 as Number).toInt()
                // Same skip rule as cases 3 and 5: only bit 4 set and bit 0 clear lets a skipping
                // composer bypass the header.
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val padded = androidx.compose.foundation.layout.a_2.l(
                        BaseModifiers.plain, 11 / io.sentry.config.a_2.a, 0.0f, 2
                    )
                    // captured1 provides the section title and captured2 the header's click
                    // callback.
                    val title = (first as SectionState).title
                    SectionHeaders.header(48, second as Block0, padded, title, composer)
                }
            }
            8 -> {
                // p1 is only type-checked as a Block2.
                p1 as Block2
                val composer = p2 as Composition
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Row of code cells that uses codeArrangement and the shared vertical
                    // alignment.
                    val arrangement = Arrangements.codeArrangement
                    val vertical = Alignments.rowVertical
                    composer.startReplaceableGroup(693286680)
                    val policy = RowPolicies.rowPolicy(arrangement, vertical, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = NodeSetters.factory
                    val content = Materializers.materializerOf(modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(NodeSetters.setPolicy, policy, composer)
                    Updaters.set(NodeSetters.setLocalMap, localMap, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, content, NodeUpdater(composer), composer, 2058660585)
                    // Extra group around the loop. It is the innermost of the five closes at the
                    // end of this case.
                    composer.startReplaceGroup(-393298780)
                    // One cell per code character, empty cells past the end of the code
                    for (index in 0 until 6) {
                        val code = first as String
                        // An index at or past the code length yields an empty string, so short or
                        // empty codes still draw all six boxes.
                        val digit = if (index >= code.length) "" else code[index].toString()
                        val cell = androidx.compose.foundation.layout.c_2.m(
                            androidx.compose.foundation.layout.a_2.l(modifier, 4f, 0.0f, 2), 50f
                        )
                        // CodeColors supplies each cell's background, border colour and text
                        // colour. The background and border share a 10 corner radius.
                        val colors = second as CodeColors
                        val background = colors.background
                        val cornerRadius = 10f
                        val withBackground = androidx.compose.foundation.a_2.b(
                            cell, background, CornerShapes.rounded(cornerRadius)
                        )
                        val shape = CornerShapes.rounded(cornerRadius)
                        val bordered = androidx.compose.foundation.layout.a_2.j(
                            ViewUtils.border(1, colors.borderColor, withBackground, shape), cornerRadius
                        )
                        // Each character is drawn at 32 sp with a 41.6 sp line height in the main
                        // font and code weight.
                        val fontSize = TextUnits.sp(32)
                        val lineHeight = TextUnits.spOf(41.6)
                        val font = Fonts.main
                        val weight = FontWeightValue.codeWeight
                        Texts.text(
                            digit, bordered, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            StyleSpec(colors.textColor, fontSize, weight, font, 0L, null, 3, lineHeight, null, null, 0, 16613336),
                            composer, 0, 0, 65532
                        )
                    }
                    // The first four flags close the loop group, content, node and inner
                    // replaceable group. The explicit endGroup closes the row's outer group.
                    GroupEnds.endGroups(composer, false, false, true, false)
                    composer.endGroup(false)
                }
            }
            9 -> {
                // p1 is the loading flag and is tested like the header in case 2. Flags 16 with an
                // unchanged value give 18, so the body may skip.
                val loading = p1 as Boolean
                val composer = p2 as Composition
                val changedFlags = (p3 as Number).toInt()
                if (((if ((changedFlags and 6) == 0) changedFlags or (if (composer.changedBoolean(loading)) 4 else 2) else changedFlags) and 0x13) == 18 &&
                    composer.isSkipping()
                ) {
                    composer.skipToGroupEnd()
                } else {
                    val filled = BaseModifiers.filled
                    // Full-size box painted with the palette's overlay colour behind either the
                    // spinner or the title row.
                    val withBackground = androidx.compose.foundation.a_2.a(filled, Palette.overlay, null, 6)
                    val center = Alignments.center
                    composer.startReplaceableGroup(733328855)
                    val policy = BoxPolicies.boxPolicy(center, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = NodeSetters.factory
                    val content = Materializers.materializerOf(withBackground)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = NodeSetters.setPolicy
                    Updaters.set(setPolicy, policy, composer)
                    val setLocalMap = NodeSetters.setLocalMap
                    Updaters.set(setLocalMap, localMap, composer)
                    val setKeyHash = NodeSetters.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        LayoutHelpers.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    LayoutHelpers.materialize(0, content, NodeUpdater(composer), composer, 2058660585)
                    // While loading, only the spinner is shown. Otherwise a padded row with the
                    // title and an optional icon is shown.
                    if (loading) {
                        composer.startReplaceGroup(857698754)
                        Indicators.spinner(0.0f, 384, 3, Palette.primary, null, composer)
                        composer.endGroup(false)
                    } else {
                        composer.startReplaceGroup(857827032)
                        val padded = androidx.compose.foundation.layout.a_2.l(filled, 20f, 0.0f, 2)
                        val arrangement = Arrangements.headerArrangement
                        val vertical = Alignments.rowVertical
                        composer.startReplaceableGroup(693286680)
                        val rowPolicy = RowPolicies.rowPolicy(arrangement, vertical, composer)
                        composer.startReplaceableGroup(-1323940314)
                        val rowKeyHash = composer.compoundKeyHash
                        val rowLocalMap = composer.currentLocalMap()
                        val rowContent = Materializers.materializerOf(padded)
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(setPolicy, rowPolicy, composer)
                        Updaters.set(setLocalMap, rowLocalMap, composer)
                        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                            LayoutHelpers.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                        }
                        LayoutHelpers.materialize(0, rowContent, NodeUpdater(composer), composer, 2058660585)
                        if (!(1.0f > 0.0)) {
                            throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                        }
                        // A weight of 1.0 with fill set lets the title take the width the icon
                        // leaves in the row.
                        val weight = LayoutWeightElement(Ranges.atMost(1.0f, Float.MAX_VALUE), true)
                        val fontSize = TextUnits.sp(18)
                        val lineHeight = TextUnits.spOf(23.1)
                        val font = Fonts.main
                        val fontWeight = FontWeightValue.titleWeight
                        val color = Palette.primary
                        val style = StyleSpec(color, fontSize, fontWeight, font, 0L, null, 3, lineHeight, null, null, 0, 16613336)
                        // captured1 is the title text, drawn at 18 sp with a 23.1 sp line height
                        // in the primary colour.
                        Texts.text(
                            first as String?, weight, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            style, composer, 0, 0, 65532
                        )
                        // This group is opened whether or not an icon is shown, so the group
                        // structure stays the same in both cases.
                        composer.startReplaceGroup(1051050868)
                        // captured2 is an optional drawable id. When it is null, no icon is drawn.
                        val iconRes = second as Int?
                        if (iconRes != null) {
                            val iconModifier = androidx.compose.foundation.layout.c_2.k(modifier, 30f)
                            // The icon is tinted with the same primary colour as the title.
                            IconViews.painterIcon(
                                Painters.painterResource(iconRes, composer), null, iconModifier, color, composer, 3504, 0
                            )
                        }
                        // Closes the icon group and the inner row layers. The two endGroup calls
                        // then close the row's outer group and the not-loading branch group.
                        GroupEnds.endGroups(composer, false, false, true, false)
                        composer.endGroup(false)
                        composer.endGroup(false)
                    }
                    // Closes the outer box after either branch.
                    GroupEnds.endGroups(composer, false, true, false, false)
                }
            }
            10 -> {
                p1 as VisibilityScope
                val composer = p2 as Composition
                (p3 as Number).toInt()
                val base = BaseModifiers.plain
                // The selected tab is read from the MutableValue held in captured2 and may be
                // null.
                val selection = (second as MutableValue).value as NavSelection?
                composer.startReplaceGroup(452854791)
                val viewModel = first as MainViewModel
                // changedInstance rebuilds the bound reference to
                // MainViewModel.onBottomBarTabSelected only when a different view model instance
                // arrives.
                val changed = composer.changedInstance(viewModel)
                var remembered = composer.rememberedValue()
                if (changed || remembered === empty) {
                    remembered = MethodReference(
                        1, viewModel, MainViewModel::class.java, "onBottomBarTabSelected",
                        "onBottomBarTabSelected(Lcom/zensanex/zensanex/ui/navigation/NavBarItem;)V", 0, 21
                    )
                    composer.updateRememberedValue(remembered)
                }
                val onTabSelected = remembered as FunctionRef
                composer.endGroup(false)
                // The bottom bar receives the selection, the tab callback and the current values
                // of the view model's firstEntry and secondEntry, each possibly null.
                BottomBars.bottomBar(
                    base, selection, onTabSelected as Block1, viewModel.firstEntry.value as NavEntry?,
                    viewModel.secondEntry.value as NavEntry?, composer, 6
                )
            }
            else -> {
                // Any caseIndex outside 0 to 10, negatives included, lands here.
                p1 as VisibilityScope
                val composer = p2 as Composition
                (p3 as Number).toInt()
                val onAction = second as Block0
                // Same call as case 0, but the text comes straight from captured1 and the action
                // from captured2, without remembering anything.
                android.support.v4.media.session.b_2.l(0, null, first as String?, null, onAction, composer, 0, 11)
            }
        }
        // Always UnitResult.instance. The composable cases return their result only through what
        // they emit.
        return done
    }
}

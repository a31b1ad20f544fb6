/*
 * Packs four composable button bodies into one three-argument function object, with the branch
 * chosen by kind: kind 0 draws a species chip row, kind 1 swaps between a loading bar and a text
 * button, kind 2 crossfades a label-and-icon content, and every other kind shows either a continue
 * button or an outline button. The constructors fix kind, enabled, payload and label once. invoke
 * then casts its arguments to the slot value, the composer and the changed bits, so callers must
 * pass them in that order. payload and label are untyped, and each branch reinterprets them for
 * its own needs.
 */
package app.animal6

import align.TextAlignment
import animal.AnimalSpecies
import app.theme.AppColors
import app.theme.AppTypography
import arrange.Arrangements
import arrange.RowArea
import arrange.RowPolicies
import bases.BaseModifiers
import buttons.LoadingViews
import buttons.OutlineButtons
import composables.LabelContent
import fade.Crossfades
import fonts.FontWeights
import lambda.ComposableLambdas
import layout.Layouts
import material.TextViews
import modifiers.Clips
import motion.ComposeOutlines
import node.UiNodeOps
import outline.NodeSteps
import res.ResourceViews
import runtime.ComposeContext
import runtime.NodeUpdater
import runtime.UpdaterHandle
import shapes.RoundShapes
import ui.Alignments
import ui.ModifierRoot
import units.TextUnits
import visuals.SpeciesImages

class ButtonLambda : (Any?, Any?, Any?) -> Any? {

    /**
     * Selects the branch in invoke: 0, 1 and 2 each have a body, and any other value falls to the
     * continue/outline branch. Only the four-argument constructor can set 0 or a value above 2.
     */
    val kind: Int
    /**
     * In kind 0 this decides the selected look, covering the extra background step and the text
     * color. Kinds 1 and 3+ pass it on as the enabled flag, and kind 2 uses it as the crossfade
     * target state.
     */
    val enabled: Boolean
    /**
     * Kind 0 casts this to AnimalSpecies?, kinds 1 and 3+ cast it to a click callback, and kind 2
     * casts it to Int?. A value of the wrong type fails with ClassCastException only when invoke
     * runs, not at construction.
     */
    val payload: Any?
    val label: Any?

    constructor(kind: Int, payload: Any?, label: Any?, enabled: Boolean) {
        // Fields are stored exactly as given, with no check that payload and label match what the
        // chosen kind will cast them to.
        this.kind = kind
        this.enabled = enabled
        this.payload = payload
        this.label = label
    }

    /**
     * Builds kind 1, keeping onClick as payload so that the non-loading branch can hand it to the
     * text button.
     */
    constructor(enabled: Boolean, onClick: (() -> Unit)?, label: String?) {
        kind = 1
        this.label = label
        this.enabled = enabled
        this.payload = onClick
    }

    /**
     * Builds kind 2. iconRes becomes payload and is later passed, together with label, into
     * LabelContent inside the crossfade.
     */
    constructor(enabled: Boolean, label: String?, iconRes: Int?) {
        kind = 2
        this.enabled = enabled
        this.label = label
        this.payload = iconRes
    }

    /**
     * p2 must be a ComposeContext and p3 a Number holding the changed bits in every branch. p1 is
     * a RowArea receiver for kinds 0 and 2 and a Boolean otherwise. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as RowArea
                val composer = p2 as ComposeContext
                val changed = (p3 as Number).toInt()
                // Skips only when (changed and 17) is 16 and the composer reports skipping. For
                // example, changed = 16 can skip, while 0 or 17 always redraws. The RowArea
                // receiver itself is never compared.
                if ((changed and 17) == 16 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val empty = ModifierRoot.EMPTY
                    val clipped = Clips.clip(empty, RoundShapes.CIRCLE)
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.k(
                            if (enabled) {
                                // A selected chip chains one extra modifier carrying
                                // AppColors.SELECTED after the circle clip. An unselected chip
                                // chains nothing extra, so only the clip remains.
                                clipped.then(androidx.compose.foundation.a_2.a(empty, AppColors.SELECTED, null, 6))
                            } else {
                                clipped.then(empty)
                            },
                            6f,
                            3f
                        ),
                        1.0f
                    )
                    val arrangement = Arrangements.CENTER
                    val vertical = Alignments.CENTER_VERTICALLY
                    // No matching endGroup appears in this branch for this group, the next one or
                    // the node. The only closing step is the ComposeOutlines.endGroups call at the
                    // end of the branch, so anything added in between must keep the starts and
                    // ends balanced.
                    composer.startReplaceableGroup(693286680)
                    val rowPolicy = RowPolicies.rowPolicy(arrangement, vertical, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = UiNodeOps.CONSTRUCTOR
                    val materializer = Layouts.materializerOf(rowModifier)
                    composer.startReusableNode()
                    // The node is created only on first insertion and reused on later passes. The
                    // setters below run in both cases, so policy and locals are always refreshed.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, rowPolicy, composer)
                    NodeUpdater.set(UiNodeOps.SET_LOCAL_MAP, localMap, composer)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    // The key hash is written on insertion or when the remembered value differs.
                    // For an unchanged hash on a later pass, the write is skipped.
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSteps.applyMaterializer(0, materializer, UpdaterHandle(composer), composer, 2058660585)
                    val iconModifier = androidx.compose.foundation.layout.c_2.k(empty, 28f)
                    val species = payload as AnimalSpecies?
                    val selected = enabled
                    // The icon and the text both follow selected. A selected chip shows its text
                    // in ON_SURFACE, and an unselected one shows it in SURFACE.
                    SpeciesImages.speciesIcon(species, iconModifier, selected, 0L, composer, 48, 4)
                    val padding2 = androidx.compose.foundation.layout.a_2.n(empty, 5f, 0.0f, 0.0f, 0.0f, 14)
                    val fontSize = TextUnits.sp(13)
                    val contentColor = if (selected) AppColors.ON_SURFACE else AppColors.SURFACE
                    val fontFamily = AppTypography.BODY_FONT
                    val fontWeight = FontWeights.SEMI_BOLD
                    val alignment = TextAlignment(3)
                    TextViews.text(
                        label as String?,
                        padding2,
                        contentColor,
                        fontSize,
                        null,
                        fontWeight,
                        fontFamily,
                        0L,
                        null,
                        alignment,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        1772592,
                        0,
                        130448
                    )
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            1 -> {
                val loading = p1 as Boolean
                val composer2 = p2 as ComposeContext
                val changed2 = (p3 as Number).toInt()
                // If bits 6 of changed are clear, the composer is asked whether loading changed,
                // and 4 (changed) or 2 (same) is merged in. For example, changed = 16 with the
                // same flag becomes 18, which matches 18 under mask 19 and may skip. With a new
                // flag it becomes 20, which gives 16 and always recomposes.
                if (((if ((changed2 and 6) == 0) changed2 or (if (composer2.changedBoolean(loading)) 4 else 2) else changed2) and 19) == 18 &&
                    composer2.isSkipping()
                ) {
                    composer2.skipToGroupEnd()
                } else if (loading) {
                    composer2.startReplaceGroup(-115104526)
                    LoadingViews.loadingBar(
                        androidx.compose.foundation.layout.c_2.c(
                            androidx.compose.foundation.layout.c_2.d(ModifierRoot.EMPTY, 60 / io.sentry.config.a_2.a),
                            1.0f
                        ),
                        composer2,
                        6
                    )
                    composer2.endGroup(false)
                } else {
                    composer2.startReplaceGroup(-114907831)
                    val base = BaseModifiers.ROOT
                    val isEnabled = enabled
                    LoadingViews.textButton(6, payload as (() -> Unit)?, base, label as String?, composer2, isEnabled)
                    composer2.endGroup(false)
                }
                return Unit
            }
            2 -> {
                p1 as RowArea
                val composer3 = p2 as ComposeContext
                val changed3 = (p3 as Number).toInt()
                // Uses the same skip rule as kind 0: (changed and 17) must equal 16, and the
                // composer must be skipping.
                if ((changed3 and 17) == 16 && composer3.isSkipping()) {
                    composer3.skipToGroupEnd()
                } else {
                    // The crossfade is driven by enabled, with "is_loading_vip" passed as its
                    // label. The content lambda is remembered under a fixed key and built from
                    // label and the icon resource held in payload.
                    Crossfades.crossfade(
                        enabled,
                        null,
                        null,
                        "is_loading_vip",
                        ComposableLambdas.rememberLambda(
                            -1738793072,
                            LabelContent(9, label as String?, payload as Int?),
                            composer3
                        ),
                        composer3,
                        27648,
                        6
                    )
                }
                return Unit
            }
            else -> {
                // Reached for every kind other than 0, 1 and 2. showContinue decides which of the
                // two buttons is shown.
                val showContinue = p1 as Boolean
                val composer4 = p2 as ComposeContext
                val changed4 = (p3 as Number).toInt()
                // The change bits for showContinue are merged exactly as in kind 1: 4 for changed
                // and 2 for same, but only when bits 6 of changed4 are clear.
                if (((if ((changed4 and 6) == 0) changed4 or (if (composer4.changedBoolean(showContinue)) 4 else 2) else changed4) and 19) == 18 &&
                    composer4.isSkipping()
                ) {
                    composer4.skipToGroupEnd()
                } else if (showContinue) {
                    // The continue button takes its text from R.string.common_continue and payload
                    // as its callback. Both buttons share the 245f and 55f steps, but only this
                    // one starts from BaseModifiers.ROOT with an extra 18f step, while the other
                    // starts from ModifierRoot.EMPTY.
                    composer4.startReplaceGroup(1149177853)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.m(
                            androidx.compose.foundation.layout.a_2.l(BaseModifiers.ROOT, 18f, 0.0f, 2),
                            245f
                        ),
                        55f
                    )
                    val text = ResourceViews.string(R.string.common_continue, composer4)
                    val isEnabled = enabled
                    io.sentry.config.a_2.g(6, 8, payload as (() -> Unit)?, buttonModifier, text, composer4, isEnabled)
                    composer4.endGroup(false)
                } else {
                    composer4.startReplaceGroup(1149195706)
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.m(ModifierRoot.EMPTY, 245f),
                        55f
                    )
                    val isEnabled = enabled
                    OutlineButtons.outlineButton(6, 4, label as (() -> Unit)?, buttonModifier, composer4, isEnabled)
                    composer4.endGroup(false)
                }
                return Unit
            }
        }
    }
}

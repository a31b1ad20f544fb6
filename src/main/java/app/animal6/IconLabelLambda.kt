/*
 * Two small icon bodies live in one two-argument function object. Kind 0 draws a faded,
 * circle-bordered icon centered in a box laid out with the stored modifier, and kind 1 draws a
 * plain tinted icon with a content description. Each constructor fixes the kind and puts either
 * the modifier or the description into content. invoke casts p1 to the composer and p2 to the
 * changed bits.
 */
package app.animal6

import app.theme.AppColors
import arrange.BoxPolicies
import graphics.Colors
import layout.Layouts
import material.IconViews
import motion.ComposeOutlines
import node.UiNodeOps
import outline.NodeSteps
import resources.PainterLoader
import runtime.ComposeContext
import runtime.NodeUpdater
import runtime.UpdaterHandle
import shapes.RoundShapes
import ui.Alignments
import ui.ModifierRoot
import ui.UiModifier
import visuals.Borders

class IconLabelLambda : (Any?, Any?) -> Any? {

    /**
     * Set to 0 by the (modifier, iconRes) constructor and to 1 by the other constructor. invoke
     * treats every value other than 0 the same way as 1.
     */
    val kind: Int
    val iconRes: Int
    /**
     * Holds a UiModifier for kind 0 and a description string for kind 1. A mismatched type fails
     * only at the cast inside invoke.
     */
    val content: Any?

    constructor(iconRes: Int, contentDescription: String?) {
        kind = 1
        this.iconRes = iconRes
        this.content = contentDescription
    }

    constructor(modifier: UiModifier?, iconRes: Int) {
        kind = 0
        this.content = modifier
        this.iconRes = iconRes
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as ComposeContext
                // Skips only when the low two bits of the changed value are exactly 2 and the
                // composer is skipping. For example, 2 or 6 can skip, while 0 or 3 always redraws.
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    val alignment = Alignments.CENTER
                    composer.startReplaceableGroup(733328855)
                    val boxPolicy = BoxPolicies.boxPolicy(alignment, false, composer)
                    composer.startReplaceableGroup(-1323940314)
                    val keyHash = composer.compoundKeyHash
                    val localMap = composer.currentLocalMap()
                    val factory = UiNodeOps.CONSTRUCTOR
                    // The stored modifier is applied to the box node itself. The icon instead gets
                    // its own chain, built from ModifierRoot.EMPTY below.
                    val materializer = Layouts.materializerOf(content as UiModifier?)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, boxPolicy, composer)
                    NodeUpdater.set(UiNodeOps.SET_LOCAL_MAP, localMap, composer)
                    val setKeyHash = UiNodeOps.SET_KEY_HASH
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        NodeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    NodeSteps.applyMaterializer(0, materializer, UpdaterHandle(composer), composer, 2058660585)
                    val boxSize = androidx.compose.foundation.layout.c_2.k(ModifierRoot.EMPTY, 56f)
                    val tint = AppColors.ON_SURFACE
                    // The border and the icon tint both use ON_SURFACE at alpha 0.35, with the
                    // border on the circle shape. The outer 8f step wraps the bordered chain last.
                    val iconModifier = androidx.compose.foundation.layout.a_2.j(
                        Borders.border(3, Colors.withAlpha(0.35f, tint), boxSize, RoundShapes.CIRCLE),
                        8f
                    )
                    // The description argument is null here, unlike in kind 1.
                    IconViews.icon(
                        PainterLoader.painter(iconRes, composer),
                        null,
                        iconModifier,
                        Colors.withAlpha(0.35f, tint),
                        composer,
                        3120,
                        0
                    )
                    ComposeOutlines.endGroups(composer, false, true, false, false)
                }
                return Unit
            }
            else -> {
                val composer = p1 as ComposeContext
                if (((p2 as Number).toInt() and 3) == 2 && composer.isSkipping()) {
                    composer.skipToGroupEnd()
                } else {
                    // Kind 1 passes content through as the description, null included. It tints
                    // with ICON_TINT instead of the faded ON_SURFACE used by kind 0, and adds no
                    // modifier.
                    val icon = PainterLoader.painter(iconRes, composer)
                    val tint = AppColors.ICON_TINT
                    IconViews.icon(
                        icon,
                        content as String?,
                        null,
                        tint,
                        composer,
                        3072,
                        4
                    )
                }
                return Unit
            }
        }
    }
}

/*
 * Builds the shop screen pieces. ShopItemDetail stacks a species banner above a horizontally
 * scrolling row holding a purchase card from ShopItemCard and a species preview. SectionFooter
 * draws the end-of-store label with a faint line after it. Each function opens a restart group,
 * derives dirty bits from the caller's changed value, and skips when every tracked argument is
 * reported unchanged. On the way out it stores a restart object built from its original arguments.
 * ShopItemDetail shifts its own dirty bits into the changed values it passes to its children, so
 * those children can skip on their own.
 */
package app.animal6

import actions.ItemAction
import align.TextAlignment
import animal.AnimalSpecies
import app.theme.AppColors
import app.theme.AppTypography
import arrange.Arrangements
import arrange.ColumnPolicies
import arrange.RowPolicies
import autosize.AutoText
import bases.BaseModifiers
import composables.ShopCardRestart
import fonts.FontWeights
import graphics.Colors
import graphics.Shapes
import images.ImageViews
import layout.Layouts
import material.TextViews
import modifiers.Clips
import motion.ComposeOutlines
import node.UiNodeOps
import outline.NodeSteps
import previews.ShopPreviewRestart
import res.ResourceViews
import runtime.ComposeContext
import runtime.Groups
import runtime.NodeUpdater
import runtime.UpdaterHandle
import scroll.Scrolls
import sections.ModifierRestart
import spacing.Spacers
import styles.TextStyleSpec
import ui.Alignments
import ui.ModifierRoot
import ui.UiModifier
import units.TextUnits
import visuals.SpeciesImages

object ShopScreens {
    /**
     * Three fixed entries that differ only in name and drawable. Every other AnimalSpecies field
     * is an empty string, 0, false or null.
     */
    val ANIMAL_ITEMS = listOf(
        UncollectedAnimal(AnimalSpecies("Whale Shark", null, "", 0, false, null, null, null, null, null, ""), R.drawable.whaleshark),
        UncollectedAnimal(AnimalSpecies("Elephant", null, "", 0, false, null, null, null, null, null, ""), R.drawable.elephant),
        UncollectedAnimal(AnimalSpecies("Lion", null, "", 0, false, null, null, null, null, null, ""), R.drawable.lion)
    )

    /**
     * Dirty bits use two bits per parameter, taking the higher bit when the parameter changed and
     * the lower when it is the same. modifier uses 4 or 2 in mask 6, item uses 32 or 16 in mask
     * 48, title uses 256 or 128 in mask 384, and the callback uses 2048 or 1024 in mask 3072. A
     * slot the caller already filled is kept as passed.
     */
    fun ShopItemCard(modifier: UiModifier, item: AnimalSpecies, title: String, onShopButtonClick: () -> Unit, composer: ComposeContext, changed: Int) {
        composer.startRestartGroup(570497583)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
        if ((changed and 48) == 0) {
            dirty = dirty or if (composer.changed(item)) 32 else 16
        }
        if ((changed and 384) == 0) {
            dirty = dirty or if (composer.changed(title)) 256 else 128
        }
        val skipping = if ((changed and 3072) == 0) dirty or (if (composer.changedInstance(onShopButtonClick)) 2048 else 1024) else dirty
        // Skipping needs every parameter to be the same: 2+16+128+1024 = 1170, and mask 1171 also
        // requires bit 0 to be clear. For example, a new callback puts 2048 in place of 1024, the
        // match fails, and the card is redrawn.
        if ((skipping and 1171) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The SURFACE step is chained after the CARD_SHAPE clip, so the clip comes first in
            // the card's modifier.
            val clipped = Clips.clip(modifier, ShopDefaults.CARD_SHAPE)
            val surface = AppColors.SURFACE
            val cardModifier = androidx.compose.foundation.a_2.b(clipped, surface, Shapes.RECTANGLE)
            val horizontal = Alignments.CENTER_HORIZONTALLY
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, horizontal, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val factory = UiNodeOps.CONSTRUCTOR
            val materializer = Layouts.materializerOf(cardModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, columnPolicy, composer)
            NodeUpdater.set(UiNodeOps.SET_LOCAL_MAP, localMap, composer)
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeSteps.applyMaterializer(0, materializer, UpdaterHandle(composer), composer, 2058660585)
            val imageModifier = androidx.compose.foundation.layout.c_2.d(BaseModifiers.ROOT, 90f)
            // The same fallback lookup runs twice, once for each fallback argument of remoteImage.
            val fallback = SpeciesImages.fallbackImage(item)
            val fallback2 = SpeciesImages.fallbackImage(item)
            ImageViews.remoteImage(item.image, fallback, fallback2, imageModifier, composer, 3072)
            val empty = ModifierRoot.EMPTY
            Spacers.spacer(androidx.compose.foundation.layout.c_2.d(empty, 10f), composer)
            // padding2 is shared by the title and the name, and it also serves as the base of the
            // buy button's chain.
            val padding2 = androidx.compose.foundation.layout.a_2.l(empty, 5f, 0.0f, 2)
            val fontSize = TextUnits.sp(14)
            val contentColor = AppColors.ON_SURFACE
            val fontFamily = AppTypography.BODY_FONT
            // (skipping shr 6) and 14 moves title's 128/256 down to 2/4, the bits for text's first
            // argument. For example, an unchanged title gives 128 shr 6 = 2.
            TextViews.text(
                title,
                padding2,
                contentColor,
                fontSize,
                null,
                FontWeights.BOLD,
                fontFamily,
                0L,
                null,
                TextAlignment(3),
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                (14 and (skipping shr 6)) or 0x1b0db0,
                0,
                130448
            )
            // The range is remembered in the composition, built from 28 and 20, and used to fit
            // item.name through nameStyle.
            val sizeRange = AutoText.rememberSizeRange(28, 20, composer)
            val nameStyle = TextStyleSpec(0L, 0L, null, AppTypography.DISPLAY_FONT, 0L, null, 3, 0L, null, null, 0, 16744415)
            AutoText.autoSizeText(
                item.name,
                padding2,
                contentColor,
                sizeRange,
                null,
                0L,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0,
                false,
                1,
                0,
                null,
                nameStyle,
                0.0f,
                composer,
                432,
                1572864,
                0,
                1507312
            )
            Spacers.spacer(androidx.compose.foundation.layout.c_2.d(empty, 4f), composer)
            val buttonModifier = androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.c(padding2, 1.0f), 33f)
            val buttonText = ResourceViews.string(R.string.shop_buy, composer)
            // The buy action is rebuilt when the callback was reported changed (bits 7168 equal
            // 2048), when the item changed (bits 112 equal 32), or when the slot is still
            // Groups.EMPTY. Otherwise the remembered ItemAction is reused.
            composer.startReplaceGroup(-1825768601)
            val itemChanged = skipping and 112
            val invalid = ((skipping and 7168) == 2048) or (itemChanged == 32)
            var value = composer.rememberedValue()
            if (invalid || value === Groups.EMPTY) {
                value = ItemAction(9, item, onShopButtonClick)
                composer.updateRememberedValue(value)
            }
            val onBuyClick = value as () -> Unit
            composer.endGroup(false)
            // itemChanged is forwarded without shifting, because item is also the second argument
            // here and uses the same 48 slot.
            ImageViews.actionButton(buttonText, item, false, contentColor, surface, buttonModifier, onBuyClick, composer, itemChanged or 0x36d80)
            ComposeOutlines.endGroups(composer, false, true, false, false)
        }
        // The restart object captures the caller's original changed value, not the dirty bits
        // computed above.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = ShopCardRestart(modifier, item, title, onShopButtonClick, changed)
        }
    }

    /**
     * Dirty slots are item in 6, the changedInt(0) result in 384, modifier in 3072 and the
     * callback in 24576, each taking the higher bit when reported changed.
     */
    fun ShopItemDetail(item: AnimalSpecies, index: Int, modifier: UiModifier, onShopButtonClick: () -> Unit, composer: ComposeContext, changed: Int) {
        composer.startRestartGroup(1844315862)
        var dirty = if ((changed and 6) == 0) (if (composer.changed(item)) 4 else 2) or changed else changed
        if ((changed and 384) == 0) {
            dirty = dirty or if (composer.changedInt(0)) 256 else 128
        }
        if ((changed and 3072) == 0) {
            dirty = dirty or if (composer.changed(modifier)) 2048 else 1024
        }
        if ((changed and 24576) == 0) {
            dirty = dirty or if (composer.changedInstance(onShopButtonClick)) 16384 else 8192
        }
        // 9346 = 2+128+1024+8192, the 'same' bit of each checked slot. Mask 9347 also requires bit
        // 0 to be clear before the composer may skip.
        if ((dirty and 9347) == 9346 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The same cardModifier is passed to both ShopItemCard and the species preview, so the
            // two children share CARD_BASE and the 164f step.
            val cardModifier = androidx.compose.foundation.layout.c_2.m(BaseModifiers.CARD_BASE, 164f)
            composer.startReplaceableGroup(-483455358)
            val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val factory = UiNodeOps.CONSTRUCTOR
            // The column node takes the caller's modifier, while cardModifier is used only for the
            // children inside the row.
            val materializer = Layouts.materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = UiNodeOps.SET_MEASURE_POLICY
            NodeUpdater.set(setMeasurePolicy, columnPolicy, composer)
            val setLocalMap = UiNodeOps.SET_LOCAL_MAP
            NodeUpdater.set(setLocalMap, localMap, composer)
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeSteps.applyMaterializer(0, materializer, UpdaterHandle(composer), composer, 2058660585)
            val previewModifier = ShopDefaults.PREVIEW_MODIFIER
            // Shifting dirty right by 3 and masking with 112 moves the 384 slot's 128/256 down to
            // 16/32, the slot for the banner's second argument. item's bits stay in 14, and 384 is
            // OR'd in as a constant.
            val itemFlags = dirty and 14
            val shifted = dirty shr 3
            SpeciesBanner.banner(item, 0, previewModifier, composer, itemFlags or 384 or (shifted and 112))
            val empty = ModifierRoot.EMPTY
            Spacers.spacer(androidx.compose.foundation.layout.c_2.d(empty, 14f), composer)
            // The row wraps a 212f step in a horizontal scroll whose state is remembered by this
            // composition.
            val rowModifier = Scrolls.horizontalScroll(
                androidx.compose.foundation.layout.c_2.d(BaseModifiers.ROOT, 212f),
                Scrolls.rememberScrollState(composer)
            )
            val spacing = Arrangements.spacedBy(15f)
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowPolicies.rowPolicy(spacing, Alignments.TOP, composer)
            composer.startReplaceableGroup(-1323940314)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocalMap = composer.currentLocalMap()
            val rowMaterializer = Layouts.materializerOf(rowModifier)
            composer.startReusableNode()
            // The row node is built with the same factory as the column and gets the same setter
            // sequence, including the conditional key-hash write.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, rowPolicy, composer)
            NodeUpdater.set(setLocalMap, rowLocalMap, composer)
            if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                NodeSteps.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
            }
            NodeSteps.applyMaterializer(0, rowMaterializer, UpdaterHandle(composer), composer, 2058660585)
            // The same 11f step frames the row's children at both ends, in addition to the 15f gap
            // from spacedBy between children.
            val edgeWidth = 11f
            Spacers.spacer(androidx.compose.foundation.layout.c_2.m(empty, edgeWidth), composer)
            // dirty shl 3 masked with 112 moves item's 2/4 up to 16/32, 6 is a constant for the
            // modifier slot, and shifted and 7168 moves the callback's 8192/16384 down to
            // 1024/2048. The title slot stays 0, so ShopItemCard asks the composer about the title
            // itself.
            ShopItemCard(
                cardModifier,
                item,
                ResourceViews.string(R.string.shop_go_premium, composer),
                onShopButtonClick,
                composer,
                ((dirty shl 3) and 112) or 6 or (shifted and 7168)
            )
            // The preview gets item's bits unchanged, plus 48 as a constant for its second slot.
            ResourceViews.speciesPreview(item, cardModifier, composer, itemFlags or 48)
            Spacers.spacer(androidx.compose.foundation.layout.c_2.m(empty, edgeWidth), composer)
            // These ends, together with ComposeOutlines.endGroups, must stay in this order to
            // balance the row's and the column's starts. Dropping or reordering one unbalances the
            // group stack.
            composer.endGroup(false)
            composer.endGroup(true)
            ComposeOutlines.endGroups(composer, false, false, false, true)
            composer.endGroup(false)
            composer.endGroup(false)
        }
        // The restart object captures index and the original changed value alongside the other
        // arguments.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = ShopPreviewRestart(item, index, modifier, onShopButtonClick, changed)
        }
    }

    /**
     * Only modifier is tracked. The function can skip when its bits, merged as 4 for changed or 2
     * for same, give 2 under mask 3. For example, a caller passing changed = 4 always forces a
     * redraw.
     */
    fun SectionFooter(modifier: UiModifier, composer: ComposeContext, changed: Int) {
        composer.startRestartGroup(-1597693510)
        if (((if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed) and 3) == 2 &&
            composer.isSkipping()
        ) {
            composer.skipToGroupEnd()
        } else {
            val vertical = Alignments.CENTER_VERTICALLY
            composer.startReplaceableGroup(693286680)
            val rowPolicy = RowPolicies.rowPolicy(Arrangements.START, vertical, composer)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = composer.compoundKeyHash
            val localMap = composer.currentLocalMap()
            val factory = UiNodeOps.CONSTRUCTOR
            val materializer = Layouts.materializerOf(modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(UiNodeOps.SET_MEASURE_POLICY, rowPolicy, composer)
            NodeUpdater.set(UiNodeOps.SET_LOCAL_MAP, localMap, composer)
            val setKeyHash = UiNodeOps.SET_KEY_HASH
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                NodeSteps.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            NodeSteps.applyMaterializer(0, materializer, UpdaterHandle(composer), composer, 2058660585)
            // The label is drawn in SURFACE at 16 sp with FontWeights.MEDIUM, and that same color
            // is reused for the line below.
            val label = ResourceViews.string(R.string.shop_end_of_store, composer)
            val fontSize = TextUnits.sp(16)
            val weight = FontWeights.MEDIUM
            val color = AppColors.SURFACE
            TextViews.text(
                label,
                null,
                color,
                fontSize,
                null,
                weight,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                200064,
                0,
                131026
            )
            // Thin line after the label, in the text color at a quarter opacity.
            Spacers.spacer(
                androidx.compose.foundation.a_2.b(
                    androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.a_2.n(BaseModifiers.ROOT, 4f, 0.0f, 0.0f, 0.0f, 14),
                        1f
                    ),
                    Colors.withAlpha(0.25f, color),
                    Shapes.RECTANGLE
                ),
                composer
            )
            // These four ends close the row's two replaceable groups and its node. They must stay
            // matched to the starts above.
            composer.endGroup(false)
            composer.endGroup(true)
            composer.endGroup(false)
            composer.endGroup(false)
        }
        // The restart object captures modifier and the caller's original changed value.
        val endRestartGroup = composer.endRestartGroup()
        if (endRestartGroup != null) {
            endRestartGroup.block = ModifierRestart(modifier, changed, 10)
        }
    }
}

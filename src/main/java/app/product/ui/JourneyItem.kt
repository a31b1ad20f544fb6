/*
 * Renders one lazy-list item of the product screen, choosing by kind between an animal set pager
 * and a section fed by the ten journey components. Both branches inset their content horizontally
 * by the same rounded pixel amount and differ only in top padding. When Compose reports unchanged
 * inputs and allows skipping, nothing is recomposed.
 */
package app.product.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.Dp
import app.dimens.dpToRoundedPx
import app.layout.ModifierDefaults
import app.shop.ProductDetails

internal class JourneyItem(
    private val content: ProductDetails?,
    private val kind: Int,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Since infix and binds tighter than ==, this skips only when the masked bits equal 16
        // (0x10 set, 0x01 clear) and the composer allows skipping; for example changed = 0x10
        // skips, changed = 0x11 recomposes.
        if (changed and 0x11 == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Converted once to rounded pixels and shared by both branches, so the two item kinds
            // line up horizontally.
            val insetPx = dpToRoundedPx(horizontalPadding, composer, 6)
            when (kind) {
                0 -> {
                    // Kind 0 tolerates null content and an empty animal set by drawing nothing at
                    // all.
                    if (!(content == null)) {
                        val set = content.animalSet
                        if (set.items.isNotEmpty()) {
                            AnimalSetPager(
                                item = set.animalType,
                                iconUrl = set.icon,
                                type = set.items,
                                modifier = ModifierDefaults.inset(
                                    ModifierDefaults.base.padding(top = Dp(25 / io.sentry.config.a_2.a)),
                                    insetPx,
                                ),
                                composer = composer,
                                changed = 0,
                            )
                        }
                    }
                }
                else -> {
                    val modifier = ModifierDefaults.inset(
                        ModifierDefaults.base.padding(top = Dp(35 / io.sentry.config.a_2.a)),
                        insetPx,
                    )
                    // Unlike kind 0, every other kind requires non-null content; null content
                    // throws here.
                    val journey = content!!.journey
                    // Opens a replace group that must be closed by the matching endReplaceGroup
                    // after the call, or the composer's group structure becomes unbalanced.
                    composer.startReplaceGroup(-1355058451)
                    // Passes the ten journey fields positionally in declaration order, then the
                    // modifier, the composer and two zero flags.
                    com.bumptech.glide.b_2.h(
                        journey.component1(),
                        journey.component2(),
                        journey.component3(),
                        journey.component4(),
                        journey.component5(),
                        journey.component6(),
                        journey.component7(),
                        journey.component8(),
                        journey.component9(),
                        journey.component10(),
                        modifier,
                        composer,
                        0,
                        0,
                    )
                    composer.endReplaceGroup()
                }
            }
        }
    }
}

/*
 * Lays out the cart screen as a column. A header is built from selectedIndex and onCheckout, and
 * below it an AnimatedContent animates between CheckoutState values and renders each one through
 * CheckoutContentTransition. The callbacks are renamed on the way: onQuantityChange becomes
 * content, onItemClick becomes footer, onRetry becomes actions and onClose becomes bottomBar,
 * while onCheckout serves as both the header action and the back action.
 */
package app.animal.ui2

import I0.w_2

import app.animal6.DispatchLambda

import app.theme.ThemeColors
import app.ui.BaseModifiers
import app.ui.ModifierExtensions

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp

@Composable
fun CheckoutScreen(
    selectedIndex: Int,
    onCheckout: Function0<Unit>,
    state: CheckoutState,
    colors: w_2,
    title: String,
    onQuantityChange: Function1<Any?, Unit>,
    onItemClick: Function1<Any?, Unit>,
    onRetry: Function1<Any?, Unit>,
    onClose: Function0<Unit>,
) {
    val screenModifier = BaseModifiers.screen
    Column(
        modifier = screenModifier.background(ThemeColors.background, RectangleShape),
    ) {
        val headerModifier = ModifierExtensions.decorate(BaseModifiers.header)
            .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 15.dp)
        ug.i_2.h(selectedIndex, 0, onCheckout, headerModifier)
        AnimatedContent(
            targetState = state,
            modifier = screenModifier,
            transitionSpec = remember { DispatchLambda(2) },
            label = "Cart Content",
        ) { target ->
            CheckoutContentTransition(
                state = target,
                onBack = onCheckout,
                colors = colors,
                title = title,
                content = onQuantityChange,
                footer = onItemClick,
                actions = onRetry,
                bottomBar = onClose,
            )
        }
    }
}

/*
 * Chooses the composable for one CheckoutState inside an AnimatedContent: a view for an empty
 * cart, a loading view, or the product list, which receives the cart data and all the callbacks.
 */
package app.animal.ui2

import I0.w_2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable

import app.cart.ui.CartProductsContent
import app.cart.ui.LoadingContent

@Composable
fun AnimatedContentScope.CheckoutContentTransition(
    state: CheckoutState,
    onBack: Function0<Unit>,
    colors: w_2,
    title: String,
    content: Function1<Any?, Unit>,
    footer: Function1<Any?, Unit>,
    actions: Function1<Any?, Unit>,
    bottomBar: Function0<Unit>,
) {
    when (state) {
        // EmptyCart and CheckoutStatus receive only onBack; the other callbacks are used only in
        // the Products branch.
        EmptyCart -> io.sentry.config.a_2.b(onBack)
        CheckoutStatus -> LoadingContent(onBack)
        is Products -> CartProductsContent(
            cart = state.cart,
            availableItemsCost = state.availableItemsCost,
            checkoutAvailable = state.checkoutAvailable,
            freeShippingStatus = state.freeShippingStatus,
            colors = colors,
            title = title,
            content = content,
            footer = footer,
            actions = actions,
            bottomBar = bottomBar,
        )
        else -> throw NoWhenBranchMatchedException()
    }
}

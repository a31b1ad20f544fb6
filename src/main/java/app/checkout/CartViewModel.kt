/*
 * Keeps the current cart and shop market in state flows and drives checkout through repository
 * calls and a themed checkout dialog. The cart methods store the cart the repository returns in
 * cartState, which observers read through cartStateAdapter. fetchShopMarket caches the market in
 * shopMarketState before it asks for a banner. checkout and clearCart both end in openCheckout,
 * which suspends until the dialog is closed, cancelled or dismissed. Most failures come back as
 * Result.failure or Failure values rather than as thrown exceptions.
 */
package app.checkout

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.ProgressBar
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.Toolbar
import app.billing.ApiResult
import app.billing.Failure
import app.cart.CartSession
import app.cart.ShopRepository
import app.shop.CartLine
import app.shop.ProductVariant
import app.shop.ShopCart
import app.shop.ShopMarket
import com.zensanex.zensanex.R
import java.util.concurrent.CountDownLatch
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import timber.log.Timber
import yf.CheckoutConfig
import yf.CheckoutDialog
import yf.CheckoutWebView
import yf.DefaultThemeStyle
import yf.DialogLifecycleObserver
import yf.DualThemeStyle
import yf.FixedThemeStyle
import yf.ThemeColors
import yf.ThemeStyleB

class CartViewModel(
    private val repository: ShopRepository,
    private val cartStorage: CartSession,
) {
    /**
     * Null means no cart has been created or loaded yet. updateCartItem creates one lazily in that
     * case, and clearCart sets it back to null after a confirmed close.
     */
    private val cartState: MutableStateFlow<ShopCart?> = MutableStateFlow(null)
    val cartStateAdapter: StateFlow<ShopCart?> = cartState.asStateFlow()

    /**
     * Caches the market from loadCart, so fetchShopMarket calls getMarketHandle only while this is
     * still null.
     */
    private val shopMarketState: MutableStateFlow<ShopMarket?> = MutableStateFlow(null)

    init {
        // Use the web default color scheme for the checkout sheet
        CheckoutConfig.themeHolder.let {
            // Overwrites the globally held theme. openCheckout later reads this same holder to
            // pick the toolbar and progress colors.
            it.theme = DefaultThemeStyle(ThemeColors.defaultColors)
        }
        // Any cached web view is destroyed by a task posted to the main looper, because web view
        // calls belong on the UI thread.
        CheckoutWebView.cachedEntry?.let { entry ->
            Handler(Looper.getMainLooper()).post { entry.destroy() }
        }
    }

    /**
     * Adds a line to the current cart, first creating a non-checkout cart with createCart(false)
     * when none exists. The outer try turns exceptions from cart creation into a failure.
     * runCatching wraps addCartLine, and on success the returned cart replaces the state.
     */
    suspend fun updateCartItem(
        productVariant: ProductVariant,
        quantity: Int,
    ): Result<ShopCart> {
        return try {
            if (cartState.value == null) {
                val cart = repository.createCart(false)
                    ?: return Result.failure(GenericError())
                cartState.value = cart
            }

            if (cartState.value == null) {
                return Result.failure(GenericError())
            }

            runCatching {
                repository.addCartLine(cartState.value!!.id, productVariant.id, quantity)
            }.onSuccess { cart ->
                cartState.value = cart
            }
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * Fetches the market and caches it as a side effect. Exceptions reach the caller.
     */
    suspend fun loadCart(): ShopMarket = repository.getMarketHandle().also {
        shopMarketState.value = it
    }

    suspend fun fetchShopMarket(): ApiResult {
        if (shopMarketState.value == null) {
            val maybeSuccess = runCatching {
                loadCart()
            }
            // A failed fetch stores null through getOrNull, so the next call tries the fetch again
            // instead of reusing a bad value.
            shopMarketState.value = maybeSuccess.getOrNull()
            if (maybeSuccess.isFailure) {
                // The generic Throwable is used only if the failure carried no exception.
                return Failure(
                    maybeSuccess.exceptionOrNull() ?: Throwable("Couldn't fetch shop market")
                )
            }
        }

        // The banner is fetched only when a market is cached. Otherwise a Failure is returned.
        return shopMarketState.value?.let { market ->
            repository.fetchBanner(market)
        } ?: Failure(Throwable("Couldn't fetch marketing banner"))
    }

    @Throws(InterruptedException::class)
    suspend fun openCheckout(
        checkoutUrl: String,
        activity: ComponentActivity,
    ): Result<Boolean> = suspendCancellableCoroutine { continuation ->
        Timber.tag("Checkout")
        Timber.d("Checkout url: $checkoutUrl")

        val callback = CheckoutCallback(activity, continuation)
        val theme = CheckoutConfig.themeHolder.theme

        // A dialog is built and shown only while the activity is neither destroyed nor finishing.
        if (!activity.isDestroyed && !activity.isFinishing) {
            val dialog = CheckoutDialog(checkoutUrl, callback, activity)

            activity.lifecycle.addObserver(
                DialogLifecycleObserver(dialog)
            )

            dialog.apply {
                setContentView(R.layout.dialog_checkout)

                // Set a specific window size and background drawable
                window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window?.setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE)

                val webView = Ref.ObjectRef<CheckoutWebView>()

                // The latch holds this thread until the UI-thread block has assigned
                // webView.element, so the !! below reads the created view.
                val countDownLatch = CountDownLatch(1)

                activity.runOnUiThread {
                    // Setup and load the webView in the UI Thread because it can only be created
                    // on the UI Thread
                    webView.element = CheckoutWebView.setupAndLoadWebView(
                        url = url,
                        activity = activity,
                        isLaunchedBySDKVal = false
                    )
                    countDownLatch.countDown()
                }

                // Awaits the UI-Thread to resume
                countDownLatch.await()

                val nonNullWebView = webView.element!!

                // Ensure WebView is initialized before setting the event processor
                nonNullWebView.onResume()

                val eventProcessor = createEventProcessor()
                nonNullWebView.setEventProcessor(eventProcessor)

                val isDarkMode = CheckoutDialog.isDarkMode(context)
                // Picks the palette by theme type. Only the dual style depends on dark mode, where
                // it takes the dark or light colors.
                val colors = when (theme) {
                    is FixedThemeStyle -> theme.colors
                    is DefaultThemeStyle -> theme.colors
                    is DualThemeStyle -> if (isDarkMode) theme.dark else theme.light
                    is ThemeStyleB -> theme.colors
                }

                findViewById<Toolbar>(R.id.toolbar).apply {
                    setBackgroundColor(
                        colors.toolbarBackground.resolve(context)
                    )

                    setTitleTextColor(
                        colors.toolbarTitle.resolve(context)
                    )

                    inflateMenu(
                        R.menu.checkout
                    )
                }

                findViewById<ProgressBar>(R.id.progress).apply {
                    progressTintList = ColorStateList.valueOf(
                        colors.progressTint.resolve(context)
                    )
                    // The progress bar is made invisible when the web view reports its progress as
                    // hidden.
                    if (nonNullWebView.progressHidden) {
                        visibility = View.INVISIBLE
                    }
                }

                applyTheme(theme, nonNullWebView)

                // Every completion path checks isCompleted, because a continuation may be resumed
                // only once and several listeners can fire for one close.
                setOnCancelListener {
                    if (!continuation.isCompleted) continuation.resume(Result.success(false))
                }

                // Calling dismiss() after the close item also reaches this listener. The
                // isCompleted check keeps it from resuming a second time.
                setOnDismissListener {
                    if (!continuation.isCompleted) continuation.resume(Result.success(false))
                }

                findViewById<Toolbar>(R.id.toolbar).setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.close -> {
                            // Resumes with true before calling dismiss, so the dismiss listener
                            // finds the continuation completed and does not report false.
                            if (!continuation.isCompleted) continuation.resume(Result.success(true))
                            dismiss()
                            true
                        }
                        else -> false
                    }
                }

                setOnShowListener { }

                show()
            }
        }
        continuation.invokeOnCancellation { }
    }

    /**
     * Creates a fresh checkout cart with createCart(true), adds the variant and opens that cart's
     * checkout URL. cartState is neither read nor written here.
     */
    suspend fun checkout(
        activity: ComponentActivity,
        productVariant: ProductVariant,
        quantity: Int,
    ): Result<Boolean> {
        return try {
            val cart = repository.createCart(true)
                ?: return Result.failure(NoCheckoutUrlError())

            repository.addCartLine(cart.id, productVariant.id, quantity)

            // The URL comes from the cart that createCart returned. The result of addCartLine is
            // not used.
            val checkoutUrl = cart.checkoutUrl ?: throw NoCheckoutUrlError()

            openCheckout(
                checkoutUrl,
                activity
            )
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * Opens checkout for the current cart, so a null cart or missing URL fails before any dialog
     * is shown.
     */
    suspend fun clearCart(
        activity: ComponentActivity,
    ): Result<Boolean> {
        return try {
            val url = cartState.value?.checkoutUrl
                ?: return Result.failure(NoCheckoutUrlError())

            openCheckout(
                url,
                activity
            ).onSuccess { success ->
                if (success) {
                    cartState.value = null

                    cartStorage.clear()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            Result.failure(e)
        }
    }

    /**
     * Removes the given lines by id and stores the returned cart. Catching Throwable means any
     * error is returned instead of thrown.
     */
    suspend fun syncCartItems(
        cartLines: List<CartLine>
    ): Result<ShopCart> = try {
        val newCart = repository.removeCartLines(cartLines.map { it.id })
        cartState.value = newCart
        Result.success(newCart)
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Loads the existing cart from the repository rather than creating one. A failure sets
     * cartState to null.
     */
    suspend fun createCart() : Result<ShopCart> = runCatching {
        repository.getCart()
    }.also {
        cartState.value = it.getOrNull()
    }

    suspend fun addProduct(
        id: String,
        quantity: Int,
    ) : Result<ShopCart> = runCatching {
        // Sets the quantity for the line with this id. The state changes only on success, so the
        // previous cart survives a failure.
        repository.updateCartLine(id, quantity)
    }.also { result ->
        if (result.isSuccess) {
            cartState.value = result.getOrNull()!!
        }
    }
}

/*
 * Connects a billing client, queries a fixed set of in-app products and the user's purchases, and
 * reacts to purchase updates. The constructor builds the client with this manager as its purchases
 * listener, then hands billingClient.e a CallbackHolder wrapping the manager. loadProducts
 * suspends until the product query's listener completes its deferred, then passes the returned
 * details to productsFlow. onPurchasesUpdated processes each unacknowledged purchase, calls
 * restorePurchases, and records Success in connectionFlow; non-OK results record Error instead.
 */
package app.billing

import android.content.Context
import android.text.TextUtils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze

import di.b0_2
import di.g0_2

import ai.E_2
import ai.M_2

import Z3.Q_2

import app.background.CallbackHolder

class BillingManager(context: Context) {

    var count = 0

    /**
     * Each private g0_2.c value is paired with a public b0_2 built from it. connectionFlow starts
     * at ConnectionState.Idle. Within this class, onPurchasesUpdated writes only connectionFlow
     * and loadProducts writes only productsFlow.
     */
    private val connectedFlow = g0_2.c(false)
    val connectedState = b0_2(connectedFlow)

    private val productsFlow = g0_2.c(emptyList<Any>())
    val productsState = b0_2(productsFlow)

    private val purchasesFlow = g0_2.c(emptyList<Purchase>())
    val purchasesState = b0_2(purchasesFlow)

    private val connectionFlow = g0_2.c<ConnectionState>(ConnectionState.Idle)
    val connectionState = b0_2(connectionFlow)

    private val billingClient: c5.b_2

    init {
        // Builds the billing client with this manager as the purchases listener.
        val builder = c5.a_2(context)
        // This manager is registered as builder.b before the checks below, which throw
        // IllegalArgumentException if builder.a or builder.b is missing.
        builder.b = this
        builder.a = Ve.s_2(12)
        if (builder.b == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        if (builder.a == null) {
            throw IllegalArgumentException("Pending purchases for one-time products must be supported.")
        }
        val pendingPurchases = builder.a as Ve.s_2
        billingClient = if (builder.b != null) {
            val listener = builder.b as BillingManager
            // builder.a() chooses between c5.s_2 and c5.b_2; both get the same pending-purchases
            // object, context and listener.
            if (builder.a()) c5.s_2(pendingPurchases, context, listener) else c5.b_2(pendingPurchases, context, listener)
        } else {
            if (builder.a()) c5.s_2(pendingPurchases, context) else c5.b_2(pendingPurchases, context)
        }
        // This call can only come after the branch above has assigned billingClient.
        billingClient.e(CallbackHolder(this))
    }

    fun onPurchasesUpdated(billingResult: c5.f_2, purchases: List<Purchase>?) {
        kj.d_2.a.a("On Purchases Updated")

        when {
            billingResult.a == BillingClient.BillingResponseCode.OK && purchases != null -> {
                purchases.forEach { purchase ->
                    kj.d_2.a.a("Handle purchase")
                    // Missing fields fall back to defaults: purchaseState counts as 1, so it
                    // passes the state check, and acknowledged counts as true, so the purchase is
                    // skipped. Only a purchase whose state is not 4 and whose JSON explicitly says
                    // acknowledged false is processed.
                    if (purchase.c.optInt("purchaseState", 1) != 4 &&
                            !purchase.c.optBoolean("acknowledged", true)
                        ) {
                            // The "token" field is preferred; when it is absent, "purchaseToken"
                            // is read instead.
                            val token = purchase.c.optString("token", purchase.c.optString("purchaseToken"))
                            if (token == null) {
                                throw IllegalArgumentException("Purchase token must be set")
                            }
                            val params = Ea.a_2(2)
                            params.b = token
                            billingClient.a(params, io.sentry.instrumentation.file.c_2(12, this, purchase))
                        }
                }
                // Purchases are re-queried only after every purchase in the list has been handled,
                // and Success is recorded after that call returns.
                restorePurchases()
                connectionFlow.r(null, ConnectionState.Success)
            }
            // A cancelled purchase ends in the same Error state as every other non-OK result,
            // including OK with a null list.
            billingResult.a == BillingClient.BillingResponseCode.USER_CANCELED -> connectionFlow.r(null, ConnectionState.Error)
            else -> {
                connectionFlow.r(null, ConnectionState.Error)
            }
        }
    }

    suspend fun loadProducts() {
        // Every ProductIds entry becomes one product. A null id throws before c5.k builds it, so
        // one bad entry aborts the whole load.
        val productIds = ProductIds.entries.map { it.productId }
        val products = productIds.map { productId ->
            val productBuilder = U9.f_2()
            productBuilder.a = productId
            if (productId == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            c5.k(productBuilder)
        }
        val paramsBuilder = Q_2()
        if (products.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        // Every product is queried as an in-app product.
        val productTypes = HashSet<String>()
        for (product in products) {
            productTypes.add("inapp")
        }
        if (productTypes.size > 1) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        paramsBuilder.a_3 = zzco.zzk(products)

        // The block's final value comes from deferred.w() and is cast to c5.j_2; a value of any
        // other type makes the cast throw ClassCastException.
        val result = E_2.I(M_2.b) {
            if (paramsBuilder.a_3 == null) {
                throw IllegalArgumentException("Product list must be set to a non empty list.")
            }
            val params = cb.c_2(paramsBuilder)
            // The listener completes the deferred with the query result.
            val deferred = E_2.a()
            val listener = A.c_2(27, false)
            listener.b = deferred
            billingClient.d(params, listener)
            deferred.w()
        } as c5.j_2

        // result.b goes to productsFlow unchanged, so if three products come back the log reads "3
        // Play Store products founds".
        val productDetails = result.b
        productsFlow.r(null, productDetails)
        kj.d_2.a.a("${productDetails.size} Play Store products founds")
    }

    fun restorePurchases() {
        kj.d_2.a.a("Get user purchases")

        // Each failure path below hands its billing result and zzco.zzl() to this object's l
        // method.
        val queryPurchaseCreator = io.sentry.android.navigation.a_2(this, 24)

        // Queries the in-app purchases; failures are reported to the listener with an empty list.
        if (!billingClient.b()) {
            // When billingClient.b() returns false, c5.x_2.k is reported to billingClient.t with
            // code 2 before the listener call.
            val billingResult = c5.x_2.k
            billingClient.t(2, 9, billingResult)
            queryPurchaseCreator.l(billingResult, zzco.zzl())
        } else if (TextUtils.isEmpty("inapp")) {
            zze.zzl("BillingClient", "Please provide a valid product type.")
            val billingResult = c5.x_2.f
            billingClient.t(50, 9, billingResult)
            queryPurchaseCreator.l(billingResult, zzco.zzl())
        } else if (c5.b_2.f(
                Ab.e_2(1, billingClient, queryPurchaseCreator),
                30000L,
                I.g_2(10, billingClient, queryPurchaseCreator),
                billingClient.r(),
                billingClient.j()
            ) == null
        ) {
            // A null from c5.b_2.f reports the result of billingClient.g() with code 25. Each
            // failure path passes 9 as the second argument to t.
            val billingResult = billingClient.g()
            billingClient.t(25, 9, billingResult)
            queryPurchaseCreator.l(billingResult, zzco.zzl())
        }
    }
}

/*
 * Implements several unrelated callback interfaces in one class, with the constructor's kind
 * selecting the branch inside several members. Some members use kind to pick executors, listener
 * methods or returned arrays. Others write field names and braces into the StringBuilder held by a
 * t0 or G_2 query object, so the order of calls and appends decides the shape of the query text.
 * Apart from kind, the class holds no state.
 */
package app.cart

import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import java.util.HashSet
import r4.t_2
import r4.u_2
import r4.v_2
import selection.FieldSelection
import t1.A_2
import t1.C_2
import app.background.N_2
import app.checkout2.G_2
import app.checkout2.t0
import app.checkout2.u0_2

// Every callback below picks its behaviour from [kind].
class ShopSdkHelper(val kind: Int) : u0_2, qa.e_2, Sa.a_2, u_2, qa.d_2, n3.q_2, OnFailureListener, C_2, u8.h_2 {

    override fun a(registrar: ComponentRegistrar) = registrar.components

    /**
     * Kind 19 yields an s3.b_2 array; every other kind yields a t3.b_2 one.
     */
    override fun b(): Array<n3.n_2> {
        return when (kind) {
            19 -> arrayOf(s3.b_2())
            else -> arrayOf(t3.b_2())
        }
    }

    /**
     * Kinds 15, 16 and 17 read from ExecutorsRegistrar.a, .c and .b respectively, note the order;
     * any other kind returns ra.k.INSTANCE.
     */
    override fun c(container: N_2): Any {
        return when (kind) {
            15 -> ExecutorsRegistrar.a.get()
            16 -> ExecutorsRegistrar.c.get()
            17 -> ExecutorsRegistrar.b.get()
            else -> {
                ExecutorsRegistrar.a
                ra.k.INSTANCE
            }
        }
    }

    /**
     * Kinds 10 to 12 pass the transition to listener.a, .e or .f, kind 13 calls listener.b, and
     * every other kind calls listener.d without the transition.
     */
    override fun e(listener: t_2, transition: v_2, isReverse: Boolean) {
        when (kind) {
            10 -> listener.a(transition)
            11 -> listener.e(transition)
            12 -> listener.f(transition)
            13 -> listener.b()
            else -> listener.d()
        }
    }

    /**
     * After mutation.u("cartCreate"), appends {cart{, lets a G_2 over the same builder handle
     * checkoutUrl, then closes both braces so the nesting stays balanced.
     */
    override fun f(mutation: t0) {
        mutation.u("cartCreate")
        HashSet<Any>()
        val builder = mutation.c as StringBuilder
        builder.append('{')
        builder.append("cart")
        builder.append('{')
        G_2(0, builder).u("checkoutUrl")
        builder.append('}').append('}')
    }

    override fun g(e: Exception) {}

    /**
     * Kind 0 asks for stock and title fields, an image url and a nested product block. Kind 1 asks
     * for stock, image, compareAtPrice and price. Other kinds ask for stock fields, title, image
     * and both prices, with price first.
     */
    fun defineVariantFields(query: G_2) {
        when (kind) {
            0 -> {
                query.u("title")
                query.u("currentlyNotInStock")
                query.u("availableForSale")
                query.u("quantityAvailable")
                query.u("availableForSale")
                query.u("image")
                // The image url block is appended straight to the builder, so each brace block
                // must follow the u call it belongs to.
                val builder = query.c as StringBuilder
                builder.append('{')
                builder.append("url")
                HashSet<Any>()
                builder.append('}')
                query.u("product")
                builder.append('{')
                // The nested product selection writes into the same builder through a new G_2, and
                // the trailing brace closes the product block.
                val productQuery = G_2(4, builder)
                val identifiers = MetafieldIdentifiers.defaults
                productQuery.u("title")
                productQuery.u("productType")
                // Passes the identifiers built from manual_out_of_stock and filter, via a.a_2.Q,
                // together with FieldSelection(22).
                productQuery.w(a.a_2.Q(MetafieldIdentifiers.of("manual_out_of_stock", "filter")), FieldSelection(22))
                builder.append('}')
            }
            1 -> {
                query.u("currentlyNotInStock")
                query.u("availableForSale")
                query.u("image")
                // StringBuilder.append returns the same instance, so builder, builder1 and
                // builder2 are all query.c; the chain only keeps each block directly after its
                // field.
                val builder = (query.c as StringBuilder).append('{').append("url")
                HashSet<Any>()
                val builder1 = builder.append('}')
                query.u("compareAtPrice")
                val builder2 = builder1.append('{').append("amount").append(',').append("currencyCode")
                    .append('}')
                query.u("price")
                // Each money block lists amount and currencyCode separated by a comma.
                builder2.append('{').append("amount").append(',').append("currencyCode").append('}')
            }
            else -> {
                query.u("availableForSale")
                query.u("currentlyNotInStock")
                query.u("quantityAvailable")
                query.u("title")
                query.u("image")
                val builder = (query.c as StringBuilder).append('{').append("url")
                HashSet<Any>()
                val builder1 = builder.append('}')
                query.u("price")
                val builder2 = builder1.append('{').append("amount").append(',').append("currencyCode")
                    .append('}')
                query.u("compareAtPrice")
                builder2.append('{').append("amount").append(',').append("currencyCode").append('}')
            }
        }
    }

    override fun j(event: Sa.b_2) {}

    /**
     * For every kind, wraps the given value together with t1.n_2.a in a new A_2.
     */
    override fun l(d: n1.d_2): A_2 {
        return A_2(d, t1.n_2.a)
    }

    /**
     * Passes a fixed tag, a message and the exception to io.sentry.android.core.q_2.d, whatever
     * the kind.
     */
    override fun onFailure(e: Exception) {
        io.sentry.android.core.q_2.d("FirebaseCrashlytics", "Error fetching settings.", e)
    }

    companion object {
        @JvmStatic
        fun logMessage(message: String) {
            kj.d_2.a.a(message)
        }
    }
}

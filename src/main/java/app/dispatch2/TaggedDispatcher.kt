/*
 * Bundles several unrelated single-method callbacks into one class, and the integer given at
 * construction chooses how each one behaves. Each override branches on kind with a when. Depending
 * on that number, the same instance works as a value reader, a component factory, a reflective
 * extractor lookup, a scope reset, a query-text builder or a failure logger. No state changes
 * between calls, so the methods may be called in any order. A number that matches no explicit case
 * takes each method's else branch.
 */
package app.dispatch2

import app.cart.AttributeKeys
import app.cart.ShopSdkHelper
import app.logging.Logger2

import com.zensanex.zensanex.MainActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar

import io.sentry.i1_2
import io.sentry.q0_2
import io.sentry.r0_2

import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.HashSet

import app.checkout2.I0_2
import app.checkout2.J0_2

/**
 * kind is the only field and never changes, so one number decides every branch an instance will
 * take.
 */
class TaggedDispatcher(val kind: Int) : Q2.d_2, Y9.f_2, OnFailureListener, qa.d_2, r0_2, io.sentry.Q_2, f0.q_2, hj.j_2, J0_2 {

    override fun a(first: Int, second: Int, third: Int, fourth: Int): Int {
        val value = l0.I_2.a_3
        return 0
    }

    override fun accept(event: Any?) {
        (event as ValueHolder).value
    }

    /**
     * Kind 1 reads c of an N2.W_2 input, kind 5 reads b of a K3.a_2, and all other kinds read c of
     * a K3.a_2. An input of the wrong class for the kind throws ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            1 -> (input as N2.W_2).c
            5 -> (input as K3.a_2).b
            else -> (input as K3.a_2).c
        }
    }

    /**
     * Writes through body.h().b0 into a freshly created Ni.j_2 and returns buffer.q0(), so each
     * call uses its own buffer and nothing carries over between calls.
     */
    override fun b(value: Any?): Any? {
        val body = value as yi.J_2
        val buffer = Ni.j_2()
        body.h().b0(buffer)
        return buffer.q0()
    }

    /**
     * Maps kind to one static registrar factory. Kind 4 goes to AbtRegistrar.a, kinds 8 through 12
     * go to FirebaseSessionsRegistrar f, e, d, c and a in that order, and any other kind goes to
     * FirebaseSessionsRegistrar.b.
     */
    override fun c(container: app.background.N_2): Any? {
        return when (kind) {
            4 -> AbtRegistrar.a(container)
            8 -> FirebaseSessionsRegistrar.f(container)
            9 -> FirebaseSessionsRegistrar.e(container)
            10 -> FirebaseSessionsRegistrar.d(container)
            11 -> FirebaseSessionsRegistrar.c(container)
            12 -> FirebaseSessionsRegistrar.a(container)
            else -> FirebaseSessionsRegistrar.b(container)
        }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Looks up classes by name through reflection, so an absent class surfaces as
     * ClassNotFoundException from Class.forName. Kind 19 returns a one-Int constructor only when
     * isAvailable returns true, and null otherwise. Every other kind returns the no-argument
     * MidiExtractor constructor.
     */
    fun createExtractor(): Constructor<*>? {
        return when (kind) {
            // Comparing with true == treats a null or non-Boolean result from isAvailable as false
            // instead of failing on a cast.
            19 -> if (true == Class.forName("androidx.media3.decoder.flac.FlacLibrary")
                    .getMethod("isAvailable").invoke(null)
            ) {
                Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(n3.n_2::class.java)
                    .getConstructor(Int::class.javaPrimitiveType)
            } else {
                null
            }
            else -> Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(n3.n_2::class.java)
                .getConstructor()
        }
    }

    /**
     * Kind 14 clears b, c, d and the e queue, passes that queue to every scope observer, clears f,
     * g and h, calls a() and finally clears o. Other kinds only replace p, holding the lock on m
     * while they do it.
     */
    override fun e(scope: q0_2) {
        when (kind) {
            14 -> {
                scope.b = null
                scope.c = null
                scope.d.clear()
                val queue: i1_2 = scope.e
                // The queue is cleared before the loop, so each observer receives it already
                // empty.
                queue.clear()
                for (observer in scope.i.getScopeObservers()) {
                    observer.d(queue)
                }
                scope.f.clear()
                scope.g.clear()
                scope.h.clear()
                scope.a()
                scope.o.clear()
            }
            else -> synchronized(scope.m) {
                scope.p = S3.j_2(29)
            }
        }
    }

    override fun f(): Any? {
        return null
    }

    /**
     * Appends selection text straight into the query's StringBuilder. Kind 27 builds a nested
     * collections selection. Every other kind appends only localization{market{id,handle}} after
     * query.u.
     */
    override fun g(query: I0_2) {
        when (kind) {
            27 -> {
                query.u("collections")
                val hashSet = HashSet<String>()
                if (!hashSet.add("first")) {
                    throw RuntimeException("Already specified argument first")
                }
                // sb is the same object as query.c, and wf.G_2 is built on sb too. Text from
                // query, productQuery and the direct appends all lands in one string, in call
                // order.
                val sb = query.c as StringBuilder
                // Gives collections the argument (first:2). The products and variants fields below
                // receive (first:100) the same way.
                sb.append('(')
                sb.append("first")
                sb.append(':')
                sb.append(2)
                sb.append(')')
                sb.append('{')
                sb.append("nodes")
                sb.append('{')
                sb.append("id")
                sb.append(',')
                sb.append("handle")
                sb.append(',')
                sb.append("products")
                val hashSet2 = HashSet<String>()
                if (!hashSet2.add("first")) {
                    throw RuntimeException("Already specified argument first")
                }
                sb.append('(')
                sb.append("first")
                sb.append(':')
                sb.append(100)
                sb.append(')')
                sb.append('{')
                sb.append("nodes")
                sb.append('{')
                val productQuery = wf.G_2(4, sb)
                val defaults = AttributeKeys.defaults
                productQuery.u("availableForSale")
                productQuery.u("title")
                productQuery.u("handle")
                productQuery.u("featuredImage")
                sb.append('{')
                sb.append("url")
                HashSet<String>()
                sb.append('}')
                productQuery.w(
                    listOf(
                        AttributeKeys.createAttribute("collection_icon", "custom_content"),
                        AttributeKeys.createAttribute("animal_type", "custom_content"),
                        AttributeKeys.createAttribute("manual_out_of_stock", "filter")
                    ),
                    TaggedDispatcher(26)
                )
                productQuery.u("variants")
                val hashSet4 = HashSet<String>()
                if (!hashSet4.add("first")) {
                    throw RuntimeException("Already specified argument " + "first")
                }
                sb.append('(')
                sb.append("first")
                sb.append(':')
                sb.append(100)
                sb.append(')')
                sb.append('{')
                val variants = ShopSdkHelper(1)
                sb.append("nodes")
                sb.append('{')
                variants.define(wf.G_2(5, sb))
                // These two braces close the variants nodes block and the variants block opened
                // above.
                val sb3 = sb.append('}').append('}')
                productQuery.u("priceRange")
                // Traced by depth, priceRange opens one level, and the '}' right after the second
                // currencyCode block closes it. The four braces after that close products nodes,
                // products, collections nodes and collections, which leaves the text balanced. One
                // brace more or less here breaks the whole selection.
                sb3.append('{').append("minVariantPrice").append('{').append("amount").append(',')
                    .append("currencyCode").append('}').append(',').append("maxVariantPrice").append('{')
                    .append("amount").append(',').append("currencyCode").append('}').append('}').append('}')
                    .append('}').append('}').append('}')
            }
            else -> {
                query.u("localization")
                (query.c as StringBuilder).append('{').append("market").append('{').append("id").append(',')
                    .append("handle").append('}').append('}')
            }
        }
    }

    /**
     * Logs the exception under the same fixed message for every kind and rethrows nothing.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            2 -> {
                val mode = MainActivity.DEFAULT_MODE
                Logger2.instance.log("getDynamicLink:onFailure", e)
            }
            else -> {
                val mode = MainActivity.DEFAULT_MODE
                Logger2.instance.log("getDynamicLink:onFailure", e)
            }
        }
    }
}

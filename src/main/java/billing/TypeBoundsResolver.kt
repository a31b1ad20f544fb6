/*
 * Derives nullability facts for types from a resolver's stored context. The five-argument
 * constructor fills the fields, and collectTypeAnnotations reads containerContext to compute
 * qualifiers for a type. It wraps the type and qualifiers in a root node, then flattens that node
 * and its descendants into a list in depth-first order. The companion helpers classify the upper
 * bounds of a type parameter, or a single type, as nullable, not-null or undetermined (null).
 */
package billing

import Ih.A_2
import Ih.Z_2
import Tg.P_2
import gh.D_2
import io.sentry.android.okhttp.f_2
import java.util.ArrayList

public class TypeBoundsResolver {
    @JvmField
    public var owner: Any? = null

    @JvmField
    public var flag: Boolean = false

    @JvmField
    public var containerContext: Any? = null

    @JvmField
    public var typeAnnotations: Any? = null

    @JvmField
    public var nullable: Boolean = false

    public constructor(
        owner: Tg.k?,
        flag: Boolean,
        containerContext: E7.i_2,
        typeAnnotations: ch.a_2?,
        nullable: Boolean,
    ) {
        this.owner = owner
        this.flag = flag
        this.containerContext = containerContext
        this.typeAnnotations = typeAnnotations
        this.nullable = nullable
    }

    /**
     * Leaves every field null or false, so collectTypeAnnotations throws on its first cast until
     * containerContext is set.
     */
    public constructor()

    public fun collectTypeAnnotations(type: Lh.c_2): ArrayList<Any?> {
        val context = this.containerContext as E7.i_2
        val value = (context.e as qg.h_2).value as ch.u_2
        val components = context.b as fh.a_2
        val annotations = (type as Ih.w_2).annotations
        // Qualifiers come from the context's value combined with the type's own annotations.
        val qualifiers = components.q.b(value, annotations)
        val root = jh.a_2(type, qualifiers, null)
        val children = f_2(this, 2)
        val list = ArrayList<Any?>(1)
        // Because collect adds a node before recursing, the root is always the first element of
        // the returned list.
        collect(root, list, children)
        return list
    }

    public companion object {
        // Depth-first: adds the node, then everything reachable through the children function.
        @JvmStatic
        public fun collect(node: Any?, list: ArrayList<Any?>, children: f_2) {
            // Each parent precedes its descendants, and recursion depth grows with nesting. A null
            // children result ends that branch.
            list.add(node)
            val iterable = children.invoke(node) as Iterable<*>?
            if (iterable != null) {
                for (child in iterable) {
                    collect(child, list, children)
                }
            }
        }

        @JvmStatic
        public fun upperBoundNullability(p: P_2): jh.i_2? {
            if (p !is D_2) {
                return null
            }
            val upperBounds = p.upperBounds
            if (upperBounds.isEmpty()) {
                return null
            }
            // When every bound passes B, the bounds give no nullability, so no result is produced.
            if (upperBounds.all { Jh.g_2.B(it) }) {
                return null
            }
            // If any bound classifies directly through nullabilityOf, the bounds are used as they
            // are. Otherwise each bound is mapped through Ih.c_2.e, and the result is null when
            // none of them maps.
            val list: List<Lh.c_2> = if (upperBounds.any { nullabilityOf(it) != null }) {
                upperBounds
            } else {
                if (upperBounds.none { Ih.c_2.e(it as Ih.w_2) != null }) {
                    return null
                }
                upperBounds.mapNotNull { Ih.c_2.e(it as Ih.w_2) }
            }
            // One element failing H is enough for NOT_NULL; only when all pass H is the result
            // NULLABLE.
            val nullability = if (list.any { !Jh.g_2.H(it) }) {
                jh.h_2.NOT_NULL
            } else {
                jh.h_2.NULLABLE
            }
            // The flag is true only when the mapped list replaced the original bounds, detected by
            // reference inequality.
            return jh.i_2(nullability, list !== upperBounds)
        }

        @JvmStatic
        public fun classDescriptorOf(type: A_2): rh.e_2? {
            val name = Z_2.a
            val descriptor = type.S().j()
            val classDescriptor = descriptor as? Tg.e_2
            return if (classDescriptor != null) uh.d_2.g(classDescriptor) else null
        }

        @JvmStatic
        public fun nullabilityOf(type: Lh.c_2): jh.h_2? {
            val context = Jh.m_2.a
            return when {
                // The order matters: V is checked first, so a type matching both V and m is
                // NULLABLE rather than undetermined.
                Jh.g_2.F(context.V(type)) -> jh.h_2.NULLABLE
                Jh.g_2.F(context.m(type)) -> null
                else -> jh.h_2.NOT_NULL
            }
        }
    }
}

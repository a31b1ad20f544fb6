/*
 * Builds field collections on demand through ten shared zero-argument singletons, each fixed to
 * one kind that selects a branch of invoke. Each branch takes members of Df.m_2, Df.A_2 and
 * Df.l0_2, either one at a time or as whole groups through x(), and hands them to helpers in
 * app.ui5.G_2, rg.m_2, rg.o_2 or Df.i_2, whose return value becomes the result. The class stores
 * nothing between calls, so every call reads the Df members again.
 */
package app.fields

import kotlin.jvm.internal.Lambda

class FieldSetProvider(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    companion object {
        @JvmField
        val contactsFieldSet = FieldSetProvider(0, 0)

        @JvmField
        val dataFieldSet = FieldSetProvider(0, 1)

        @JvmField
        val resolvedDataFieldSet = FieldSetProvider(0, 2)

        @JvmField
        val dataFieldPair = FieldSetProvider(0, 3)

        @JvmField
        val contactsOrderBy = FieldSetProvider(0, 4)

        @JvmField
        val extraDataFieldSet = FieldSetProvider(0, 5)

        @JvmField
        val rawContactsGroupSet = FieldSetProvider(0, 6)

        @JvmField
        val rawContactsFieldSet = FieldSetProvider(0, 7)

        @JvmField
        val coreDataFieldSet = FieldSetProvider(0, 8)

        /**
         * Kind 9 has no case of its own and falls to the else branch of invoke, which pairs
         * Df.l0_2.b with Df.l0_2.c; any other kind outside 0 to 8 would land there as well.
         */
        @JvmField
        val rawContactsFieldPair = FieldSetProvider(0, 9)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (kind) {
            // Kind 0 passes the nine listed Df.m_2 fields to app.ui5.G_2.B and then adds the whole
            // g group to what it returns; the generic cast checks only that x() gives a
            // Collection, not the type of its elements.
            0 -> {
                val set = app.ui5.G_2.B(
                    arrayOf(
                        Df.m_2.b, Df.m_2.c, Df.m_2.d, Df.m_2.e, Df.m_2.f,
                        Df.m_2.j, Df.m_2.k, Df.m_2.l_2, Df.m_2.m
                    )
                )
                set.addAll(Df.m_2.g.x() as Collection<ContactsField>)
                set
            }
            // Kind 1 fills an sg.i_2 builder: grouped Df.A_2 members contribute the collection
            // their x() returns, while d, e, j, k and l_2 go in as single items.
            1 -> {
                val builder = sg.i_2<Any?>()
                builder.addAll(Df.A_2.b.x() as Collection<Any?>)
                builder.addAll(Df.A_2.c.x() as Collection<Any?>)
                builder.add(Df.A_2.d)
                builder.add(Df.A_2.e)
                builder.addAll(Df.A_2.f.x() as Collection<Any?>)
                builder.addAll(Df.A_2.g.x() as Collection<Any?>)
                builder.addAll(Df.A_2.h.x() as Collection<Any?>)
                builder.addAll(Df.A_2.i.x() as Collection<Any?>)
                builder.add(Df.A_2.j)
                builder.add(Df.A_2.k)
                builder.add(Df.A_2.l_2)
                builder.addAll(Df.A_2.m.x() as Collection<Any?>)
                builder.addAll(Df.A_2.n.x() as Collection<Any?>)
                builder.addAll(Df.A_2.o.x() as Collection<Any?>)
                builder.addAll(Df.A_2.p.x() as Collection<Any?>)
                builder.addAll(Df.A_2.q.x() as Collection<Any?>)
                // Group r is not added through x() alone; its x() result and its b member are
                // first combined by app.ui5.G_2.A.
                val group = Df.A_2.r
                builder.addAll(app.ui5.G_2.A(group.x(), group.b))
                builder.addAll(Df.A_2.s.x() as Collection<Any?>)
                builder.addAll(Df.A_2.t.x() as Collection<Any?>)
                builder.addAll(Df.A_2.u.x() as Collection<Any?>)
                builder.addAll(Df.A_2.v.x() as Collection<Any?>)
                app.ui5.G_2.o(builder)
            }
            // Kind 2 walks the same groups as kind 1 but reads stored members instead of calling
            // x(): some are unwrapped from qg.p_2 holders through value, others are cast to
            // rg.y_2, and group r adds its d member.
            2 -> {
                val builder = sg.i_2<Any?>()
                builder.addAll((Df.A_2.b.m as qg.p_2<*>).value as Set<Any?>)
                builder.addAll(Df.A_2.c.m as rg.y_2)
                builder.addAll((Df.A_2.f.f as qg.p_2<*>).value as Set<Any?>)
                builder.addAll(Df.A_2.g.f as rg.y_2)
                builder.addAll(Df.A_2.h.c as rg.y_2)
                builder.addAll((Df.A_2.i.f as qg.p_2<*>).value as Set<Any?>)
                builder.addAll(Df.A_2.m.k.value as Set<Any?>)
                builder.addAll((Df.A_2.n.c as qg.p_2<*>).value as Set<Any?>)
                builder.addAll((Df.A_2.o.c as qg.p_2<*>).value as Set<Any?>)
                builder.addAll(Df.A_2.p.i.value as Set<Any?>)
                builder.addAll(Df.A_2.q.f.value as Set<Any?>)
                builder.addAll(Df.A_2.r.d)
                builder.addAll(Df.A_2.s.c as rg.y_2)
                builder.addAll(Df.A_2.t.f as rg.y_2)
                builder.addAll(Df.A_2.u.c as rg.y_2)
                builder.addAll(Df.A_2.v.c as rg.y_2)
                // Passed through app.ui5.G_2.o first, just as in kind 1, and then through
                // rg.o_2.E1.
                rg.o_2.E1(app.ui5.G_2.o(builder))
            }
            // Kind 3 pairs the k member of group c, cast to DataContactsField, with the a member
            // of group r.
            3 -> rg.m_2.G0(arrayOf<Df.a_2>(Df.A_2.c.k as DataContactsField, Df.A_2.r.a))
            // Kind 4 builds a single sort term for Df.m_2.b; when that member is a ContactsField,
            // this two-argument Payload is kind 0 with ignore case on, so its toString gives "x
            // COLLATE NOCASE ASC" for a column named x.
            4 -> {
                val field = Df.m_2.b
                val set = app.ui5.G_2.L(Payload(field, true))
                Df.i_2(set)
            }
            // Kinds 5 and 6 pass the x() collections of Df.A_2.w and Df.l0_2.k straight to
            // rg.o_2.O0.
            5 -> rg.o_2.O0(Df.A_2.w.x() as Iterable<*>)
            6 -> rg.o_2.O0(Df.l0_2.k.x() as Iterable<*>)
            // Kind 7 mirrors kind 0 for Df.l0_2: eight listed fields go through app.ui5.G_2.B,
            // group i is then added, and rg.o_2.E1 produces the result.
            7 -> {
                val set = app.ui5.G_2.B(
                    arrayOf(
                        Df.l0_2.b, Df.l0_2.c, Df.l0_2.d, Df.l0_2.e,
                        Df.l0_2.f, Df.l0_2.g, Df.l0_2.h, Df.l0_2.j
                    )
                )
                set.addAll(Df.l0_2.i.x() as Collection<RawContactsField>)
                rg.o_2.E1(set)
            }
            // Kind 8 casts s.d to Df.t_2 and c.c to DataContactsField, so a member of any other
            // type makes invoke throw ClassCastException.
            8 -> {
                val typeField = Df.A_2.s.d as Df.t_2
                val dataField = Df.A_2.c.c as DataContactsField
                rg.m_2.G0(arrayOf<Df.a_2>(Df.A_2.d, typeField, dataField, Df.A_2.l_2, Df.A_2.j, Df.A_2.k))
            }
            else -> rg.m_2.G0(arrayOf(Df.l0_2.b, Df.l0_2.c))
        }
    }
}

/*
 * Extends q_2 with two name-and-location lookups that return collections and three set getters;
 * a_3 exposes the m_2 singleton.
 */
package Bh;

import java.util.Collection;
import java.util.Set;

public interface o_2 extends q_2 {
    public static final m_2 a_3 = m_2.a;

    public abstract Set e();

    public abstract Collection b(rh.f_2 name, bh.b_2 location);

    public abstract Collection g(rh.f_2 name, bh.b_2 location);

    public abstract Set a();

    public abstract Set c();
}

/*
 * Declares two queries: one by name and location, and one filtering by an f_2 and a predicate.
 */
package Bh;

import java.util.Collection;

public interface q_2 {
    Tg.g_2 d(rh.f_2 name, bh.b_2 location);

    Collection f(f_2 filter, Dg.k predicate);
}

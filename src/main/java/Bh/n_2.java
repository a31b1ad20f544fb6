/*
 * Singleton p_2 subclass whose a(), c() and e() all return the same shared set y_2.a.
 */
package Bh;

import java.util.Set;

import rg.y_2;

public final class n_2 extends p_2 {
    public static final n_2 b;

    static {
        n_2 instance = new n_2();
        b = instance;
    }

    @Override
    public final Set a() {
        return y_2.a;
    }

    @Override
    public final Set c() {
        return y_2.a;
    }

    @Override
    public final Set e() {
        return y_2.a;
    }
}

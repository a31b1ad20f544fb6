/*
 * Singleton d_2 subclass whose a() always returns 0, so it sets no bits.
 */
package Bh;

public final class c_2 extends d_2 {
    public static final c_2 a;

    static {
        c_2 instance = new c_2();
        a = instance;
    }

    @Override // Bh.d_2
    public final int a() {
        return 0;
    }
}

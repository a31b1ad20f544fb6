/*
 * Singleton whose a() returns a mask fixed at class load: the bits of f_2.k set in neither f_2.i
 * nor f_2.j. For example, k=0b1111, i=0b0001 and j=0b0010 give 0b1100.
 */
package Bh;

public final class b_2 extends d_2 {
    public static final b_2 a;
    public static final int b;

    static {
        b_2 instance = new b_2();
        a = instance;
        m_2 companion = f_2.c;
        companion.getClass();
        int mask = f_2.k;
        companion.getClass();
        int excluded = f_2.i;
        companion.getClass();
        b = (~(f_2.j | excluded)) & mask;
    }

    @Override // Bh.d_2
    public final int a() {
        return b;
    }
}

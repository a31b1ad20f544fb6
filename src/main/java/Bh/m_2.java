/*
 * Stateless singleton, created once at class load and exposed through field a.
 */
package Bh;

public final class m_2 {
    public static final m_2 a;

    static {
        m_2 instance = new m_2();
        a = instance;
    }
}

/*
 * Immutable pair of an int and a name string, both set once by the constructor.
 */
package Bh;

public final class e_2 {
    public final String b;
    public final int a;

    public e_2(int i, String name) {
        this.a = i;
        this.b = name;
    }
}

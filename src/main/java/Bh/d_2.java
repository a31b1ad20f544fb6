/*
 * Abstract base whose a() yields an int; toString gives the runtime class's simple name.
 */
package Bh;

public abstract class d_2 {
    public abstract int a();

    @Override
    public final String toString() {
        return getClass().getSimpleName();
    }
}

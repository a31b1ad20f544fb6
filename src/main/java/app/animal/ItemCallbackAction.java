/*
 * Passes its stored AnimalSpecies to a one-argument callback when invoked and returns qg.C_2.a.
 * All three branches do the same thing, so every kind, including values outside 0 and 1, hands the
 * same item to the same callback.
 */
package app.animal;

import animal.AnimalSpecies;

public final class ItemCallbackAction implements Dg.a_2 {
    public final int kind;

    public final Dg.k callback;

    public final AnimalSpecies item;

    public ItemCallbackAction(final Dg.k callback, final AnimalSpecies item, final int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                callback.invoke(item);
                return qg.C_2.a;
            case 1:
                callback.invoke(item);
                return qg.C_2.a;
            default:
                callback.invoke(item);
                return qg.C_2.a;
        }
    }
}

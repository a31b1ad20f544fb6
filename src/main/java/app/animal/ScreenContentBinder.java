/*
 * Captures the full argument list of a composable call so that invoke can replay it later with a
 * composer. Each constructor fixes kind. The form taking Strings sets 1 and targets i7.i_2.c, and
 * the form taking an Animal and an AnimalSpecies sets 0 and targets z4.q_2.a. Most slots are typed
 * Object so both argument lists can share the same fields, and invoke casts them back to the types
 * their constructor took.
 */
package app.animal;

import animal.Animal;
import animal.AnimalSpecies;

/**
 * Holds the arguments of one of two composable calls and makes that call,
 * chosen by kind, when invoked.
 */
public final class ScreenContentBinder implements Dg.n_2 {
    /**
     * Set only by the constructors: 0 for the Animal form and 1 for the String form. invoke treats
     * any value other than 0 as the String form.
     */
    public final int kind;

    public final K0.l modifier;

    /**
     * Holds a String in kind 1 and an Animal in kind 0; the cast in invoke relies on this pairing,
     * which is fixed at construction.
     */
    public final Object first;

    public final Object second;

    public final int number;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Object seventh;

    public final boolean flag;

    public final Object eighth;

    /**
     * Typed qg.e_2 rather than Object, yet it holds a Dg.n_2 in kind 1 and a Dg.a_2 in kind 0, and
     * invoke casts it to match.
     */
    public final qg.e_2 ninth;

    public final Object tenth;

    public final qg.e_2 eleventh;

    public final Object twelfth;

    /**
     * changed, changed1 and changed2 are forwarded to the target call. changed has bit 1 set and,
     * like changed1, passes through y0.d_2.b0; changed2 is passed as is.
     */
    public final int changed;

    public final int changed1;

    public final int changed2;

    public ScreenContentBinder(final K0.l modifier,
                               final String first, final String second,
                               final int number,
                               final n1.t_2 third,
                               final app.layout.X_2 fourth,
                               final i7.j_2 fifth,
                               final String sixth, final O0.k seventh,
                               final boolean flag,
                               final r0.Q_2 eighth,
                               final Dg.n_2 ninth,
                               final v0.J1_2 tenth, final Dg.k eleventh,
                               final app.layout.W_2 twelfth, final int changed, final int changed1, final int changed2) {
        // Kind 1 must match the casts in the default branch of invoke, which expects Strings in
        // first, second and sixth.
        this.kind = 1;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.number = number;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.flag = flag;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    public ScreenContentBinder(final boolean flag,
                               final Animal first,
                               final AnimalSpecies second,
                               final int number,
                               final K0.l modifier,
                               final MapScreenTab third,
                               final ToolbarState fourth,
                               final Dg.a_2 fifth,
                               final Dg.a_2 sixth,
                               final Dg.a_2 seventh,
                               final Dg.a_2 eighth,
                               final Dg.a_2 ninth,
                               final Dg.a_2 tenth,
                               final Dg.a_2 eleventh,
                               final Dg.a_2 twelfth,
                               final int changed,
                               final int changed1,
                               final int changed2) {
        // Kind 0 selects the branch that casts first to Animal, second to AnimalSpecies and fifth
        // through twelfth to Dg.a_2.
        this.kind = 0;
        this.flag = flag;
        this.first = first;
        this.second = second;
        this.number = number;
        this.modifier = modifier;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
        this.eleventh = eleventh;
        this.twelfth = twelfth;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
    }

    @Override
    public Object invoke(final Object p1, final Object p2) {
        switch (this.kind) {
            case 0: {
                var composer = (y0.p_2) p1;
                // The low bit of changed is forced on before b0; for example, 0x10 becomes 0x11,
                // and 0x11 stays 0x11.
                var i = y0.d_2.b0(changed | 0x1);
                var i2 = y0.d_2.b0(changed1);
                z4.q_2.a(flag, (Animal) first, (AnimalSpecies) second, number, modifier,
                    (MapScreenTab) third, (ToolbarState) fourth,
                    (Dg.a_2) fifth, (Dg.a_2) sixth, (Dg.a_2) seventh,
                    (Dg.a_2) eighth, (Dg.a_2) ninth, (Dg.a_2) tenth,
                    (Dg.a_2) eleventh, (Dg.a_2) twelfth,
                    composer, i, i2, changed2);
                return qg.C_2.a;
            }
            default: {
                var composer = (y0.p_2) p1;
                var i = y0.d_2.b0(changed | 0x1);
                var i2 = y0.d_2.b0(changed1);
                i7.i_2.c(modifier, (String) first, (String) second, number,
                    (n1.t_2) third, (app.layout.X_2) fourth, (i7.j_2) fifth,
                    (String) sixth, (O0.k) seventh, flag,
                    (r0.Q_2) eighth, (Dg.n_2) ninth, (v0.J1_2) tenth,
                    (Dg.k) eleventh, (app.layout.W_2) twelfth,
                    composer, i, i2, changed2);
                return qg.C_2.a;
            }
        }
    }
}

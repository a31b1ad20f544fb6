/*
 * Builds provider wrappers for AnimalGroup bindings of the shared AppComponent2, and from a()
 * produces a T2.n_2 over a fixed table of 41 keys that each map to Boolean.TRUE. The constructor
 * passes each AnimalGroup through Tf.c_2.a. It keeps the ones for indices 1 to 3 in providerC,
 * providerD and providerE.
 */
package app.core;

import Y7.t0;

public final class AppComponent implements MainActivityInjector, L6.r_2, L6.t_2, t0, Of.a_2, Of.g_2, Sf.a_2 {

    public final AppComponent2 component;
    public final ActivityComponent activityComponent;
    public final Tf.b_2 providerC;
    public final Tf.b_2 providerD;
    public final Tf.b_2 providerE;

    public AppComponent(AppComponent2 component, ActivityComponent activityComponent) {
        this.component = component;
        this.activityComponent = activityComponent;
        Tf.c_2.a(new AnimalGroup(component, 0, 0));
        providerC = Tf.c_2.a(new AnimalGroup(component, 1, 0));
        providerD = Tf.c_2.a(new AnimalGroup(component, 2, 0));
        providerE = Tf.c_2.a(new AnimalGroup(component, 3, 0));
    }

    public final T2.n_2 a() {

        // The 41 passed here and to Di.i_2 below equals the number of w calls that follow; keep
        // both values equal to that count when adding or removing a key.
        Z9.s_2.d(41, "expectedSize");

        final Di.i_2 flags = new Di.i_2(41, 8);

        final Boolean trueValue = Boolean.TRUE;

        // Each w call pairs a distinct key with the same Boolean.TRUE instance. The six groups
        // hold 6 + 12 + 6 + 10 + 4 + 3 = 41 entries.
        flags.w("S6.b", trueValue);
        flags.w("T6.q", trueValue);
        flags.w("I6.J0", trueValue);
        flags.w("H6.g", trueValue);
        flags.w("B7.o", trueValue);
        flags.w("l8.q", trueValue);

        flags.w("J7.i", trueValue);
        flags.w("I7.c", trueValue);
        flags.w("K7.q", trueValue);
        flags.w("L7.h", trueValue);
        flags.w("M7.j", trueValue);
        flags.w("M7.o", trueValue);
        flags.w("G7.t", trueValue);
        flags.w("n7.F", trueValue);
        flags.w("v7.l", trueValue);
        flags.w("g6.F", trueValue);
        flags.w("W6.u", trueValue);
        flags.w("I6.G1", trueValue);

        flags.w("x7.e", trueValue);
        flags.w("y7.e", trueValue);
        flags.w("z7.g", trueValue);
        flags.w("P7.g", trueValue);
        flags.w("u7.s", trueValue);
        flags.w("u7.D", trueValue);

        flags.w("B7.D", trueValue);
        flags.w("O6.b", trueValue);
        flags.w("F7.w", trueValue);
        flags.w("Q7.x", trueValue);
        flags.w("S7.l", trueValue);
        flags.w("v7.p", trueValue);
        flags.w("O7.r", trueValue);
        flags.w("U7.s", trueValue);
        flags.w("Z7.N", trueValue);
        flags.w("d8.a", trueValue);

        flags.w("C7.i", trueValue);
        flags.w("D7.f", trueValue);
        flags.w("m7.e", trueValue);
        flags.w("Q6.b", trueValue);

        flags.w("m8.g", trueValue);
        flags.w("n8.j", trueValue);
        flags.w("m8.m", trueValue);

        // f() turns the filled builder into the Z9.t0 map, which is then wrapped together with the
        // fixed argument 1.
        final Z9.t0 map = flags.f();
        return new T2.n_2(map, 1);
    }
}

/*
 * Runnable, run on the control's executor, that makes its completer the control's single pending
 * request. Any earlier pending completer in control.g is first failed with a Cf.e_2 carrying the
 * 'updated with new options' message. When control.a is true, it then starts an update through the
 * g_2 in control.c and attaches A9.b_2 as a listener run on control.d. When control.a is false,
 * the completer stays parked in control.g. Both kinds run identical steps.
 */
package C;

import F1.i_2;

import H.j_2;

import I.h_2;

import app.background.g_2;

public final class c_2 implements Runnable {
    public final i_2 c;
    public final d_2 b;
    public final int a;

    public c_2(d_2 control, i_2 completer, int kind) {
        this.a = kind;
        this.b = control;
        this.c = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0: {
                d_2 control = this.b;
                i_2 completer = this.c;
                // Flag set on entry and cleared only after an update is started, so it stays true
                // whenever control.a is false.
                control.b = true;
                Cf.e_2 cancellation = new Cf.e_2("Camera2CameraControl was updated with new options.", 0);
                // A newer update supersedes the one still waiting
                i_2 pending = (i_2) control.g;
                if (pending != null) {
                    pending.b(cancellation);
                    control.g = null;
                }
                control.g = completer;
                // Only an active control starts the update now; otherwise nothing more happens
                // until control.g is read elsewhere.
                if (control.a) {
                    g_2 impl = (g_2) control.c;
                    // Throws NullPointerException here if control.c is null, before the update is
                    // built.
                    impl.getClass();
                    // The update's result gets A9.b_2 bound to this control as its listener,
                    // executed through control.d.
                    h_2.d(ea.b_2.q(new io.sentry.android.navigation.a_2(impl, 18))).a(new A9.b_2(control, 2), (j_2) control.d);
                    control.b = false;
                    return;
                }
                return;
            }
            default: {
                d_2 control = this.b;
                i_2 completer = this.c;
                control.b = true;
                Cf.e_2 cancellation = new Cf.e_2("Camera2CameraControl was updated with new options.", 0);
                i_2 pending = (i_2) control.g;
                if (pending != null) {
                    pending.b(cancellation);
                    control.g = null;
                }
                control.g = completer;
                if (control.a) {
                    g_2 impl = (g_2) control.c;
                    impl.getClass();
                    h_2.d(ea.b_2.q(new io.sentry.android.navigation.a_2(impl, 18))).a(new A9.b_2(control, 2), (j_2) control.d);
                    control.b = false;
                    return;
                }
                return;
            }
        }
    }
}

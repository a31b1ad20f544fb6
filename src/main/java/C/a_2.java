/*
 * Defers work on a d_2 control by posting a c_2 task to the executor held in control.d. Kind 0
 * creates the task with mode 1 and any other kind with mode 0. The returned string labels which
 * operation was queued.
 */
package C;

import F1.i_2;
import F1.j_2;

public final class a_2 implements j_2 {
    public final d_2 b;
    public final int a;

    public a_2(d_2 control, int kind) {
        this.a = kind;
        this.b = control;
    }

    @Override // F1.j_2
    public final Object b(i_2 completer) {
        int kind = this.a;
        d_2 control = this.b;
        // Throws NullPointerException here if control is null, before any task is queued.
        control.getClass();
        switch (kind) {
            case 0:
                ((H.j_2) control.d).execute(new c_2(control, completer, 1));
                return "addCaptureRequestOptions";
            default:
                ((H.j_2) control.d).execute(new c_2(control, completer, 0));
                return "clearCaptureRequestOptions";
        }
    }
}

/*
 * Hands its stored Animal to a one-argument callback when invoked; kind only decides whether a log
 * line is written first. Kind 1 logs "Redemption Completed", and any kind outside 0 to 6 logs
 * "Closing NowTrackingView". Kinds 0 and 2 to 6 log nothing.
 */
package app.animal;

import animal.Animal;

public final class RedemptionAction implements Dg.a_2 {
    public final int kind;

    public final Dg.k callback;

    public final Animal result;

    public RedemptionAction(final int kind, final Dg.k callback, final Animal result) {
        this.kind = kind;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                callback.invoke(result);
                return qg.C_2.a;
            case 1:
                // The message is logged before the callback runs, so it appears even if the
                // callback throws.
                kj.d_2.a.a("Redemption Completed");
                callback.invoke(result);
                return qg.C_2.a;
            case 2:
                callback.invoke(result);
                return qg.C_2.a;
            case 3:
                callback.invoke(result);
                return qg.C_2.a;
            case 4:
                callback.invoke(result);
                return qg.C_2.a;
            case 5:
                callback.invoke(result);
                return qg.C_2.a;
            case 6:
                callback.invoke(result);
                return qg.C_2.a;
            default:
                kj.d_2.a.a("Closing NowTrackingView");
                callback.invoke(result);
                return qg.C_2.a;
        }
    }
}

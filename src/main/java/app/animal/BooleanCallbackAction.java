/*
 * Maps an integer kind to a fixed argument for a one-argument callback, so one class can stand in
 * for many no-argument actions. Kinds 0, 5, 6, 8, 10, 12 and 14 pass true, and kind 2 passes null.
 * Kinds 1, 3, 4, 7, 9, 11, 13 and any other value pass false. Only kind 0 does more: it also logs
 * the MapStyleViewed analytics event.
 */
package app.animal;

import android.os.Bundle;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsLogger;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class BooleanCallbackAction implements Dg.a_2 {
    /**
     * Chosen by the creator; there is no range check, because the default branch absorbs every
     * value that is not listed.
     */
    public final int kind;

    public final Dg.k callback;

    public BooleanCallbackAction(final int kind, final Dg.k callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0:
                // The callback runs before the event is logged, so if the callback throws, no
                // event is recorded.
                callback.invoke(Boolean.TRUE);
                final FirebaseAnalytics analytics = AnalyticsLogger.analytics;
                // An empty Bundle is sent, so the event carries no parameters of its own.
                AnalyticsLogger.logEvent(AnalyticsEvent.MapStyleViewed, new Bundle());
                return qg.C_2.a;
            case 1:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
            case 2:
                // Passes null rather than a Boolean, so the callback must accept a missing value
                // for this kind.
                callback.invoke(null);
                return qg.C_2.a;
            case 3:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
            case 4:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
            case 5:
                callback.invoke(Boolean.TRUE);
                return qg.C_2.a;
            case 6:
                callback.invoke(Boolean.TRUE);
                return qg.C_2.a;
            case 7:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
            case 8:
                callback.invoke(Boolean.TRUE);
                return qg.C_2.a;
            case 9:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
            case 10:
                callback.invoke(Boolean.TRUE);
                return qg.C_2.a;
            case 11:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
            case 12:
                callback.invoke(Boolean.TRUE);
                return qg.C_2.a;
            case 13:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
            case 14:
                callback.invoke(Boolean.TRUE);
                return qg.C_2.a;
            // Covers kind 15 and above and negative kinds alike; for example, kind -1 passes
            // false.
            default:
                callback.invoke(Boolean.FALSE);
                return qg.C_2.a;
        }
    }
}

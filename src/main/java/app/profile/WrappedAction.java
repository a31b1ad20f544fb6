/*
 * Wraps a Function0 and runs it when invoked, with kind choosing what happens around that call.
 * Kinds 3 to 5 first log a Firebase Analytics event through AnalyticsLogger and then run the
 * action. Kind 10 maps the action's numeric result to 0.3F or 1.0F. Every other kind just runs the
 * action and returns Unit.
 */
package app.profile;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsLogger;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import core.Unit;

import functions.Function0;

public final class WrappedAction implements Function0 {
    public final int kind;
    public final Function0 action;

    public WrappedAction(int i, Function0 function0) {
        this.kind = i;
        this.action = function0;
    }

    public final Object invoke() {
        Bundle bundle;
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                FirebaseAnalytics firebaseAnalytics = AnalyticsLogger.analytics;
                // Logging happens before the action, so if logEventWithBundle throws, the wrapped
                // action does not run.
                bundle = new Bundle();
                // Only kind 3 adds a parameter; kinds 4 and 5 send an empty bundle.
                bundle.putString("source", "carousel");
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.QrCodeScanInitiated, bundle);
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                FirebaseAnalytics firebaseAnalytics2 = AnalyticsLogger.analytics;
                bundle = new Bundle();
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.ListViewSelected, bundle);
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                FirebaseAnalytics firebaseAnalytics3 = AnalyticsLogger.analytics;
                bundle = new Bundle();
                AnalyticsLogger.logEventWithBundle(AnalyticsEvent.GlobeViewSelected, bundle);
                this.action.invoke();
                return Unit.INSTANCE;
            case 6:
                this.action.invoke();
                return Unit.INSTANCE;
            case 7:
                this.action.invoke();
                return Unit.INSTANCE;
            case 8:
                this.action.invoke();
                return Unit.INSTANCE;
            case 9:
                this.action.invoke();
                return Unit.INSTANCE;
            case 10:
                // The action must return a Number. For example, 0.99 yields 0.3F, while 1.0 or 2.5
                // yields 1.0F; NaN fails the comparison and yields 0.3F.
                return !(((Number) this.action.invoke()).floatValue() >= 1.0F) ? 0.3F : 1.0F;
            case 11:
                this.action.invoke();
                return Unit.INSTANCE;
            case 12:
                this.action.invoke();
                return Unit.INSTANCE;
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            case 14:
                this.action.invoke();

                return Unit.INSTANCE;
            // Covers 15 and any other value not listed.
            default:
                this.action.invoke();
                return Unit.INSTANCE;
        }
    }
}

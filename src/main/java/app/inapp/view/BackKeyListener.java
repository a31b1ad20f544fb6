/*
 * Handles key events on a nudge view: every key event is logged, and a back-key press dismisses
 * the nudge's root layout through DismissPopup, using the activity that is currently running. Here
 * action 0 is ACTION_DOWN and key code 4 is KEYCODE_BACK. The listener reads only the owning
 * NudgeView's sdkInstance, rootLayout and payload.
 */
package app.inapp.view;

import Bd.x_2;

import handlers.KeyEventHandler;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import trigger.evaluation.DismissPopup;

import inapp.InAppManager;

import types.DismissType;

import actions.DismissAction;

import logging.Logger2;

public final class BackKeyListener implements View.OnKeyListener {
    public final NudgeView owner;

    public BackKeyListener(NudgeView nudgeView) {
        this.owner = nudgeView;
    }

    @Override // android.view.View.OnKeyListener
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        NudgeView nudgeView = this.owner;
        x_2 execute = nudgeView.sdkInstance;
        try {
            Logger2.log(execute.d, 0, null, null, new KeyEventHandler(nudgeView, i, keyEvent, 7), 7);
            // Only the down half of a back press starts dismissal, so the matching up event falls
            // through and returns false. The press is still consumed, returning true, when
            // rootLayout is null.
            if (keyEvent.getAction() == 0 && i == 4) {
                Logger2.log(execute.d, 0, null, null, new NudgeLogMessage(nudgeView, 6), 7);
                RelativeLayout relativeLayout = nudgeView.rootLayout;
                if (relativeLayout != null) {
                    InAppManager inAppManager = InAppManager.INSTANCE;
                    Activity runningActivity = InAppManager.getCurrentActivity();
                    DismissPopup dismissPopup = new DismissPopup(runningActivity, execute);
                    DismissType dismissType = DismissType.DISMISS;
                    dismissPopup.dismiss(relativeLayout, new DismissAction(dismissType), nudgeView.payload);
                    return true;
                }
                return true;
            }
            return false;
        } catch (Throwable th) {
            // Any failure is logged and the key is reported as unhandled, so it is passed on.
            Logger2.log(execute.d, 1, th, null, new NudgeLogMessage(nudgeView, 7), 4);
            return false;
        }
    }
}

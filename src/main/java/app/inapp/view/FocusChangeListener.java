/*
 * Reacts to focus changes on an in-app widget's view, and each change is logged. When focus is
 * gained, the focus-gained handling runs first with the builder's context, view-creation metadata
 * and campaign. The widget's focus state is then applied for both gain and loss. Everything the
 * listener needs comes from the owning InAppWidgetBuilder.
 */
package app.inapp.view;

import Bd.x_2;

import events.FocusEvent;

import logging.Logger2;

import app.inapp.log.LogMessageSupplier;

import app.text.compose.DensityUnits;

import widgets.InAppWidget;

import android.content.Context;
import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final InAppWidgetBuilder owner;
    public final InAppWidget widget;

    public FocusChangeListener(InAppWidgetBuilder inAppViewEngine, InAppWidget inAppWidget) {
        this.owner = inAppViewEngine;
        this.widget = inAppWidget;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        InAppWidget widget = this.widget;
        InAppWidgetBuilder owner = this.owner;
        x_2 sdkInstance = owner.sdkInstance;
        Logger2 logger = sdkInstance.d;
        FocusEvent event = new FocusEvent(1, z);
        Logger2.log(logger, 0, null, null, event, 7);
        try {
            if (z) {
                DensityUnits.onFocusGained(sdkInstance, (Context) owner.context, view, owner.viewCreationMeta, owner.campaign);
            }
            DensityUnits.applyFocusState(sdkInstance, view, widget, z);
        } catch (Throwable th) {
            LogMessageSupplier supplier = new LogMessageSupplier(21);
            Logger2 errorLogger = sdkInstance.d;
            Logger2.log(errorLogger, 1, th, null, supplier, 4);
        }
    }
}

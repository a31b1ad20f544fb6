/*
 * Defers building the Compose content of an AnimalView until that view is attached to a window. On
 * the first attach it unregisters itself, adds a new ComposeView to the target and sets that
 * view's content from the stored model.
 */
package app.animal.host;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import platform.ComposeView;

import composable.ComposableLambda;

import app.auth.phone.DelegateFunction1;

import app.profile.SettingsSectionContent;

public final class AnimalAttachListener implements View.OnAttachStateChangeListener {
    public final Context context;
    public final DelegateFunction1 model;
    public final AnimalView owner;
    public final AnimalView target;

    /**
     * When AnimalView creates this listener, it passes the same view as both owner and target.
     */
    public AnimalAttachListener(AnimalView animalView, Context context, AnimalView animalView2, DelegateFunction1 delegateFunction1) {
        this.owner = animalView;
        this.context = context;
        this.target = animalView2;
        this.model = delegateFunction1;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // The listener is removed before any content is added, so a later re-attach does not add a
        // second ComposeView.
        this.owner.removeOnAttachStateChangeListener(this);
        ComposeView composeView = new ComposeView(this.context);
        ViewGroup target = this.target;
        target.addView(composeView);
        composeView.setContent(new ComposableLambda(new SettingsSectionContent(2, target, this.model), 1105232739, true));
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}

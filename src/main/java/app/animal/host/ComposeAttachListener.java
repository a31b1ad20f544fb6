/*
 * Waits for a ComposeContainer to be attached to a window. It then removes itself, adds a
 * ComposeView to the target container and shows a ContentLambda built from the stored name and
 * centered flag.
 */
package app.animal.host;

import android.content.Context;
import android.view.View;

import platform.ComposeView;

import composable.ComposableLambda;

public final class ComposeAttachListener implements View.OnAttachStateChangeListener {
    public final boolean centered;
    public final Context context;
    public final ComposeContainer owner;
    public final String otherSpeciesName;
    public final ComposeContainer target;

    public ComposeAttachListener(ComposeContainer composeContainer, Context context, ComposeContainer composeContainer2, String str, boolean z) {
        this.owner = composeContainer;
        this.context = context;
        this.target = composeContainer2;
        this.otherSpeciesName = str;
        this.centered = z;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        // Unregistering first keeps a second attach from adding another ComposeView.
        this.owner.removeOnAttachStateChangeListener(this);
        ComposeView composeView = new ComposeView(this.context);
        this.target.addView(composeView);
        // The two-argument ContentLambda constructor sets kind 0, so this content renders
        // PasswordFields.PasswordField with otherSpeciesName and centered.
        composeView.setContent(new ComposableLambda(new ContentLambda(this.otherSpeciesName, this.centered), -74757605, true));
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
    }
}

/*
 * Hosts an Animal's Compose UI inside a FrameLayout and holds an AnimalViewModel built from the
 * animal and the two constructor flags. If the view is not yet attached, the content setup is
 * handed to an AnimalAttachListener; otherwise a ComposeView is added at once. The setters write
 * the view model's state holders directly.
 */
package app.animal.host;

import android.content.Context;
import android.widget.FrameLayout;

import animal.Animal;

import platform.ComposeView;

import composable.ComposableLambda;

import app.auth.phone.DelegateFunction1;

import app.profile.SettingsSectionContent;

public final class AnimalView extends FrameLayout {
    public final Animal animal;
    public final AnimalViewModel viewModel;

    public AnimalView(Animal animal, int i, boolean z, DelegateFunction1 delegateFunction1, Context context) {
        super(context, null, 0);
        this.animal = animal;
        Class cls = AnimalViewModel.class;
        if (!cls.isAssignableFrom(AnimalViewModel.class)) {
            throw new IllegalArgumentException("ViewModel type is non assignable");
        }
        this.viewModel = new AnimalViewModel(this.animal, i, z);
        if (!isAttachedToWindow()) {
            addOnAttachStateChangeListener(new AnimalAttachListener(this, context, this, delegateFunction1));
            return;
        }
        ComposeView composeView = new ComposeView(context);
        addView(composeView);
        composeView.setContent(new ComposableLambda(new SettingsSectionContent(2, this, delegateFunction1), 1105232739, true));
    }

    public final Animal getAnimal() {
        return this.animal;
    }

    /**
     * Reports whether this view is currently attached to a window.
     */
    public final boolean getOnScreen() {
        FrameLayout frameLayout = this;
        return frameLayout.isAttachedToWindow();
    }

    public final void setAngle(float f) {
        this.viewModel.setAngle(f);
    }

    /**
     * Details and editing are kept exclusive. setDetailsVisible(true) sets isPressed to true, then
     * setEditing(false) clears showLabel; because that call passes false, it does not call back,
     * so the recursion stops after one step.
     */
    public final void setDetailsVisible(boolean z) {
        AnimalViewModel animalViewModel = this.viewModel;
        animalViewModel.isPressed.setValue(Boolean.valueOf(z));
        if (z) {
            setEditing(false);
        }
    }

    public final void setEditing(boolean z) {
        AnimalViewModel animalViewModel = this.viewModel;
        animalViewModel.showLabel.setValue(Boolean.valueOf(z));
        // The mirror case: turning editing on clears details in the same way.
        if (z) {
            setDetailsVisible(false);
        }
    }

    public final void setIsLoading(boolean z) {
        AnimalViewModel animalViewModel = this.viewModel;
        animalViewModel.isHovered.setValue(Boolean.valueOf(z));
    }
}

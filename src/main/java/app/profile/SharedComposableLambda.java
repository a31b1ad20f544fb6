/*
 * Stores up to three arguments and a flags value and replays a call to one of thirteen
 * composables, chosen by kind, when invoked with a composer. Each branch casts arg1 to arg3 to the
 * target's parameter types and turns flags into the changed value via updateChangedFlags(flags |
 * 1). It then passes the caller's composer and returns Unit. Because the fields are typed Object,
 * a mismatch between kind and the stored arguments only surfaces as a ClassCastException inside
 * invoke, not at construction.
 */
package app.profile;

import app.feature2.ActionRunnable;

import app.animal.ui.AnimalUi;
import animal.LabelStyle;

import app.animal9.AnimalSetItem;

import components.Components;

import composable.ComposableLambda;

import core.Unit;

import animal.Animal;
import animal.ConservationStatus;

import dialog.PromptDialogs;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import app.animation.FeedItem;
import app.animation.GalleryUi;
import app.animation.SharedPhotoData;

import app.ui.UiHelpers;

import inapp.InAppController;

import app.ui.loader.LoaderComponents;

import model.DisplayMode;

import payments.PaymentItemList;

import prompt.PromptData;

import app.animal.PropertyGetterReference;

import runtime.ComposeRuntime;
import runtime.Composer;

import screens.ProfileScreens;

import app.ui.util.AppUtils;

import app.product.ui.AnimalSetSections;

import text.TextStyleSpec;

import app.ui.compose.TextFieldKt;
import textfield.TextSpec;

import tutorial.TutorialLauncher;

import ui.Modifier;

public final class SharedComposableLambda implements Function2 {
    /**
     * 0 to 11 each pick one target; any other value falls to the default branch, which calls
     * AppUtils.SearchBar.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    /**
     * Combined with 1 before conversion, so, for example, flags 6 becomes 7 on every call.
     */
    public final int flags;

    /**
     * The kind comes last here, after the three arguments and flags, unlike the field order.
     */
    public SharedComposableLambda(Object first, Object second, Object third, int flags,
                                  int kind) {
        this.kind = kind;

        this.arg1 = first;
        this.arg2 = second;
        this.arg3 = third;
        this.flags = flags;
    }

    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                // The same pattern runs in every branch: the low bit is set before
                // updateChangedFlags, and the result is the final argument to the target.
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                // arg1 and arg3 are both ActionRunnable here, with the TutorialLauncher between
                // them.
                ProfileScreens.ProfileActions((ActionRunnable) this.arg1, (TutorialLauncher) this.arg2,
                        (ActionRunnable) this.arg3, (Composer) composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                // Expects PromptData first and two Function0 callbacks after it.
                PromptDialogs.PromptDialog((PromptData) this.arg1, (Function0) this.arg2, (Function0) this.arg3,
                        (Composer) composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                AnimalUi.AnimalDetailsContent((Animal) this.arg1, (DisplayMode) this.arg2, (Modifier) this.arg3,
                        (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            case 3: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                // The Modifier comes first here, before the status and style, unlike kind 2 where
                // it comes last.
                AnimalUi.ConservationStatusLabel((Modifier) this.arg1, (ConservationStatus) this.arg2,
                        (LabelStyle) this.arg3, (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            case 4: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                GalleryUi.PhotoItem((Modifier) this.arg1, (FeedItem) this.arg2, (Function0) this.arg3,
                        (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            case 5: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                UiHelpers.PhotoScreen((Modifier) this.arg1, (SharedPhotoData) this.arg2, (Function0) this.arg3,
                        (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            case 6: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                UiHelpers.PhotoContent((InAppController) this.arg1, (PaymentItemList) this.arg2,
                        (Modifier) this.arg3, (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            case 7: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                // The third argument must already be a ComposableLambda, not a plain Function2.
                Components.PropertySection((Modifier) this.arg1,
                        (PropertyGetterReference) this.arg2,
                        (ComposableLambda) this.arg3,
                        (Composer) composer,
                        changedFlags);

                return Unit.INSTANCE;
            }
            case 8: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                // Takes the Function0 first, then a Modifier and a ComposableLambda.
                com.bumptech.glide.b_2.b((Function0) this.arg1,
                        (Modifier) this.arg2,
                        (ComposableLambda) this.arg3,
                        (Composer) composer,
                        changedFlags);

                return Unit.INSTANCE;
            }
            case 9: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                AnimalSetSections.AnimalSetItem((AnimalSetItem) this.arg1, (String) this.arg2, (Modifier) this.arg3,
                        (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            case 10: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                // All three arguments are Function0 values in this branch.
                LoaderComponents.PullRefreshIndicator((Function0) this.arg1, (Function0) this.arg2,
                        (Function0) this.arg3, (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            case 11: {
                // Casts arg1 before computing the flags, so a wrong type here fails before
                // updateChangedFlags runs.
                TextSpec spec = (TextSpec) this.arg1;
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                String message = (String) this.arg2;

                TextStyleSpec style = (TextStyleSpec) this.arg3;

                TextFieldKt.ErrorMessage(spec, message, style, (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            default: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.flags | 1);

                // arg2 must be a Function1, the only one-argument function among the targets.
                AppUtils.SearchBar((String) this.arg1, (Function1) this.arg2,
                        (Function0) this.arg3, (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
        }
    }
}

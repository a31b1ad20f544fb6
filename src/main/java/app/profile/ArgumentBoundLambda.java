/*
 * Holds the arguments for one of two profile composables and replays that call when invoked with a
 * composer, so the same object can re-run the composable later. The constructor used fixes kind.
 * Kind decides which ProfileScreens function invoke calls and what runtime types source and extra
 * hold.
 */
package app.profile;

import app.feature2.ActionRunnable;

import core.Unit;

import functions.Function0;
import functions.Function2;

import model.UserData;

import runtime.ComposeRuntime;
import runtime.Composer;

import screens.ProfileScreens;

import tutorial.TutorialLauncher;

public final class ArgumentBoundLambda implements Function2 {
    /**
     * 0 selects ProfileContent, with source and extra as Strings; any other value selects
     * UserProfileContent, with source as UserData and extra as a Function0.
     */
    public final int kind;

    public final Object source;
    public final boolean enabled;
    public final boolean visible;
    public final ActionRunnable modifier;
    public final TutorialLauncher style;
    public final ActionRunnable colors;
    public final Function0 onAction;
    public final Object extra;
    /**
     * Passed through updateChangedFlags with its lowest bit forced on each time invoke runs.
     */
    public final int mask;
    public final int flags;

    /**
     * Builds the kind 1 form. Here flags comes second, but it comes fourth in the String
     * constructor, so argument order differs between the two.
     */
    public ArgumentBoundLambda(UserData source, int flags, boolean enabled, boolean visible,
                               ActionRunnable modifier, TutorialLauncher style, ActionRunnable colors,
                               Function0 onAction, Function0 extra, int mask) {
        this.kind = 1;

        this.source = source;
        this.flags = flags;
        this.enabled = enabled;
        this.visible = visible;
        this.modifier = modifier;
        this.style = style;
        this.colors = colors;
        this.onAction = onAction;
        this.extra = extra;

        this.mask = mask;
    }

    public ArgumentBoundLambda(String source, boolean enabled, boolean visible, int flags, String extra,
                               ActionRunnable modifier, TutorialLauncher style, ActionRunnable colors, Function0 onAction, int mask) {
        this.kind = 0;

        this.source = source;
        this.enabled = enabled;
        this.visible = visible;
        this.flags = flags;
        this.extra = extra;
        this.modifier = modifier;
        this.style = style;
        this.colors = colors;
        this.onAction = onAction;
        this.mask = mask;
    }

    public Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                // For example, a mask of 4 becomes 5 before updateChangedFlags; the result goes
                // last to the composable, together with the caller's composer.
                int changedFlags = ComposeRuntime.updateChangedFlags(this.mask | 1);

                ActionRunnable modifier = this.modifier;
                TutorialLauncher style = this.style;

                ActionRunnable colors = this.colors;

                Function0 onAction = this.onAction;

                ProfileScreens.ProfileContent((String) this.source, this.enabled, this.visible,
                        this.flags, (String) this.extra, modifier, style, colors, onAction, (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
            // Reached only by kind 1 objects, whose constructor takes typed parameters, so the
            // UserData and Function0 casts below succeed.
            default: {
                int changedFlags = ComposeRuntime.updateChangedFlags(this.mask | 1);

                ActionRunnable modifier = this.modifier;

                TutorialLauncher style = this.style;

                ActionRunnable colors = this.colors;

                Function0 onAction = this.onAction;

                Function0 extra = (Function0) this.extra;

                ProfileScreens.UserProfileContent((UserData) this.source, this.flags, this.enabled, this.visible, modifier, style, colors, onAction, extra, (Composer) composer, changedFlags);

                return Unit.INSTANCE;
            }
        }
    }
}

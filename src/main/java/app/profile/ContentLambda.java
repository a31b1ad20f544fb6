/*
 * Supplies the bodies of several composable slots that all read one shared MutableState. Kind 0
 * draws a secondary "Cancel" button whose click callback is created from the state; every other
 * kind draws an icon whose visibility animates with the state's Boolean value. Each body first
 * checks whether it may skip: when the low two bits of changed equal 2 and the composer reports
 * skipping, it jumps to the group end and draws nothing. The kind is fixed at construction, so one
 * instance always draws the same slot.
 */
package app.profile;

import animation.AnimatedModifiers;

import buttons.ButtonVariant;

import app.auth.phone.RedemptionCallbackRef;

import components.Components;

import core.Unit;

import functions.Function0;
import functions.Function2;

import graphics.ColorSpec;

import material.IconKt;

import painter.ImagePainter;

import resources.PainterResources;

import runtime.ComposeEmpty;
import runtime.Composer;
import runtime.MutableState;

import app.delegate.AnimationSpecs;

import styles.CommonModifiers;

import ui.Modifier;
import ui.ModifierCompanion;

public final class ContentLambda implements Function2 {
    public final int kind;
    /**
     * Passed to composer.changed and to the click callback for kind 0. For kinds 1 and up, its
     * value must be a Boolean or the cast fails when the icon is drawn.
     */
    public final MutableState state;

    public ContentLambda(int kind, MutableState state) {
        this.kind = kind;
        this.state = state;
    }

    public Object invoke(Object composerArg, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // Draws unless the low two bits of changed are 2 and the composer is skipping; for
                // example, changed 6 (binary 110) with skipping on jumps to the group end.
                if ((((Number) changed).intValue() & 3) != 2 || !composer.getSkipping()) {
                    Modifier buttonModifier = CommonModifiers.DEFAULT;
                    ButtonVariant variant = ButtonVariant.Secondary;

                    // The replace group brackets only the remember lookup. Both paths below close
                    // it with end(false) before AppButton runs, so the button is never emitted
                    // inside it.
                    composer.startReplaceGroup(-1687569627);
                    boolean stateChanged = composer.changed(this.state);

                    Object remembered = composer.rememberedValue();
                    Object onClick;
                    // Reuse the remembered callback unless the state changed or nothing was stored yet
                    if (!stateChanged) {
                        onClick = remembered;
                        if (remembered != ComposeEmpty.EMPTY) {
                            composer.end(false);
                            // Early return for the reuse path; the button arguments and the flags
                            // 438 and 120 match the creation path below.
                            Components.AppButton(buttonModifier, "Cancel", variant, 0F, false, false, 0L, (Function0) onClick, composer, 438, 120);
                            return Unit.INSTANCE;
                        }
                    }

                    // A fresh callback bound to the state is stored, so later compositions can
                    // reuse it while the state stays unchanged.
                    RedemptionCallbackRef callback = new RedemptionCallbackRef(1, this.state);
                    composer.updateRememberedValue((Function0) callback);
                    Function0 created = (Function0) callback;

                    onClick = created;
                    composer.end(false);
                    Components.AppButton(buttonModifier, "Cancel", variant, 0F, false, false, 0L, (Function0) onClick, composer, 438, 120);
                    return Unit.INSTANCE;
                }

                // Reached only when skipping is allowed; this call draws no button.
                composer.skipToGroupEnd();
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                // Inverse form of the kind 0 test: skip only when the low two bits are 2 and the
                // composer is skipping; any other combination draws the icon.
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Kinds 1 to 4 and the default differ only in the painter resource; the
                    // modifier chain, spring settings and flags are the same.
                    ImagePainter painter = PainterResources.painterResource(2131231318, composer);
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;

                    // animateAlpha and animateScale get the same target, 1 when the state is true
                    // and 0 when it is false, with identical spring(0.5F, 80.0F) settings, so the
                    // icon fades and scales together. The content description is null.
                    IconKt.Icon(painter, (String) null,
                            AnimatedModifiers.animateScale(AnimatedModifiers.animateAlpha(modifier, ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F,
                            AnimationSpecs.spring(0.5F, 80.0F, null, 4), null, composer, 390, 12),
                            ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F, AnimationSpecs.spring(0.5F, 80.0F, null, 4),
                            null, composer, 384, 12), ColorSpec.DEFAULT, composer, 3120, 0);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImagePainter painter = PainterResources.painterResource(2131231321, composer);
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;

                    IconKt.Icon(painter, (String) null,
                            AnimatedModifiers.animateScale(AnimatedModifiers.animateAlpha(modifier, ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F,
                            AnimationSpecs.spring(0.5F, 80.0F, null, 4), null, composer, 390, 12),
                            ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F, AnimationSpecs.spring(0.5F, 80.0F, null, 4),
                            null, composer, 384, 12), ColorSpec.DEFAULT, composer, 3120, 0);
                }

                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImagePainter painter = PainterResources.painterResource(2131231323, composer);
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;

                    IconKt.Icon(painter, (String) null,
                            AnimatedModifiers.animateScale(AnimatedModifiers.animateAlpha(modifier, ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F,
                            AnimationSpecs.spring(0.5F, 80.0F, null, 4), null, composer, 390, 12),
                            ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F, AnimationSpecs.spring(0.5F, 80.0F, null, 4),
                            null, composer, 384, 12), ColorSpec.DEFAULT, composer, 3120, 0);
                }

                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImagePainter painter = PainterResources.painterResource(2131231329, composer);
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;

                    IconKt.Icon(painter, (String) null,
                            AnimatedModifiers.animateScale(AnimatedModifiers.animateAlpha(modifier, ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F,
                            AnimationSpecs.spring(0.5F, 80.0F, null, 4), null, composer, 390, 12),
                            ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F, AnimationSpecs.spring(0.5F, 80.0F, null, 4),
                            null, composer, 384, 12), ColorSpec.DEFAULT, composer, 3120, 0);
                }

                return Unit.INSTANCE;
            }
            // Handles kind 5 and any other value outside 0 to 4.
            default: {
                Composer composer = (Composer) composerArg;
                if ((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ImagePainter painter = PainterResources.painterResource(2131231331, composer);
                    ModifierCompanion modifier = ModifierCompanion.INSTANCE;

                    IconKt.Icon(painter, (String) null,
                            AnimatedModifiers.animateScale(AnimatedModifiers.animateAlpha(modifier, ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F,
                            AnimationSpecs.spring(0.5F, 80.0F, null, 4), null, composer, 390, 12),
                            ((Boolean) this.state.getValue()).booleanValue() ? 1.0F : 0.0F, AnimationSpecs.spring(0.5F, 80.0F, null, 4),
                            null, composer, 384, 12), ColorSpec.DEFAULT, composer, 3120, 0);
                }

                return Unit.INSTANCE;
            }
        }
    }
}

/*
 * Renders one of three composables chosen by kind, each using the enabled flag and a payload whose
 * type depends on the kind. Kind 0 shows a password field from a String, kind 1 shows a visibility
 * icon tinted from a TextStyleSpec, and any other kind shows a VIP flow dialog whose callbacks
 * wrap a Function1. Every branch skips its body when the composer reports that nothing changed.
 */
package app.animal.host;

import app.animal.BooleanCallbackAction;

import app.species.image.ValueDecoder;

import functions.Function0;
import functions.Function1;
import functions.Function2;

import password.PasswordFields;

import ui.Modifiers;

import text.TextStyleSpec;

import images.ImageLogMessages;

import core.Settings2;

import resources.ResourceLoader;

import material.IconKt;

import runtime.ComposeEmpty;
import runtime.ComposeScaffold;
import runtime.Composer;
import runtime.Empty;

public final class ContentLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Object payload;

    /**
     * This constructor always uses kind 0, so the payload must be a String.
     */
    public ContentLambda(String str, boolean z) {
        this.kind = 0;
        this.payload = str;
        this.enabled = z;
    }

    /**
     * The payload's type must match the kind. invoke casts it without checks, so a mismatch throws
     * ClassCastException during composition.
     */
    public ContentLambda(boolean z, Object obj, int i) {
        this.kind = i;
        this.enabled = z;
        this.payload = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                // When the low two bits of the changed mask equal 2 and the composer is skipping,
                // the previous output is kept. For example, a mask of 6 (binary 110) has low bits
                // 2 and skips, while a mask of 7 does not.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    PasswordFields.PasswordField((String) this.payload, this.enabled, composer, 0);
                }
                return Settings2.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    // enabled picks either the visible drawable or the off drawable; the icon has
                    // a fixed content description and the default modifier.
                    IconKt.Icon(ResourceLoader.painterResource(this.enabled ? R.drawable.ic_visibility_24 : R.drawable.ic_visibility_off_24, composer2), "toggle password", Modifiers.Default, ((TextStyleSpec) this.payload).tint(), composer2, 432, 0);
                }
                return Settings2.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    Boolean valueOf = Boolean.valueOf(this.enabled);
                    boolean z = this.enabled;
                    composer3.startReplaceGroup(-831555204);
                    boolean changed = composer3.changed(z);
                    Object value = composer3.rememberedValue();
                    ComposeEmpty empty = Empty.Empty;
                    // The remembered ImageLogMessages is rebuilt only when enabled differs from
                    // the last composition or when nothing is stored yet, which the Empty sentinel
                    // marks.
                    if (changed || value == empty) {
                        value = new ImageLogMessages(z, null);
                        composer3.updateRememberedValue(value);
                    }
                    Function2 function2 = (Function2) value;
                    composer3.end(false);
                    // The remembered value is provided together with enabled, boxed as a Boolean.
                    ComposeScaffold.provide(function2, valueOf, composer3);
                    composer3.startReplaceGroup(-831551047);
                    Function1 function1 = (Function1) this.payload;
                    boolean changed2 = composer3.changed(function1);
                    Object value2 = composer3.rememberedValue();
                    // Both callbacks are keyed on the same Function1, so a new payload rebuilds
                    // both of them; they differ only in the code passed to BooleanCallbackAction.
                    if (changed2 || value2 == empty) {
                        value2 = new BooleanCallbackAction(14, function1);
                        composer3.updateRememberedValue(value2);
                    }
                    Function0 function0 = (Function0) value2;
                    composer3.end(false);
                    composer3.startReplaceGroup(-831549702);
                    boolean changed3 = composer3.changed(function1);
                    Object value3 = composer3.rememberedValue();
                    if (changed3 || value3 == empty) {
                        value3 = new BooleanCallbackAction(15, function1);
                        composer3.updateRememberedValue(value3);
                    }
                    Function0 function02 = (Function0) value3;
                    composer3.end(false);
                    ValueDecoder.VipFlowDialog(function0, function02, composer3, 0);
                }
                return Settings2.INSTANCE;
        }
    }
}

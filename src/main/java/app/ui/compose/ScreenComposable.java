/*
 * Composable callback that draws a masked text field. It first builds a modifier chain that
 * attaches semantics and focus to the stored Modifier. It then chooses a text transformation from
 * the enabled flag and the loading state. Most of the remaining fields go into a remembered
 * TextFieldLayout lambda, which ViewManager.textField receives as its content together with the
 * text, click handler, style, colors, config, focusRequester and a color taken from mapScreenTab.
 * Like the other callbacks here, it always returns the unit value.
 */
package app.ui.compose;

import app.collections.ContentLambda;
import app.layout.FieldConfig;
import app.layout.InAppTask;
import app.layout.ViewManager;

import composable.ComposableLambda;
import composable.ComposableLambdas;

import compose.ComposeEmpty;
import compose.Composer;
import compose.MutableState;
import compose.MutableStateHolder;

import focus.FocusHandle;

import functions.Function1;
import functions.Function2;

import graphics.ColorValue;

import interaction.InteractionHandle;

import lists.ListState;

import runtime.Settings2;

import screen.MapScreenTab;

import semantics.Semantics;

import text.TextStyleSpec;

import transform.MaskedTransformation;
import transform.TextTransformation;
import transform.TextTransformations;

import ui.Modifier;

public final class ScreenComposable implements Function2 {
    /**
     * Despite its name, this is the base Modifier that the field's modifier chain starts from.
     */
    public final Modifier logger;
    /**
     * A FocusHandle, applied to the modifier chain through a_2.a.
     */
    public final FocusHandle modifier;
    public final MapScreenTab mapScreenTab;
    public final boolean enabled;
    public final String text;
    public final Function1 onClick;
    public final boolean selected;
    public final TextStyleSpec textStyle;
    public final InAppTask colors;
    public final FieldConfig state;
    public final InteractionHandle focusRequester;
    /**
     * Its value is cast to Boolean when the transformation is chosen, so it must hold a non-null
     * Boolean.
     */
    public final MutableState loadingState;
    public final ListState listState;
    public final MutableState selectionState;
    public final MutableStateHolder holder;
    public final Function2 onBack;
    public final int changed;
    public final Function2 onDone;
    public final CoreInstanceUtils core;
    public final String hint;
    public final String label;
    public final MutableState visibleState;
    public final MutableState focusState;

    public ScreenComposable(Modifier logger, FocusHandle modifier, MapScreenTab mapScreenTab, boolean enabled, String text, Function1 onClick, boolean selected, TextStyleSpec textStyle, InAppTask colors, FieldConfig state, InteractionHandle focusRequester, MutableState loadingState, ListState listState, MutableState selectionState, MutableStateHolder holder, Function2 onBack, int changed, Function2 onDone, CoreInstanceUtils core, String hint, String label, MutableState visibleState, MutableState focusState) {
        this.logger = logger;
        this.modifier = modifier;
        this.mapScreenTab = mapScreenTab;
        this.enabled = enabled;
        this.text = text;
        this.onClick = onClick;
        this.selected = selected;
        this.textStyle = textStyle;
        this.colors = colors;
        this.state = state;
        this.focusRequester = focusRequester;
        this.loadingState = loadingState;
        this.listState = listState;
        this.selectionState = selectionState;
        this.holder = holder;
        this.onBack = onBack;
        this.changed = changed;
        this.onDone = onDone;
        this.core = core;
        this.hint = hint;
        this.label = label;
        this.visibleState = visibleState;
        this.focusState = focusState;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Draws unless the low two bits of p1 equal 2 and the composer is skipping; p1 2 while
        // skipping jumps to skipToGroupEnd below.
        if ((((Number) p1).intValue() & 3) != 2 || !composer.isSkipping()) {
            Object obj;
            // The group brackets the remember step; endGroup must follow on both branches of the
            // check below.
            composer.startGroup(1580127712);
            Object remembered = composer.rememberedValue();
            // MARKER means nothing has been stored yet, so a ContentLambda is created once and
            // saved, and later compositions reuse that same instance.
            if (remembered == ComposeEmpty.MARKER) {
                ContentLambda lambda = new ContentLambda(12);
                obj = lambda;
                composer.updateRememberedValue(lambda);
            } else {
                obj = remembered;
            }
            Function1 semanticsBlock = (Function1) obj;
            composer.endGroup(false);
            // The remembered block becomes the semantics, and true is passed as the second
            // argument.
            Modifier chain = Semantics.attach(this.logger, true, semanticsBlock);
            chain = androidx.compose.foundation.layout.c_2.d(chain, 55);
            Modifier filled = androidx.compose.foundation.layout.c_2.c(chain, 1.0F);
            Modifier fieldModifier = androidx.compose.ui.focus.a_2.a(filled, this.modifier);
            // The field color is wrapped from mapScreenTab.color on every call.
            ColorValue color = new ColorValue(mapScreenTab.color);
            // Mask the input unless loading is shown, while the field is enabled
            TextTransformation transformation = !((Boolean) loadingState.getValue()).booleanValue() && (enabled) ? new MaskedTransformation() : TextTransformations.NONE;
            // The fields are copied into locals before building the layout; from here on the name
            // loadingState refers to the local copy.
            MutableState mutableState = this.visibleState;
            TextStyleSpec style = this.textStyle;
            MutableState focusState = this.focusState;
            MutableState loadingState = this.loadingState;
            ListState listState = this.listState;
            MutableState selectionState = this.selectionState;
            MutableStateHolder holder = this.holder;
            Function2 onBack = this.onBack;
            int changed = this.changed;
            boolean z = this.enabled;
            Function2 onDone = this.onDone;
            CoreInstanceUtils inst = this.core;
            String hint = this.hint;
            // The TextFieldLayout instance is handed to ComposableLambdas.remember with a fixed
            // key, together with the composer.
            ComposableLambda composable = ComposableLambdas.remember(-1932189888, new TextFieldLayout(listState, selectionState, holder, onBack, changed, z, onDone, inst, hint, style, this.label, text, mutableState, focusState, loadingState), composer);
            // The modifier chain built above and the transformation chosen above are passed
            // together with the stored field values and the literal arguments given here.
            ViewManager.textField(text, onClick, fieldModifier, selected, false, textStyle, colors, state, true, 0, 0, transformation, null, focusRequester, color, composable, composer, 100687872, 199680, 5632);
            return Settings2.INSTANCE;
        }
        composer.skipToGroupEnd();
        return Settings2.INSTANCE;
    }
}

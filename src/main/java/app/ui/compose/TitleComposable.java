/*
 * Composable callback that forwards stored text-input values to TextFieldKt.TextInputWithDefaults.
 * It differs from SubtitleComposable in having no singleLine field, in placing enabled after
 * modifier, and in carrying a third int, defaults. The constructor order matches the call order,
 * so changing a field means changing both.
 */
package app.ui.compose;

import app.layout.FieldConfig;
import app.layout.InAppTask;

import compose.ChangedFlags;
import compose.Composer;

import focus.FocusHandle;

import functions.Function1;
import functions.Function2;

import messages.CampaignLogMessage;

import runtime.Settings2;

import screen.MapScreenTab;

import text.TextStyleSpec;

import ui.Modifier;

public final class TitleComposable implements Function2 {
    public final Modifier logger;
    public final String text;
    public final String hint;
    public final int inputType;
    public final TextStyleSpec textStyle;
    public final InAppTask colors;
    public final CoreInstanceUtils core;
    public final String label;
    public final FocusHandle modifier;
    /**
     * Sits after modifier in the call, not after hint as in SubtitleComposable.
     */
    public final boolean enabled;
    public final CampaignLogMessage logMessage;
    public final Function2 onChange;
    public final Function2 onFocusChange;
    public final MapScreenTab mapScreenTab;
    public final Function1 onClick;
    public final FieldConfig state;
    public final int changed;
    public final int changed1;
    /**
     * Third int word; it goes to the call untouched, without any update.
     */
    public final int defaults;

    public TitleComposable(Modifier logger, String text, String hint, int inputType, TextStyleSpec textStyle, InAppTask colors, CoreInstanceUtils core, String label, FocusHandle modifier, boolean enabled, CampaignLogMessage logMessage, Function2 onChange, Function2 onFocusChange, MapScreenTab mapScreenTab, Function1 onClick, FieldConfig state, int changed, int changed1, int defaults) {
        this.logger = logger;
        this.text = text;
        this.hint = hint;
        this.inputType = inputType;
        this.textStyle = textStyle;
        this.colors = colors;
        this.core = core;
        this.label = label;
        this.modifier = modifier;
        this.enabled = enabled;
        this.logMessage = logMessage;
        this.onChange = onChange;
        this.onFocusChange = onFocusChange;
        this.mapScreenTab = mapScreenTab;
        this.onClick = onClick;
        this.state = state;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // The lowest bit is set first; for example changed 8 becomes 9.
        int flags = ChangedFlags.update(this.changed | 1);
        // changed1 is updated as stored, with no bit set.
        int flags1 = ChangedFlags.update(this.changed1);
        String str = this.hint;
        FieldConfig config = this.state;
        int defaultBits = this.defaults;
        // The composer comes right after state, followed by the two updated flag words and then
        // defaults.
        TextFieldKt.TextInputWithDefaults(this.logger, this.text, str, this.inputType, this.textStyle, this.colors, this.core, this.label, this.modifier, this.enabled, this.logMessage, this.onChange, this.onFocusChange, this.mapScreenTab, this.onClick, config, composer, flags, flags1, defaultBits);
        return Settings2.INSTANCE;
    }
}

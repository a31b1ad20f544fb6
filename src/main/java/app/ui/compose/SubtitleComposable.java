/*
 * Composable callback that forwards nineteen stored values unchanged to
 * TextFieldKt.TextFieldContent. Only the two flag words are adjusted on the way. The constructor
 * and the call use the same parameter order, so adding or moving a field means changing both in
 * step.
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

public final class SubtitleComposable implements Function2 {
    public final Modifier logger;
    public final String text;
    public final String hint;
    public final boolean enabled;
    /**
     * An int passed through as is; this class never reads or checks it.
     */
    public final int inputType;
    public final TextStyleSpec textStyle;
    public final InAppTask colors;
    public final CoreInstanceUtils core;
    public final String label;
    public final FocusHandle modifier;
    /**
     * Sits between modifier and logMessage in the call, which matches its place in the
     * constructor.
     */
    public final boolean singleLine;
    public final CampaignLogMessage logMessage;
    public final Function2 onChange;
    public final Function2 onFocusChange;
    public final MapScreenTab mapScreenTab;
    public final Function1 onClick;
    public final FieldConfig state;
    /**
     * First flag word; invoke sets its lowest bit before the update.
     */
    public final int changed;
    /**
     * Second flag word; it is updated without any bit being set.
     */
    public final int changed1;

    public SubtitleComposable(Modifier logger, String text, String hint, boolean enabled, int inputType, TextStyleSpec textStyle, InAppTask colors, CoreInstanceUtils core, String label, FocusHandle modifier, boolean singleLine, CampaignLogMessage logMessage, Function2 onChange, Function2 onFocusChange, MapScreenTab mapScreenTab, Function1 onClick, FieldConfig state, int changed, int changed1) {
        this.logger = logger;
        this.text = text;
        this.hint = hint;
        this.enabled = enabled;
        this.inputType = inputType;
        this.textStyle = textStyle;
        this.colors = colors;
        this.core = core;
        this.label = label;
        this.modifier = modifier;
        this.singleLine = singleLine;
        this.logMessage = logMessage;
        this.onChange = onChange;
        this.onFocusChange = onFocusChange;
        this.mapScreenTab = mapScreenTab;
        this.onClick = onClick;
        this.state = state;
        this.changed = changed;
        this.changed1 = changed1;
    }

    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        // For example changed 4 becomes 5 before ChangedFlags.update runs.
        int flags = ChangedFlags.update(this.changed | 1);
        // changed1 goes to the update as stored, unlike changed above.
        int flags1 = ChangedFlags.update(this.changed1);
        String str = this.hint;
        Function1 function1 = this.onClick;
        FieldConfig config = this.state;
        // The composer sits between the stored values and the two updated flag words.
        TextFieldKt.TextFieldContent(this.logger, this.text, str, this.enabled, this.inputType, this.textStyle, this.colors, this.core, this.label, this.modifier, this.singleLine, this.logMessage, this.onChange, this.onFocusChange, this.mapScreenTab, function1, config, composer, flags, flags1);
        return Settings2.INSTANCE;
    }
}

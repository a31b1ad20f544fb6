/*
 * Bundles thirty small actions on one MutableState, chosen by kind: some read and cast the value,
 * some derive a boolean from it, and some write or toggle it. invoke returns the read or derived
 * value, or Unit for writes. Each kind must be paired with a state of the type its branch casts
 * to. A mismatch fails with ClassCastException, and a null where a Boolean or Number is unboxed
 * fails with NullPointerException.
 */
package app.auth.phone;

import app.detector.InstrumentUtils;

import androidx.compose.runtime.MutableState;

import common.AppState;

import errors.ErrorInfo;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import navigation.BackStackEntry;
import navigation.Destination;

import result.Choice;
import result.ResultDimens;
import result.Summary;

import settings.SettingsUiState;

import state.Dimens;
import state.ExpansionState;
import state.Failed;
import state.Idle;
import state.Loaded;
import state.Pending;
import state.ScreenState;
import state.SheetState;

import styles.Styles;

import theme.Palette;

public final class RedemptionCallbackRef implements Function0 {
    /**
     * Branch selector: 0 to 28 are explicit, and every other value sets the state to true.
     */
    public final int kind;
    public final MutableState $mail;

    public RedemptionCallbackRef(int kind, MutableState mutableState) {
        this.kind = kind;
        this.$mail = mutableState;
    }

    @Override
    public final Object invoke() {
        Object result = null;
        Unit unit = Unit.INSTANCE;
        MutableState mutableState = this.$mail;
        switch (kind) {
            case 0:
                // True only for exactly six characters: "123456" gives true, while "12345" or
                // "1234567" gives false; a null value fails.
                return ((String) mutableState.getValue()).length() == 6;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                {
                    // Unwraps the screen content: Loaded yields its data value, Failed its error,
                    // Pending its value and Idle null. The content must be non-null, and any other
                    // subtype throws NoWhenBranchMatchedException.
                    InstrumentUtils content = ((ScreenState) mutableState.getValue()).content;
                    if (content instanceof Loaded) {
                        result = ((Loaded) content).data.value;
                    } else if (content instanceof Failed) {
                        result = ((Failed) content).error;
                    } else if (content instanceof Pending) {
                        result = ((Pending) content).value;
                    } else if (!content.equals(Idle.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    return result;
                }
            case 3:
                {
                    float spacing = Dimens.spacing;
                    return (ScreenState) mutableState.getValue();
                }
            case 4:
                {
                    float spacing = Dimens.spacing;
                    return (SheetState) mutableState.getValue();
                }
            case 5:
                {
                    float spacing = Dimens.spacing;
                    return (Boolean) mutableState.getValue();
                }
            case 6:
                {
                    float spacing = Dimens.spacing;
                    ExpansionState value = (ExpansionState) mutableState.getValue();
                    // Cases 6 and 7 are complements: NotExpanded gives false here and true in case
                    // 7, and any other state gives the reverse.
                    return value != ExpansionState.NotExpanded;
                }
            case 7:
                {
                    float spacing = Dimens.spacing;
                    ExpansionState value = (ExpansionState) mutableState.getValue();
                    return !(value != ExpansionState.NotExpanded);
                }
            case 8:
                return (SettingsUiState) mutableState.getValue();
            case 9:
                return (List) mutableState.getValue();
            case 10:
                return (SettingsUiState) mutableState.getValue();
            case 11:
                return (List) mutableState.getValue();
            case 12:
                // Stores whether the value is currently null: a null becomes true, and the next
                // call turns that true into false because the stored Boolean is no longer null.
                mutableState.setValue(mutableState.getValue() == null);
                return unit;
            case 13:
                // Toggles a Boolean in place, for example false to true; cases 14 and 26 do the
                // same, and a null value fails when unboxed.
                mutableState.setValue(!(Boolean) mutableState.getValue());
                return unit;
            case 14:
                mutableState.setValue(!(Boolean) mutableState.getValue());
                return unit;
            case 15:
                return ((Choice) mutableState.getValue()).value;
            case 16:
                return ((Choice) mutableState.getValue()).value;
            case 17:
                return ((Choice) mutableState.getValue()).value;
            case 18:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 19:
                return ((Number) mutableState.getValue()).intValue();
            case 20:
                return (Summary) mutableState.getValue();
            case 21:
                {
                    float spacing = ResultDimens.spacing;
                    mutableState.setValue(Boolean.FALSE);
                    return unit;
                }
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                // True when no ErrorInfo is set.
                return (ErrorInfo) mutableState.getValue() == null;
            case 24:
                return ((Number) mutableState.getValue()).intValue();
            case 25:
                return (Boolean) mutableState.getValue();
            case 26:
                {
                    Palette palette = Styles.palette;
                    mutableState.setValue(!(Boolean) mutableState.getValue());
                    return unit;
                }
            case 27:
                {
                    BackStackEntry value = (BackStackEntry) mutableState.getValue();
                    if (value != null) {
                        Destination destination = value.destination;
                        // Either the entry or its destination may be null, and then the result
                        // stays null instead of failing.
                        if (destination != null) {
                            result = destination.route;
                        }
                    }
                    return result;
                }
            case 28:
                return (AppState) mutableState.getValue();
            default:
                // Reached for kind 29 and for any value outside 0 to 28.
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }
}

/*
 * Holds the arguments for one of five composable row calls and replays that call when invoked with
 * a Composer. kind picks the target: 0 and 1 take a boolean, a first object and a Function0, 2 and
 * 3 take an Item, and any other value takes a ListItem. The object fields are shared across kinds,
 * so each construction must pair a kind with the types its branch casts to, or invoke fails with
 * ClassCastException.
 */
package app.auth.phone;

import app.detector.InstrumentUtils;

import androidx.compose.runtime.Composer;

import compose.ComposeScaffold;

import entities.Item;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import model.ListItem;

import options.OptionRows;

import settings.SettingRows;

import ui.ViewModifier;

import widgets.Widgets;

public final class ComposableInvoker implements Function2 {
    /**
     * Selects the branch in invoke; every value past 3 takes the default ListItem branch.
     */
    public final int kind;
    public final Object $viewState;
    public final boolean $hasValidationError;
    public final Object $onVisibilityChange;
    public final int $$changed;

    public ComposableInvoker(Object viewState, boolean z, Function0 function0, int i, int kind) {
        this.kind = kind;
        this.$viewState = viewState;
        this.$hasValidationError = z;
        this.$onVisibilityChange = function0;
        this.$$changed = i;
    }

    /**
     * Fixes kind at 2 and puts the text in the field that holds a Function0 for every other kind,
     * matching the String cast in branch 2.
     */
    public ComposableInvoker(Item item, String text, boolean z, int i) {
        this.kind = 2;
        this.$viewState = item;
        this.$onVisibilityChange = text;
        this.$hasValidationError = z;
        this.$$changed = i;
    }

    /**
     * Stores the same fields as the first constructor and differs only in taking the boolean
     * first.
     */
    public ComposableInvoker(boolean z, Object viewState, Function0 function0, int i, int kind) {
        this.kind = kind;
        this.$hasValidationError = z;
        this.$viewState = viewState;
        this.$onVisibilityChange = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch sets the lowest bit of the saved changed mask before passing it through
        // ComposeScaffold.changedFlags, so a saved 6 becomes 7; the second invoke argument is
        // ignored.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0: {
                int changed = ComposeScaffold.changedFlags(this.$$changed | 1);
                android.support.v4.media.session.b_2.c(this.$hasValidationError, (Function1) this.$viewState, (Function0) this.$onVisibilityChange, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = ComposeScaffold.changedFlags(this.$$changed | 1);
                ViewModifier modifier = (ViewModifier) this.$viewState;
                Function0 function0 = (Function0) this.$onVisibilityChange;
                InstrumentUtils.SelectableRow(this.$hasValidationError, modifier, function0, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                int changed = ComposeScaffold.changedFlags(this.$$changed | 1);
                SettingRows.SettingRow((Item) this.$viewState, (String) this.$onVisibilityChange, this.$hasValidationError, composer, changed);
                return Unit.INSTANCE;
            }
            case 3: {
                int changed = ComposeScaffold.changedFlags(this.$$changed | 1);
                OptionRows.OptionRow((Item) this.$viewState, this.$hasValidationError, (Function0) this.$onVisibilityChange, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = ComposeScaffold.changedFlags(this.$$changed | 1);
                Widgets.ItemRow((ListItem) this.$viewState, this.$hasValidationError, (Function0) this.$onVisibilityChange, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}

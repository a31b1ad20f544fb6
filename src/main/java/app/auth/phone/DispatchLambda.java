/*
 * Maps an integer kind to one of thirty argument-free preview composables and calls it with the
 * Composer passed to invoke. Only the changed mask is captured, so this one class serves every
 * preview entry point. The case numbers are the contract between callers and targets, and
 * renumbering a case silently sends existing callers to a different preview.
 */
package app.auth.phone;

import app.detector.InstrumentUtils;
import app.ui.util.AppUtils;

import androidx.compose.runtime.Composer;

import banners.Banners;
import buttons.Buttons;
import cards.CardListPreviews;
import cards.CardPreviews;
import components.AuthComponents;
import compose.ComposeScaffold;
import dialogs.Dialogs;
import footer.Footers;
import headers.Headers;
import icons.Icons;
import images.Images;
import inputs.Inputs;
import layout.LayoutPreviews;
import lists.Lists;
import app.animal.Loading;
import profile.ProfilePreviews;
import screens.Screens;
import toolbar.Toolbars;
import widgets.Widgets;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2 {
    /**
     * Index into the switch: 0 to 28 name explicit previews, and any other value, negative ones
     * included, reaches Footers.Preview.
     */
    public final int kind;
    /**
     * Changed mask from the call site, reused as it is on every invoke.
     */
    public final int $$changed;

    /**
     * The parameter order is (changed, kind). Both are ints, so swapping them at a call site still
     * compiles but picks the wrong preview.
     */
    public DispatchLambda(int changed, int kind) {
        this.kind = kind;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first invoke argument must be a Composer and the second is ignored. Each branch sets
        // the lowest mask bit, so a saved 0 becomes 1, and passes the flags first and the Composer
        // second.
        int kind = this.kind;
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                AuthComponents.HeaderPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 1:
                Widgets.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 2:
                InstrumentUtils.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 3:
                LayoutPreviews.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 4:
                CardPreviews.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 5:
                // Some owners have several previews under separate kinds: Banners at 5 and 6,
                // Dialogs at 7, 24 and 26, Inputs at 14 and 15, Lists at 8 and 12, Widgets at 1
                // and 22, and InstrumentUtils at 2, 11 and 18.
                Banners.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 6:
                Banners.ExpandedPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 7:
                Dialogs.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 8:
                Lists.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 9:
                Loading.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 10:
                Images.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 11:
                InstrumentUtils.EmptyPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 12:
                Lists.EmptyPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 13:
                CardListPreviews.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 14:
                Inputs.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 15:
                Inputs.ErrorPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 16:
                android.support.v4.media.session.b_2.r(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 17:
                ProfilePreviews.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 18:
                InstrumentUtils.ErrorPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 19:
                Screens.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 20:
                Headers.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 21:
                Toolbars.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 22:
                Widgets.CompactPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 23:
                AppUtils.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 24:
                Dialogs.ConfirmPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 25:
                Buttons.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 26:
                Dialogs.ErrorPreview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 27:
                Icons.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            case 28:
                android.support.v4.media.session.b_2.n(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
            default:
                // Since kinds 0 to 28 are all taken, a kind of 29 or any out-of-range value lands
                // here.
                Footers.Preview(ComposeScaffold.changedFlags($$changed | 1), composer);
                return Unit.INSTANCE;
        }
    }
}

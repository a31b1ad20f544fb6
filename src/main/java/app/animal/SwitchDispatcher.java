/*
 * Defers a call to one of eight composables behind a two-argument invoke. The constructor takes
 * five captured values, an int that is passed on to the target and, last, the class id. invoke
 * casts the five Object slots to the target's parameter types in slot order, so a caller must
 * supply them in that order or invoke throws ClassCastException. The first invoke argument is cast
 * to y0.p_2, and f$5 is passed through y0.d_2.b0 with its lowest bit set.
 */
package app.animal;

import animal.Animal;
import animal.AnimalUpdate;
import animals.ui.ItemPosition;
import app.animal.ui.AnimalTrackScreens;
import app.badges.BadgeCollection;
import app.badges.BadgeType;
import app.checkout.CheckoutOption;
import app.feature2.ActionRunnable;
import app.feed.ui.AppHelpersKt;
import app.screens.CallbackDispatcher;
import app.shop.CartLine;
import cart.Defaults;
import errors.ErrorViews;
import menu.MenuViews;
import model.DisplayMode;
import tutorial.TutorialLauncher;
import work.ScreenHeaders;

public final /* synthetic */ class SwitchDispatcher implements Dg.n_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Object f$4;
    public final /* synthetic */ int f$5;

    /**
     * The int i is stored in f$5 and passed on to the target, while the trailing i2 picks the
     * target.
     */
    public /* synthetic */ SwitchDispatcher(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
        this.f$5 = i;
    }

    // Each class id forwards the captured values to one composable.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ids 0 to 6 each name one target, and any other id reaches BadgePicker.
        switch (this.$r8$classId) {
            case 0:
                ((Integer) obj2).intValue();
                // Example: a captured 4 reaches y0.d_2.b0 as 5.
                AnimalScreenKt.AnimalScreen((AnimalViewModel) this.f$0, (Dg.n_2) this.f$1, (CallbackDispatcher) this.f$2, (TutorialLauncher) this.f$3, (ActionRunnable) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
            case 1:
                ((Integer) obj2).intValue();
                // Id 1 needs f$0 to be a ScreenHeaderType and f$2 a K0.l, with Dg.a_2 values in
                // the other slots.
                ScreenHeaders.ScreenHeader((ScreenHeaderType) this.f$0, (Dg.a_2) this.f$1, (K0.l) this.f$2, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
            case 2:
                ((Integer) obj2).intValue();
                AnimalTrackScreens.AnimalScreen((Animal) this.f$0, (DisplayMode) this.f$1, (Dg.a_2) this.f$2, (Dg.k) this.f$3, (Dg.k) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
            case 3:
                ((Integer) obj2).intValue();
                AppHelpersKt.renderAnimalCard((Animal) this.f$0, (AnimalUpdate) this.f$1, (ItemPosition) this.f$2, (Dg.k) this.f$3, (Dg.k) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
            case 4:
                ((Integer) obj2).intValue();
                ErrorViews.ErrorMessage((String) this.f$0, (Throwable) this.f$1, (String) this.f$2, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
            case 5:
                ((Integer) obj2).intValue();
                MenuViews.OptionsMenu((Dg.k) this.f$0, (Dg.a_2) this.f$1, (Dg.a_2) this.f$2, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
            case 6:
                ((Integer) obj2).intValue();
                Defaults.CartLineRow((CartLine) this.f$0, (CheckoutOption) this.f$1, (Dg.a_2) this.f$2, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
            // The default branch skips the Integer cast of the second argument, so it also accepts
            // a non-Integer there.
            default:
                // The badge types are read from f$3 and f$4 into locals before the call, and f$0
                // must hold a K0.l and f$1 a BadgeCollection.
                BadgeType badgeType = (BadgeType) this.f$3;
                BadgeType badgeType2 = (BadgeType) this.f$4;
                ScreenHeaders.BadgePicker((K0.l) this.f$0, (BadgeCollection) this.f$1, (Dg.k) this.f$2, badgeType, badgeType2, (y0.p_2) obj, y0.d_2.b0(this.f$5 | 1));
                return qg.C_2.a;
        }
    }
}

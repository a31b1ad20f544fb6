/*
 * Packages the arguments of one of three composables so that a later two-argument invoke can
 * render it. Each constructor fixes $r8$classId and fills the shared f$ slots, and invoke switches
 * on that id to call AnimalTabsContent, InviteContent or LoginContent. The constructors for ids 0
 * and 2 store their parameters out of order, and the matching cases read the slots back in
 * parameter order. invoke casts its first argument to y0.p_2 and passes f$10, with its lowest bit
 * set, through y0.d_2.b0.
 */
package app.animal;

import animal.Animal;
import app.ui2.AppBarUtils;
import app.ui.compose.FieldState;
import app.ui.util.AppUtils;
import form.LoginForm;
import model.DisplayMode;
import payment.PaymentItemList;
import tracking.TrackedAnimalsList;

public final /* synthetic */ class DispatchBundle implements Dg.n_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Object f$4;
    public final /* synthetic */ Object f$5;
    public final /* synthetic */ Dg.k f$6;
    public final /* synthetic */ Dg.k f$7;
    public final /* synthetic */ Dg.a_2 f$8;
    public final /* synthetic */ Dg.a_2 f$9;
    public final /* synthetic */ int f$10;

    /**
     * Id 0: function13 lands in f$3, function2 in f$5 and function14 in f$4, and invoke case 0
     * reads them back in parameter order.
     */
    public /* synthetic */ DispatchBundle(Animal animal, h0.T_2 tabState, DisplayMode displayMode, Dg.a_2 function0, Dg.a_2 function02, Dg.k function1, Dg.k function12, Dg.k function13, Dg.n_2 function2, Dg.k function14, int i) {
        this.$r8$classId = 0;
        this.f$0 = animal;
        this.f$1 = tabState;
        this.f$2 = displayMode;
        this.f$8 = function0;
        this.f$9 = function02;
        this.f$6 = function1;
        this.f$7 = function12;
        this.f$3 = function13;
        this.f$5 = function2;
        this.f$4 = function14;
        this.f$10 = i;
    }

    /**
     * Id 1 stores its parameters positionally in f$0 through f$9, and case 1 reads them in the
     * same order.
     */
    public /* synthetic */ DispatchBundle(TrackedAnimalsList obj, PaymentItemList obj2, PaymentItemList obj3, String obj4, String obj5, Throwable obj6, Dg.k function1, Dg.k function12, Dg.a_2 function0, Dg.a_2 function02, int i) {
        this.$r8$classId = 1;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
        this.f$5 = obj6;
        this.f$6 = function1;
        this.f$7 = function12;
        this.f$8 = function0;
        this.f$9 = function02;
        this.f$10 = i;
    }

    /**
     * Id 2: function1 goes to f$6, obj4 to f$3, obj5 to f$4 and function03 to f$5, and the default
     * case restores the parameter order.
     */
    public /* synthetic */ DispatchBundle(LoginForm obj, String obj2, FieldState obj3, Dg.k function1, String obj4, FieldState obj5, Dg.k function12, Dg.a_2 function0, Dg.a_2 function02, Dg.a_2 function03, int i) {
        this.$r8$classId = 2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$6 = function1;
        this.f$3 = obj4;
        this.f$4 = obj5;
        this.f$7 = function12;
        this.f$8 = function0;
        this.f$9 = function02;
        this.f$5 = function03;
        this.f$10 = i;
    }

    // Each class id forwards the captured values to one composable.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            // In every case the second argument is cast to Integer and unboxed but its value is
            // not used; the cast still throws ClassCastException if another type is passed.
            case 0:
                ((Integer) obj2).intValue();
                // f$10 | 1 sets the lowest bit, so a captured 6 becomes 7 while 7 stays 7.
                AnimalScreenKt.AnimalTabsContent((Animal) this.f$0, (h0.T_2) this.f$1, (DisplayMode) this.f$2, this.f$8, this.f$9, this.f$6, this.f$7, (Dg.k) this.f$3, (Dg.n_2) this.f$5, (Dg.k) this.f$4, (y0.p_2) obj, y0.d_2.b0(this.f$10 | 1));
                return qg.C_2.a;
            case 1:
                ((Integer) obj2).intValue();
                AppUtils.InviteContent((TrackedAnimalsList) this.f$0, (PaymentItemList) this.f$1, (PaymentItemList) this.f$2, (String) this.f$3, (String) this.f$4, (Throwable) this.f$5, this.f$6, this.f$7, this.f$8, this.f$9, (y0.p_2) obj, y0.d_2.b0(this.f$10 | 1));
                return qg.C_2.a;
            // Reached by class id 2 and by any id other than 0 or 1.
            default:
                ((Integer) obj2).intValue();
                AppBarUtils.LoginContent((LoginForm) this.f$0, (String) this.f$1, (FieldState) this.f$2, this.f$6, (String) this.f$3, (FieldState) this.f$4, this.f$7, this.f$8, this.f$9, (Dg.a_2) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$10 | 1));
                return qg.C_2.a;
        }
    }
}

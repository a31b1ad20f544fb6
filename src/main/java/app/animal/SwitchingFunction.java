/*
 * Defers a call to one of eleven composables behind a two-argument invoke that switches on
 * $r8$classId. The general constructor takes six captured values, an int that is passed on and,
 * last, the id. Two more constructors fix the id at 6 and 10 and store their arguments in a
 * different slot order, which the matching cases undo so each target still gets its parameters in
 * declaration order. invoke casts its first argument to y0.p_2 and hands the target f$6, with its
 * lowest bit set, through y0.d_2.b0.
 */
package app.animal;

import animal.Animal;
import animal.AnimalMedia;
import app.auth.LoginState;
import app.animal6.CollectionContent;
import app.collection.CollectionViewModel;
import app.feature2.ActionRunnable;
import app.auth2.LoginMethod;
import app.product.ui.VariantSelection;
import app.screens.CallbackDispatcher;
import cards.ActionCards;
import common.ListUtils;
import app.animal.details.AnimalComponents;
import device.DeviceIdHandler;
import partner.Partner;
import model.UserData;
import payment.PaymentItemList;
import signin.LoginPrompts;
import tutorial.TutorialLauncher;

public final /* synthetic */ class SwitchingFunction implements Dg.n_2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;
    public final /* synthetic */ Object f$3;
    public final /* synthetic */ Object f$4;
    public final /* synthetic */ Object f$5;
    public final /* synthetic */ int f$6;

    /**
     * With this constructor the slot order must match what invoke reads for the chosen id; for id
     * 6, for example, f$2 must hold the CallbackDispatcher and f$3 the i0.z_2.
     */
    public /* synthetic */ SwitchingFunction(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
        this.f$3 = obj4;
        this.f$4 = obj5;
        this.f$5 = obj6;
        this.f$6 = i;
    }

    /**
     * Id 6: animalSelectionState goes to f$3 and callbackDispatcher to f$2, swapped against the
     * parameter order, and case 6 reads f$3 before f$2 to undo the swap.
     */
    public /* synthetic */ SwitchingFunction(CollectionViewModel collectionViewModel, K0.l modifier, i0.z_2 animalSelectionState, CallbackDispatcher callbackDispatcher, Dg.k function1, Dg.a_2 function0, int i) {
        this.$r8$classId = 6;
        this.f$0 = collectionViewModel;
        this.f$1 = modifier;
        this.f$3 = animalSelectionState;
        this.f$2 = callbackDispatcher;
        this.f$4 = function1;
        this.f$5 = function0;
        this.f$6 = i;
    }

    /**
     * Id 10: the Dg.n_2 callback goes to f$1 and the first four Dg.a_2 callbacks to f$0, f$2, f$3
     * and f$4. The default case reads them back as f$0, f$2, f$3, f$4, f$1, f$5.
     */
    public /* synthetic */ SwitchingFunction(Dg.a_2 function0, Dg.a_2 function02, Dg.a_2 function03, Dg.a_2 function04, Dg.n_2 function2, Dg.a_2 function05, int i) {
        this.$r8$classId = 10;
        this.f$0 = function0;
        this.f$2 = function02;
        this.f$3 = function03;
        this.f$4 = function04;
        this.f$1 = function2;
        this.f$5 = function05;
        this.f$6 = i;
    }

    // Each class id forwards the captured values to one composable.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                ((Integer) obj2).intValue();
                io.sentry.config.a_2.a((AnimalViewModel) this.f$0, (Dg.n_2) this.f$1, (CallbackDispatcher) this.f$2, (TutorialLauncher) this.f$3, (ActionRunnable) this.f$4, (CallbackDispatcher) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            // Case 1 never touches the second argument, so unlike every other case it does not
            // cast it to Integer.
            case 1:
                int i = this.f$6;
                // Example: a captured f$6 of 2 reaches y0.d_2.b0 as 3, and an odd value such as 3
                // is unchanged.
                io.sentry.config.a_2.c((PinHolderBase) this.f$0, (Dg.a_2) this.f$1, (Dg.a_2) this.f$2, (Dg.k) this.f$3, (Dg.a_2) this.f$4, (Dg.a_2) this.f$5, (y0.p_2) obj, y0.d_2.b0(i | 1));
                return qg.C_2.a;
            case 2:
                ((Integer) obj2).intValue();
                AnimalMedia media = (AnimalMedia) this.f$0;
                Dg.a_2 function0 = (Dg.a_2) this.f$1;
                Dg.a_2 function02 = (Dg.a_2) this.f$2;
                AnimalScreenKt.ExpandableVideoPanel(media, function0, function02, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (Dg.k) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            case 3:
                ((Integer) obj2).intValue();
                LoginPrompts.LoginPrompt((LoginState) this.f$0, (LoginMethod) this.f$1, (UserData) this.f$2, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (Dg.a_2) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            case 4:
                ((Integer) obj2).intValue();
                Animal animal = (Animal) this.f$0;
                // AnimalActions is reached through AnimalComponents.INSTANCE. The arguments still
                // follow slot order f$0, f$1, f$2, even though modifier is read into a local
                // before the Partner is cast.
                K0.l modifier = (K0.l) this.f$2;
                AnimalComponents.INSTANCE.AnimalActions(animal, (Partner) this.f$1, modifier, (Dg.a_2) this.f$3, (Dg.k) this.f$4, (Dg.k) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            case 5:
                ((Integer) obj2).intValue();
                ListUtils.TextDialog((String) this.f$0, (String) this.f$1, (String) this.f$2, (K0.l) this.f$3, (Dg.a_2) this.f$4, (Dg.a_2) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            case 6:
                ((Integer) obj2).intValue();
                int i2 = this.f$6;
                CollectionContent.CollectionScreen((CollectionViewModel) this.f$0, (K0.l) this.f$1, (i0.z_2) this.f$3, (CallbackDispatcher) this.f$2, (Dg.k) this.f$4, (Dg.a_2) this.f$5, (y0.p_2) obj, y0.d_2.b0(i2 | 1));
                return qg.C_2.a;
            case 7:
                ((Integer) obj2).intValue();
                CollectionContent.AnimalGrid((i0.z_2) this.f$0, (PaymentItemList) this.f$1, (PaymentItemList) this.f$2, (K0.l) this.f$3, (Dg.k) this.f$4, (Dg.k) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            case 8:
                ((Integer) obj2).intValue();
                ActionCards.ActionCard((String) this.f$0, (Dg.a_2) this.f$1, (K0.l) this.f$2, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (Dg.a_2) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            case 9:
                ((Integer) obj2).intValue();
                // Id 9 needs f$3 to hold an l0.E_2 and f$4 a VariantSelection, while f$5 carries
                // the K0.l modifier.
                f8.h_2.J((String) this.f$0, (PaymentItemList) this.f$1, (PaymentItemList) this.f$2, (l0.E_2) this.f$3, (VariantSelection) this.f$4, (K0.l) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
            // Reached by id 10 and by any id outside 0 to 9.
            default:
                ((Integer) obj2).intValue();
                DeviceIdHandler.DeviceIdContent((Dg.a_2) this.f$0, (Dg.a_2) this.f$2, (Dg.a_2) this.f$3, (Dg.a_2) this.f$4, (Dg.n_2) this.f$1, (Dg.a_2) this.f$5, (y0.p_2) obj, y0.d_2.b0(this.f$6 | 1));
                return qg.C_2.a;
        }
    }
}

/*
 * Turns a ShopCart into the badge published through loadingState. The badge is the summed quantity
 * of all cart lines as text, or EmptyBadge when the cart or its lines are null or empty. create
 * stores the cart, invoke runs a fresh instance at once, and invokeSuspend computes and publishes
 * the badge.
 */
package app.feature2;

import app.badges.Badge;
import app.badges.BadgeType;
import app.badges.EmptyBadge;
import app.shop.CartLine;
import app.shop.ShopCart;
import immutable.PaymentItemList;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import app.species.image.ValueDecoder;

import java.util.Iterator;

public final class UpdateTitleCoroutine extends SuspendLambda implements Function2 {
    public Object value;
    public final MainViewModel viewModel;

    public UpdateTitleCoroutine(MainViewModel mainViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        UpdateTitleCoroutine updateTitleCoroutine = new UpdateTitleCoroutine(this.viewModel, continuation2);
        updateTitleCoroutine.value = obj;
        return updateTitleCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UpdateTitleCoroutine updateTitleCoroutine = (UpdateTitleCoroutine) create((ShopCart) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        updateTitleCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        ShopCart shopCart = (ShopCart) this.value;
        BadgeType badgeType;
        // A null cart is treated like a cart with no lines.
        PaymentItemList paymentItemList = shopCart != null ? shopCart.lines : null;
        // Null and empty line lists both take the EmptyBadge branch. Non-empty lines whose
        // quantities sum to 0 still give Badge("0").
        if (paymentItemList != null && !paymentItemList.isEmpty()) {
            Iterator iterator = paymentItemList.iterator();
            int quantity = 0;
            while (iterator.hasNext()) {
                // Quantities are summed as ints; for example, lines of 2 and 3 give Badge("5").
                quantity += ((CartLine) iterator.next()).quantity;
            }
            badgeType = new Badge(String.valueOf(quantity));
        } else {
            badgeType = EmptyBadge.INSTANCE;
        }
        MainViewModel mainViewModel = this.viewModel;
        // The badge is set on every run, replacing the previous value.
        mainViewModel.loadingState.setValue(badgeType);
        return Settings2.INSTANCE;
    }
}

/*
 * A suspend block run once per DeepLinkTarget. create stores the target on a fresh instance,
 * invoke runs that instance at once, and invokeSuspend routes to the shop tab. A ShopCollection
 * target also resets the deep-link service's pending value, and a ProductDetails target only
 * navigates. Any other target, null included, does nothing because instanceof is false.
 */
package app.feature2;

import app.species.image.ProductDetails;
import app.species.image.ShopCollection;
import app.species.image.DeepLinkTarget;
import functions.Function2;
import basics.Settings2;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import app.species.image.ValueDecoder;

public final class HandleResultCoroutine extends SuspendLambda implements Function2 {
    public Object result;
    public final MainViewModel viewModel;

    public HandleResultCoroutine(MainViewModel mainViewModel, Continuation2 continuation2) {
        super(2, continuation2);
        this.viewModel = mainViewModel;
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 continuation2) {
        HandleResultCoroutine handleResultCoroutine = new HandleResultCoroutine(this.viewModel, continuation2);
        handleResultCoroutine.result = obj;
        return handleResultCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The target is kept by create; the body then runs immediately with Settings2.INSTANCE as
        // the resume value.
        HandleResultCoroutine handleResultCoroutine = (HandleResultCoroutine) create((DeepLinkTarget) obj, (Continuation2) obj2);
        Settings2 settings2 = Settings2.INSTANCE;
        handleResultCoroutine.invokeSuspend(settings2);
        return settings2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        DeepLinkTarget target = (DeepLinkTarget) this.result;
        boolean isCollection = target instanceof ShopCollection;
        MainViewModel mainViewModel = this.viewModel;
        if (isCollection) {
            mainViewModel.navigateToShopTab();
            // Only this branch resets pending to null; a ProductDetails target leaves it as it
            // was.
            mainViewModel.deepLinkService.pending.update(null);
        } else if (target instanceof ProductDetails) {
            mainViewModel.navigateToShopTab();
        }
        return Settings2.INSTANCE;
    }
}

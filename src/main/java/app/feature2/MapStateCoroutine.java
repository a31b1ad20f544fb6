/*
 * Packs three values, a UserData, a FeatureFlowConfig and an int count, into one Triple in that
 * order. invoke builds a fresh instance bound to the given continuation and copies the arguments
 * into its fields. It then returns whatever invokeSuspend returns, which is the Triple itself.
 */
package app.feature2;

import app.feature.FeatureFlowConfig;
import functions.Function4;
import basics.Settings2;
import basics.Triple;
import continuations.Continuation2;
import suspension.CoroutineSingletons;
import coroutinebase.SuspendLambda;
import app.species.image.ValueDecoder;
import user.UserData;

public final class MapStateCoroutine extends SuspendLambda implements Function4 {
    public int index;
    public UserData item;
    public FeatureFlowConfig state;

    /**
     * invoke always passes 4 here.
     */
    public MapStateCoroutine(int i, Continuation2 continuation2) {
        super(i, continuation2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        UserData userData = (UserData) obj;
        FeatureFlowConfig featureFlowConfig = (FeatureFlowConfig) obj2;
        // The third argument may be any Number and is narrowed to int. For example, a Long 5 gives
        // 5 and a Double 2.7 gives 2.
        int count = ((Number) obj3).intValue();
        Continuation2 continuation = (Continuation2) obj4;
        MapStateCoroutine mapStateCoroutine = new MapStateCoroutine(4, continuation);
        mapStateCoroutine.item = userData;
        mapStateCoroutine.state = featureFlowConfig;
        mapStateCoroutine.index = count;
        return mapStateCoroutine.invokeSuspend(Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        // new Integer boxes the count afresh each time, so two Triples with equal counts hold
        // distinct Integer objects.
        return new Triple(this.item, this.state, new Integer(this.index));
    }
}

/*
 * Combines a SheetState and two Booleans into a Triple, in that order. f makes a new instance per
 * call, with the fourth argument as its continuation, stores the three values on it and runs
 * invokeSuspend at once. That step never suspends and returns the Triple.
 */
package app.animal;

import continuation.Continuation2;
import coroutines.SuspendLambda;
import functions.Function4;
import intrinsics.CoroutineSingletons;
import lang.Settings2;
import lang.Triple;
import app.species.image.ValueDecoder;

public final class SheetStateCombiner extends SuspendLambda implements Function4 {

    public SheetState sheetState;

    public boolean isExpanded;

    public boolean isAboutTab;

    public SheetStateCombiner(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object f(Object object, Object object2, Object object3, Object object4) {
        SheetState state = (SheetState) object;
        boolean bl = ((Boolean)object2).booleanValue();
        boolean bl2 = ((Boolean)object3).booleanValue();
        // The third parameter slot is reused to hold the new instance, after its Boolean has
        // already been read into bl2.
        object3 = new SheetStateCombiner(4, (Continuation2)object4);
        ((SheetStateCombiner)object3).sheetState = state;
        ((SheetStateCombiner)object3).isExpanded = bl;
        ((SheetStateCombiner)object3).isAboutTab = bl2;
        return ((SheetStateCombiner)object3).invokeSuspend(Settings2.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume value is rethrown before the Triple is built.
        ValueDecoder.throwIfFailure(object);
        object = this.sheetState;
        boolean bl = this.isExpanded;
        boolean bl2 = this.isAboutTab;
        return new Triple<Object, Boolean, Boolean>(object, bl, bl2);
    }
}

package app.auth.phone;

import androidx.compose.runtime.MutableState;

import app.species.image.ValueDecoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Each emission submits the current code through onSubmit. The emitted Boolean itself does not
 * affect what is submitted.
 */
public final class SubmitCollector extends SuspendLambda implements Function2 {
    public final Function1 $onSubmit;
    public final MutableState $codeState;

    public SubmitCollector(Function1 function1, Continuation continuation, MutableState mutableState) {
        super(2, continuation);
        this.$onSubmit = function1;
        this.$codeState = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The emitted value is not stored in the new instance.
        return new SubmitCollector(this.$onSubmit, continuation, this.$codeState);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        Boolean value = (Boolean) obj;
        SubmitCollector submitCollector = (SubmitCollector) create(value, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        submitCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before anything is submitted.
        ValueDecoder.throwIfFailure(obj);
        // The code is read when the body runs, so the latest value held in the state is what gets
        // submitted.
        String code = (String) this.$codeState.getValue();
        this.$onSubmit.invoke(code);
        return Unit.INSTANCE;
    }
}

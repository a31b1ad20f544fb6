/*
 * Coroutine body that logs the Result a device registration produced. create stores the Result on
 * a new two-argument instance, and invoke runs that instance's invokeSuspend at once. The unit
 * value is returned whatever the body returned, so callers never see the body's own return.
 */
package app.device;

import app.billing.Result;
import app.species.image.ValueDecoder;

import continuations.Continuation2;

import format.ObjectFormatter;

import functions.Function2;

import logging.AppLogger;
import logging.Logger2;

import runtime.Settings2;

public final class RegisterDeviceContinuation extends coroutines.SuspendLambda implements Function2 {
    public Object response;

    public RegisterDeviceContinuation(int arity, Continuation2 continuation) {
        super(arity, continuation);
    }

    public final Continuation2 create(Object obj, Continuation2 continuation) {
        RegisterDeviceContinuation registerDeviceContinuation = new RegisterDeviceContinuation(2, continuation);
        // Kept as Object and cast back to Result only inside invokeSuspend.
        registerDeviceContinuation.response = obj;
        return registerDeviceContinuation;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // A first argument that is not a Result fails here with a ClassCastException, before
        // anything is logged.
        RegisterDeviceContinuation continuation = (RegisterDeviceContinuation) create((Result) p0, (Continuation2) p1);
        Settings2 unit = Settings2.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }


    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons suspended = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value stops the body here, before the log line is written.
        ValueDecoder.throwIfFailure(obj);
        Result response = (Result) this.response;
        AppLogger appLogger = Logger2.instance;
        // The Result is rendered through ObjectFormatter rather than its own toString.
        appLogger.log("Device registered, response: " + ObjectFormatter.format(response));
        return Settings2.INSTANCE;
    }
}

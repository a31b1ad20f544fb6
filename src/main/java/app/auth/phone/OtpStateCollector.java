/*
 * Reacts to each CampaignIdLogMessage handed in. On Success it resets the owning
 * PhoneAuthViewModel and navigates to the OTP route; any other value does nothing. invoke stores
 * the value in a fresh copy through create and runs the body at once with Unit.
 */
package app.auth.phone;

import app.detector.InstrumentUtils;

import app.species.image.ValueDecoder;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class OtpStateCollector extends SuspendLambda implements Function2 {
    /**
     * Holds the value passed to create, which invokeSuspend reads back as a CampaignIdLogMessage.
     */
    public Object L$0;
    public final PhoneAuthViewModel this$0;

    public OtpStateCollector(PhoneAuthViewModel phoneAuthViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = phoneAuthViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        OtpStateCollector otpStateCollector = new OtpStateCollector(this.this$0, continuation);
        otpStateCollector.L$0 = obj;
        return otpStateCollector;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        OtpStateCollector otpStateCollector = (OtpStateCollector) create((CampaignIdLogMessage) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        otpStateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(obj);
        // The comparison is by identity, so only the Success constant itself matches.
        if ((CampaignIdLogMessage) this.L$0 == CampaignIdLogMessage.Success) {
            PhoneAuthViewModel phoneAuthViewModel = this.this$0;
            // reset runs before navigation, so the model is already reset when the route changes.
            phoneAuthViewModel.reset();
            InstrumentUtils.navigateToRoute(phoneAuthViewModel.navigator, "phone_auth_flow_otp");
        }
        return Unit.INSTANCE;
    }
}

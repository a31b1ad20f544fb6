/*
 * Flow collector for a LoginViewModel, with two behaviours chosen by kind. Kind 0 stores each
 * emitted login state in the view model's mutableState. Any other kind navigates on success
 * states: the three sign-in states go to SIGNED_IN and SessionActive goes to RESTORED, each
 * followed by resetState. Every other state is ignored.
 */
package app.auth;

import flow.FlowCollectorSink;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import routes.Route;

public final class AuthStateCollector implements FlowCollectorSink {
    public final int kind;
    public final LoginViewModel owner;

    public AuthStateCollector(LoginViewModel loginViewModel, int kind) {
        this.kind = kind;
        this.owner = loginViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                // The cast means an emitted value that is not a MapLogMessage throws
                // ClassCastException.
                this.owner.mutableState.setValue((MapLogMessage) obj);
                return Unit.INSTANCE;
            default:
                MapLogMessage mapLogMessage = (MapLogMessage) obj;
                LoginViewModel loginViewModel = this.owner;
                if ((mapLogMessage instanceof PushModule) || (mapLogMessage instanceof LoggedInWithApple) || (mapLogMessage instanceof LoggedInWithOtherProvider)) {
                    loginViewModel.navigator.navigateToWithPopUp(Route.SIGNED_IN, false);
                    // resetState is called only after navigateToWithPopUp has returned.
                    loginViewModel.resetState();
                    return Unit.INSTANCE;
                }
                if (mapLogMessage instanceof SessionActive) {
                    loginViewModel.navigator.navigateToWithPopUp(Route.RESTORED, false);
                    loginViewModel.resetState();
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
        }
    }
}

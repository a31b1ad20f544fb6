/*
 * Reacts to each AuthFlowEvent by choosing an onboarding route from four inputs: the event, the
 * repository's login method, its new-user and notification-prompt values, and the view model's
 * permission flag. create stores the event in step, and invoke builds a fresh handler per event
 * and runs invokeSuspend. That body builds a NavDecision, then either hands the chosen route to
 * the view model's loadingFlow or asks the repository to emit its user state. Every repository
 * read goes through the view model's userService cast to AuthRepository.
 */
package app.onboarding3;

import app.auth2.AuthRepository;
import app.auth2.LoginMethod;
import auth.AuthFlowEvent;
import common.FeatureFlags;
import app.species.image.ValueDecoder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import routes.NavRoute;
import routes.OnboardingRoute;
import routing.NavDecision;

public final class AuthFlowStepHandler extends SuspendLambda implements Function2<AuthFlowEvent, Continuation<? super Unit>, Object> {

    public Object step;
    public final PermissionViewModel viewModel;

    public AuthFlowStepHandler(PermissionViewModel onboardingFlowViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingFlowViewModel;
    }

    @Override
    public final Continuation create(Object authFlowEvent, Continuation<?> continuation) {
        AuthFlowStepHandler authFlowStepHandler = new AuthFlowStepHandler(viewModel, continuation);
        authFlowStepHandler.step = authFlowEvent;
        return authFlowStepHandler;
    }


    @Override
    public final Object invoke(Object authFlowEvent, Object continuation) {
        AuthFlowStepHandler authFlowStepHandler = (AuthFlowStepHandler) create(authFlowEvent, (Continuation<?>) continuation);
        Unit un = Unit.INSTANCE;
        authFlowStepHandler.invokeSuspend(un);
        return un;
    }

    @Override
    public final Object invokeSuspend(Object object) {
       CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ValueDecoder.throwIfFailure(object);
        AuthFlowEvent authFlowEvent = (AuthFlowEvent) this.step;
        // The event goes to a(...) on kj.d_2.a before any routing, and again with method and
        // destination on the switch path.
        kj.b_2 logger = kj.d_2.a;
        logger.a("OnboardingFlowViewModel auth flow step: " + authFlowEvent);
        PermissionViewModel oflvm =    viewModel;
        LoginMethod  method = ((AuthRepository) oflvm.userService).getLoginMethod();

        // A null login method is replaced with LoginMethod.Unknown, so the ordinal switch below
        // never dereferences null.
        LoginMethod loginMethod = method == null ? LoginMethod.Unknown :  method;

        AuthRepository aurpo = ((AuthRepository) oflvm.userService);

        // isNewUser and didAskNotification are read through their inner field cast to di.t0, and
        // their current value is taken once per event.
        di.t0 iu = (di.t0 )(aurpo.isNewUser.inner);

        Boolean isNewUser =(Boolean) iu.getValue();

        // A missing new-user value counts as not new.
        boolean newUser = isNewUser != null ? isNewUser.booleanValue() : false;
        AuthRepository authRepository = (AuthRepository) oflvm.userService;
        boolean  didPrompt;
        // With push disabled, didPrompt is forced true, so the UsernameValidated branch can never
        // pick PushPermission; the RequestPushPermission branch ignores didPrompt when choosing
        // its route.
        if(FeatureFlags.pushEnabled  == true) {
       di.t0 didAsk = (di.t0)authRepository.didAskNotification.inner;
          Boolean  value = (Boolean) didAsk.getValue();
          // A missing stored value is read as not yet prompted.
          didPrompt = value != null ? value.booleanValue() : false;
       }
        else
        {
            didPrompt = true;
        }
        NavDecision navDecision =null;



        // Asking for push permission leads to PushPermission only while permission is missing;
        // once it is granted, the event falls through to the ordinal switch below.
        if (authFlowEvent == AuthFlowEvent.RequestPushPermission && oflvm.hasNotificationPermission == false) {
            navDecision = new NavDecision(OnboardingRoute.PushPermission, !didPrompt,12);
        } else  {
            if ( authFlowEvent == AuthFlowEvent.UsernameValidated)
            {
                NavRoute  resolveNavRoute = null;
                if (newUser == true) {
                    if ((didPrompt == false) && (oflvm.hasNotificationPermission == false)) resolveNavRoute = OnboardingRoute.PushPermission;
                }
                // The flag is true exactly when no route was found, for example for a returning
                // user or one already prompted, so the end of the method emits the user state
                // instead of navigating.
                navDecision = new NavDecision ( resolveNavRoute,resolveNavRoute == null ,12);

            } else
            {
                NavRoute   resolveNavRoute  = null;
                int methodOrdinal = loginMethod.ordinal();

                // Routes by login-method ordinal and event ordinal. For example, method ordinal 1
                // with event ordinal 2 gives AlternateStep, while method ordinal 0 with the same
                // event gives SharedStep; event ordinal 2 leads somewhere for every listed method.
                switch (methodOrdinal){
                    case 0: {

                        int eventOrdinal = authFlowEvent.ordinal();
                        if (eventOrdinal == 1)
                            resolveNavRoute = OnboardingRoute.FinalStep;
                        else
                        {
                            if (eventOrdinal == 2)
                            resolveNavRoute = OnboardingRoute.SharedStep;
                            else resolveNavRoute = null;
                        }

                        break;
                    }
                    case 1: {

                        int eventOrdinal = authFlowEvent.ordinal();
                        if (eventOrdinal == 1)
                        resolveNavRoute = OnboardingRoute.SharedStep;
                        else
                        {
                            if (eventOrdinal == 2)
                            resolveNavRoute = OnboardingRoute.AlternateStep;
                            else resolveNavRoute = null;
                         }

                        break;
                    }
                    case 2: {
                        int eventOrdinal = authFlowEvent.ordinal();

                        if (eventOrdinal == 2)
                            resolveNavRoute = OnboardingRoute.SharedStep;
                            else
                            {
                            if (eventOrdinal == 4) resolveNavRoute = OnboardingRoute.FinalStep;
                            else resolveNavRoute = null;
                        }
                        break;
                    }
                    case 3: {
                        int eventOrdinal = authFlowEvent .ordinal();

                        if (eventOrdinal ==2) resolveNavRoute = OnboardingRoute.SharedStep;
                        else {
                            if (eventOrdinal == 5) resolveNavRoute = OnboardingRoute.FinalStep;
                            else resolveNavRoute = null;
                        }
                        break;
                    }
                    case 4: {
                        int eventOrdinal = authFlowEvent .ordinal();
                        if (eventOrdinal == 2)
                            resolveNavRoute = OnboardingRoute.SharedStep ;
                            else {
                            if (eventOrdinal == 6) resolveNavRoute = OnboardingRoute.FinalStep;
                            else resolveNavRoute = null;
                        }
                        break;
                    }
                    // Any other method ordinal leaves the route null.
                    default: {



                        break;
                    }
                }

                kj.b_2 lo = logger;
                StringBuilder  c = new StringBuilder();

                c .append("OnboardingFlowViewModel auth flow step: ")
                        .append( authFlowEvent );
                c.append( ", method: " );
                c.append( loginMethod );
                c.append( ", destination: " );
                c.append ( resolveNavRoute );
                String  string = c.toString();
                lo.a(string);
                // The flag is always false here, so an unmatched combination neither navigates nor
                // emits user state.
                navDecision =  new NavDecision(resolveNavRoute,false,12);

            }

        }


        boolean emitState = navDecision.emitState;
         NavRoute route = (NavRoute) navDecision.route;
        // A chosen route wins over the flag: it goes to loadingFlow.r with a null first argument,
        // and emitUserState is skipped.
        if (route != null)
        {
            di.t0 loadingFLow =  oflvm.loadingFlow;
            loadingFLow.r(null, route);
        }
        else if (emitState == true)
        {
            ((AuthRepository) oflvm.userService).emitUserState();
        }


            return Unit.INSTANCE;
    }
}

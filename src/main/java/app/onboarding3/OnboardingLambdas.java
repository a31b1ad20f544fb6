/*
 * Keeps in firstLambda a G0.b_2 built once around ComposableLambda.lambda0 during class
 * initialization.
 */
package app.onboarding3;

public abstract class OnboardingLambdas {

    public static final G0.b_2 firstLambda;

    static {
        firstLambda = new G0.b_2(ComposableLambda.lambda0,671976681,false);
        new G0.b_2(ComposableLambda.lambda1,-1867066736,false);
    }
}

/*
 * Builds G0.b_2 wrappers around ComposableLambda and ScaffoldContentLambda instances once, when
 * the class is first initialized. Only the wrappers around lambda2 and lambda3 are kept, in the
 * two static fields.
 */
package app.onboarding3;

public abstract class ComposeLambdaCache {
    public static final G0.b_2 firstLambda;
    public static final G0.b_2 secondLambda;

    static {
        firstLambda = new G0.b_2(ComposableLambda.lambda2,-1865689242,false);
        secondLambda = new G0.b_2(ComposableLambda.lambda3,1730549466,false);
        new G0.b_2(ComposableLambda.lambda4,1289876403,false);
        new G0.b_2(ScaffoldContentLambda.primary,-7223698,false);
        new G0.b_2(ComposableLambda.lambda5,-1599264067,false);
        new G0.b_2(ScaffoldContentLambda.secondary,-1176134002,false);
    }
}

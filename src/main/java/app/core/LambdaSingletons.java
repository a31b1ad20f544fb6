/*
 * Wraps each ContentLambda instance in a G0.b_2 with its own fixed integer key and false. This
 * lets ContentLambda reach the composable bodies as shared static fields.
 */
package app.core;

public abstract class LambdaSingletons {

    public static final G0.b_2 COMPOSABLE_ONE = new G0.b_2(
            ContentLambda.LAMBDA_ZERO,
            1412719184,
            false
    );

    public static final G0.b_2 COMPOSABLE_TWO = new G0.b_2(
            ContentLambda.LAMBDA_ONE,
            636131211,
            false
    );

    public static final G0.b_2 COMPOSABLE_THREE = new G0.b_2(
            ContentLambda.LAMBDA_TWO,
            1000871795,
            false
    );
}

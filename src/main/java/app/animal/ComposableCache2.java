/*
 * Builds two shared ComposableLambda instances once, in the static initializer, from the PRIMARY
 * and SECONDARY AnimatedVisibilityLambda values, each with its own fixed integer key and a false
 * flag.
 */
package app.animal;

import lambdas.ComposableLambda;

public abstract class ComposableCache2 {

    public static final ComposableLambda primary;

    public static final ComposableLambda secondary;

    static {
        AnimatedVisibilityLambda primaryLambda = AnimatedVisibilityLambda.PRIMARY;
        primary = new ComposableLambda(primaryLambda, -214108342, false);
        AnimatedVisibilityLambda secondaryLambda = AnimatedVisibilityLambda.SECONDARY;
        secondary = new ComposableLambda(secondaryLambda, -1023801392, false);
    }

}

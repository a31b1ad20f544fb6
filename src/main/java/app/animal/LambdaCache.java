/*
 * Holds one shared ComposableLambda, divider, created in the static initializer around
 * IconComposables.DIVIDER with its own fixed key and a false flag.
 */
package app.animal;

import lambdas.ComposableLambda;

public abstract class LambdaCache {

    public static final ComposableLambda divider;

    static {
        IconComposables emptyContent = IconComposables.EMPTY;
        new ComposableLambda(emptyContent, 1600845214, false);
        IconComposables dividerContent = IconComposables.DIVIDER;
        divider = new ComposableLambda(dividerContent, -2142290883, false);
    }

}

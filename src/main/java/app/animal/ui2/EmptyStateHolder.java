/*
 * Wraps the shared EmptyStateLambda singleton, once at class initialisation, in a static
 * ComposableLambda with a fixed key.
 */
package app.animal.ui2;

import composable.ComposableLambda;

public abstract class EmptyStateHolder {
    public static final ComposableLambda content;

    static {
        EmptyStateLambda emptyStateLambda = EmptyStateLambda.instance;
        content = new ComposableLambda(emptyStateLambda, 1922758539, false);
    }
}

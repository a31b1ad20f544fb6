/*
 * Holds one shared composable, DEFAULT_STORE, built from FadeInOutContent's instance.
 */
package app.auth;

import composition.ComposableLambda;

public abstract class AuthStores {
    public static final ComposableLambda DEFAULT_STORE = new ComposableLambda(FadeInOutContent.INSTANCE, -1699656496, false);
}

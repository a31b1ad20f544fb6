/*
 * Holds three ComposableLambda constants built once at class load, each wrapping a different
 * PlaceholderLambda body with its own fixed integer key and a false flag.
 */
package app.animal6;

import composable.ComposableLambda;

/**
 * Prebuilt composable lambdas with fixed keys.
 */
public abstract class AnimationSpecs {

    public static final ComposableLambda fastSpec;
    public static final ComposableLambda mediumSpec;
    public static final ComposableLambda slowSpec;

    static {
        fastSpec = new ComposableLambda(PlaceholderLambda.ANIMATED_BLOCK, 1738753939, false);
        mediumSpec = new ComposableLambda(PlaceholderLambda.ICON_CONTENT,-281487346, false);
        slowSpec = new ComposableLambda(PlaceholderLambda.TEXT_CONTENT,-1688659716, false);
    }

    
}

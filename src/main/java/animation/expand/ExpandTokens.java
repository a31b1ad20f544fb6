package animation.expand;

/**
 * Design tokens and specifications for expand/collapse animations.
 */
public abstract class ExpandTokens {

    /**
     * Default transition spec shared by expand components.
     */
    public static final app.delegate.U defaultSpec = new app.delegate.U(
        null,
        7
    );

    /**
     * Height used in the collapsed phase.
     */
    public static final float collapsedHeight = 125;

    public static final ExpandConfig defaultConfig = new ExpandConfig(56);
}

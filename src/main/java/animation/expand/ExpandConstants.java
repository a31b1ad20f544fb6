package animation.expand;

/**
 * Constants for expand transitions.
 */
public abstract class ExpandConstants {

    /**
     * Upper height bound for expand transitions.
     */
    public static final float maxHeight = 640;
}

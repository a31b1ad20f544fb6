package animation.expand;

/**
 * Default values for expand animation composables.
 */
public abstract class ExpandDefaults {

    /**
     * Default expandable content composable.
     */
    public static final G0.b_2 defaultComposable =
        new G0.b_2(ExpandDefaultContent.instance, 1385338923, false);
}

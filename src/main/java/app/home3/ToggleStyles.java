/*
 * Shares one static G0.b_2 wrapping FadeInOutText.instance, created at class load.
 */
package app.home3;

public abstract class ToggleStyles {
    public static final G0.b_2 defaultContent = new G0.b_2(FadeInOutText.instance, -909743433, false);

}

/*
 * Holds two fixed ColorSet constants, one light and one dark, each built from four resource-id
 * colors.
 */
package app.content;

public abstract class ThemeColors {
    public static final ColorSet lightTheme = new ColorSet(new ResourceId(2131099704), new ResourceId(2131099704), new ResourceId(2131099705), new ResourceId(2131099706));
    public static final ColorSet darkTheme = new ColorSet(new ResourceId(2131099701), new ResourceId(2131099701), new ResourceId(2131099702), new ResourceId(2131099703));
}

/*
 * Shares one static G0.b_2 wrapping BadgeRenderer.instance, created at class load.
 */
package app.badges;

public abstract class ListItemStyles {
    public static final G0.b_2 defaultContent = new G0.b_2(BadgeRenderer.instance, -1895081959, false);

}

/*
 * Fills int tables that map enum ordinals to switch case labels, once, when the class is
 * initialized. The class is abstract and holds only static state.
 */
package app.animal;

import app.mapstyle.MapStyle;

public abstract class EnumSwitchMap {

    // Holds the ScreenRoute table; the MapStyle table is only built.
    public static final /* synthetic */ int[] $SwitchMap$app$animal$ScreenRoute;

    static {
        // Each table is sized to its enum's constant count and filled at fixed indices.
        // Initialization therefore needs at least four ScreenRoute, one MapStyle and three
        // SheetState constants, or an ArrayIndexOutOfBoundsException escapes the NoSuchFieldError
        // handlers.
        int[] routeMap = new int[ScreenRoute.values().length];
        try {
            // A caught NoSuchFieldError leaves that slot at 0 instead of failing class
            // initialization.
            routeMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ScreenRoute route = ScreenRoute.Globe;
            routeMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ScreenRoute route = ScreenRoute.Globe;
            routeMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ScreenRoute route = ScreenRoute.Globe;
            routeMap[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        int[] styleMap = new int[MapStyle.values().length];
        try {
            styleMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        // Switches through this field read ScreenRoute ordinals.
        $SwitchMap$app$animal$ScreenRoute = routeMap;
        int[] sheetMap = new int[SheetState.values().length];
        try {
            sheetMap[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SheetState state = SheetState.NotExpanded;
            sheetMap[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SheetState state = SheetState.NotExpanded;
            sheetMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}

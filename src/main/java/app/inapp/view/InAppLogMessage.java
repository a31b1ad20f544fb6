/*
 * Produces view-engine log lines from an InAppWidgetBuilder: kind 0 prints the primary-container
 * exclusion size, kind 1 the campaign id being rendered, and any other kind the screen size with
 * popUpOffset labelled as status bar height.
 */
package app.inapp.view;

public final class InAppLogMessage implements Dg.a_2 {
    public final InAppWidgetBuilder engine;
    public final int kind;

    public InAppLogMessage(InAppWidgetBuilder inAppViewEngine, int i) {
        this.kind = i;
        this.engine = inAppViewEngine;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        // Fields are read from the builder when invoke() runs, so they reflect its state at that
        // time rather than at construction.
        InAppWidgetBuilder inAppViewEngine = this.engine;
        switch (i) {
            case 0:
                return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : primaryContainerExcludeDimen: " + inAppViewEngine.containerSize;
            case 1:
                return "InApp_8.6.0_ViewEngine createInApp() : Will try to create in-app view for campaign-id: " + inAppViewEngine.campaign.campaignId;
            default:
                return "InApp_8.6.0_ViewEngine createInApp() : Device Dimensions: " + inAppViewEngine.screenSize + " Status Bar height: " + inAppViewEngine.popUpOffset;
        }
    }
}

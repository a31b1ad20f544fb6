/*
 * Maps a numeric kind to one of twenty-one log lines about the dimensions the view engine computes
 * or excludes while building pop-ups, images, rating bars, text views, buttons, containers, GIFs
 * and bitmaps. Each line appends the CampaignDimension's string form. The string is built only
 * when invoke() is called, so it shows the dimension's state at that moment.
 */
package app.inapp.view;

import model.CampaignDimension;

public final class DimensionLogMessage implements Dg.a_2 {
    /**
     * Selects the message: values 0 to 19 match the explicit cases, and anything else, including
     * negatives, gets the createPopUp() line.
     */
    public final int kind;
    public final CampaignDimension dimension;

    /**
     * The dimension comes first and the kind second, e.g. new DimensionLogMessage(dim, 13) yields
     * the createButton() calculated-dimensions line.
     */
    public DimensionLogMessage(CampaignDimension campaignDimension, int i) {
        this.kind = i;
        this.dimension = campaignDimension;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        CampaignDimension campaignDimension = this.dimension;
        // Cases are grouped by the engine step they describe: 0 and 1 exclusion lookup, 2 and 3
        // pop-up sizing, 4 widget creation, 5 to 7 images, 8 rating bar, 9 to 11 text, 12 to 14
        // buttons, 15 and 19 primary container, 16 GIF, 17 and 18 bitmap.
        switch (i) {
            case 0:
                return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : toExclude: " + campaignDimension;
            case 1:
                return "InApp_8.6.0_ViewEngine getStyleDimensionsToExclude() : completed toExclude: " + campaignDimension;
            case 2:
                return "InApp_8.6.0_ViewEngine setViewDimensionsPopUp() : Campaign Dimension " + campaignDimension;
            case 3:
                return "InApp_8.6.0_ViewEngine setViewDimensionsPopUp() : Computed dimension: " + campaignDimension;
            case 4:
                return "InApp_8.6.0_ViewEngine createWidget() : toExclude: " + campaignDimension;
            case 5:
                return "InApp_8.6.0_ViewEngine createImageView() : Campaign Dimension: " + campaignDimension;
            case 6:
                return "InApp_8.6.0_ViewEngine createImageView() : toExclude: " + campaignDimension;
            case 7:
                return "InApp_8.6.0_ViewEngine createImageView(): fullscreen Dimensions: " + campaignDimension;
            case 8:
                return "InApp_8.6.0_ViewEngine createRatingBar() : Campaign dimensions: " + campaignDimension;
            case 9:
                return "InApp_8.6.0_ViewEngine createTextView() : Campaign Dimension: " + campaignDimension;
            case 10:
                return "InApp_8.6.0_ViewEngine createTextView() : toExclude: " + campaignDimension;
            case 11:
                return "InApp_8.6.0_ViewEngine createTextView() : Final Dimensions: " + campaignDimension;
            case 12:
                return "InApp_8.6.0_ViewEngine createButton() : Campaign Dimension: " + campaignDimension;
            case 13:
                return "InApp_8.6.0_ViewEngine createButton() : Calculated Dimensions: " + campaignDimension;
            case 14:
                return "InApp_8.6.0_ViewEngine createButton() : Final Dimensions: " + campaignDimension;
            case 15:
                return "InApp_8.6.0_ViewEngine createPrimaryContainer() : Campaign Dimension: " + campaignDimension;
            case 16:
                return "InApp_8.6.0_ViewEngine loadGif() : Final Dimensions: " + campaignDimension;
            case 17:
                return "InApp_8.6.0_ViewEngine loadBitmap() : Image dimensions: " + campaignDimension;
            case 18:
                return "InApp_8.6.0_ViewEngine loadBitmap() : Final dimensions: " + campaignDimension;
            case 19:
                return "InApp_8.6.0_ViewEngine createPrimaryContainer() : Computed Dimension: " + campaignDimension;
            default:
                return "InApp_8.6.0_ViewEngine createPopUp() : Pop up view Dimensions: " + campaignDimension;
        }
    }
}

/*
 * Formats log lines that trace widget creation in the view engine, chosen by kind, each ending
 * with the widget's string form. They cover the close button, widgets skipped because display is
 * false, generic creation, custom and standard rating bars, the start and end of an image, text
 * views, and buttons for the default case.
 */
package app.inapp.view;

import widgets.InAppWidget;

public final class WidgetLogMessage implements Dg.a_2 {
    public final int kind;
    public final InAppWidget widget;

    public WidgetLogMessage(InAppWidget widget, int i) {
        this.kind = i;
        this.widget = widget;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        InAppWidget widget = this.widget;
        // Kinds 0 to 7 have explicit lines, and 8 or any other value falls to the button message;
        // e.g. kind 5 reports an image widget whose creation completed.
        switch (i) {
            case 0:
                return "InApp_8.6.0_ViewEngine createCloseButton() : Will create close button. " + widget;
            case 1:
                return "InApp_8.6.0_ViewEngine createContainer() : Display type of widget is false. Will not create widget. " + widget;
            case 2:
                return "InApp_8.6.0_ViewEngine createWidget() : Creating widget: " + widget;
            case 3:
                return "InApp_8.6.0_ViewEngine createCustomRatingBar() : Will create rating widget: " + widget;
            case 4:
                return "InApp_8.6.0_ViewEngine createImageView() : Will create this widget: " + widget;
            case 5:
                return "InApp_8.6.0_ViewEngine createImageView() : widget: " + widget + " creation completed";
            case 6:
                return "InApp_8.6.0_ViewEngine createRatingBar() : Will create rating widget: " + widget;
            case 7:
                return "InApp_8.6.0_ViewEngine createTextView() : Will create text widget: " + widget;
            default:
                return "InApp_8.6.0_ViewEngine createButton() : Will create button widget " + widget;
        }
    }
}

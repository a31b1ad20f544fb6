/*
 * Builds the log line giving the minimum height used for a button widget, formatted only when
 * invoke() runs.
 */
package app.inapp.view;

public final class MinHeightLogMessage implements Dg.a_2 {
    public final int minHeight;

    public MinHeightLogMessage(int i) {
        this.minHeight = i;
    }

    @Override
    public final Object invoke() {
        return "InApp_8.6.0_ViewEngine createButton() : Minimum height for widget: " + this.minHeight;
    }
}

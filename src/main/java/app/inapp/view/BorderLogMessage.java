/*
 * Builds a log line giving the border width and radius used while styling a container; the text is
 * assembled only when invoke() is called.
 */
package app.inapp.view;

public final class BorderLogMessage implements Dg.a_2 {
    public final int borderWidth;
    public final int borderRadius;

    public BorderLogMessage(int i, int i2) {
        this.borderWidth = i;
        this.borderRadius = i2;
    }

    @Override
    public final Object invoke() {
        return "InApp_8.6.0_ViewEngine styleContainer() : borderWidth: " + this.borderWidth + ", borderRadius: " + this.borderRadius;
    }
}

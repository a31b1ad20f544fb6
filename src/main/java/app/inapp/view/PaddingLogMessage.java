/*
 * Formats padding log lines for the view engine, with the step chosen by kind: 0 padding
 * transformation, 1 image margin spacing, 2 image padding, 3 text view padding, and any other
 * value button padding. The PaddingModel is appended by string concatenation, so a null model
 * prints as "null".
 */
package app.inapp.view;

import widgets.PaddingModel;

public final class PaddingLogMessage implements Dg.a_2 {
    public final int kind;
    public final PaddingModel padding;

    public PaddingLogMessage(PaddingModel paddingModel, int i) {
        this.kind = i;
        this.padding = paddingModel;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        PaddingModel paddingModel = this.padding;
        switch (i) {
            case 0:
                return "InApp_8.6.0_ViewEngine transformPadding() : Padding: " + paddingModel;
            case 1:
                return "InApp_8.6.0_ViewEngine createImageView() : Image marginSpacing: " + paddingModel;
            case 2:
                return "InApp_8.6.0_ViewEngine createImageView() : Image Padding: " + paddingModel;
            case 3:
                return "InApp_8.6.0_ViewEngine createTextView() : Padding: " + paddingModel;
            default:
                return "InApp_8.6.0_ViewEngine createButton() : Padding: " + paddingModel;
        }
    }
}

/*
 * Builds rating-bar log lines: kind 0 reports a rating change, and any other kind reports that no
 * icon was found for that rating. The float prints in Java's default form, e.g. 3.5.
 */
package app.inapp.view;

public final class RatingLogMessage implements Dg.a_2 {
    public final int kind;
    public final float rating;

    public RatingLogMessage(float f, int i) {
        this.kind = i;
        this.rating = f;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        float f = this.rating;
        switch (i) {
            case 0:
                return "InApp_8.6.0_ViewEngine createCustomRatingBar() : onRatingChanged() : rating: " + f;
            default:
                return "InApp_8.6.0_ViewEngine createCustomRatingBar() : Couldn't find rating icon for rating " + f;
        }
    }
}

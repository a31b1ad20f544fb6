/*
 * Campaign payload that extends InAppPayload with HTML assets and the HTML text, built from an
 * existing base payload.
 */
package app.model;

import html.HtmlAssets;

public final class HtmlCampaignPayload extends InAppPayload{
    public final HtmlAssets htmlAssets;
    public final String htmlPayload;

    public HtmlCampaignPayload(InAppPayload base, HtmlAssets htmlAssets, String htmlPayload) {
        super(base);
        this.htmlAssets = htmlAssets;
        this.htmlPayload = htmlPayload;
    }
    @Override
    public final String toString() {
        // The output wraps the base's toString, as in
        // HtmlCampaignPayload(<base>,htmlAssets=<assets>, htmlPayload='<html>'). Only the HTML
        // text is quoted.
        StringBuilder sb = new StringBuilder();
        sb.append("HtmlCampaignPayload(");
        sb.append(super.toString());
        sb.append(",htmlAssets=");
        sb.append(htmlAssets);
        sb.append(", htmlPayload='");
        sb.append(htmlPayload);
        sb.append("')");
        return sb.toString();
    }
}

/*
 * Campaign payload that extends InAppPayload with a custom string left for the app to handle.
 */
package app.model;

public final class SelfHandledCampaignPayload extends InAppPayload {
    public final String customPayload;

    public SelfHandledCampaignPayload(InAppPayload base, String customPayload) {
        super(base);
        this.customPayload = customPayload;
    }
    @Override
    public final String toString() {
        // Produces SelfHandledCampaignPayload(<base>, customPayload='<text>'). A null payload
        // prints as null inside the quotes.
        StringBuilder sb = new StringBuilder();
        sb.append("SelfHandledCampaignPayload(");
        sb.append(super.toString());
        sb.append(", customPayload='");
        sb.append(customPayload);
        sb.append("')");
        return sb.toString();
    }
}

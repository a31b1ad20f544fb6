/*
 * Mutable record of one campaign: display text, image, call-to-action, timing, priority, ttl and
 * name. It defines no equality of its own, so instances compare by identity.
 */
package app.model;

import campaign.CampaignAction;

public final class CampaignEntity {
    /**
     * sentAt and action are the only non-final fields, so holders may reassign them after
     * construction. Every other field is fixed by the constructor.
     */
    public long sentAt;
    public final String title;
    public final String body;
    public final String imageUrl;
    public final String ctaLabel;
    public CampaignAction action;
    public final long startTime;
    public final long endTime;
    public final long priority;
    public final long ttl;
    public final String campaignName;

    /**
     * Arguments are stored exactly as given, with no checks on nulls or on the order of startTime
     * and endTime.
     */
    public CampaignEntity(long sentAt, String title, String body, String imageUrl, String ctaLabel, CampaignAction action,
                          long startTime, long endTime, long priority, long ttl, String campaignName) {
        this.sentAt = sentAt;
        this.title = title;
        this.body = body;
        this.imageUrl = imageUrl;
        this.ctaLabel = ctaLabel;
        this.action = action;
        this.startTime = startTime;
        this.endTime = endTime;
        this.priority = priority;
        this.ttl = ttl;
        this.campaignName = campaignName;
    }
}

package com.evsanor.pressreader.android.registration;

/** One subscription plan offered by a service, as its subscriptions list gives it. */
public class Subscription {
    public String productId;
    public String name;
    public String price;
    public String additionalIssuePrice;
    public String issueBalance;
    public String maxMonitoringAlerts;
    public String backIssues;
    public String maxAutoDownloads;
    public String readingMapOption;
    public boolean isRenewed;
    public boolean isPrintSubscription;
    public boolean isFeatured;
    public boolean isPopular;
    /** The plan's promotional offer (promo-info), or null when it has none. */
    public PromoCampaign promoCampaign;
}

package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.callbacks.TimedLabel;
import app.di.AppComponent3;
import config.DataSource;

public final class SubscriptionState {

    public Date expiryDate;
    public boolean isGracePeriod;
    public int subscriptionState;
    public String subscriptionId;
    public boolean isPremium;
    public String region;
    public List<? extends TimedLabel> issues = new ArrayList<>();
    public boolean isRenewable;
    public int graceDays;
    public String currency;
    public String productId;
    public String language;
    public String planName;
    public String defaultCountry;
    public boolean isTrialActive;
    public boolean isCancelled;
    /** The subscription's access level; orders prefer services at or above the configured minimum. */
    public int accessLevel;
    public boolean blocked;
    /** The offer the server shows with the subscription, passed on to the purchase screen. */
    public String offerText;

    /**
     * Whole days until expiry, truncated, and null gives 0. Less than a day ahead counts as 1,
     * e.g. 5 hours gives 1. Past dates give 0 or negative, e.g. -30 hours gives -1.
     */
    public final long daysUntil(Date expiryDate) {
        if (expiryDate == null) {
            return 0L;
        }

        final Date currentTime = new Date();
        long diffInMillis = expiryDate.getTime() - currentTime.getTime();
        long days = TimeUnit.MILLISECONDS.toDays(diffInMillis);
        // True only when the date is in the future but under one full day away.
        boolean hasExpired = (days == 0L && diffInMillis > 0);

        if (hasExpired) {
            days = 1L;
        }

        return days;
    }

    /** The account holds a subscription that has not expired. */
    public final boolean hasSubscription() {
        return isSubscribed() && !isExpired();
    }

    /** The account has premium access: a premium subscription that has not expired. */
    public final boolean hasPremiumAccess() {
        return this.isPremium && !this.isExpired();
    }

    public final boolean isSubscribed() {
        // Only state 1 counts as subscribed.
        return this.subscriptionState == 1;
    }

    public final boolean canPurchase() {
        // Needs subscribed, either selected issues or cancelled, and not expired.
        return this.isSubscribed() && (this.hasSelectedIssues() || this.isCancelled) && !this.isExpired();
    }

    /**
     * With selected issues: expired unless subscribed and at least one selected issue has a future
     * timestamp. Without them: never expired unless cancelled.
     */
    public final boolean isExpired() {
        boolean containsFuture = true;
        final Date currentExpiryDate = this.expiryDate;

        if (this.hasSelectedIssues()) {
            boolean selectedHasFutureTimestamp = false;

            if (this.isSubscribed()) {
                List<TimedLabel> selectedIssues = this.getSelectedIssues();
                boolean containsExpirationTime = false;

                if (!selectedIssues.isEmpty()) {
                    Iterator<TimedLabel> iterator = selectedIssues.iterator();

                    while (iterator.hasNext()) {
                        if (iterator.next().timestamp > System.currentTimeMillis()) {
                            containsExpirationTime = true;
                            break;
                        }
                    }
                }

                if (containsExpirationTime) {
                    selectedHasFutureTimestamp = true;
                }
            }

            containsFuture = !selectedHasFutureTimestamp;
        } else {
            if (!this.isCancelled) {
                containsFuture = false;
            } else {
               // When cancelled, an expiry at or before now leaves the result true.
               if (currentExpiryDate != null && currentExpiryDate.getTime() <= System.currentTimeMillis()) {
                   // Contains future is true if the current date is passed the expiry date
               }
               else {
                   // When cancelled with a null or future expiry, it counts as expired only when
                   // graceDays is 0.
                   containsFuture = this.graceDays == 0;
               }
            }
        }

        return containsFuture;
    }

    public final boolean hasSelectedIssues() {
        return !this.getSelectedIssues().isEmpty();
    }

    /**
     * Keeps issues whose flag is set. A new list is built on every call.
     */
    public final List<TimedLabel> getSelectedIssues() {
        Iterable<? extends TimedLabel> selectedIssues = (Iterable) issues;
        Collection<TimedLabel> destination = (new ArrayList());
        Iterator<? extends TimedLabel> iterator = selectedIssues.iterator();

        while (iterator.hasNext()) {
            Object element;
            if (((TimedLabel) (element = iterator.next())).flag) {
                destination.add((TimedLabel) element);
            }
        }

        return (List<TimedLabel>) destination;
    }

    public final String getSubscriptionCountry() {
        DataSource settings = AppComponent3.getInstance().getSettings();
        // A stored country wins. defaultCountry is used only when the preference is absent.
        String name = settings.preferences.getString("subscription_country", null);
        return name == null ? this.defaultCountry : name;
    }

    /** One paid or trial period of the subscription. */
    public static final class Period {
        /** When the period ends, in epoch milliseconds. */
        public long endTime;

        public Period(long endTime) {
            this.endTime = endTime;
        }
    }

    /** The periods the server listed, oldest first. */
    public final List<Period> periods = new ArrayList<>();

    /** The listed periods; without any, the single period ending at expiryDate (now when unknown). */
    public final List<Period> periods() {
        if (!periods.isEmpty()) {
            return periods;
        }
        List<Period> single = new ArrayList<>();
        single.add(new Period(expiryDate != null ? expiryDate.getTime() : System.currentTimeMillis()));
        return single;
    }

    /** The account's subscription is active: the server granted it and it is still running (attribute active). */
    public boolean active;
    /** Issues the active subscription still lets the user open (a per-issue allowance); 0 when none. */
    public int issuesLeft;
    /** The subscription opens every title of the service (all access). False unless the server says so. */
    public boolean allAccess;

    /**
     * The state itself gives access to any title: a full subscription (one not limited to
     * selected bundles) that is subscribed, not expired and not blocked. A selective
     * subscription gives no access here; its bundles are matched title by title.
     */
    public final boolean hasAccess() {
        return isSubscribed() && !hasSelectedIssues() && !isExpired() && !blocked;
    }
}

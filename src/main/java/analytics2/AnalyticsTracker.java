package analytics2;

import android.app.Activity;

import java.util.Set;

import app.links.Article;
import logging.Logger2;

/**
 * The app's one analytics entry point: hands each event to every tracker the app runs (the log
 * tracker, Google Analytics, Firebase, Compass, the KYM reports). Search and sponsor PDF events go
 * to the trackers that take them.
 */
public final class AnalyticsTracker {

    public final Set<AnalyticsEvents> trackers;

    public AnalyticsTracker(Set<AnalyticsEvents> trackers) {
        this.trackers = trackers;
    }

    public void trackShare(AnalyticsEvents.SharedContent content, String title) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackShared(content, title);
        }
    }

    /** A settings screen opened: "" for the whole screen, otherwise the one section shown. */
    public void trackSettingsSection(String section) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackSettingsSection(section);
        }
    }

    public void trackBannerEvent(AnalyticsEvents.Card2 card, AnalyticsEvents.BannerAction action, AnalyticsEvents.BannerContext context) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackBanner(card, action, context);
        }
    }

    /** An email option (news digest, promotions) switched on or off. */
    public void track(String source, boolean switchOn) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackEmailPermission(source, switchOn);
        }
    }

    /** The article's text view opened. */
    public void trackArticleOpened(Activity activity, Article article) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackSearchArticleText(activity, article);
        }
    }

    /** A move to the story leftArticle, by swipe or button; rightArticle is the story before it, or null. */
    public void trackNavigation(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackStoriesNavigation(publicationName, cid, leftArticle, rightArticle, buttonPressed);
        }
    }

    public void track10Reads() {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackThreshold10Articles();
        }
    }

    public void track30Reads() {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackThreshold30Articles();
        }
    }

    /** The sign-in screen opened from the splash. */
    public void trackAuthorization(Activity activity) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackSignIn(activity);
        }
    }

    /** The My Subscriptions screen opened in activity. */
    public void setActivity(Activity activity) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackMySubscriptions(activity);
        }
    }

    /** A subscribe-to-read button of the order screen pressed; location is the button's label. */
    public void trackOrderClick(String location) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackSubscribeToReadClick(location);
        }
    }

    /** The home screen opened the latest issues. */
    public void trackIssueOpen(Activity activity) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackLatestIssues(activity);
        }
    }

    /** The home screen opened in the sources-and-feed reader mode. */
    public void trackRssFeed() {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackSourceAndFeed();
        }
    }

    public void trackSearchOpened() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchResults();
            }
        }
    }

    /** A sponsor PDF of the hub's list opened: its position in the list and its title. */
    public void setDocumentTitle(int listPosition, String title) {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SponsorPdfEvents) {
                ((SponsorPdfEvents) tracker).trackSponsorPdfWelcome(listPosition, title);
            }
        }
    }

    /** A step of a media view (the image gallery's slideshow) on a page of an issue; written to the log. */
    public void trackEvent(AnalyticsEvents.Category category, String action, String issueDate, String issueSlug, String issuePage) {
        Logger2.logTag.print("Analytics", category + " " + action + " " + issueSlug + " " + issueDate + " page " + issuePage);
    }
}

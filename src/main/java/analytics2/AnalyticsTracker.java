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

    /** The free-trial screen opened on an expired trial. */
    public void onTrialExpired(Activity activity) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackExpiredTrial(activity);
        }
    }

    /** The free-trial screen opened while the trial runs. */
    public void onTrialActive(Activity activity) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackFreeTrial(activity);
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

    /** The search screen's publications tab was tapped. */
    public void trackPublicationsTab() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchPublicationTabClick();
            }
        }
    }

    /** The search screen's stories tab was tapped. */
    public void trackArticlesTab() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchArticleTabClick();
            }
        }
    }

    /** The search screen's interests tab was tapped. */
    public void trackInterestsTab() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchInterestTabClick();
            }
        }
    }

    /** The search screen's books tab was tapped. */
    public void trackBooksTab() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchBookTabClick();
            }
        }
    }

    /** An article of the search results was opened; allResults tells the all-results list from the stories tab. */
    public void trackArticleOpened(boolean allResults) {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchArticleClick(allResults);
            }
        }
    }

    /** A page of search stories loaded: count is the stories listed so far; allResults tells the all-results list from the stories tab. */
    public void onSearchResultsLoaded(int count, boolean allResults) {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchArticleLoaded(count, allResults);
            }
        }
    }

    /** A search section's "see all" opened the publications tab. */
    public void trackPublicationsSelected() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchPublicationSeeAll();
            }
        }
    }

    /** A search section's "see all" opened the stories tab. */
    public void trackArticlesSelected() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchArticleSeeAll();
            }
        }
    }

    /** A search section's "see all" opened the interests tab. */
    public void trackInterestsSelected() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchInterestSeeAll();
            }
        }
    }

    /** A search section's "see all" opened the books tab. */
    public void trackBooksSelected() {
        for (AnalyticsEvents tracker : trackers) {
            if (tracker instanceof SearchEvents) {
                ((SearchEvents) tracker).trackSearchBookSeeAll();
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

    /** The comments of the article opened (the text view's comment input). */
    public void trackComments(Activity activity, Article article) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackComments(activity, article);
        }
    }

    /** An article read on a reader screen ended; written to the log. */
    public void trackArticleRead(analytics.UiDescriptor screen, analytics.ArticleEvent event) {
        Logger2.logTag.print("Analytics", screen.name + " read " + event.key + " " + event.durationMillis + " ms");
    }

    /** The accounts screen opened in activity. */
    public void setCurrentActivity(Activity activity) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackAccounts(activity);
        }
    }

    /** An account deleted from this device (the delete-account flow). */
    public void accountSyncRequested(boolean email) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackAccountDelete(email);
        }
    }

    /** The article translation language changed from one language code to another. */
    public void translationLanguageChanged(String from, String to) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackTranslation(from, to);
        }
    }

    /** All of an issue's files are downloaded (the KYM download report). */
    public void trackIssueDownloaded(app.issue.LibraryItem item) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackIssueNoop(item);
        }
    }

    /** The reader opened an issue on its page (the KYM read report). */
    public void trackIssueOpened(app.issue.LibraryItem item) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackReplicaPage(item);
        }
    }

    /** The user took an issue out of the library (the KYM read report of the page reached). */
    public void trackIssueRemoved(app.issue.LibraryItem item) {
        for (AnalyticsEvents tracker : trackers) {
            tracker.trackIssueSkipped(item);
        }
    }
}

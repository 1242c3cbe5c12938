/*
 * Reports screen views and reading events to an analytics tracker, which the constructor builds
 * only when the config enables it. Each track method turns its arguments into a screen name and
 * calls sendScreen. Page and article tracking also send a "Reading" event through sendEvent.
 * Screen hits go through sendHit and event hits through sendEventHit; both add indexed fields 1 to
 * 5 from the services key, the current subscription status and the hotspot status. When the
 * current service has no status yet and skipInit is false, the hit is not sent; the builder and
 * this tracker go to a consumer subscribed to the service's subscription events. With a null
 * tracker nothing is sent, and sendScreen and sendEvent log errors with Timber rather than throw.
 */
package app.analytics;

import app.account.DispatchConsumer;
import app.catalog.Publication;
import app.issue.LibraryItem;
import app.links.Article;
import app.links.ArticlePath;
import app.links.Issue;
import app.links.PageInfo;
import app.core.ServiceCache;
import app.services.ServiceStatus;
import app.status.StatusLoader;
import app.tracking.ScreenDispatchConsumer;
import analytics2.AnalyticsEvents;
import config.AppConfig;
import ej.v_2;
import hotspot.HotspotManager;
import zones.HotspotStatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.gtm.zzbx;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;

public final class AnalyticsTracker implements ScreenEvents {
    /**
     * Supplies currentStatus, which must be non-null whenever a hit is built; its user and session
     * ids are attached only when isEnabled() returns true.
     */
    public final HotspotManager appSettings;
    /**
     * Its servicesKey, when non-null, is attached to every hit as indexed field 1.
     */
    public final ServiceCache pageSettings;
    /**
     * Stays null when analytics is disabled, the tracking id is null or empty, or setup threw;
     * each send checks it first and then sends nothing.
     */
    public x5.f_2 tracker;

    /**
     * Builds the tracker only when config.analytics.enabled is true and trackingId has at least
     * one character; otherwise tracker keeps its default null.
     */
    public AnalyticsTracker(Context context, AppConfig config, HotspotManager appSettings, ServiceCache pageSettings) {
        this.appSettings = appSettings;
        this.pageSettings = pageSettings;
        try {
            String trackingId = config.analytics.trackingId;
            if (config.analytics.enabled && trackingId != null && trackingId.length() > 0) {
                ArrayList analyticsList = x5.a_2.h;
                x5.g_2 analytics = zzbx.zzg(context).zzc();
                x5.f_2 tracker;
                // The tracker is created from analytics.d and zzW() is called on it while holding
                // the lock of the analytics object, before the tracker is stored in the field.
                synchronized (analytics) {
                    tracker = new x5.f_2(analytics.d, trackingId);
                    tracker.zzW();
                }
                tracker.a = true;
                this.tracker = tracker;
            }
        } catch (Throwable error) {
            timber.log.Timber.e(error);
            this.tracker = null;
        }
    }

    /**
     * Joins the subscription id and currency with '-'. The id first goes through kotlin.text.Regex with the
     * pattern "\\s" and an empty replacement. A null id is appended as the text "null", so
     * currency "USD" gives "null-USD".
     */
    public final String formatPageId(ServiceStatus status) {
        // For example, subscriptionId "AB 12" with currency "EUR" becomes "AB12-EUR", since every
        // whitespace match is replaced with nothing.
        StringBuilder builder = new StringBuilder();
        String str = status.subscriptionId;
        return builder
                .append(str != null ? new kotlin.text.Regex("\\s").replace(str, "") : null)
                .append('-')
                .append(status.currency)
                .toString();
    }

    /**
     * Stores screenName under key "&cd" on the tracker itself, then sends a new empty x5.d_2
     * builder through sendHit with skipInit false, so the hit can wait for the subscription
     * status.
     */
    public final void sendScreen(String screenName) {
        try {
            x5.f_2 tracker = this.tracker;
            if (tracker != null) {
                tracker.c("&cd", screenName);
                sendHit(new x5.d_2(), false);
            }
        } catch (Throwable error) {
            timber.log.Timber.e(error);
        }
    }

    /**
     * A null issue gives a null page and title, so the path ends in "page/null" and the event
     * label is "null". A non-empty title inserts "section//", so page 4 of a titled issue ends in
     * "read/section//page/4".
     */
    @Override
    public void trackPage(LibraryItem issue) {
        Integer pageNumber = issue != null ? issue.currentPage : null;
        String title = issue != null ? issue.getTitle() : null;
        String screenName = "/dailyfolio/read/" + ((title == null || title.length() == 0) ? "" : "section//") +
                "page/" +
                pageNumber;

        sendScreen(screenName);

        // The page number is also sent as the label of a "Page" event, so each page view yields
        // one screen hit and one event hit.
        sendEvent("Page", String.valueOf(pageNumber));
    }

    @Override
    public void trackArticle(Activity context, Article article) {
        // Whether the article reaches a library item through article.issue decides if it is
        // reported as part of a read issue or of the feed.
        Issue articleIssue = article.issue;
        LibraryItem libraryItem = articleIssue != null ? articleIssue.getLibraryItem() : null;
        // The path is computed before branching because both screen names end with it.
        ArticlePath articlePath = article.getPath(true);
        // Articles tied to a library item are reported by page, and pageInfo must then be
        // non-null. The "section/<titles>/" segment is added only when kotlin.text.StringsKt.isBlank(sectionTitles) is
        // false. For example, titles "Sports" on page 3 give
        // "/dailyfolio/read/section/section/Sports/page/3/text" followed by the article path.
        if (libraryItem != null) {
            PageInfo pageInfo = article.pageInfo;
            int pageNumber = pageInfo.pageNumber;
            String sectionTitles = pageInfo.sectionTitles;
            sendScreen("/dailyfolio/read/section/" + (!kotlin.text.StringsKt.isBlank(sectionTitles) ? "section/" + sectionTitles + "/" : "") +
                    "page/" + pageNumber + "/text" + articlePath);
            sendEvent("Text", "pageView");
        } else {
            // Feed articles have no page number, and the whole screen name, the feed prefix plus
            // the article path, doubles as the "Feed" event label.
            String screenName = "/dailyfolio/read/feed/" + articlePath;
            sendScreen(screenName);
            sendEvent("Feed", screenName);
        }
    }

    /**
     * Builds an event with category "Reading", the given action and label, and value "0", then
     * routes it through sendEventHit with skipInit false. Nothing is built when tracker is null.
     */
    public final void sendEvent(String eventAction, String eventLabel) {
        try {
            if (this.tracker != null) {
                x5.b_2 eventBuilder = new x5.b_2();
                eventBuilder.b("&ea", eventAction);
                eventBuilder.b("&ec", "Reading");
                eventBuilder.b("&el", eventLabel);
                eventBuilder.b("&ev", Long.toString(0L));
                sendEventHit(eventBuilder, false);
            }
        } catch (Throwable error) {
            timber.log.Timber.e(error);
        }
    }

    /**
     * Sends at once when skipInit is true, there is no current service, or that service already
     * has a status. Otherwise the builder and this tracker go to a ScreenDispatchConsumer
     * subscribed to the service's subscription events, and nothing is sent here.
     */
    @SuppressLint("CheckResult")
    public final void sendHit(x5.d_2 hitBuilder, boolean skipInit) {
        Service service = app.session.ServiceProvider.getCurrentService();
        if (skipInit || service == null || service.status != null) {
            // Indexed fields are filled in the order 1, 4, 5, 2, 3, and each is set only when its
            // source value is present.
            String servicesKey = pageSettings.servicesKey;
            if (servicesKey != null) {
                hitBuilder.c(1, servicesKey);
            }

            // The current service is read again, so fields 4 and 5 come from whichever service is
            // current now; they are skipped when it has no status, as on the skipInit or
            // no-service path.
            Service service2 = app.session.ServiceProvider.getCurrentService();
            if ((service2 != null ? service2.status : null) != null) {
                ServiceStatus subscription = service2.status;
                if (subscription != null) {
                    // Field 4 gets formatPageId's id-currency text, and field 5 gets the
                    // subscription country when it is known.
                    hitBuilder.c(4, formatPageId(subscription));

                    String subscriptionCountry = subscription.getSubscriptionCountry();
                    if (subscriptionCountry != null) {
                        hitBuilder.c(5, subscriptionCountry);
                    }
                } else {
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("GA");
                    logger.e("Status is null");
                }
            }

            // Hotspot user and session ids go into fields 2 and 3 only while the hotspot status is
            // enabled.
            HotspotStatus status = appSettings.currentStatus;
            if (status.isEnabled()) {
                hitBuilder.c(2, status.userId);
                hitBuilder.c(3, status.sessionId);
            }

            // Reading the field once into a local means the null check and the send use the same
            // tracker; with null the filled builder is dropped.
            x5.f_2 tracker = this.tracker;
            if (tracker != null) {
                tracker.b(hitBuilder.a());
            }
            return;
        }
        // On the deferred path the request wraps StatusLoader.subscriptionEvents(service), and the
        // consumer gets this tracker, the builder and the number 1.
        v_2 statusRequest = new un.f_2<>(StatusLoader.subscriptionEvents(service));
        statusRequest.f(new un.b_2<>(new ScreenDispatchConsumer(this, hitBuilder, 1)));
    }

    /**
     * Follows sendHit field for field, for event builders; the deferred case uses a
     * DispatchConsumer instead of a ScreenDispatchConsumer.
     */
    @SuppressLint("CheckResult")
    public final void sendEventHit(x5.b_2 eventBuilder, boolean skipInit) {
        Service service = app.session.ServiceProvider.getCurrentService();
        if (skipInit || service == null || service.status != null) {
            String servicesKey = pageSettings.servicesKey;
            if (servicesKey != null) {
                eventBuilder.c(1, servicesKey);
            }

            Service service2 = app.session.ServiceProvider.getCurrentService();
            if ((service2 != null ? service2.status : null) != null) {
                ServiceStatus subscription = service2.status;
                if (subscription != null) {
                    String formatPageId = formatPageId(subscription);
                    eventBuilder.c(4, formatPageId);

                    String subscriptionCountry = subscription.getSubscriptionCountry();
                    if (subscriptionCountry != null) {
                        String str = subscriptionCountry;
                        eventBuilder.c(5, str);
                    }
                } else {
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("GA");
                    logger.e("Status is null");
                }
            }

            HotspotStatus status = appSettings.currentStatus;
            if (status.isEnabled()) {
                eventBuilder.c(2, status.userId);
                eventBuilder.c(3, status.sessionId);
            }

            x5.f_2 tracker = this.tracker;
            if (tracker != null) {
                tracker.b(eventBuilder.a());
            }
            return;
        }
        v_2 statusRequest = new un.f_2<>(StatusLoader.subscriptionEvents(service));
        statusRequest.f(new un.b_2<>(new DispatchConsumer(this, eventBuilder, 1)));
    }

    /** Sends an event hit that waited for the subscription status (the builder is the event builder). */
    public final void submit(app.reports.ReportBuilder builder, boolean skipInit) {
        // The cast requires the builder to be an x5.b_2 at runtime; any other ReportBuilder throws
        // ClassCastException before anything is sent.
        sendEventHit((x5.b_2) builder, skipInit);
    }

    @Override
    public void trackOrder(Activity activity, Publication newspaper) {
        sendScreen("/dailyfolio/order/" + newspaper.getAlternateId());
    }

    @Override
    public void trackComments(Activity context, Article article) {
        sendScreen("/dailyfolio/comments/" + article.getCommentsPath());
    }

    @Override
    public void trackIssueTextView(Activity context, LibraryItem newspaper) {
        // The text view and replica screens share the issue's metadata id and differ only in the
        // final segment.
        sendScreen("/dailyfolio/issue/" + newspaper.getMetadata().getId() + "/textview");
    }

    @Override
    public void trackReplica(Activity context, LibraryItem newspaper) {
        sendScreen("/dailyfolio/issue/" + newspaper.getMetadata().getId() + "/replica");
    }

    @Override
    public void trackSearch(Activity activity, String query, ContextName contextName) {
        // The query is appended as typed after the context name's value, so query "rain" in a
        // context whose value is "x" ends in "search/x/rain".
        sendScreen("/dailyfolio/search/" + contextName.getValue() + "/" + query);
    }

    @Override
    public void trackListen(Activity context, Publication newspaper) {
        sendScreen("/dailyfolio/listen/" + newspaper.getAlternateId());
    }
/**
 * The auth method is not part of the name, so every successful authorization reports the same
 * screen.
 */
@Override public void trackAuthorizedSuccess(String authMethod) {
sendScreen("/dailyfolio/authorize/successful");
}

/**
 * Only the method string is reported; the service argument is ignored.
 */
@Override public void trackAuthorizeMethod(String method, Service service) {
sendScreen("/dailyfolio/authorize/" + method);
}

@Override public void trackAuthorize() {
sendScreen("/dailyfolio/authorize");
}

/**
 * The section is appended after "Settings/" with a capital S, while trackAccountSettings uses
 * lowercase "settings/accounts", so the two produce separate screen names.
 */
@Override public void trackSettings(String section) {
sendScreen("/dailyfolio/Settings/" + section);
}

@Override public void trackSignup() {
sendScreen("/dailyfolio/singup");
}

@Override public void trackAccountSettings(Activity context) {
sendScreen("/dailyfolio/settings/accounts");
}

/**
 * Unlike trackSignup, which sends a path, this reports a flat screen identifier, as do the other
 * "screen_" names below.
 */
@Override public void trackSignUp() {
sendScreen("screen_auth_sign_up");
}

@Override public void trackLatestIssues(Activity context) {
sendScreen("screen_home_latest_issues");
}

@Override public void trackLatestNews(Activity context) {
sendScreen("screen_home_latest_news");
}

@Override public void trackWelcome(Activity context) {
sendScreen("screen_welcome");
}

@Override public void trackPublications(Activity activity, String type) {
sendScreen("/dailyfolio/publications/" + type);
}

@Override public void trackBookmarks(Activity activity, Collection collection) {
    StringBuilder builder = new StringBuilder();
    builder.append("/dailyfolio/bookmarks/");
    builder.append(collection.id);
    sendScreen(builder.toString());
}

@Override public void trackSignIn(Activity context) {
sendScreen("screen_auth_sign_in");
}

/**
 * Sends nothing; the trackFlow, translation, banner, share and term callbacks below also have
 * empty bodies.
 */
@Override public void trackSignupSuccess() {
}

@Override public void trackFreeTrial(Activity context) {
sendScreen("screen_free_trial");
}

@Override public void trackFlow(
boolean isSessionStart,
String onboardingType,
String getMode,
AnalyticsEvents.FlowType flowType) {
}

@Override public void trackDownloaded(Activity activity) {
sendScreen("/dailyfolio/downloaded");
}

@Override public void trackTranslation(String from, String to) {
}

@Override public void trackTranslationAction(AnalyticsEvents.TranslationAction action) {
}

@Override public void trackBanner(AnalyticsEvents.Card2 card,
AnalyticsEvents.BannerAction action, AnalyticsEvents.BannerContext context) {
}

@Override public void trackPublicationDetails(Activity context) {
sendScreen("screen_explore_publication_details");
}

@Override public void trackSupplementScreen(Activity context) {
sendScreen("screen_explore_supplement_screen");
}

@Override public void trackShare(AnalyticsEvents.SharedContent content, String title) {
}

@Override public void trackTermSelected(Activity context, String term) {
}

@Override public void trackTermSuggestion(Activity context, String referrerPage, String term) {
}

@Override public void trackTrialExpired(Activity activity) {
sendScreen("screen_expired_free_trial");
}

@Override public void trackManageSubscriptions(Activity activity) {
sendScreen("/dailyfolio/manage_subscriptions");
}

@Override public void trackSplash(Activity context) {
sendScreen("screen_splash");
}

/**
 * This and every callback after it have empty bodies, so logout, lifecycle, selection and value
 * events never reach the tracker.
 */
@Override public void onLogout() {
}

@Override public void onPermissionResult(String permission, boolean isGranted) {
}

@Override public void onNetworkChanged() {
}

@Override public void onSyncChanged(boolean isEnabled) {
}

@Override public void onNotificationsChanged(boolean isEnabled) {
}

@Override public void onCartItem(AnalyticsEvents.CartItem item, Publication publication) {
}

@Override public void onIssueChanged(LibraryItem issue) {
}

@Override public void onPublicationSelected(Publication publication) {
}

@Override public void onPublicationOpened(Publication publication) {
}

@Override public void onSubscriptionChanged(Publication publication, boolean unsubscribe) {
}

@Override public void onFlowEvent(String name, String state, AnalyticsEvents.FlowType flowType) {
}

@Override public void onPairEvent(String pairEvent1, String pairEvent2) {
}

@Override public void onValue(double value, String label) {
}

@Override public void onArticleSelected(Article article) {
}

@Override public void onArticleEvent(
String articleAction, String articleEvent, Article article, Article previous,
boolean flag) {
}

@Override public void onExtraEvent(String event1, String event1Value, String event2,
        String event2Value) {
        }

@Override public void onIssueOpened(LibraryItem issue) {
}

@Override public void onBack() {
}

@Override public void onMessage(String pairEvent) {
}

@Override public void onClose() {
}

@Override public void onRefresh() {
}

@Override public void onStart() {
}

@Override public void onStop() {
}

@Override public void onSessionStartMarker() {
}

@Override public void onSessionEnd() {
}

@Override public void onTabSelected(int position) {
}

@Override public void onQueryChanged(String query) {
}
}

/*
 * Sends app analytics events to Firebase Analytics. Each FirebaseEvents callback does one of three
 * things: nothing, logs a named event with a Bundle of parameters, or passes a screen name and
 * class to logScreen, which logs a "screen_view" event. Every logEvent call, and every use of the
 * Firebase instance in setUserId, sits behind a null check on the analytics field, so a tracker
 * built with null analytics accepts every callback and records nothing. setUserId runs once in the
 * constructor and again whenever RxBus publishes a ServiceChange or ServiceRecord, so the id
 * handed to Firebase follows the current service. onStoryNavigated does the most work: it derives
 * a section label from the article's collections and reading mode before building its bundle.
 */
package app.analytics;

import app.catalog.Publication;
import app.issue.LibraryItem;
import app.links.Article;
import app.links.PageInfo;
import app.links.Issue;
import app.links.Person;
import analytics2.AnalyticsEvents;
import config.AppConfig;
import events.ServiceChange;
import events.ServiceRecord;
import logging.Logger2;
import bus.RxBus;
import w6.a2_2;
import w6.h1_2;
import w6.p1_2;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import kotlin.collections.CollectionsKt;

import java.util.HashSet;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * Both fields are final and set once in the constructor, and the class keeps no other per-instance
 * state, so results depend only on the arguments, the current service and the config.
 */
public final class FirebaseAnalyticsTracker implements FirebaseEvents {

    /**
     * May be null; every method tests it before use, and a null value turns each callback into a
     * no-op apart from argument dereferences done before the test.
     */
    public final FirebaseAnalytics analytics;
    /**
     * Read only by setUserId, which dereferences config.features without a null check; because the
     * constructor calls setUserId, config must be non-null at construction.
     */
    public final AppConfig config;

    public FirebaseAnalyticsTracker(FirebaseAnalytics analytics, AppConfig config) {
        this.analytics = analytics;
        this.config = config;

		// The event payload is ignored; any ServiceChange simply re-runs setUserId so the reported
		// id matches whatever service is current at that moment.
		RxBus.instance
                .listen(ServiceChange.class)
                .subscribe(i -> setUserId());

		RxBus.instance
                .listen(ServiceRecord.class)
                .subscribe(i -> setUserId());

        // Runs after both fields are assigned, which setUserId needs; an RxBus event delivered
        // before this line only causes an extra, harmless call.
        setUserId();
    }

    @Override
    public final void onSettingsSectionOpened(String sectionName) {
        // For example, sectionName "Reading" yields screen name "Section - Reading" with screen
        // class "PR_Settings".
        logScreen("Section - " + sectionName, "PR_Settings");
    }

    @Override
    public final void onSourceAndFeedOpened() {
        if(analytics != null) {
            analytics.logEvent("PR_SourceAndFeed", new Bundle());
        }
    }

    @Override
    public void onFavoriteAdded(Publication publication) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            // The "title" key carries the publication's alternate id rather than a display title;
            // publication must be non-null whenever analytics is present.
            bundle.putString("title", publication.getAlternateId());
            analytics.logEvent("PR_Favorite_Added", bundle);
        }
    }

    @Override
    public void onFavoriteRemoved(Publication publication) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", publication.getAlternateId());
            analytics.logEvent("PR_Favorite_Removed", bundle);
        }
    }

    @Override
    public void onNotificationsChanged(boolean isOn) {
    }

    @Override
    public void onErrorShown(String error) {
    }

    @Override
    public void onCatalogOpened(Activity activity, String name) {
        logScreen( name, "PR_Catalog");
    }

    @Override
    public void onReplicaOpened(Activity activity, LibraryItem newspaper) {
        // The slug is read before logScreen checks analytics, so newspaper and its metadata must
        // be non-null even when logging is disabled.
        String unique = newspaper.getMetadata().getSlug();
        logScreen(unique, "PR_Replica");
    }

    @Override
    public void onArticleTextOpened(Activity activity, Article article) {
        String unique = article.getSlug();
        logScreen(unique, "PR_Article_Text");
    }

    @Override
    public void onStoryNavigated(
            String swipe,
            String direction,
            Article article,
            Article previousArticle,
            boolean isArticleTextMode) {

        // Only the exact string "swipe" selects BE_Stories_Swipe; any other value, including null,
        // falls to BE_Stories_Navigate, since Intrinsics.areEqual compares null safely.
        String event = (Intrinsics.areEqual((Object) swipe, (Object) "swipe")) ? "BE_Stories_Swipe" : "BE_Stories_Navigate";

        String article_optic;

        // The label is chosen by priority: explicit collection name, else the first element of
        // collections, else the first of collectionNames, else "Online stories". collections is
        // dereferenced without a null check, while collectionNames is allowed to be null.
        Article currentArticle = article;
        if (currentArticle.getCollectionName() != null) {
            article_optic = currentArticle.getCollectionName();
        } else {
            HashSet collections = currentArticle.collections;
            if (!collections.isEmpty()) {
                HashSet collections2 = currentArticle.collections;
                // CollectionsKt.first on a HashSet returns the iterator's first element, so when a
                // set holds several names the choice follows hash order, not insertion order.
                article_optic = (String) CollectionsKt.first(collections2);
            } else {
                HashSet collectionNames = currentArticle.collectionNames;
                // A null collectionNames set is treated the same as an empty one, sending control
                // to the fallback label.
                if (collectionNames == null ? false : !collectionNames.isEmpty()) {
                    HashSet collectionNames2 = currentArticle.collectionNames;
                    article_optic = (String) CollectionsKt.first(collectionNames2);
                } else {
                    article_optic = "Online stories";
                }
            }
        }

        String section_name;
        // The section label combines article_optic, a " - " separator and a mode label that
        // depends on isArticleTextMode: "Replicate text view" in text mode, "RSS feed" otherwise.
        if(isArticleTextMode) {
            section_name = android.support.v4.media.c_2.e(article_optic, " - ", "Replicate text view");
        } else {
            if (isArticleTextMode) {
                throw new NoWhenBranchMatchedException();
            }
            section_name = android.support.v4.media.c_2.e(article_optic, " - ", "RSS feed");
        }

        // The previous article is written to the log whether or not analytics is set, as title,
        // underscore, date; a missing title makes StringBuilder append "null", giving for example
        // "null_2024-01-05" if getDate returned that string.
        if(previousArticle != null) {
            Logger2.LogTag pr = Logger2.logTag;
            StringBuilder append = new StringBuilder();
            Person titleInfo = previousArticle.getTitle(true);
            pr.print(append.append(titleInfo == null ? null : titleInfo.text)
                    .append('_').append(previousArticle.getDate()).toString());
        }

        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("direction", direction);
            bundle.putString("section_name", section_name);
            bundle.putString("article_date", article.getDate());
            Person titleInfo = article.getTitle(true);
            // A missing title or byline still puts the key into the bundle, with a null value.
            bundle.putString("article_title", titleInfo != null ? titleInfo.text : null);
            Person getAuthor = article.getByline();
            bundle.putString("author", getAuthor != null ? getAuthor.text : null);
            Issue mIssue = article.issue;
            // The fixed pattern and Locale.US keep the issue date in a stable form such as
            // "2024-03-09" regardless of the device locale.
            bundle.putString("issue_date", mIssue != null ? mIssue.getFormattedDate("yyyy-MM-dd", java.util.Locale.US) : null);
            PageInfo mItem = article.pageInfo;
            // The int page number is sent as text, so page 7 becomes "7"; the key holds null when
            // the article has no pageInfo.
            bundle.putString("page_number", mItem != null ? Integer.valueOf(mItem.pageNumber).toString() : null);
            if(previousArticle != null) {
                StringBuilder append = new StringBuilder();
                Person titleInfo2 = previousArticle.getTitle(true);
                // Uses the same title_date format as the log line above, so both records can be
                // matched.
                bundle.putString("previous_article", append.append(titleInfo2 != null ? titleInfo2.text : null)
                        .append('_').append(previousArticle.getDate()).toString());
            }
            Issue mIssue2 = article.issue;
            bundle.putString("issue_title", mIssue2 != null ? mIssue2.getTitle() : null);
            analytics.logEvent(event, bundle);
        }

    }

    @Override
    public void onAutoDownloadSwitched(Publication publication, boolean isChecked) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            // The boolean becomes "added" when checked and "removed" otherwise; the publication's
            // alternate id goes under "title".
            bundle.putString("action", isChecked ? "added" : "removed");
            String getAlternateId = publication.getAlternateId();
            bundle.putString("title", getAlternateId);

            analytics.logEvent("PR_AutoDownload_Switched", bundle);
        }
    }

    @Override
    public void onBookmarkChanged(Article article) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            String getSlug = article.getSlug();
            bundle.putString("title", getSlug);
            // The action value is the fixed string "added" for every call.
            bundle.putString("action", "added");

            analytics.logEvent("PR_Bookmark_Changed", bundle);
        }

    }

    @Override
    public void onSupplementOpened(Activity activity) {
        // These screens are logged under a fixed identifier with a null screen_class.
        logScreen("screen_explore_supplement_screen", null);
    }

    @Override
    public void onPublicationDetailsOpened(Activity activity) {
        logScreen("screen_explore_publication_details", null);
    }

    @Override
    public void onSyncFinished() {
    }

    @Override
    public void onMySubscriptionOpened(Activity activity) {
        logScreen("My Subscription", "PR_MySubscriptions");
    }



    @Override
    public void onSignInOpened(Activity activity) {
        logScreen("screen_auth_sign_in", null);
    }

    @Override
    public void onSignUpScreenOpened() {
        logScreen("screen_auth_sign_up", null);
    }

    @Override
    public void onSignInFormOpened() {
        if(analytics != null) {
            Bundle bundle = null;

            analytics.logEvent("PR_Signin_Form", bundle);
        }
    }

    @Override
    public void onSignUpFormOpened() {
        if(analytics != null) {
            Bundle bundle = null;

            analytics.logEvent("PR_Signup_Form", bundle);
        }
    }

    @Override
    public void onLogin(String method, Service service) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("method", method);

            // "login", "sign_up" and "purchase" follow Firebase's lowercase standard event names,
            // unlike the prefixed custom events; only the method string is attached here.
            analytics.logEvent("login", bundle);
        }
    }

    @Override
    public void onSignUp(String method) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("method", method);

            analytics.logEvent("sign_up", bundle);
        }

    }

    @Override
    public void onLoggedOut() {
    }

    @Override
    public void onExpiredTrialShown(Activity activity) {
        logScreen("screen_expired_free_trial", null);
    }

    @Override
    public void onFreeTrialOpened(Activity activity) {
        logScreen("screen_free_trial", null);
    }

    @Override
    public void onPurchase(double price, String currency) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            // The price goes in as a double under "value", with the currency code alongside it.
            bundle.putDouble("value", price);
            bundle.putString("currency", currency);

            analytics.logEvent("purchase", bundle);
        }
    }

    @Override
    public void onPaymentRestored(String gid, String purchase_id) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            // gid is reported as content_id and purchase_id as content_name.
            bundle.putString("content_id", gid);
            bundle.putString("content_name", purchase_id);
            analytics.logEvent("PR_Payment_Restore", bundle);
        }
    }

    @Override
    public void onPaymentOptionsOpened() {
    }

    @Override
    public void onAllPaymentOptionsOpened() {
        if(analytics != null) {
            Bundle bundle = null;
            analytics.logEvent("PR_All_Payment_Options", bundle);
        }
    }

    @Override
    public void onTranslate(String from, String to) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("from", from);
            bundle.putString("to", to);

            analytics.logEvent("PR_Translate", bundle);
        }
    }

    @Override
    public void onSearchActivated(Activity activity, String query) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("term", query);

            analytics.logEvent("PR_Search_Activated", bundle);
        }
    }

    @Override
    public void onSearchResults(Activity activity, String searchQuery, ContextName contextName) {
        // With query "climate" and a context whose getValue returns "Home", the screen name is
        // "Search Results for climate (Home)"; contextName must be non-null.
        logScreen("Search Results for " + searchQuery + " (" + contextName.getValue() + ")",
                "PR_Search");
    }

    @Override
    public void onSearchDropdownClicked(Activity activity, String type, String name) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("type", type);
            bundle.putString("name", name);

            analytics.logEvent("PR_Search_Dropdown_Clicked", bundle);
        }
    }

    @Override
    public void onContentShared(SharedContent content, String name) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("content", content.name());
            bundle.putString("title", name);

            analytics.logEvent("PR_Shared", bundle);
        }
    }

    @Override
    public void onBannerEvent(Card2 card, BannerAction action, BannerContext context) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            // card, action and context must all be non-null, because each is dereferenced for its
            // getValue string.
            bundle.putString("card", card.getValue());
            bundle.putString("action", action.getValue());
            bundle.putString("context", context.getValue());

            analytics.logEvent("PR_Banner", bundle);
        }
    }

    @Override
    public void onCommentsOpened(Activity activity, Article article) {
        String slug = article.getSlug();
        // For an article with slug "abc", the screen name becomes "Comments list for abc".
        logScreen("Comments list for " + slug, "PR_Comments");
    }

    @Override
    public void onAction(TranslationAction action) {
    }

    @Override
    public void onBookmarksOpened(Activity activity, Collection bookmarks) {
        // The screen name joins a fixed prefix with the collection's name field, for example
        // "Bookmarks - Saved".
        String stringBuilder = "Bookmarks - " + bookmarks.name;
        logScreen(stringBuilder, "PR_Bookmarks");
    }

    @Override
    public void onHomeLatestNewsShown(Activity activity) {
        logScreen("screen_home_latest_news", null);
    }

    @Override
    public void onHomeLatestIssuesShown(Activity activity) {
        logScreen("screen_home_latest_issues", null);
    }

    @Override
    public void onIssueFlowOpened(Activity activity, LibraryItem newspaper) {
        // Same slug lookup as onReplicaOpened, reported under a different screen class.
        String unique = newspaper.getMetadata().getSlug();
        logScreen(unique, "PR_Issue_Flow");
    }

    @Override
    public void onDownloadedOpened(Activity activity) {
        logScreen("Downloaded", "PR_Downloaded");
    }

    @Override
    public void onWelcomeShown(Activity activity) {
        logScreen("screen_welcome", null);
    }

    @Override
    public void onSplashShown(Activity activity) {
        logScreen("screen_splash", null);
    }

    @Override
    public void onIssueDownloadChanged(LibraryItem issue) {
    }

    @Override
    public void onIssueSelected(LibraryItem newspaper) {
    }

    @Override
    public void onIssueOpened(LibraryItem issue) {
    }

    @Override
    public void onSettingChanged(String setting, boolean enabled) {
    }

    @Override
    public void onAccountsOpened(Activity activity) {
        logScreen("Accounts", "PR_Accounts");
    }

    @Override
    public void onAccountDeleted(boolean result) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            // The outcome is sent as a boolean parameter, not as a string.
            bundle.putBoolean("result", result);

            analytics.logEvent("PR_Account_Delete", bundle);
        }
    }

    @Override
    public void onIssueOrdered(Activity activity, Publication newspaper) {
        String alternateId = newspaper.getAlternateId();
        // Produces names like "Order <alternateId>"; newspaper is dereferenced before analytics is
        // checked.
        logScreen("Order " + alternateId, "PR_Issue_Order");
    }

    @Override
    public void onIssueDateChanged(int daysBack) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            // daysBack is sent under the key "age" as an int.
            bundle.putInt("age", daysBack);

            analytics.logEvent("PR_Issue_Date_Changed", bundle);
        }
    }

    @Override
    public void onPricingChanged() {
    }

    @Override
    public void onSubscriptionChanged() {
    }

    @Override
    public void onFlowStarted() {
    }

    @Override
    public void onFlowFinished() {
    }

    @Override
    public void onContentOpened() {
    }

    @Override
    public void onEvent(String first, String second, String third, String fourth) {
    }

    @Override
    public void onMainMenuSelected(String title) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("selection", title);

            analytics.logEvent("PR_Main_Menu", bundle);
        }
    }

    @Override
    public void onListenStarted(Activity context, Publication newspaper) {
        String alternateId = newspaper.getAlternateId();
        // The alternate id is read before the null check in logScreen, so newspaper must be
        // non-null.
        logScreen("Listen to " + alternateId, "PR_Listen");
    }


    /**
     * Shared path for screen tracking: optString becomes screen_name and name becomes
     * screen_class, which callers pass as null for the fixed screen identifiers.
     */
    public final void logScreen(String optString, String name) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString("screen_name", optString);
            bundle.putString("screen_class", name);

            analytics.logEvent("screen_view", bundle);
        }
    }


    /**
     * Copies the cart item's fields one-to-one into the bundle; cartItem and its category must be
     * non-null, while publication may be null.
     */
    @Override
    public final void onAddToCart(AnalyticsEvents.CartItem cartItem, Publication publication) {
        if(analytics != null) {
            Bundle bundle = new Bundle();
            String str = cartItem.id;
            bundle.putString("item_id", str);
            String str2 = cartItem.name;
            bundle.putString("item_name", str2);
            String str3 = cartItem.category.getValue();
            bundle.putString("item_category", str3);
            double d = cartItem.price;
            bundle.putDouble("price", d);
            String str4 = cartItem.currency;
            bundle.putString("currency", str4);
            int i = cartItem.quantity;
            bundle.putInt("quantity", i);
            double d2 = cartItem.value;
            bundle.putDouble("value", d2);

            // A null publication or a null cid both become "", so content_id is always a string.
            String cid = publication == null ? null : publication.cid;
            if (cid == null) {
                cid = "";
            }
            bundle.putString("content_id", cid);

            // The same local variable is reused for the alternate id, with the same fallback to
            // "".
            cid = publication == null ? null : publication.getAlternateId();
            if (cid == null) {
                cid = "";
            }
            bundle.putString("content_name", cid);

            // content_category stays "" unless publication, its type and that type's analytics
            // name are all present.
            String name = "";
            if(publication != null) {
                Publication.PublicationType pt = publication.publicationType;
                if(pt != null) {
                    String an = pt.getAnalyticsName();
                    if (an != null) {
                        name = an;
                    }
                }
            }
            bundle.putString("content_category", name);
            analytics.logEvent("add_to_cart", bundle);
        }

    }

    /**
     * Runs in the constructor and on every ServiceChange or ServiceRecord event, so it must
     * tolerate having no current service.
     */
    public final void setUserId() {
        String uniqueId = null;

        // When there is no current service, uniqueId stays null and that null is what gets
        // submitted below.
        Service service = app.session.ServiceProvider.getCurrentService();

        if(service != null) {
            uniqueId = service.getUserId();
        }

        if(analytics != null) {
            a2_2 measurement = analytics.a;
            // The id, possibly null, is wrapped in an h1_2 built from the Firebase instance's a
            // field and submitted through that field's b method.
            measurement.b(new h1_2(measurement, uniqueId, 0));
        }

        // Only when the customUserIdEnabled flag is set is the same id also submitted in a p1_2,
        // paired with the label "uid_custom".
        if(config.features.customUserIdEnabled) {
            if(analytics != null) {
                a2_2 impl = analytics.a;
                impl.b(new p1_2(impl, null,"uid_custom", uniqueId, false));
            }
        }
    }

    /**
     * onFlowEvent and onFlowChanged record nothing in this tracker.
     */
    @Override
    public void onFlowEvent(String pageName, String pageType, FlowType flowType) {}

    @Override
    public void onFlowChanged( boolean active,  String isoCode,  String replicaName,  FlowType flowType) {
    }
}

/*
 * Declares one abstract method per analytics event, plus the value enums and the cart record those
 * methods take. The only behaviour here is logEvent, which writes a tagged log line. Trackers
 * built on name-mapping subinterfaces such as KymEvents get defaults for these abstract methods
 * and implement the mapped names instead.
 */
package analytics2;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.catalog.Publication;
import app.issue.LibraryItem;
import app.links.Article;
import logging.Logger2;

/**
 * The app's analytics events: one method per screen or action, implemented by each tracker
 * (AnalyticsTracker2 writes them to the log; the other trackers take them through ScreenEvents,
 * FirebaseEvents and KymEvents, which map them to their own method names).
 */
public interface AnalyticsEvents {

    void trackSettingsSection(String section);
    void trackExpiredTrial(Activity activity);
    void trackPaymentOptions();
    void trackFreeTrial(Activity activity);
    void trackShared(SharedContent content, String title);
    void trackBookmarks(Activity activity, Collection collection);
    void trackLogin(String method, Service service);
    void trackCatalog(Activity activity, String location);
    void trackThreshold10Issues();
    void trackTranslationPairPopUp(TranslationAction action);
    void trackIssueNoop(LibraryItem issue);
    void trackListen(Activity context, Publication publication);
    void trackIssueOrder(Activity activity, Publication newspaper);
    void trackPremiumPurchased();
    void trackAutoDownloadSwitched(Publication publication, boolean switchOn);
    void trackEmailPermission(String source, boolean switchOn);
    /**
     * This is the one event KymEvents gives no forwarding default, so a KymEvents tracker must
     * implement it itself.
     */
    void trackTranslation(String from, String to);
    void trackReplica(Activity context, LibraryItem newspaper);
    void trackTranslatedIssue(String issueId, String title, String sourceLanguage, String currentLanguage);
    void trackTranslationPair(boolean removed, String from, String to, FlowType flowType);
    void trackTranslationPairRemoved(String from, String to, FlowType flowType);
    void trackSingleIssuePurchased();
    void trackAccountDelete(boolean email);
    void trackEmpty();
    void trackAddToCart(CartItem item, Publication publication);
    void trackPurchase(double amount, String currency);
    void trackBundlePurchased();
    void trackIssueSkipped(LibraryItem issue);
    void trackDownloaded(Activity activity);
    void trackThreshold30Articles();
    void trackMySubscriptions(Activity activity);
    void trackBookmarkChanged(Article article);
    void trackComments(Activity context, Article article);
    void trackSearchScreen(Activity activity, String term, ContextName contextName);
    void trackSearchActivated(Activity context, String term);
    void trackSearchDropdownClick(Activity context, String contextName, String term);
    void trackIssueDateChanged(int daysBack);
    void trackSearchArticleText(Activity context, Article article);
    void trackTrialStarted();
    void trackLatestNews(Activity activity);
    void trackSplash(Activity activity);
    void trackSubscribeToReadClick(String location);
    void trackThreshold10Articles();
    void trackAccounts(Activity activity);
    void trackIssueFlow(Activity context, LibraryItem newspaper);
    void trackSourceAndFeed();
    void trackLatestIssues(Activity activity);
    void trackSupplementScreen(Activity activity);
    /**
     * Shares its name with KymEvents.trackSignIn(String, Service), so the parameter list alone
     * decides which one a call reaches.
     */
    void trackSignIn(Activity activity);
    void trackSignUp(String method);
    void trackSignupForm();
    void trackSigninForm();
    /**
     * KymEvents overloads this with a two-argument form; a call with only an Activity reaches this
     * one.
     */
    void trackPublicationDetails(Activity activity);
    void trackSignUpScreen();
    void trackMainMenu(String option);
    void trackWelcome(Activity activity);
    void trackFavoriteAdded(Publication publication);
    void trackFavoriteRemoved(Publication publication);
    void trackAutoTranslatedOn(boolean switchOn);
    /**
     * KymEvents routes both this and trackIssueSkipped to the same method.
     */
    void trackReplicaPage(LibraryItem item);
    void trackBanner(Card2 card, BannerAction action, BannerContext context);
    void trackPaymentRestore(String payment, String status);
    void trackStoriesNavigation(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed);

    /**
     * Sets the tag on Logger2.logTag before each print, then prints the name, a space and the
     * item. For example, logEvent("open", 42, x) prints "open 42", and a null item prints "open
     * null".
     */
    default void logEvent(String name, Object item, Object extra) {
        Logger2.logTag.setTag("Analytics");
        Logger2.logTag.print(name + ' ' + item);
    }

    /**
     * These constants carry no separate string, so anything that reports them can only use the
     * constant name.
     */
    enum SharedContent { Issue, Comment, Article }

    enum FlowType { DOWNLOADED_ARTICLE }

    enum TranslationAction {}

    enum ContextName {
        ;

        private final String value;

        ContextName(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum Category { imageGallery }

    enum ItemKind {
        /**
         * getValue gives the report string, which differs from name(): SingleCopy.getValue() is
         * "single_copy", while SingleCopy.name() is "SingleCopy".
         */
        SingleCopy("single_copy"), Subscription("subscription");

        private final String value;

        ItemKind(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum Card2 {
        /**
         * Follows the same value pattern as ItemKind: PersonalizationCompleted.getValue() returns
         * "personalization_completed".
         */
        PersonalizationCompleted("personalization_completed"), Books("books");

        private final String value;

        Card2(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum BannerAction {
        /**
         * Presented.getValue() is "presented", which differs from the constant name only in case.
         */
        Presented("presented"), Proceed("proceed");

        private final String value;

        BannerAction(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    enum BannerContext {
        /**
         * Accounts.getValue() is "accounts". Because the string is stored apart from the name,
         * renaming a constant leaves its report string unchanged.
         */
        Publications("publications"), Accounts("accounts");

        private final String value;

        BannerContext(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** One product put in the cart: its id, name, kind, price, currency, value and variant flag. */
    final class CartItem {
        /**
         * All fields are final and set once by the constructor, so a CartItem cannot change after
         * it is built.
         */
        public final String id;
        public final String name;
        /**
         * Holds an ItemKind: SingleCopy, Subscription or null.
         */
        public final ItemKind category;
        public final double price;
        public final String currency;
        /**
         * Stored separately from price; the constructor neither compares the two nor derives one
         * from the other.
         */
        public final double value;
        public final boolean variant;
        /** A cart entry is one product. */
        public final int quantity = 1;

        /**
         * Copies each argument as given, with no null, range or currency check; quantity is not a
         * parameter.
         */
        public CartItem(String id, String name, ItemKind category, double price, String currency, double value, boolean variant) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.price = price;
            this.currency = currency;
            this.value = value;
            this.variant = variant;
        }
    }
}

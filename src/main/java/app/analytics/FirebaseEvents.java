/*
 * Adapts AnalyticsEvents calls to the method names FirebaseAnalyticsTracker uses. An implementer
 * writes only the abstract methods declared here, and each AnalyticsEvents call it receives
 * reaches one of them through a default method. Each default passes its arguments on unchanged and
 * in the same order, then returns. No state is kept and no call order is needed. The defaults are
 * what connect the two sets of names. Renaming a method, or changing a parameter list, on either
 * side therefore has to be matched in the default that joins them.
 */
package app.analytics;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import analytics2.AnalyticsEvents;
import app.catalog.Publication;
import app.issue.LibraryItem;
import app.links.Article;

/**
 * AnalyticsEvents under the method names that FirebaseAnalyticsTracker gives them: each event goes
 * to the name it has here. Events that the tracker leaves empty are paired by parameter types.
 */
public interface FirebaseEvents extends AnalyticsEvents {

    /**
     * Each abstract method from here on is reached from exactly one default further down. For
     * example, trackSettingsSection("privacy") arrives here as section "privacy", with no check,
     * so null or empty strings pass through as given.
     */
    void onSettingsSectionOpened(String section);
    void onExpiredTrialShown(Activity activity);
    void onAllPaymentOptionsOpened();
    void onFreeTrialOpened(Activity activity);
    /**
     * The content and title come straight from trackShared. A null title reaches the implementer
     * as null.
     */
    void onContentShared(SharedContent content, String title);
    void onBookmarksOpened(Activity activity, Collection collection);
    /**
     * Receives trackLogin's method string and Service object as the caller passed them. Nothing is
     * looked up or validated on the way.
     */
    void onLogin(String method, Service service);
    void onCatalogOpened(Activity activity, String location);
    void onSyncFinished();
    /**
     * Reached only from trackTranslationPairPopUp. To find its callers, search for that method,
     * not for this name.
     */
    void onAction(TranslationAction action);
    void onIssueDownloadChanged(LibraryItem issue);
    void onListenStarted(Activity context, Publication publication);
    void onIssueOrdered(Activity activity, Publication newspaper);
    void onSubscriptionChanged();
    /**
     * Same name as the AnalyticsEvents event that feeds it. For example,
     * trackAutoDownloadSwitched(pub, false) arrives as onAutoDownloadSwitched(pub, false).
     */
    void onAutoDownloadSwitched(Publication publication, boolean switchOn);
    void onSettingChanged(String source, boolean switchOn);
    void onTranslate(String from, String to);
    void onReplicaOpened(Activity context, LibraryItem newspaper);
    void onEvent(String issueId, String title, String sourceLanguage, String currentLanguage);
    /**
     * The boolean comes first, as in trackTranslationPair. The two String parameters, from and to,
     * sit side by side, so swapping them on either side would still compile and would invert the
     * pair the implementer sees.
     */
    void onFlowChanged(boolean removed, String from, String to, FlowType flowType);
    void onFlowEvent(String from, String to, FlowType flowType);
    void onContentOpened();
    void onAccountDeleted(boolean email);
    void onLoggedOut();
    void onAddToCart(CartItem item, Publication publication);
    /**
     * Amount and currency are handed over untouched. For example, trackPurchase(4.99, "USD")
     * arrives as 4.99 and "USD". Any rounding, formatting or currency check is left to the
     * implementer.
     */
    void onPurchase(double amount, String currency);
    void onPricingChanged();
    void onIssueSelected(LibraryItem issue);
    void onDownloadedOpened(Activity activity);
    void onFlowFinished();
    void onMySubscriptionOpened(Activity activity);
    void onBookmarkChanged(Article article);
    void onCommentsOpened(Activity context, Article article);
    void onSearchResults(Activity activity, String term, ContextName contextName);
    void onSearchActivated(Activity context, String term);
    void onSearchDropdownClicked(Activity context, String contextName, String term);
    /**
     * daysBack comes straight from trackIssueDateChanged. For example, trackIssueDateChanged(3)
     * arrives as 3. There is no range check, so zero or negative values pass through.
     */
    void onIssueDateChanged(int daysBack);
    void onArticleTextOpened(Activity context, Article article);
    void onPaymentOptionsOpened();
    void onHomeLatestNewsShown(Activity activity);
    void onSplashShown(Activity activity);
    void onErrorShown(String location);
    void onFlowStarted();
    void onAccountsOpened(Activity activity);
    void onIssueFlowOpened(Activity context, LibraryItem newspaper);
    void onSourceAndFeedOpened();
    void onHomeLatestIssuesShown(Activity activity);
    void onSupplementOpened(Activity activity);
    void onSignInOpened(Activity activity);
    void onSignUp(String method);
    void onSignUpFormOpened();
    void onSignInFormOpened();
    void onPublicationDetailsOpened(Activity activity);
    void onSignUpScreenOpened();
    void onMainMenuSelected(String option);
    void onWelcomeShown(Activity activity);
    void onFavoriteAdded(Publication publication);
    void onFavoriteRemoved(Publication publication);
    void onNotificationsChanged(boolean switchOn);
    void onIssueOpened(LibraryItem item);
    /**
     * The banner card, action and context keep their positions. All three have distinct types, so
     * a reordering mistake would fail to compile rather than mix them up.
     */
    void onBannerEvent(Card2 card, BannerAction action, BannerContext context);
    void onPaymentRestored(String payment, String status);
    /**
     * Of these five parameters, two are Article and two are String. The forwarding keeps
     * positions, so leftArticle and rightArticle, and publicationName and cid, must stay in this
     * order in both signatures.
     */
    void onStoryNavigated(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed);

    /**
     * Every default from here on forwards in one call and returns nothing of its own. If an
     * implementer overrides one of them directly, the abstract method it would otherwise reach is
     * bypassed for that event.
     */
    @Override default void trackSettingsSection(String section) { onSettingsSectionOpened(section); }
    @Override default void trackExpiredTrial(Activity activity) { onExpiredTrialShown(activity); }
    @Override default void trackPaymentOptions() { onAllPaymentOptionsOpened(); }
    @Override default void trackFreeTrial(Activity activity) { onFreeTrialOpened(activity); }
    @Override default void trackShared(SharedContent content, String title) { onContentShared(content, title); }
    @Override default void trackBookmarks(Activity activity, Collection collection) { onBookmarksOpened(activity, collection); }
    @Override default void trackLogin(String method, Service service) { onLogin(method, service); }
    @Override default void trackCatalog(Activity activity, String location) { onCatalogOpened(activity, location); }
    /**
     * A no-argument event, so only the fact that it happened is forwarded. Within this interface,
     * onSyncFinished is reached only from here.
     */
    @Override default void trackThreshold10Issues() { onSyncFinished(); }
    @Override default void trackTranslationPairPopUp(TranslationAction action) { onAction(action); }
    @Override default void trackIssueNoop(LibraryItem issue) { onIssueDownloadChanged(issue); }
    @Override default void trackListen(Activity context, Publication publication) { onListenStarted(context, publication); }
    @Override default void trackIssueOrder(Activity activity, Publication newspaper) { onIssueOrdered(activity, newspaper); }
    /**
     * trackPremiumPurchased maps to the no-argument onSubscriptionChanged. When tracing from a
     * tracker-side name back to its caller, follow these defaults, because the two names often
     * differ.
     */
    @Override default void trackPremiumPurchased() { onSubscriptionChanged(); }
    @Override default void trackAutoDownloadSwitched(Publication publication, boolean switchOn) { onAutoDownloadSwitched(publication, switchOn); }
    @Override default void trackEmailPermission(String source, boolean switchOn) { onSettingChanged(source, switchOn); }
    @Override default void trackTranslation(String from, String to) { onTranslate(from, to); }
    @Override default void trackReplica(Activity context, LibraryItem newspaper) { onReplicaOpened(context, newspaper); }
    @Override default void trackTranslatedIssue(String issueId, String title, String sourceLanguage, String currentLanguage) { onEvent(issueId, title, sourceLanguage, currentLanguage); }
    @Override default void trackTranslationPair(boolean removed, String from, String to, FlowType flowType) { onFlowChanged(removed, from, to, flowType); }
    @Override default void trackTranslationPairRemoved(String from, String to, FlowType flowType) { onFlowEvent(from, to, flowType); }
    @Override default void trackSingleIssuePurchased() { onContentOpened(); }
    @Override default void trackAccountDelete(boolean email) { onAccountDeleted(email); }
    /**
     * trackEmpty forwards to onLoggedOut with no arguments. Any caller of trackEmpty therefore
     * ends up in onLoggedOut.
     */
    @Override default void trackEmpty() { onLoggedOut(); }
    @Override default void trackAddToCart(CartItem item, Publication publication) { onAddToCart(item, publication); }
    @Override default void trackPurchase(double amount, String currency) { onPurchase(amount, currency); }
    @Override default void trackBundlePurchased() { onPricingChanged(); }
    @Override default void trackIssueSkipped(LibraryItem issue) { onIssueSelected(issue); }
    /**
     * Passes only the activity. Any screen detail has to be read from the activity by the
     * implementer.
     */
    @Override default void trackDownloaded(Activity activity) { onDownloadedOpened(activity); }
    @Override default void trackThreshold30Articles() { onFlowFinished(); }
    @Override default void trackMySubscriptions(Activity activity) { onMySubscriptionOpened(activity); }
    @Override default void trackBookmarkChanged(Article article) { onBookmarkChanged(article); }
    @Override default void trackComments(Activity context, Article article) { onCommentsOpened(context, article); }
    @Override default void trackSearchScreen(Activity activity, String term, ContextName contextName) { onSearchResults(activity, term, contextName); }
    @Override default void trackSearchActivated(Activity context, String term) { onSearchActivated(context, term); }
    @Override default void trackSearchDropdownClick(Activity context, String contextName, String term) { onSearchDropdownClicked(context, contextName, term); }
    @Override default void trackIssueDateChanged(int daysBack) { onIssueDateChanged(daysBack); }
    @Override default void trackSearchArticleText(Activity context, Article article) { onArticleTextOpened(context, article); }
    @Override default void trackTrialStarted() { onPaymentOptionsOpened(); }
    @Override default void trackLatestNews(Activity activity) { onHomeLatestNewsShown(activity); }
    @Override default void trackSplash(Activity activity) { onSplashShown(activity); }
    /**
     * The location string given to trackSubscribeToReadClick reaches onErrorShown as is.
     */
    @Override default void trackSubscribeToReadClick(String location) { onErrorShown(location); }
    @Override default void trackThreshold10Articles() { onFlowStarted(); }
    @Override default void trackAccounts(Activity activity) { onAccountsOpened(activity); }
    @Override default void trackIssueFlow(Activity context, LibraryItem newspaper) { onIssueFlowOpened(context, newspaper); }
    @Override default void trackSourceAndFeed() { onSourceAndFeedOpened(); }
    @Override default void trackLatestIssues(Activity activity) { onHomeLatestIssuesShown(activity); }
    @Override default void trackSupplementScreen(Activity activity) { onSupplementOpened(activity); }
    @Override default void trackSignIn(Activity activity) { onSignInOpened(activity); }
    /**
     * Overrides AnalyticsEvents' one-argument trackSignUp. The method string arrives unchanged in
     * onSignUp.
     */
    @Override default void trackSignUp(String method) { onSignUp(method); }
    @Override default void trackSignupForm() { onSignUpFormOpened(); }
    @Override default void trackSigninForm() { onSignInFormOpened(); }
    @Override default void trackPublicationDetails(Activity activity) { onPublicationDetailsOpened(activity); }
    @Override default void trackSignUpScreen() { onSignUpScreenOpened(); }
    @Override default void trackMainMenu(String option) { onMainMenuSelected(option); }
    @Override default void trackWelcome(Activity activity) { onWelcomeShown(activity); }
    @Override default void trackFavoriteAdded(Publication publication) { onFavoriteAdded(publication); }
    @Override default void trackFavoriteRemoved(Publication publication) { onFavoriteRemoved(publication); }
    /**
     * The switch state goes through unchanged. For example, trackAutoTranslatedOn(true) calls
     * onNotificationsChanged(true).
     */
    @Override default void trackAutoTranslatedOn(boolean switchOn) { onNotificationsChanged(switchOn); }
    @Override default void trackReplicaPage(LibraryItem item) { onIssueOpened(item); }
    @Override default void trackBanner(Card2 card, BannerAction action, BannerContext context) { onBannerEvent(card, action, context); }
    @Override default void trackPaymentRestore(String payment, String status) { onPaymentRestored(payment, status); }
    /**
     * The longest forwarding. All five arguments keep their positions, with buttonPressed last.
     */
    @Override default void trackStoriesNavigation(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed) { onStoryNavigated(publicationName, cid, leftArticle, rightArticle, buttonPressed); }
}

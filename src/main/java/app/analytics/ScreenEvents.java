/*
 * Adapts AnalyticsEvents to the method names used by the Google Analytics and Compass trackers.
 * Each default below forwards its arguments, unchanged and in order, to one abstract method
 * declared here. An implementer provides those abstract methods, plus every AnalyticsEvents method
 * that has no default here under its own AnalyticsEvents name. Nothing is stored, and the calls
 * need no particular order.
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
 * AnalyticsEvents under the method names that the Google Analytics tracker and the Compass tracker
 * give them: each event goes to the name it has here (events both trackers name as AnalyticsEvents
 * does pass straight through). Events that neither tracker records are paired by parameter types.
 */
public interface ScreenEvents extends AnalyticsEvents {

    /**
     * Each abstract method below is reached from exactly one default further down. For example,
     * trackSettingsSection("privacy") arrives here as section "privacy".
     */
    void trackSettings(String section);
    void trackTrialExpired(Activity activity);
    /**
     * Reached only from trackPaymentOptions among these defaults. To find its callers, search for
     * that method, not for this name.
     */
    void trackSignupSuccess();
    void trackShare(SharedContent content, String title);
    void trackAuthorizeMethod(String method, Service service);
    void trackPublications(Activity activity, String location);
    void onBack();
    void trackTranslationAction(TranslationAction action);
    void onIssueChanged(LibraryItem issue);
    void trackOrder(Activity activity, Publication newspaper);
    void onLogout();
    /**
     * Shares its name with FirebaseEvents' no-argument onSubscriptionChanged, but this one takes
     * the publication and switch state from trackAutoDownloadSwitched. For example, (pub, false)
     * arrives as (pub, false).
     */
    void onSubscriptionChanged(Publication publication, boolean switchOn);
    void onPermissionResult(String source, boolean switchOn);
    void onExtraEvent(String issueId, String title, String sourceLanguage, String currentLanguage);
    void trackFlow(boolean removed, String from, String to, FlowType flowType);
    /**
     * Has the same signature as FirebaseEvents.onFlowEvent, so a class implementing both
     * interfaces has one method serving both. Here it receives trackTranslationPairRemoved's
     * arguments.
     */
    void onFlowEvent(String from, String to, FlowType flowType);
    void onNetworkChanged();
    void onSyncChanged(boolean email);
    void onSessionEnd();
    void onCartItem(CartItem item, Publication publication);
    void onValue(double amount, String currency);
    void onClose();
    /**
     * Has the same signature as FirebaseEvents.onIssueOpened. Here it is fed by trackIssueSkipped,
     * while there it is fed by trackReplicaPage, so a class implementing both would receive both
     * events in this one method.
     */
    void onIssueOpened(LibraryItem issue);
    void onStop();
    void trackManageSubscriptions(Activity activity);
    void onArticleSelected(Article article);
    void trackSearch(Activity activity, String term, ContextName contextName);
    void trackTermSelected(Activity context, String term);
    void trackTermSuggestion(Activity context, String contextName, String term);
    void onTabSelected(int daysBack);
    void trackArticle(Activity context, Article article);
    void onSessionStartMarker();
    void onMessage(String location);
    void onStart();
    void trackAccountSettings(Activity activity);
    void trackIssueTextView(Activity context, LibraryItem newspaper);
    void onRefresh();
    void trackAuthorizedSuccess(String method);
    /**
     * trackSignup() here and trackSignUp() two lines below differ only in the case of one letter.
     * The first receives trackSignupForm and the second receives trackSignUpScreen, so take care
     * when renaming either.
     */
    void trackSignup();
    void trackAuthorize();
    /**
     * A no-argument overload beside AnalyticsEvents' trackSignUp(String). Calls that carry a
     * method string go to trackAuthorizedSuccess and never reach this method.
     */
    void trackSignUp();
    void onQueryChanged(String option);
    void onPublicationSelected(Publication publication);
    void onPublicationOpened(Publication publication);
    /**
     * Has the same signature as FirebaseEvents.onNotificationsChanged. In both interfaces it
     * receives trackAutoTranslatedOn's boolean.
     */
    void onNotificationsChanged(boolean switchOn);
    void trackPage(LibraryItem item);
    void onPairEvent(String payment, String status);
    void onArticleEvent(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed);

    /**
     * If an implementer overrides one of these defaults, the abstract method it forwards to is
     * skipped for that event.
     */
    @Override default void trackSettingsSection(String section) { trackSettings(section); }
    @Override default void trackExpiredTrial(Activity activity) { trackTrialExpired(activity); }
    @Override default void trackPaymentOptions() { trackSignupSuccess(); }
    @Override default void trackShared(SharedContent content, String title) { trackShare(content, title); }
    @Override default void trackLogin(String method, Service service) { trackAuthorizeMethod(method, service); }
    @Override default void trackCatalog(Activity activity, String location) { trackPublications(activity, location); }
    @Override default void trackThreshold10Issues() { onBack(); }
    @Override default void trackTranslationPairPopUp(TranslationAction action) { trackTranslationAction(action); }
    @Override default void trackIssueNoop(LibraryItem issue) { onIssueChanged(issue); }
    @Override default void trackIssueOrder(Activity activity, Publication newspaper) { trackOrder(activity, newspaper); }
    @Override default void trackPremiumPurchased() { onLogout(); }
    @Override default void trackAutoDownloadSwitched(Publication publication, boolean switchOn) { onSubscriptionChanged(publication, switchOn); }
    @Override default void trackEmailPermission(String source, boolean switchOn) { onPermissionResult(source, switchOn); }
    @Override default void trackTranslatedIssue(String issueId, String title, String sourceLanguage, String currentLanguage) { onExtraEvent(issueId, title, sourceLanguage, currentLanguage); }
    @Override default void trackTranslationPair(boolean removed, String from, String to, FlowType flowType) { trackFlow(removed, from, to, flowType); }
    @Override default void trackTranslationPairRemoved(String from, String to, FlowType flowType) { onFlowEvent(from, to, flowType); }
    @Override default void trackSingleIssuePurchased() { onNetworkChanged(); }
    @Override default void trackAccountDelete(boolean email) { onSyncChanged(email); }
    @Override default void trackEmpty() { onSessionEnd(); }
    @Override default void trackAddToCart(CartItem item, Publication publication) { onCartItem(item, publication); }
    /**
     * trackPurchase(4.99, "USD") arrives as onValue(4.99, "USD"). Amount and currency are neither
     * checked nor converted here.
     */
    @Override default void trackPurchase(double amount, String currency) { onValue(amount, currency); }
    @Override default void trackBundlePurchased() { onClose(); }
    @Override default void trackIssueSkipped(LibraryItem issue) { onIssueOpened(issue); }
    @Override default void trackThreshold30Articles() { onStop(); }
    @Override default void trackMySubscriptions(Activity activity) { trackManageSubscriptions(activity); }
    @Override default void trackBookmarkChanged(Article article) { onArticleSelected(article); }
    @Override default void trackSearchScreen(Activity activity, String term, ContextName contextName) { trackSearch(activity, term, contextName); }
    @Override default void trackSearchActivated(Activity context, String term) { trackTermSelected(context, term); }
    @Override default void trackSearchDropdownClick(Activity context, String contextName, String term) { trackTermSuggestion(context, contextName, term); }
    /**
     * The int passes through as is, so trackIssueDateChanged(0) or a negative value reaches
     * onTabSelected unchanged.
     */
    @Override default void trackIssueDateChanged(int daysBack) { onTabSelected(daysBack); }
    @Override default void trackSearchArticleText(Activity context, Article article) { trackArticle(context, article); }
    @Override default void trackTrialStarted() { onSessionStartMarker(); }
    @Override default void trackSubscribeToReadClick(String location) { onMessage(location); }
    @Override default void trackThreshold10Articles() { onStart(); }
    @Override default void trackAccounts(Activity activity) { trackAccountSettings(activity); }
    @Override default void trackIssueFlow(Activity context, LibraryItem newspaper) { trackIssueTextView(context, newspaper); }
    @Override default void trackSourceAndFeed() { onRefresh(); }
    /**
     * Overrides AnalyticsEvents' one-argument trackSignUp(String). The no-argument trackSignUp()
     * declared above is a separate overload, so the two do not clash.
     */
    @Override default void trackSignUp(String method) { trackAuthorizedSuccess(method); }
    @Override default void trackSignupForm() { trackSignup(); }
    @Override default void trackSigninForm() { trackAuthorize(); }
    @Override default void trackSignUpScreen() { trackSignUp(); }
    @Override default void trackMainMenu(String option) { onQueryChanged(option); }
    @Override default void trackFavoriteAdded(Publication publication) { onPublicationSelected(publication); }
    @Override default void trackFavoriteRemoved(Publication publication) { onPublicationOpened(publication); }
    @Override default void trackAutoTranslatedOn(boolean switchOn) { onNotificationsChanged(switchOn); }
    @Override default void trackReplicaPage(LibraryItem item) { trackPage(item); }
    @Override default void trackPaymentRestore(String payment, String status) { onPairEvent(payment, status); }
    /**
     * All five arguments keep their positions. leftArticle and rightArticle share a type, so
     * swapping them would still compile.
     */
    @Override default void trackStoriesNavigation(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed) { onArticleEvent(publicationName, cid, leftArticle, rightArticle, buttonPressed); }
}

/*
 * Lets a tracker take the app's analytics events under its own method names. Every abstract
 * AnalyticsEvents method except trackTranslation gets a default here that forwards its arguments,
 * unchanged and in order, to an abstract method declared above it. An implementation writes those
 * declared methods plus trackTranslation, and the defaults route each call. Overriding a default
 * in an implementation replaces that route for that event only. Several target names overload
 * AnalyticsEvents names with different parameters, so the argument types decide which method a
 * call reaches.
 */
package analytics;

import android.app.Activity;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import analytics2.AnalyticsEvents;
import app.catalog.Publication;
import app.issue.LibraryItem;
import app.links.Article;

/**
 * AnalyticsEvents under the method names that AnalyticsEventListener (the KYM read and download
 * reports) gives them: an issue downloaded (trackIssueNoop) goes to its trackIssueAdded (the
 * "download" report), an issue opened (trackReplicaPage) and an issue removed (trackIssueSkipped)
 * to its trackIssueRemoved (the "read" report of the page reached). Events that the listener
 * leaves empty are paired by parameter types.
 */
public interface KymEvents extends AnalyticsEvents {

    /**
     * These are the abstract targets of the defaults below, and each receives exactly the
     * arguments of the AnalyticsEvents method that forwards to it. A rename here must be repeated
     * in the matching default.
     */
    void trackSectionOpened(String section);
    void trackHelpScreen(Activity activity);
    void trackRateApp();
    void trackRegistrationScreen(Activity activity);
    void trackShare(SharedContent content, String title);
    void trackCollectionOpened(Activity activity, Collection collection);
    /**
     * Overloads the Activity-only AnalyticsEvents.trackSignIn, which is defaulted below to
     * trackSignInScreen. This (String, Service) form is reached only through trackLogin, so the
     * two are told apart only by their parameters.
     */
    void trackSignIn(String method, Service service);
    void trackScreenView(Activity activity, String location);
    void trackSyncCompleted();
    void trackTranslationAction(TranslationAction action);
    void trackIssueAdded(LibraryItem issue);
    void trackPublicationOpened(Activity context, Publication publication);
    /**
     * Overloads the Activity-only trackPublicationDetails, which is defaulted to
     * trackBookmarksScreen. trackIssueOrder(activity, newspaper) lands here because of its second
     * parameter.
     */
    void trackPublicationDetails(Activity activity, Publication newspaper);
    void trackLoginFailed();
    void trackFavoriteChanged(Publication publication, boolean switchOn);
    void trackOptionSelected(String source, boolean switchOn);
    void trackIssueOpened(Activity context, LibraryItem newspaper);
    /**
     * trackTranslatedIssue passes issueId, title, sourceLanguage and currentLanguage here in that
     * order. All four are Strings, so swapping them in either signature still compiles and
     * mislabels the report.
     */
    void trackCustomEvent(String issueId, String title, String sourceLanguage, String currentLanguage);
    void trackFlowCompleted(boolean removed, String from, String to, FlowType flowType);
    void trackFlowStarted(String from, String to, FlowType flowType);
    void trackPushOpened();
    void trackEmailConsent(boolean email);
    void trackAppPause();
    void trackCartAction(CartItem item, Publication publication);
    /**
     * Receives trackPurchase's amount and currency untouched, because the default does no rounding
     * or currency check.
     */
    void trackRevenue(double amount, String currency);
    void trackOnboardingSkipped();
    void trackIssueDeleted(LibraryItem issue);
    void trackDownloadsScreen(Activity activity);
    void trackAppResume();
    void trackSubscriptionScreen(Activity activity);
    void trackArticleShared(Article article);
    void trackArticlePrinted(Activity context, Article article);
    void trackContextEvent(Activity activity, String term, ContextName contextName);
    void trackSearch(Activity context, String term);
    void trackSearchResults(Activity context, String contextName, String term);
    /**
     * trackIssueDateChanged's daysBack arrives as given, so a zero or negative value passes
     * straight through.
     */
    void trackItemCount(int daysBack);
    void trackArticleOpened(Activity context, Article article);
    void trackAppLaunch();
    void trackHomeScreen(Activity activity);
    void trackSettingsScreen(Activity activity);
    void trackError(String location);
    void trackLogout();
    void trackAccountScreen(Activity activity);
    void trackIssueDownloaded(Activity context, LibraryItem newspaper);
    void trackRefresh();
    void trackLibraryScreen(Activity activity);
    void trackCatalogScreen(Activity activity);
    void trackSignInScreen(Activity activity);
    void trackSearchQuery(String method);
    void trackTutorialCompleted();
    void trackLoginSucceeded();
    void trackBookmarksScreen(Activity activity);
    void trackRegistration();
    void trackFilterApplied(String option);
    void trackAboutScreen(Activity activity);
    void trackPublicationFollowed(Publication publication);
    void trackPublicationUnfollowed(Publication publication);
    void trackEmailNotifications(boolean switchOn);
    /**
     * Two defaults reach this method, trackIssueSkipped and trackReplicaPage, and both pass a
     * LibraryItem. An implementation that must tell those events apart needs its own override of
     * one of them.
     */
    void trackIssueRemoved(LibraryItem item);
    void trackBannerAction(Card2 card, BannerAction action, BannerContext context);
    void trackUserRegistered(String payment, String status);
    /**
     * Takes the five stories-navigation values in trackStoriesNavigation's order. Either Article
     * is whatever the caller passed, since the default makes no null check.
     */
    void trackArticleViewChanged(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed);

    /**
     * Each default is one call with no logic of its own: for example,
     * trackSettingsSection("Fonts") becomes trackSectionOpened("Fonts").
     */
    @Override default void trackSettingsSection(String section) { trackSectionOpened(section); }
    @Override default void trackExpiredTrial(Activity activity) { trackHelpScreen(activity); }
    /**
     * trackPaymentOptions() reaching trackRateApp() shows that the target's name need not match
     * the event; only the empty parameter list has to.
     */
    @Override default void trackPaymentOptions() { trackRateApp(); }
    @Override default void trackFreeTrial(Activity activity) { trackRegistrationScreen(activity); }
    @Override default void trackShared(SharedContent content, String title) { trackShare(content, title); }
    @Override default void trackBookmarks(Activity activity, Collection collection) { trackCollectionOpened(activity, collection); }
    @Override default void trackLogin(String method, Service service) { trackSignIn(method, service); }
    @Override default void trackCatalog(Activity activity, String location) { trackScreenView(activity, location); }
    @Override default void trackThreshold10Issues() { trackSyncCompleted(); }
    @Override default void trackTranslationPairPopUp(TranslationAction action) { trackTranslationAction(action); }
    @Override default void trackIssueNoop(LibraryItem issue) { trackIssueAdded(issue); }
    @Override default void trackListen(Activity context, Publication publication) { trackPublicationOpened(context, publication); }
    @Override default void trackIssueOrder(Activity activity, Publication newspaper) { trackPublicationDetails(activity, newspaper); }
    @Override default void trackPremiumPurchased() { trackLoginFailed(); }
    @Override default void trackAutoDownloadSwitched(Publication publication, boolean switchOn) { trackFavoriteChanged(publication, switchOn); }
    @Override default void trackEmailPermission(String source, boolean switchOn) { trackOptionSelected(source, switchOn); }
    @Override default void trackReplica(Activity context, LibraryItem newspaper) { trackIssueOpened(context, newspaper); }
    @Override default void trackTranslatedIssue(String issueId, String title, String sourceLanguage, String currentLanguage) { trackCustomEvent(issueId, title, sourceLanguage, currentLanguage); }
    /**
     * The removed flag comes first both here and in trackFlowCompleted. Its position, not its
     * name, ties the two together.
     */
    @Override default void trackTranslationPair(boolean removed, String from, String to, FlowType flowType) { trackFlowCompleted(removed, from, to, flowType); }
    @Override default void trackTranslationPairRemoved(String from, String to, FlowType flowType) { trackFlowStarted(from, to, flowType); }
    /**
     * No-argument events such as this one carry nothing to their target, so the target learns only
     * that the event happened.
     */
    @Override default void trackSingleIssuePurchased() { trackPushOpened(); }
    @Override default void trackAccountDelete(boolean email) { trackEmailConsent(email); }
    @Override default void trackEmpty() { trackAppPause(); }
    @Override default void trackAddToCart(CartItem item, Publication publication) { trackCartAction(item, publication); }
    @Override default void trackPurchase(double amount, String currency) { trackRevenue(amount, currency); }
    @Override default void trackBundlePurchased() { trackOnboardingSkipped(); }
    @Override default void trackIssueSkipped(LibraryItem issue) { trackIssueRemoved(issue); }
    @Override default void trackDownloaded(Activity activity) { trackDownloadsScreen(activity); }
    @Override default void trackThreshold30Articles() { trackAppResume(); }
    @Override default void trackMySubscriptions(Activity activity) { trackSubscriptionScreen(activity); }
    @Override default void trackBookmarkChanged(Article article) { trackArticleShared(article); }
    @Override default void trackComments(Activity context, Article article) { trackArticlePrinted(context, article); }
    /**
     * contextName keeps its ContextName type on the way through. trackSearchDropdownClick below
     * passes a String contextName instead, so the two search reports receive different types.
     */
    @Override default void trackSearchScreen(Activity activity, String term, ContextName contextName) { trackContextEvent(activity, term, contextName); }
    @Override default void trackSearchActivated(Activity context, String term) { trackSearch(context, term); }
    /**
     * The arguments stay in (context, contextName, term) order, unlike trackSearchScreen, where
     * term comes before the context name.
     */
    @Override default void trackSearchDropdownClick(Activity context, String contextName, String term) { trackSearchResults(context, contextName, term); }
    @Override default void trackIssueDateChanged(int daysBack) { trackItemCount(daysBack); }
    @Override default void trackSearchArticleText(Activity context, Article article) { trackArticleOpened(context, article); }
    @Override default void trackTrialStarted() { trackAppLaunch(); }
    @Override default void trackLatestNews(Activity activity) { trackHomeScreen(activity); }
    @Override default void trackSplash(Activity activity) { trackSettingsScreen(activity); }
    @Override default void trackSubscribeToReadClick(String location) { trackError(location); }
    @Override default void trackThreshold10Articles() { trackLogout(); }
    @Override default void trackAccounts(Activity activity) { trackAccountScreen(activity); }
    /**
     * trackIssueFlow reaches trackIssueDownloaded, not trackIssueAdded; only trackIssueNoop feeds
     * trackIssueAdded.
     */
    @Override default void trackIssueFlow(Activity context, LibraryItem newspaper) { trackIssueDownloaded(context, newspaper); }
    @Override default void trackSourceAndFeed() { trackRefresh(); }
    @Override default void trackLatestIssues(Activity activity) { trackLibraryScreen(activity); }
    @Override default void trackSupplementScreen(Activity activity) { trackCatalogScreen(activity); }
    /**
     * Implements the Activity-only trackSignIn from AnalyticsEvents. The (String, Service)
     * trackSignIn declared above stays abstract and is reached through trackLogin.
     */
    @Override default void trackSignIn(Activity activity) { trackSignInScreen(activity); }
    @Override default void trackSignUp(String method) { trackSearchQuery(method); }
    @Override default void trackSignupForm() { trackTutorialCompleted(); }
    @Override default void trackSigninForm() { trackLoginSucceeded(); }
    /**
     * This is the Activity-only trackPublicationDetails, which goes to trackBookmarksScreen. The
     * two-argument overload declared above is trackIssueOrder's target.
     */
    @Override default void trackPublicationDetails(Activity activity) { trackBookmarksScreen(activity); }
    @Override default void trackSignUpScreen() { trackRegistration(); }
    @Override default void trackMainMenu(String option) { trackFilterApplied(option); }
    @Override default void trackWelcome(Activity activity) { trackAboutScreen(activity); }
    @Override default void trackFavoriteAdded(Publication publication) { trackPublicationFollowed(publication); }
    @Override default void trackFavoriteRemoved(Publication publication) { trackPublicationUnfollowed(publication); }
    @Override default void trackAutoTranslatedOn(boolean switchOn) { trackEmailNotifications(switchOn); }
    /**
     * Shares its target with trackIssueSkipped and passes the LibraryItem unchanged.
     */
    @Override default void trackReplicaPage(LibraryItem item) { trackIssueRemoved(item); }
    @Override default void trackBanner(Card2 card, BannerAction action, BannerContext context) { trackBannerAction(card, action, context); }
    @Override default void trackPaymentRestore(String payment, String status) { trackUserRegistered(payment, status); }
    /**
     * Last forwarding default. A new AnalyticsEvents method gets no route until a default and its
     * target are added here, and until then every implementation must write it directly, as with
     * trackTranslation.
     */
    @Override default void trackStoriesNavigation(String publicationName, String cid, Article leftArticle, Article rightArticle, boolean buttonPressed) { trackArticleViewChanged(publicationName, cid, leftArticle, rightArticle, buttonPressed); }
}

/*
 * Receives the analytics callbacks of KymEvents and acts on two of them: when an issue is removed
 * or added, it posts a task to the event queue of the EventDispatcher it was built with. Each task
 * carries the library item, this listener and the constant 2, and runs whenever the queue
 * processes it, so the caller only enqueues and returns. Every other callback has an empty body,
 * so those events reach no dispatcher and no data service through this class.
 */
package analytics;

import android.app.Activity;

import com.evsanor.pressreader.android.app_oem.analytics.kym.KymAnalyticsDataService;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import analytics2.AnalyticsEvents;

import app.account.DispatchConsumer;
import app.catalog.Publication;
import app.dispatch.CallbackDispatcher;
import app.issue.LibraryItem;
import app.links.Article;

/**
 * Declared final, so forwarding for further events has to be added in this class itself rather
 * than in a subclass.
 */
public final class AnalyticsEventListener implements KymEvents {
    /**
     * Only the add and remove callbacks read this; the queue is fetched from it on each of those
     * calls and is not kept in this listener.
     */
    public final EventDispatcher dispatcher;
    public final KymAnalyticsDataService kymDataService;

    /**
     * Neither argument is checked, so a null dispatcher surfaces as a NullPointerException only
     * when an issue is added or removed.
     */
    public AnalyticsEventListener(EventDispatcher dispatcher, KymAnalyticsDataService kymDataService) {
        this.dispatcher = dispatcher;
        this.kymDataService = kymDataService;
    }

    @Override
    public final void trackIssueRemoved(final LibraryItem newspaper) {
        // Passes the item, this listener and 2 to DispatchConsumer and queues the result; a null
        // item is not rejected here, and nothing runs until the queue takes the task.
        dispatcher.getEventQueue().post(new DispatchConsumer(newspaper, this, 2));
    }

    @Override
    public final void trackPublicationOpened(final Activity context, final Publication publication) {
    }

    @Override
    public final void trackAccountScreen(final Activity context) {
    }

    @Override
    public final void trackSearchQuery(final String term) {
    }

    @Override
    public final void trackRefresh() {
    }

    @Override
    public final void trackOptionSelected(final String option, final boolean yes) {
    }

    /**
     * Deletion is a separate callback from removal, and unlike trackIssueRemoved it posts nothing.
     */
    @Override
    public final void trackIssueDeleted(final LibraryItem newspaper) {
    }

    @Override
    public final void trackIssueDownloaded(final Activity context, final LibraryItem newspaper) {
    }

    @Override
    public final void trackSettingsScreen(final Activity context) {
    }

    @Override
    public final void trackHelpScreen(final Activity context) {
    }

    @Override
    public final void trackCatalogScreen(final Activity context) {
    }

    @Override
    public final void trackItemCount(final int count) {
    }

    @Override
    public final void trackLogout() {
    }

    @Override
    public final void trackRateApp() {
    }

    @Override
    public final void trackFavoriteChanged(final Publication newspaper, final boolean favorite) {
    }

    @Override
    public final void trackSignInScreen(final Activity context) {
    }

    @Override
    public final void trackAppLaunch() {
    }

    @Override
    public final void trackShare(final AnalyticsEvents.SharedContent content, final String title) {
    }

    /**
     * All five arguments, forceUpdate included, are ignored, so calling this with forceUpdate true
     * has no effect here.
     */
    @Override
    public final void trackArticleViewChanged(final String data, final String viewChangeReason, final Article currentArticle, final Article selectedArticle, final boolean forceUpdate) {
    }

    @Override
    public final void trackArticleOpened(final Activity context, final Article article) {
    }

    @Override
    public final void trackIssueOpened(final Activity context, final LibraryItem newspaper) {
    }

    @Override
    public final void trackSyncCompleted() {
    }

    @Override
    public final void trackArticlePrinted(final Activity context, final Article article) {
    }

    @Override
    public final void trackAppResume() {
    }

    @Override
    public final void trackLibraryScreen(final Activity context) {
    }

    @Override
    public final void trackAppPause() {
    }

    @Override
    public final void trackSignIn(final String method, final Service service) {
    }

    @Override
    public final void trackDownloadsScreen(final Activity context) {
    }

    @Override
    public final void trackLoginSucceeded() {
    }

    @Override
    public final void trackPublicationDetails(final Activity context, final Publication newspaper) {
    }

    @Override
    public final void trackEmailNotifications(final boolean emailEnabled) {
    }

    @Override
    public final void trackLoginFailed() {
    }

    @Override
    public final void trackArticleShared(final Article article) {
    }

    @Override
    public final void trackSearchResults(final Activity context, final String filter, final String term) {
    }

    @Override
    public final void trackCollectionOpened(final Activity context, final Collection collection) {
    }

    @Override
    public final void trackCustomEvent(final String category, final String action, final String label, final String value) {
    }

    @Override
    public final void trackSearch(final Activity context, final String term) {
    }

    @Override
    public final void trackFlowCompleted(final boolean witl, final String articleId, final String sectionName, final AnalyticsEvents.FlowType flowType) {
    }

    @Override
    public final void trackRegistration() {
    }

    @Override
    public final void trackEmailConsent(final boolean emailEnabled) {
    }

    @Override
    public final void trackScreenView(final Activity context, final String name) {
    }

    /**
     * The revenue value and name are dropped here; nothing is recorded or forwarded.
     */
    @Override
    public final void trackRevenue(final double value, final String name) {
    }

    @Override
    public final void trackTranslation(final String from, final String to) {
    }

    @Override
    public final void trackHomeScreen(final Activity context) {
    }

    @Override
    public final void trackPublicationUnfollowed(final Publication newspaper) {
    }

    @Override
    public final void trackTutorialCompleted() {
    }

    @Override
    public final void trackBannerAction(final AnalyticsEvents.Card2 card, final AnalyticsEvents.BannerAction action, final AnalyticsEvents.BannerContext context) {
    }

    @Override
    public final void trackIssueAdded(final LibraryItem item) {
        // Mirrors trackIssueRemoved but builds a CallbackDispatcher, whose constructor takes the
        // listener first and the item second, the reverse of DispatchConsumer's argument order.
        dispatcher.getEventQueue().post(new CallbackDispatcher(this, item, 2));
    }

    @Override
    public final void trackContextEvent(final Activity context, final String content, final AnalyticsEvents.ContextName contextName) {
    }

    @Override
    public final void trackSubscriptionScreen(final Activity context) {
    }

    @Override
    public final void trackRegistrationScreen(final Activity context) {
    }

    @Override
    public final void trackBookmarksScreen(final Activity context) {
    }

    @Override
    public final void trackCartAction(final AnalyticsEvents.CartItem action, final Publication publication) {
    }

    @Override
    public final void trackError(final String message) {
    }

    @Override
    public final void trackPushOpened() {
    }

    @Override
    public final void trackFilterApplied(final String filter) {
    }

    @Override
    public final void trackAboutScreen(final Activity context) {
    }

    /**
     * The username and email passed in are neither stored nor forwarded by this listener.
     */
    @Override
    public final void trackUserRegistered(final String username, final String email) {
    }

    @Override
    public final void trackOnboardingSkipped() {
    }

    @Override
    public final void trackPublicationFollowed(final Publication publication) {
    }

    @Override
    public final void trackTranslationAction(final AnalyticsEvents.TranslationAction action) {
    }

    @Override
    public final void trackFlowStarted(final String userId, final String name, final AnalyticsEvents.FlowType flowType) {
    }

    @Override
    public final void trackSectionOpened(final String section) {
    }

}

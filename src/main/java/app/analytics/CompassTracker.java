/*
 * Keeps the Compass library's user in step with the current service and reports article views to
 * it; the other ScreenEvents and SponsorPdfEvents callbacks are empty. The constructor takes the
 * shared static instance, applies the fallback service if there is one, and subscribes to filtered
 * ServiceChange events from RxBus. onArticleEvent builds an article URL, checks that compass is
 * initialized, makes that URL the current page in compass's state and restarts the ping emitter in
 * a coroutine. onSessionEnd forwards straight to compass.e().
 */
package app.analytics;

import app.links.Article;
import app.catalog.Publication;
import app.issue.LibraryItem;
import analytics2.AnalyticsEvents;
import analytics2.SponsorPdfEvents;
import config.AppConfig;
import app.core.ServiceCache;
import events.ServiceChange;
import vb.CallbackDispatcher;
import bus.RxBus;

import android.app.Activity;

import androidx.lifecycle.l0_2;

import com.marfeel.compass.core.PingEmitter;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import app.util.u0_2;

public final class CompassTracker implements ScreenEvents, SponsorPdfEvents {

    /**
     * Provides settings.baseUrl for article URLs and settings.useServiceName for choosing which
     * user id is sent.
     */
    public final AppConfig appConfig;
    /**
     * Holds the static instance nb.a_2.a_5, so every CompassTracker works on the same shared
     * object.
     */
    public final nb.a_2 compass;

    public CompassTracker(ServiceCache serviceCache, AppConfig appConfig) {
        this.appConfig = appConfig;

        this.compass = nb.a_2.a_5;

        // With no fallback service, no user is set at construction.
        Service fallbackService = serviceCache.getFallbackService();

        if (fallbackService != null) {
            updateUser(fallbackService);
        }

        // ServiceChange events posted on RxBus must pass the r5.m_2.i predicate before reaching a
        // CallbackDispatcher built with this tracker and the number 6; this subscription is made
        // once per instance.
        new io.reactivex.internal.operators.flowable.FlowableFilter<>(
                RxBus.instance.listen(ServiceChange.class),
                r5.m_2.i
                ).subscribe(
                        new CallbackDispatcher(this, 6)
                );
    }

    /**
     * Only article is used: its id is joined to the configured base URL, so base "B" and id 42
     * give "B/article/42". The action, event, grid article and playlist flag are ignored.
     */
    @Override
    public void onArticleEvent(String articleAction, String articleEvent, Article article,
            Article gridArticle, boolean articlePlayList) {
        nb.a_2 compass = this.compass;
        String url = appConfig.settings.baseUrl + "/article/" + article.getId();
        // compass.a() must return true, or this throws IllegalStateException before any state
        // changes, so compass setup has to run before the first article event.
        if (!compass.a()) {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called");
        }
        // Sets the article URL as the current Compass page and starts the ping emitter
        kb.a_2 state = compass.b();
        ib.a_2 page = new ib.a_2(url);
        // Before the new page replaces state.d, the old page's a value is copied into state.e; on
        // the first article there is no old page and state.e keeps its value.
        ib.a_2 previousPage = state.d;
        if (previousPage != null) {
            state.e = previousPage.a;
        }
        state.d = page;
        PingEmitter pingEmitter = (PingEmitter) nb.a_2.b_4.getValue();
        // The emitter's g is cleared, it is passed to l0_2.i.f.a, and e gets a fresh ib.c_2 for
        // this URL with zero values and u0_2.r(), all before the coroutine below starts.
        pingEmitter.g = null;
        l0_2.i.f.a(pingEmitter);
        pingEmitter.e = new ib.c_2(url, 0, null, u0_2.r(), 0L);
        // ib.b_2 is launched in the emitter's scope d with an empty context and default start, so
        // it runs asynchronously and this method returns without waiting.
        kotlinx.coroutines.BuildersKt.launch(pingEmitter.d, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ib.b_2(pingEmitter, null));
    }

    @Override
    public void onSessionEnd() {
        // Session end is forwarded without the initialization check that onArticleEvent performs.
        compass.e();
    }

    /**
     * Sets compass.d from the authorization state before compass.c receives the id.
     */
    public void updateUser(Service service) {
        String id;

        // With useServiceName the user name is preferred, and a null name falls back to the
        // numeric userId as text, so name null and userId 7 give "7". String.valueOf never returns
        // null, so the later check matters only on the name path.
        if (appConfig.settings.useServiceName) {
            id = service.getUserName();
        } else {
            id = String.valueOf(service.userId);
        }

        if (id == null) {
            id = String.valueOf(service.userId);
        }

        // Authorized services map to ib.e.a_2.b and all others to ib.e.c_2.b.
        compass.d(service.isAuthorized() ?
                ib.e.a_2.b :
                ib.e.c_2.b
        );
        compass.c(id);
    }

    /**
     * This and every callback after it have empty bodies; only onArticleEvent, onSessionEnd and
     * user updates reach compass.
     */
    @Override
    public void onTabSelected(int position) {
    }

    @Override
    public void onQueryChanged(String query) {
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onPermissionResult(String permission, boolean isGranted) {
    }

    @Override
    public void onFlowEvent(String event1, String event1Value, FlowType event2) {
    }

    @Override
    public void onSyncChanged(boolean enabled) {
    }

    @Override
    public void onNotificationsChanged(boolean enabled) {
    }

    @Override
    public void onNetworkChanged() {
    }

    @Override
    public void onIssueOpened(LibraryItem issue) {
    }

    @Override
    public void onBack() {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onPairEvent(String pairEvent1, String pairEvent2) {
    }

    @Override
    public void onMessage(String pairEvent) {
    }

    @Override
    public void onValue(double value, String label) {
    }

    @Override
    public void onExtraEvent(String event1, String event1Value, String event2, String event2Value) {
    }

    @Override
    public void onSessionStartMarker() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onArticleSelected(Article article) {
    }

    @Override
    public void onIssueChanged(LibraryItem issue) {
    }

    @Override
    public void onClose() {
    }

    @Override
    public void onPublicationSelected(Publication newspaper) {
    }

    @Override
    public void onPublicationOpened(Publication newspaper) {
    }

    @Override
    public void onSubscriptionChanged(Publication newspaper, boolean cancellation) {
    }

    @Override
    public void onCartItem(CartItem cartItem, Publication newspaper) {
    }

    /**
     * Page and article screen tracking send nothing here; article views reach compass only through
     * onArticleEvent.
     */
    @Override
    public void trackPage(LibraryItem issue) {
    }

    @Override
    public void trackArticle(Activity context, Article article) {
    }

    @Override
    public void trackIssueTextView(Activity context, LibraryItem newspaper) {
    }

    @Override
    public void trackReplica(Activity context, LibraryItem newspaper) {
    }

    @Override
    public void trackOrder(Activity context, Publication newspaper) {
    }

    @Override
    public void trackSearch(Activity context, String query, ContextName contextName) {
    }

    @Override
    public void trackLatestIssues(Activity context) {
    }

    @Override
    public void trackLatestNews(Activity context) {
    }

    @Override
    public void trackWelcome(Activity context) {
    }

    @Override
    public void trackComments(Activity context, Article article) {
    }

    @Override
    public void trackListen(Activity context, Publication newspaper) {
    }

    @Override
    public void trackAuthorizedSuccess(String authMethod) {
    }

    @Override
    public void trackPublications(Activity context, String type) {
    }

    @Override
    public void trackBookmarks(Activity context, Collection bookmark) {
    }

    @Override
    public void trackFlow(
            boolean isSessionStart, String onboardingType, String getMode, FlowType flowType) {
    }

    @Override
    public void trackDownloaded(Activity context) {
    }

    @Override
    public void trackAuthorizeMethod(String method, Service service) {
    }

    @Override
    public void trackAuthorize() {
    }

    @Override
    public void trackSettings(String section) {
    }

    @Override
    public void trackSignup() {
    }

    @Override
    public void trackSignUp() {
    }

    @Override
    public void trackSignupSuccess() {
    }

    @Override
    public void trackSignIn(Activity context) {
    }

    @Override
    public void trackFreeTrial(Activity context) {
    }

    @Override
    public void trackPublicationDetails(Activity context) {
    }

    @Override
    public void trackSupplementScreen(Activity context) {
    }

    @Override
    public void trackManageSubscriptions(Activity context) {
    }

    @Override
    public void trackTrialExpired(Activity context) {
    }

    @Override
    public void trackSplash(Activity context) {
    }

    @Override
    public void trackAccountSettings(Activity context) {
    }

    @Override
    public void trackTranslation(String from, String to) {
    }

    @Override
    public void trackTranslationAction(TranslationAction action) {
    }

    @Override
    public void trackBanner(Card2 card, BannerAction action, BannerContext context) {
    }

    @Override
    public void trackTermSelected(Activity context, String term) {
    }

    @Override
    public void trackTermSuggestion(Activity context, String referrerPage, String term) {
    }

    @Override
    public void trackShare(SharedContent content, String title) {
    }

    /**
     * Both sponsor PDF callbacks from SponsorPdfEvents take an index and title but report nothing.
     */
    @Override
    public void trackSponsorPdfCarousel(Activity activity, int issueIndex, String title) {
    }

    @Override
    public void trackSponsorPdfWelcome(int issueIndex, String title) {
    }
}

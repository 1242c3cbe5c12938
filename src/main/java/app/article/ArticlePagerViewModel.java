/*
 * Keeps the state of an article pager: the list of articles it pages through, the index shown and
 * the article at that index, and posts each change as a view state. The list is computed on first
 * use and kept, built from the provider's loaded articles with each article's related articles
 * placed right after it. setup fills the provider, article and position; a position event needs a
 * provider, because reading the list reads the provider. Near the end of the list a position
 * update asks the provider for more. A bus subscription made in the constructor follows service
 * changes, and onCleared ends every subscription.
 */
package app.article;

import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ads.AdvertisementViewBuilder;

import analytics2.AnalyticsTracker;

import app.callbacks2.DispatchingConsumer;

import bus.RxBus;

import app.dispatch.CallbackRouter;

import config.AppConfig;

import app.core.ServiceCache;

import io.reactivex.BackpressureStrategy;

import io.reactivex.disposables.CompositeDisposable;

import events.ServiceChange;

import io.reactivex.rxkotlin.DisposableKt;

import feed.ArticleProvider;

import flow.FlowableSource;

import handlers.ServiceChangeHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.links.Article;

import io.reactivex.Flowable;

import io.reactivex.schedulers.Schedulers;

import mvi.AuthorizationState;
import mvi.ViewEvent;
import mvi.ViewState;

import tracking.ArticleTracker;


public final class ArticlePagerViewModel extends AuthorizationState {
    public final ServiceCache serviceManager;
    public final AnalyticsTracker analyticsService;
    public final AdvertisementViewBuilder advertisementFramework;
    public ArticleTracker tracker;
    public Service service;
    public ArticleProvider provider;
    /**
     * Index into getLoadedArticles() of the article on screen, kept in step with currentArticle by
     * position updates.
     */
    public int currentPosition;
    /**
     * Set before loadMore is subscribed, so events that arrive while it is set start no second
     * load.
     */
    public boolean isPaginating;
    public boolean hasPendingLoad;
    public Article currentArticle;
    /**
     * Holds an ArticlesSupplier; its list is computed on the first getLoadedArticles() call and
     * the same list is returned after that.
     */
    public final Lazy loadedArticles;
    /**
     * Collects the bus, pagination and read-timer subscriptions so that onCleared can end all of
     * them in one call.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /** The page view of the issue the articles come from; null outside an issue. */
    public pdf.PdfDocumentController pdfDocumentController;
    /** The translation the pages are to show (null: the original), set by whoever picks one. */
    public final kotlinx.coroutines.flow.MutableSharedFlow<display.ArticleDisplayOptions.DisplayMode> translationUpdates =
            kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(1, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);

    /** How long an article stays open before it counts as read. */
    public static final long READ_DELAY_SECONDS = 10;

    /**
     * The empty event is the state before setup posts ArticleInit.
     */
    @Override
    public final ViewState getInitialState() {
        return ArticleEvent.ArticleEventEmpty.INSTANCE;
    }

    public ArticlePagerViewModel(AppConfig applicationConfiguration, ServiceCache serviceManager, AnalyticsTracker analyticsService, AdvertisementViewBuilder advertisementFramework) {
        super();
        Intrinsics.checkNotNullParameter(applicationConfiguration, "applicationConfiguration");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(analyticsService, "analyticsService");
        Intrinsics.checkNotNullParameter(advertisementFramework, "advertisementFramework");
        this.serviceManager = serviceManager;
        this.analyticsService = analyticsService;
        this.advertisementFramework = advertisementFramework;
        // Snapshot of the service current at construction; later changes arrive through the bus
        // subscription below.
        this.service = serviceManager.getCurrentService();
        // Lazy, so the supplier does not run here and the provider does not yet need to be set.
        this.loadedArticles = LazyKt.lazy(new ArticlesSupplier());
        CompositeDisposable disposables = this.disposables;
        // Follows changes of the current service
        Flowable serviceChanges = RxBus.instance.listen(ServiceChange.class);
        // BUFFER queues every service change when the handler falls behind, instead of dropping
        // any.
        BackpressureStrategy mode = BackpressureStrategy.BUFFER;
        // The bus subscription is made on the io scheduler and kept in disposables so that
        // onCleared ends it.
        DisposableKt.plusAssign(disposables, new FlowableSource<>(serviceChanges, mode).subscribeOn(Schedulers.io()).subscribe(new ServiceChangeHandler(this, 15)));
    }

    @Override
    public final void onCleared() {
        // A disposed CompositeDisposable also disposes anything added to it later, so a timer or
        // loadMore started after this is cancelled at once.
        this.disposables.dispose();
    }

    @Override
    public final void handleEvent(ViewEvent event) {
        // The cast comes before the null check, so an event of another type fails with
        // ClassCastException, and a null event passes the cast and then fails the check.
        PositionEvent positionEvent = (PositionEvent) event;
        Intrinsics.checkNotNullParameter(positionEvent, "event");
        if (positionEvent instanceof PositionEvent.OnPositionUpdate) {
            PositionEvent.OnPositionUpdate positionChanged = (PositionEvent.OnPositionUpdate) positionEvent;
            // A position at or past the list size leaves the position and the article unchanged,
            // but the pagination check below still runs on the old position.
            if (positionChanged.position < this.getLoadedArticles().size()) {
                int prev = this.currentPosition;
                this.currentPosition = positionChanged.position;
                Object article = this.getLoadedArticles().get(this.currentPosition);
                Intrinsics.checkNotNullExpressionValue(article, "loadedArticles[currentPosition]");
                this.currentArticle = (Article) article;
                // Carries both the previous and the new index, so the view can tell which way the
                // pager moved.
                this.mutableViewState.setValue(new ArticleEvent.ArticlePositionUpdate(prev, this.currentPosition));
            }
            // Loads the next page once the position is within three articles of the end
            if (this.currentPosition >= this.getLoadedArticles().size() - 3 && !this.isPaginating && !this.getProvider().isEndReached()) {
                this.isPaginating = true;
                // Success goes to the CallbackRouter and errors go to the DispatchingConsumer; the
                // subscription is kept so that clearing cancels it.
                this.disposables.add(this.getProvider().loadMore().subscribe(new CallbackRouter(this, 13), new DispatchingConsumer(this, 19)));
            }
        }

    }

    /** The pager's page listener's events (PageChangeListener). */
    public final void dispatch(PositionEvent event) {
        // Forwards to handleEvent, so the pager's events and setup share one path.
        handleEvent(event);
    }

    /**
     * Starts the pager on article, in the list of provider (or on article alone when there is no
     * provider); the articles are posted as ArticleInit.
     */
    public final void setup(ArticleProvider provider, Article article, pdf.PdfDocumentController pdfDocumentController) {
        this.provider = provider;
        this.currentArticle = article;
        this.pdfDocumentController = pdfDocumentController;
        // With no provider, the list is a new one-item list, and the lazy list and the provider
        // are never read.
        List<Article> articles = provider != null ? getLoadedArticles() : CollectionsKt.mutableListOf(article);
        // indexOf returns -1 when the article is not in the list; max turns that into 0, so the
        // pager opens on the first item while currentArticle stays the given article.
        this.currentPosition = Math.max(articles.indexOf(article), 0);
        if (provider != null) {
            // Starts the next page when the article is near the end of the loaded ones.
            dispatch(new PositionEvent.OnPositionUpdate(this.currentPosition));
        }
        // ArticleInit is set after the dispatch, so it is the state left once setup returns, even
        // if the dispatch posted a position update.
        this.mutableViewState.setValue(new ArticleEvent.ArticleInit(articles));
    }

    /** Counts the article as read (ReaderRunnable kind 0) once it has been open READ_DELAY_SECONDS. */
    public final void startTimer() {
        // Each call starts its own timer; it is kept in disposables, so clearing within the ten
        // seconds cancels it before the read is counted.
        this.disposables.add(io.reactivex.Completable.timer(READ_DELAY_SECONDS, java.util.concurrent.TimeUnit.SECONDS)
                .subscribe(new ReaderRunnable(this, 0)));
    }

    /**
     * Throws the uninitialized-property error when neither setup nor a position update has set an
     * article.
     */
    public final Article getArticle() {
        Article article = this.currentArticle;
        if (article == null) {
            Intrinsics.throwUninitializedPropertyAccessException("article");
            throw null;
        }

        return article;
    }

    public final List<Article> getLoadedArticles() {
        // The first call runs ArticlesSupplier, which needs the provider; later calls return the
        // cached list.
        return (List) this.loadedArticles.getValue();
    }

    /**
     * Throws the uninitialized-property error until setup has been given a non-null provider.
     */
    public final ArticleProvider getProvider() {
        ArticleProvider articleProvider = this.provider;
        if (articleProvider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("provider");
            throw null;
        }

        return articleProvider;
    }

    // Flattens each loaded article followed by its related articles
    public final class ArticlesSupplier extends Lambda implements Function0 {
        @Override
        public final Object invoke() {
            Iterable loaded = ArticlePagerViewModel.this.getProvider().getLoadedArticles();
            Intrinsics.checkNotNullExpressionValue(loaded, "provider.loadedArticles");
            Collection destination = new ArrayList();
            Iterator iterator = loaded.iterator();

            // Example: loaded [A, B], where A has related [A1, A2] and B has none, gives [A, A1,
            // A2, B].
            while (iterator.hasNext()) {
                Object element = iterator.next();
                Article it = (Article) element;
                List group = CollectionsKt.mutableListOf(new Article[]{it});
                List related = it.relatedArticles;
                // A null related list adds nothing, so the article stands alone in its group.
                if (related != null) {
                    group.addAll(related);
                }

                CollectionsKt.addAll(destination, group);
            }

            // The result is a mutable ArrayList, and it is the list the Lazy keeps.
            return (List) destination;
        }

        public ArticlesSupplier() {
            super(0);
        }
    }
}

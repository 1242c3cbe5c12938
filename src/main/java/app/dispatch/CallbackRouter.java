/*
 * One class stands in for many small callbacks: the kind fixed at construction selects a branch,
 * which casts the target, and the argument or incoming value, to the types that branch expects.
 * accept serves the Consumer kinds and apply the Function kinds. Calling either with a kind it
 * doesn't handle throws IllegalStateException, and a target or value of the wrong type fails at
 * its cast.
 */
package app.dispatch;

import com.evsanor.pressreader.android.core.catalog.books.drm.model.License;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.catalog.books.model.BookRenewLicenseMessage;
import com.evsanor.pressreader.android.core.Service;

import java.util.ArrayList;
import java.util.List;

import app.article.ArticleEvent;
import app.article.ArticlePagerViewModel;
import app.books.DefaultBooksRepository;
import app.books.ServiceCacheManager;
import app.core.ReachabilityManager;
import app.core.Resource;
import app.library.MyLibraryViewModel;
import app.links.Article;
import app.publications.PublicationViewModel;
import app.publications.ServiceViewModel;
import bus.RxBus;
import events.ServiceChange;
import events.UserChangedEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import logging.Logger2;
import reader.open.BookLicenseManager;

/**
 * Bus and request callbacks of several owners, the kind choosing the owner (target) and what
 * arrives. As a Consumer: 3 network change (ReachabilityManager), 5 featured books
 * (DefaultBooksRepository, argument the caller's callback), 10 profile loaded (the Service),
 * 11 subscriptions changed (ServiceCacheManager), 13 next articles page (ArticlePagerViewModel),
 * 21 library items changed (MyLibraryViewModel), 26 service removed (catalog2.CatalogRepository),
 * 27 order made (PublicationViewModel), 28 service changed (ServiceViewModel). As a Function:
 * 8 licence to LicenseeWithMessage (the renewal message), 9 catalogue reply to its list of
 * publications (the filter).
 */
public final class CallbackRouter implements Consumer<Object>, Function<Object, Object> {
    public final Object target;
    public final Object argument;
    public final int kind;

    /**
     * Kinds that need no extra argument leave it null.
     */
    public CallbackRouter(Object target, int kind) {
        this(target, null, kind);
    }

    public CallbackRouter(Object target, Object argument, int kind) {
        this.target = target;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 3:
                ((ReachabilityManager) target).forceRefresh();
                return;
            case 5: {
                DefaultBooksRepository repository = (DefaultBooksRepository) target;
                // The page is stored first, so the callback is then given what getBooksResource
                // returns after the store.
                repository.setBooksResource(new Resource.Success<>((BookPagedResult) value, false));
                ((Function1) argument).invoke(repository.getBooksResource());
                return;
            }
            // The loaded profile itself is not read; this branch only posts a user change on the
            // bus.
            case 10:
                RxBus.instance.post(new UserChangedEvent());
                return;
            case 11: {
                ServiceCacheManager manager = (ServiceCacheManager) target;
                // Iterating over a copy of the keys keeps the loop independent of any change to
                // the map made during it. Each service's cache gets a Loading value before its
                // subscription is reloaded.
                for (Service service : new ArrayList<>(manager.cachesByService.keySet())) {
                    manager.getOrCreate(service).onNext(new Resource.Loading<>());
                    manager.loadSubscription(service);
                }
                return;
            }
            case 13: {
                ArticlePagerViewModel viewModel = (ArticlePagerViewModel) target;
                viewModel.isPaginating = false;
                List<Article> loaded = viewModel.getLoadedArticles();
                // Each article is appended followed by its related articles: a page [A with
                // related R1 and R2, B] adds A, R1, R2, B. The whole loaded list is then posted as
                // one ArticleLoaded event.
                for (Article article : (List<Article>) value) {
                    loaded.add(article);
                    if (article.relatedArticles != null) {
                        loaded.addAll(article.relatedArticles);
                    }
                }
                viewModel.mutableViewState.setValue(new ArticleEvent.ArticleLoaded(loaded));
                return;
            }
            case 21: {
                MyLibraryViewModel viewModel = (MyLibraryViewModel) target;
                // Subscribes to the issues observable again, delivering on the main thread into
                // issuesSubject and logging errors; the subscription is kept in disposables.
                viewModel.disposables.add(viewModel.getIssuesObservable().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(viewModel.issuesSubject::onNext, Logger2::error));
                return;
            }
            case 26:
                ((catalog2.CatalogRepository) target).removeUnavailable();
                return;
            case 27:
                ((PublicationViewModel) target).refreshSubscription();
                return;
            case 28:
                ((ServiceViewModel) target).checkService(((ServiceChange) value).current);
                return;
            default:
                throw new IllegalStateException("No consumer of kind " + kind);
        }
    }

    @Override
    public Object apply(Object value) {
        switch (kind) {
            case 8:
                // Pairs the incoming licence with the renewal message held as target.
                return new BookLicenseManager.LicenseeWithMessage((License) value, (BookRenewLicenseMessage) target);
            case 9:
                // This branch only casts: the reply is returned unchanged, typed as a List.
                return (List) value;
            default:
                throw new IllegalStateException("No function of kind " + kind);
        }
    }
}

/*
 * Steps playback through a flat, paged list of articles, with index as the position in articles.
 * The constructor starts an asynchronous first load, and its result goes to a callback built with
 * this navigator. movePrevious, moveTo, next, onPlaybackCompleted and play each pick a RadioItem
 * and pass it to dispatch with the kind of move. When the position comes within two items of
 * either end, another page is requested and passed through a mapper built with this navigator to a
 * consumer. There is a single section, so the section methods return 0 or null, or do nothing.
 */
package app.reader.navigation;

import actions.ForwardNavigation;
import actions.NavigationAction;
import actions.Play;
import actions.PreviousArticle;

import app.collections.CatalogCollection;
import app.collections.CollectionProvider;
import app.di.AppComponent3;
import app.links.Article;

import catalog.CatalogPageMapper;

import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;

import consumers.ItemsConsumer;

import functions.ListMapper;

import handlers.ResultConsumer;

import items.ArticleCardItem;
import items.ListItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import io.reactivex.Observable;

import kotlin.collections.CollectionsKt;

import mappers.ResponseMapper;

import pages.PageMapper;

import providers.ProviderCallable;

import radio.RadioItem;
import radio.RadioSection;


import io.reactivex.internal.operators.observable.ObservableMap;

import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

import kotlin.jvm.internal.Intrinsics;

public final class ArticleListNavigator extends BaseNavigator {
    /**
     * Starts at 0; in this class only movePrevious and moveTo change it.
     */
    public int index;
    public final String title;
    public final CollectionProvider provider;
    public final String issueId;
    public final ArrayList articles;
    /** articles, under the name the playlist loader appends to. */
    public final ArrayList items;
    /** The article playback should start at; null starts at the first one. */
    public String currentArticleId;

    public ArticleListNavigator(String title, CollectionProvider provider, String issueId) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        this.title = title;
        this.provider = provider;
        this.issueId = issueId;
        articles = new ArrayList<>();
        items = articles;
        // First load: a callable built with this navigator runs as a Single,
        // ResponseMapper.DEFAULT maps its response, and the result is handed to callback. The
        // subscription goes into disposables.
        SwitchingCallback callback = new SwitchingCallback(this, 10);
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        ProviderCallable providerCallable = new ProviderCallable(this, 5);
        SingleFromCallable single = new SingleFromCallable<>(providerCallable);
        ResponseMapper mapper = ResponseMapper.DEFAULT;
        disposables.add(new SingleMap<>(single, mapper).subscribe(callback));
    }

    @Override
    public final void movePrevious() {
        int index = this.index;
        // At the first item nothing is dispatched and no page is loaded.
        if (index == 0) {
            return;
        }
        ArrayList articles = this.articles;
        index--;
        this.index = index;
        RadioItem item = (RadioItem) articles.get(index);
        PreviousArticle previous = PreviousArticle.INSTANCE;
        dispatch(new NavigationAction(item, previous));
        // Close to the start of the list: load the previous catalog page
        if (this.index <= 2) {
            CollectionProvider provider = this.provider;
            // Only catalog providers page backwards. Example: moving from 3 to 2 meets index <= 2
            // and loads a page, as do later moves to 1 and 0.
            if (provider instanceof CatalogCollection) {
                io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
                CatalogCollection catalog = (CatalogCollection) provider;
                Observable page = catalog.loadPrevious();
                SwitchingCallback callback = new SwitchingCallback(catalog, 9);
                Objects.requireNonNull(page);
                ObservableMap mapped = new ObservableMap<>(page, callback);
                CatalogPageMapper pageMapper = new CatalogPageMapper(catalog, false, 1);
                ObservableMap mappedPage = new ObservableMap<>(mapped, pageMapper);
                ListMapper listMapper = new ListMapper(this, 12);
                disposables.add(new ObservableMap<>(mappedPage, listMapper).subscribe(new ItemsConsumer(this, 9)));
            }
        }
    }

    /**
     * Keeps only the article cards and flattens each into its article followed by its related
     * articles, each wrapped with issueId. Example: card A with related R1 and R2, then card B,
     * gives A, R1, R2, B.
     */
    public final List<RadioItem> toArticleItems(List<? extends ListItem> list) {
        List cards = CollectionsKt.filterIsInstance(list, ArticleCardItem.class);
        ArrayList allArticles = new ArrayList<>();
        for (ArticleCardItem card : (ArrayList<ArticleCardItem>) cards) {
            Article article = card.article;
            List chain = CollectionsKt.mutableListOf(new Article[]{article});
            ArrayList related = article.relatedArticles;
            if (related != null) {
                chain.addAll(related);
            }
            CollectionsKt.addAll(allArticles, chain);
        }
        // Sized to the flattened count, so the list never grows while it is filled.
        ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(allArticles, 10));
        for (Article article : (ArrayList<Article>) allArticles) {
            items.add(new RadioItem(issueId, article));
        }
        return CollectionsKt.toList(items);
    }

    /**
     * With force false, as from onPlaybackCompleted, it moves only once radioState reports the
     * current item completed; next passes true to skip that check. It stops at the last item, for
     * example index 9 of 10.
     */
    public final void moveTo(boolean force) {
        if (!force && !radioState.isCompleted((RadioItem) articles.get(index))) {
            return;
        }
        if (index >= articles.size() - 1) {
            return;
        }
        dispatch(new NavigationAction((RadioItem) articles.get(++index), ForwardNavigation.INSTANCE));
        // Close to the end of the list: load the next page
        if (index >= articles.size() - 2) {
            io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
            // Unlike movePrevious, any provider type is asked here. Example: with 10 items, moving
            // from 7 to 8 meets 8 >= 8 and loads the next page.
            Observable page = provider.loadNext();
            PageMapper pageMapper = new PageMapper(this, 11);
            disposables.add(new ObservableMap<>(page, pageMapper).subscribe(new ResultConsumer(this, 24)));
        }
    }

    @Override
    public final int getCurrentArticle() {
        return index;
    }

    @Override
    public final int getCurrentSection() {
        return 0;
    }

    @Override
    public final String getLanguageIso() {
        return "en";
    }

    @Override
    public final List<RadioItem> getSectionArticles(int i) {
        return null;
    }

    @Override
    public final List<RadioSection> getSections() {
        return null;
    }

    @Override
    public final void selectSection(int i) {}

    @Override
    public final boolean isOfflineMode() {
        return AppComponent3.getInstance().getSettings().isOfflineMode();
    }

    @Override
    public final void play() {
        // Replays the current item without moving; articles must not be empty.
        dispatch(new NavigationAction((RadioItem) articles.get(index), Play.INSTANCE));
    }

    @Override
    public final void next() {
        moveTo(true);
    }

    @Override
    public final void onPlaybackCompleted() {
        moveTo(false);
    }

    @Override
    public final void nextSection() {}

    @Override
    public final void previousSection() {}

    @Override
    public final void saveState() {}
}

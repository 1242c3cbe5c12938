package app.repository;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonElement;

import app.links.Article;
import bus.RxBus;
import catalogfeed.CollectionsRepository;
import events.LibraryUpdateEvent;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import provider.ArticleListProvider;
import provider.ArticleProviderHolder;

/**
 * Takes the server's reply to a read-later change: the repository keeps it as its latest reply and
 * the collection's ids, the library's saved articles take the article in or out as it now stands,
 * and the article comes back. The collection and service are the ones the change was made for.
 */
public final class ReadLaterSaver implements Function<JsonElement, Article> {
    private final Article article;
    private final Collection collection;
    private final CollectionsRepository repository;

    public ReadLaterSaver(Article article, Collection collection, CollectionsRepository repository, Service service) {
        this.article = article;
        this.collection = collection;
        this.repository = repository;
    }

    @Override
    public Article apply(JsonElement reply) {
        repository.latestResponse = reply;
        repository.keepReadLater(reply);
        AndroidSchedulers.mainThread().scheduleDirect(() -> {
            ArticleListProvider saved = (ArticleListProvider) ArticleProviderHolder.instance.get();
            saved.removeArticle(article);
            if (article.collections.contains(collection.id)) {
                saved.articles().add(0, article);
            }
            RxBus.instance.post(new LibraryUpdateEvent());
        });
        return article;
    }
}

package app.repository;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonElement;

import app.links.Article;
import catalogfeed.CollectionsRepository;
import io.reactivex.functions.Function;

/**
 * Takes the server's reply to a read-later add: the repository keeps it as its latest reply, and the
 * article comes back. The collection and service are the ones the add was made for.
 */
public final class ReadLaterSaver implements Function<JsonElement, Article> {
    private final Article article;
    private final CollectionsRepository repository;

    public ReadLaterSaver(Article article, Collection collection, CollectionsRepository repository, Service service) {
        this.article = article;
        this.repository = repository;
    }

    @Override
    public Article apply(JsonElement reply) {
        repository.latestResponse = reply;
        return article;
    }
}

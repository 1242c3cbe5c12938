package provider;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import feed.ArticleProvider;

/** An article list that is the content of one collection. */
public interface CollectionProvider extends ArticleProvider {
    Collection getCollection();
}

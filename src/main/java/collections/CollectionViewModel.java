package collections;

import androidx.lifecycle.ViewModel;

import db.CollectionsDao;

/** One of the user's collections (collectionId) and the saved articles it holds (articlesDao). */
public class CollectionViewModel extends ViewModel {
    public final CollectionsDao articlesDao;
    public final String collectionId;

    public CollectionViewModel(CollectionsDao articlesDao, String collectionId) {
        this.articlesDao = articlesDao;
        this.collectionId = collectionId;
    }
}

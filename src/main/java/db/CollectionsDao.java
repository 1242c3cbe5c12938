package db;

import config.DatabaseHelper;

/** The saved articles of the user's collections: table articles (collection_id, article_json) of the app's database. */
public final class CollectionsDao {
    public final DatabaseHelper helper;

    public CollectionsDao(DatabaseHelper helper) {
        this.helper = helper;
    }
}

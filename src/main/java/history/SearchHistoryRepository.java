package history;

import android.database.sqlite.SQLiteDatabase;

/**
 * The full-text searches kept on this device: table full_text_search_history (text, search_area,
 * time) of the app's database, created on first use.
 */
public final class SearchHistoryRepository {
    public final SQLiteDatabase database;

    public SearchHistoryRepository(SQLiteDatabase database) {
        this.database = database;
        database.execSQL("CREATE TABLE IF NOT EXISTS full_text_search_history (text TEXT, search_area INTEGER, time INTEGER)");
    }
}

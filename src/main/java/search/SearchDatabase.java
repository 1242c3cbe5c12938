package search;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The full-text index of the downloaded issues' articles (table full_text_search, one row per
 * article with its issue's id, title, date and language), searched with MATCH queries.
 */
public final class SearchDatabase extends SQLiteOpenHelper {

    public SearchDatabase(Context context) {
        super(context, "search.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE VIRTUAL TABLE full_text_search USING fts4(issue_id, issue_title, issue_publish_date, language_code,"
                + " article_id, article_title, article_subtitle, article_annotation, article_text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Runs the query and gives at most limit rows, each as column name to value. */
    public ArrayList<HashMap<String, String>> query(String sql, int limit) {
        ArrayList<HashMap<String, String>> rows = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, null)) {
            while (rows.size() < limit && cursor.moveToNext()) {
                HashMap<String, String> row = new HashMap<>();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.put(cursor.getColumnName(i), cursor.getString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }
}

package catalog;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.di.AppComponent3;
import io.reactivex.Single;

/**
 * The catalogue query over the local database: the publications of the "newspapers" table that a
 * NewspaperFilter selects, in the filter's sort order. Rows are read on a background thread by the
 * subscriber of getNewspapers.
 */
public final class CatalogRepository {

    /** Catalogue order (the server's "order"). */
    public static final class DefaultOrder implements Comparator<Publication> {
        @Override
        public int compare(Publication first, Publication second) {
            return Long.compare(first.order, second.order);
        }
    }

    /** Newest issue first; publications without an issue date last. */
    public static final class DateOrder implements Comparator<Publication> {
        @Override
        public int compare(Publication first, Publication second) {
            if (first.issueDate == null || second.issueDate == null) {
                return first.issueDate == null ? (second.issueDate == null ? 0 : 1) : -1;
            }
            return second.issueDate.compareTo(first.issueDate);
        }
    }

    /** By sort title ("The" dropped), ignoring case. */
    public static final class TitleOrder implements Comparator<Publication> {
        @Override
        public int compare(Publication first, Publication second) {
            return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(first.getSortTitle()), String.valueOf(second.getSortTitle()));
        }
    }

    public Single<List<Publication>> getNewspapers(final NewspaperFilter filter) {
        return Single.fromCallable(() -> query(filter));
    }

    /** The publications the filter selects, read now; refresh and withCounts change nothing for the local catalogue. */
    public List<Publication> loadNewspapers(NewspaperFilter filter, boolean refresh, boolean withCounts) {
        return query(filter);
    }

    /** The categories of the publications the filter selects, each with its count, in the order they first come. */
    public List<app.catalog.Category> loadCategories(NewspaperFilter filter, boolean refresh, boolean withCounts) {
        java.util.Map<String, app.catalog.Category> categories = new java.util.LinkedHashMap<>();
        for (Publication publication : query(filter)) {
            if (!TextUtils.isEmpty(publication.categoryId)) {
                app.catalog.Category category = categories.get(publication.categoryId);
                if (category == null) {
                    category = new app.catalog.Category();
                    category.id = category.slug = category.name = publication.categoryId;
                    categories.put(publication.categoryId, category);
                }
                category.count++;
            }
        }
        return new ArrayList<>(categories.values());
    }

    /** The countries of the publications the filter selects, each with its count, in the order they first come. */
    public List<app.catalog.Country> getCountries(NewspaperFilter filter) {
        java.util.Map<String, app.catalog.Country> countries = new java.util.LinkedHashMap<>();
        for (Publication publication : query(filter)) {
            if (publication.country != null) {
                app.catalog.Country country = countries.get(publication.country.isoCode);
                if (country == null) {
                    countries.put(publication.country.isoCode, country = publication.country);
                }
                country.count++;
            }
        }
        return new ArrayList<>(countries.values());
    }

    /** The catalogue entry of cid from any service, read in the background; fails when there is none. */
    public Single<Publication> fetchPublication(String cid) {
        return Single.fromCallable(() -> findPublication(null, cid));
    }

    /** The catalogue entry of cid, from the given service or, with none, from any service. */
    public Publication findPublication(Service service, String cid) {
        String selection = service == null ? "cid=?" : "cid=? AND service_id=?";
        String[] args = service == null ? new String[] {cid} : new String[] {cid, String.valueOf(service.id)};
        List<Publication> found = read(selection, args);
        return found.isEmpty() ? null : found.get(0);
    }

    /** findPublication under the name the share switchboard uses. */
    public Publication find(Service service, String cid) {
        return findPublication(service, cid);
    }

    /** findPublication under the name the order screen uses. */
    public Publication getNewspaper(Service service, String cid) {
        return findPublication(service, cid);
    }

    /** Whether the local catalogue holds no publication of the service. */
    public boolean isEmpty(Service service) {
        try (Cursor cursor = AppComponent3.getInstance().databaseHelper.getDatabase().query("newspapers", null,
                "service_id=?", new String[]{String.valueOf(service.id)}, null, null, null, "1")) {
            return cursor.getCount() == 0;
        }
    }

    /** Marks the service's title as the user's favourite (followed) or not. */
    public void setFavorite(Service service, String cid, boolean favorite) {
        ContentValues row = new ContentValues();
        row.put("is_favorite", favorite ? 1 : 0);
        AppComponent3.getInstance().databaseHelper.getDatabase().update("newspapers", row, "cid=? AND service_id=?",
                new String[] {cid, String.valueOf(service.id)});
    }

    /** The service's catalogue rows (columns of the "newspapers" table) in place of those it had, in one transaction. */
    public void store(Service service, List<ContentValues> rows) {
        SQLiteDatabase db = AppComponent3.getInstance().databaseHelper.getDatabase();
        db.beginTransaction();
        try {
            db.delete("newspapers", "service_id=?", new String[]{String.valueOf(service.id)});
            for (ContentValues row : rows) {
                row.put("service_id", service.id);
                db.insertOrThrow("newspapers", null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private List<Publication> query(NewspaperFilter filter) {
        StringBuilder selection = new StringBuilder("1");
        List<String> args = new ArrayList<>();
        if (!filter.services.isEmpty()) {
            selection.append(" AND service_id IN (");
            for (int i = 0; i < filter.services.size(); i++) {
                selection.append(i == 0 ? "?" : ",?");
                args.add(String.valueOf(filter.services.get(i).id));
            }
            selection.append(")");
        }
        if (filter.mode == NewspaperFilter.Mode.Featured) {
            selection.append(" AND featured_order IS NOT NULL");
        }
        if (filter.mode == NewspaperFilter.Mode.Favorites) {
            selection.append(" AND is_favorite=1");
        }
        if (filter.onlyMain) {
            selection.append(" AND parent_cid IS NULL");
        }
        if (filter.supplementsOf != null) {
            selection.append(" AND parent_cid=?");
            args.add(filter.supplementsOf.cid);
        }
        if (filter.category != null) {
            selection.append(" AND category_id=?");
            args.add(filter.category.id);
        }
        if (filter.country != null) {
            selection.append(" AND country=?");
            args.add(filter.country.isoCode);
        }
        if (filter.language != null) {
            selection.append(" AND language=?");
            args.add(filter.language.isoCode);
        }
        List<Publication> result = new ArrayList<>();
        String query = TextUtils.isEmpty(filter.query) ? null : filter.query.toLowerCase(Locale.ROOT);
        for (Publication publication : read(selection.toString(), args.toArray(new String[0]))) {
            if (!TextUtils.isEmpty(filter.cid) && (filter.exactMatch ? !filter.cid.equals(publication.cid)
                    : !publication.cid.startsWith(filter.cid))) {
                continue;
            }
            if (!filter.cids.isEmpty() && !filter.cids.contains(publication.cid)
                    || filter.mode == NewspaperFilter.Mode.FeaturedByHotSpot && !filter.hotSpotCids.contains(publication.cid)) {
                continue;
            }
            if (filter.editionsOf != null && !editionCids(filter.editionsOf).contains(publication.cid)) {
                continue;
            }
            if (filter.publicationType != null && publication.publicationType != filter.publicationType) {
                continue;
            }
            if (query != null && !(publication.title + " " + publication.getSearchableTitle())
                    .toLowerCase(Locale.ROOT).contains(query)) {
                continue;
            }
            result.add(publication);
        }
        return CatalogFiltersKt.sortPublications(result, filter.sort, filter.hotSpotCids);
    }

    private List<Publication> read(String selection, String[] args) {
        SQLiteDatabase db = AppComponent3.getInstance().databaseHelper.getDatabase();
        List<Publication> result = new ArrayList<>();
        try (Cursor cursor = db.query("newspapers", null, selection, args, null, null, null)) {
            while (cursor.moveToNext()) {
                Publication publication = new Publication();
                publication.cid = cursor.getString(cursor.getColumnIndexOrThrow("cid"));
                publication.expiryTime = cursor.getLong(cursor.getColumnIndexOrThrow("service_id"));
                publication.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                publication.publicationType = Publication.PublicationType.parse(cursor.getString(cursor.getColumnIndexOrThrow("type")));
                publication.language = cursor.getString(cursor.getColumnIndexOrThrow("language"));
                publication.schedule = cursor.getString(cursor.getColumnIndexOrThrow("schedule"));
                int issueDate = cursor.getColumnIndexOrThrow("issue_date");
                publication.issueDate = cursor.isNull(issueDate) ? null : new Date(cursor.getLong(issueDate));
                publication.rate = cursor.getInt(cursor.getColumnIndexOrThrow("rate"));
                publication.order = cursor.getLong(cursor.getColumnIndexOrThrow("sort_order"));
                int featured = cursor.getColumnIndexOrThrow("featured_order");
                publication.featuredOrder = cursor.isNull(featured) ? null : cursor.getInt(featured);
                publication.free = cursor.getInt(cursor.getColumnIndexOrThrow("is_free")) != 0;
                publication.issueVersion = cursor.getInt(cursor.getColumnIndexOrThrow("issue_version"));
                publication.categoryId = cursor.getString(cursor.getColumnIndexOrThrow("category_id"));
                publication.flagE = cursor.getInt(cursor.getColumnIndexOrThrow("is_favorite")) != 0;
                publication.country = app.catalog.Country.fromIsoCode(cursor.getString(cursor.getColumnIndexOrThrow("country")));
                result.add(publication);
            }
        }
        return result;
    }

    /**
     * The first of the cids' publications found in the named service's catalogue (any service when
     * the name is null), or null.
     */
    public Publication findPublication(String serviceName, String... cids) {
        Service service = serviceName == null ? null : app.di.AppComponent3.getInstance().getServiceManager().getService(serviceName);
        for (String cid : cids) {
            Publication publication = findPublication(service, cid);
            if (publication != null) {
                return publication;
            }
        }
        return null;
    }

    /** The cids of the publication's editions (entries of its editions list, cids or publications), its own left out. */
    private static List<String> editionCids(Publication publication) {
        List<String> cids = new ArrayList<>();
        if (publication.editions != null) {
            for (Object edition : publication.editions) {
                String cid = edition instanceof Publication ? ((Publication) edition).cid : edition instanceof String ? (String) edition : null;
                if (cid != null && !cid.equals(publication.cid)) {
                    cids.add(cid);
                }
            }
        }
        return cids;
    }

    /** getNewspapers under the name the publication page calls. */
    public Single<List<Publication>> loadNewspapers(NewspaperFilter filter) {
        return getNewspapers(filter);
    }

    /**
     * The publication page's look-up of a title: its catalogue entry from any service, in a holder
     * that is empty when the catalogue has none, read in the background.
     */
    public Single<app.core.Holder<Publication>> loadIssues(String cid) {
        return Single.fromCallable(() -> new app.core.Holder<>(findPublication(null, cid)));
    }
}

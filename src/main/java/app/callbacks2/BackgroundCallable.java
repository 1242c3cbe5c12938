/*
 * Runs one of several blocking jobs, chosen by the type code, on whichever thread calls call(),
 * and returns that job's result. The jobs are: preparing a newspaper view's controller, fetching
 * the raw titles-view API response, reading the images base URL, loading a collection's saved
 * articles as a JSON array, or running a full-text search that yields list items. Each branch
 * casts the target to the class it needs, so a target of another class throws ClassCastException.
 * Any type other than 0 to 3 runs the search branch.
 */
package app.callbacks2;

import android.database.Cursor;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.CustomCatalogXmlLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;
import java.util.concurrent.Callable;

import app.api.ApiRequest;
import app.links.Article;
import app.links.ArticleListState;
import collections.CollectionSearchViewModel;
import collections.CollectionViewModel;
import app.core.Holder;
import db.CollectionsDao;
import db.DbUtils;
import app.service.auth.ServiceXmlTextListener;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import kotlin.io.CloseableKt;
import search.SearchDatabase;
import items.ArticleCardItem;
import searchresults.EmptySearchResultItem;
import searchresults.SearchResultsFooterItem;
import query.SearchQuery;

public final class BackgroundCallable implements Callable {

	public final Object target;
	/**
	 * Selects the job in call(), and must match the class of the target, since each branch casts
	 * the target.
	 */
	public final int type;

	public BackgroundCallable(Object target, int type) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final Object call() throws Exception {
		Object result;
		switch (this.type) {
			case 0:
				result = ((NewspaperView) this.target).controller.prepare();
				return result;
			case 1:
				CustomCatalogXmlLoader customCatalogXmlLoader = (CustomCatalogXmlLoader) this.target;
				// Requests the titles view with the cache-bypass flag in the body; the result is
				// read from the request right after execute returns.
				ApiRequest apiRequest = new ApiRequest("get-titles-view", true);
				apiRequest.body = "<ignore-cache>true</ignore-cache>";
				apiRequest.execute(customCatalogXmlLoader.service, null);
				result = apiRequest.result;
				return result;
			case 2:
				Service service = (Service) this.target;
				if (service != null) {
					// The holder starts with a built-in default URL and is handed to the listener
					// on the images-url element, so the default is returned if that element never
					// reports text.
					Holder<String> holder = new Holder<>("https://cdn-res.newsstand.example/res/en-us/g3/t259784075/images/");
					ApiRequest imagesUrlRequest = new ApiRequest("get-images-url", false);
					imagesUrlRequest.root.getChild("images-url").setEndTextElementListener(new ServiceXmlTextListener(holder, 6));
					imagesUrlRequest.execute(service, null);
					String imagesUrl = holder.value;
					result = imagesUrl;
					return result;
				}
				// A null service is rejected instead of being sent a request.
				throw new IllegalArgumentException("Service is null");
			case 3:
				CollectionViewModel collectionViewModel = (CollectionViewModel) this.target;
				CollectionsDao articlesDao = collectionViewModel.articlesDao;
				String collectionId = collectionViewModel.collectionId;
				// Stays empty when the cursor is null or has no rows, so callers still get an
				// array.
				JsonArray jsonArray = new JsonArray();
				// Quotes are doubled so the id stays inside the SQL string literal.
				Cursor cursor = DbUtils.query(articlesDao.helper.getDatabase(), "articles", null,
						"collection_id='" + collectionId.replace("'", "''") + "'", null, null);
				if (cursor != null) {
					try {
						while (cursor.moveToNext()) {
							// Each row's article_json column is parsed as one JSON object; a
							// malformed value throws, which closes the cursor and propagates.
							JsonObject articleJson = JsonParser.parseString(cursor.getString(cursor.getColumnIndex("article_json"))).getAsJsonObject();
							jsonArray.add(articleJson);
						}
					} catch (Throwable throwable) {
						// Rethrowing inside try/finally closes the cursor with the failure
						// attached, then lets the original error escape.
						try {
							throw throwable;
						} finally {
							CloseableKt.closeFinally(cursor, throwable);
						}
					}
					// Normal path: the cursor is closed with no pending error.
					CloseableKt.closeFinally(cursor, null);
				}
				result = jsonArray;
				return result;
			default:
				CollectionSearchViewModel searchViewModel = (CollectionSearchViewModel) this.target;
				// The flag is set before the query runs, so it stays set even if the query throws.
				searchViewModel.searchStarted = true;
				SearchDatabase searchDatabase = AppComponent3.getInstance().searchDatabase();
				SearchQuery query = searchViewModel.query;
				// Collects matches in row order; rows whose issue is not in the library, whose
				// article list does not load, or whose article id is not in that list are skipped.
				ArrayList foundArticles = new ArrayList();
				// Quotes are doubled so the search text stays inside the SQL string literal.
				ArrayList<HashMap<String, String>> rows = searchDatabase.query("SELECT issue_id, issue_title, issue_publish_date, language_code, article_id, article_title, article_subtitle, article_annotation, article_text " + " from full_text_search where full_text_search MATCH '" + String.valueOf(query.getQuery()).replace("'", "''") + "' LIMIT 1000", 1000);
				// At most 1000 rows come back, since both the LIMIT and the second query argument
				// are 1000.
				Iterator<HashMap<String, String>> rowIterator = rows.iterator();
				while (rowIterator.hasNext()) {
					HashMap<String, String> row = rowIterator.next();
					String articleId = row.get("article_id");
					String issueId = row.get("issue_id");
					LibraryItem libraryItem = AppComponent3.getInstance().myLibrary().findItem(issueId);
					if (libraryItem != null) {
						// Loads the issue's article list once and caches it on the library item,
						// so later rows from the same issue reuse it.
						if (libraryItem.articles == null) {
							libraryItem.articles = ArticleListState.load(libraryItem);
						}
						ArticleListState articleListState = libraryItem.articles;
						if (articleListState != null) {
							// Parsing and reprinting the id gives the UUID's canonical lowercase
							// text, which is used as the map key; a malformed id throws
							// IllegalArgumentException and aborts the whole search.
							UUID uuid = UUID.fromString(articleId);
							Article article = uuid == null ? null : articleListState.articles.get(String.valueOf(uuid));
							if (article != null) {
								foundArticles.add(article);
							}
						}
					}
				}
				ArrayList items = new ArrayList(foundArticles.size());
				// No matches yields a single empty-state item; otherwise one card per article plus
				// a trailing footer, so 3 articles give 4 items.
				if (foundArticles.isEmpty()) {
					items.add(new EmptySearchResultItem());
				} else {
					Iterator articleIterator = foundArticles.iterator();
					while (articleIterator.hasNext()) {
						items.add(new ArticleCardItem((Article) articleIterator.next()));
					}
					items.add(new SearchResultsFooterItem());
				}
				result = items;
				return result;
		}
	}
}

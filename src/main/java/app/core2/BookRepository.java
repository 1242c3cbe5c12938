/*
 * Builds and sends the books catalogue requests: fetching one book, running a search and
 * continuing a search. It also maps the JSON replies. Every request goes through RequestBuilder
 * with the region code and the service manager's fallback service. POST bodies are serialized with
 * a Gson that writes nulls. Both search methods return an empty BookPagedResult at once, with no
 * network call, when there is no fallback service. Replies pass through SingleMap with a mapper
 * that holds this repository.
 */
package app.core2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.core.catalog.books.model.BookPagedResult;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesCategory;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesLanguage;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchAggregatesRequest;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchContinuationRequestBody;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchContributorRequest;
import com.evsanor.pressreader.android.core.catalog.books.model.search.BookSearchRequestBody;
import com.evsanor.pressreader.android.core.net.RequestBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.core.BookPrefetcher;
import app.core.ServiceCache;
import app.json.MoshiConfig;
import app.ui.dispatch.CallbackDispatcher;

import catalog.shelf.BookShelf;

import handlers.ResultMapper;

import io.reactivex.Single;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import config.AppUrls;

import io.reactivex.internal.operators.single.SingleMap;

public final class BookRepository {
    public final ServiceCache serviceManager;
    /**
     * serializeNulls keeps null fields in request bodies as explicit JSON nulls instead of leaving
     * them out.
     */
    public final Gson gson;

    public BookRepository(ServiceCache serviceCache) {
        Intrinsics.checkNotNullParameter(serviceCache, "serviceManager");
        this.serviceManager = serviceCache;
        this.gson = new GsonBuilder().serializeNulls().create();
    }

    // Bits set in mask mark the arguments that take their default value
    public static Single searchBooks$default(BookRepository bookRepository, int pageNumber, String searchQuery, int mask) {
        // Only bit 2 is checked: mask 2 replaces searchQuery with null, and mask 0 keeps it.
        // Whatever the mask, every filter is null and the shelf list is empty.
        return bookRepository.searchBooks(pageNumber, (mask & 2) != 0 ? null : searchQuery, null, null, null, null, EmptyList.INSTANCE);
    }

    public final Single<Book> getBook(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        // The GET reply is mapped by a BookPrefetcher that receives this repository.
        Single request = new RequestBuilder(getRegionCode(), this.serviceManager.getFallbackService(), android.support.v4.media.b_2.b("v1/books/", id)).get();
        BookPrefetcher bookPrefetcher = new BookPrefetcher(this, 4);
        return new SingleMap<>(request, bookPrefetcher);
    }

    public final Single<BookPagedResult> continueSearch(int pageNumber, String continuationToken) {
        Intrinsics.checkNotNullParameter(continuationToken, "continuationToken");
        // Without a fallback service there is nowhere to send the request, so an empty result is
        // returned at once.
        if (this.serviceManager.getFallbackService() == null) {
            return Single.just(new BookPagedResult(null, null, null, 7, null));
        }
        // The body carries the continuation token and the requested page.
        BookSearchContinuationRequestBody bookSearchContinuationRequestBody = new BookSearchContinuationRequestBody(continuationToken, pageNumber);
        RequestBuilder requestBuilder = new RequestBuilder(getRegionCode(), this.serviceManager.getFallbackService(), "v1/books/search/continue");
        requestBuilder.body = this.gson.toJson(bookSearchContinuationRequestBody);
        Single h = requestBuilder.post();
        CallbackDispatcher callbackDispatcher = new CallbackDispatcher(this, 5);
        return new SingleMap<>(h, callbackDispatcher);
    }

    public final Single<BookPagedResult> searchBooks(int pageNumber, String searchQuery, List<Integer> categories, List<Integer> contributorRoles, List<String> contributors, List<Pair<Integer, String>> ageRange, List<? extends BookShelf> flag) {
        ArrayList arrayList;
        Intrinsics.checkNotNullParameter(flag, "flag");
        if (this.serviceManager.getFallbackService() == null) {
            return Single.just(new BookPagedResult(null, null, null, 7, null));
        }
        // Each pair becomes a BookSearchContributorRequest built from its Int first and String
        // second. A null list stays null rather than becoming empty.
        if (ageRange != null) {
            // collectionSizeOrDefault sizes the new list from the input, falling back to 10 when
            // the input's size is unknown.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(ageRange, 10));
            Iterator it = ageRange.iterator();
            while (it.hasNext()) {
                Pair pair = (Pair) it.next();
                arrayList2.add(new BookSearchContributorRequest(((Number) pair.getFirst()).intValue(), (String) pair.getSecond()));
            }
            arrayList = arrayList2;
        } else {
            arrayList = null;
        }
        // The aggregates ask for languages and categories sorted "alpha". Only the first category
        // goes into the category aggregate, or null for a null or empty list; for categories [5,
        // 9] it carries 5.
        BookSearchAggregatesRequest bookSearchAggregatesRequest = new BookSearchAggregatesRequest(new BookSearchAggregatesLanguage(null, "alpha", true), new BookSearchAggregatesCategory(null, "alpha", true, categories != null ? CollectionsKt.firstOrNull(categories) : null));
        ArrayList arrayList3 = arrayList;
        // Contributors, categories and roles pass through unchanged, and the page number and shelf
        // list complete the body.
        BookSearchRequestBody bookSearchRequestBody = new BookSearchRequestBody(searchQuery, contributors, categories, contributorRoles, arrayList3, null, pageNumber, flag, null, bookSearchAggregatesRequest, 288, null);
        RequestBuilder requestBuilder = new RequestBuilder(getRegionCode(), this.serviceManager.getFallbackService(), "v1/books/search");
        requestBuilder.body = this.gson.toJson(bookSearchRequestBody);
        Single h = requestBuilder.post();
        ResultMapper resultMapper = new ResultMapper(this, 2);
        return new SingleMap<>(h, resultMapper);
    }

    /**
     * JSON that is not an object (an array, a primitive or JSON null) gives an empty result
     * instead of an error. An object is written back to a string and parsed with the shared Moshi
     * adapter, which can throw IOException.
     */
    public final BookPagedResult parseResult(JsonElement jsonElement) throws IOException {
        return jsonElement.isJsonObject() ? (BookPagedResult) MoshiConfig.standardMoshi.adapter(BookPagedResult.class).fromJson(jsonElement.toString())
                : new BookPagedResult(null, null, null, 7, null);
    }

    /**
     * An unset region code becomes an empty string, so RequestBuilder is never given null.
     */
    public final String getRegionCode() {
        String regionCode = AppUrls.regionCode.get();
        return regionCode == null ? "" : regionCode;
    }
}

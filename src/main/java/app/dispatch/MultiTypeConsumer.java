/*
 * Holds an owner and two captured arguments and runs one of five result callbacks chosen by
 * `kind`. Kind 0 turns a JSON reply into the social-account menu, and kind 1 shares an article or
 * issue and tracks it. Kind 2 restores a button after a service loads, kind 3 publishes a
 * publication search result, and any other kind builds an article search result. The casts depend
 * on the caller pairing each kind with the right owner, argument and result types; a mismatch
 * throws `ClassCastException`.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;

import app.links.Article;
import app.links.Issue;
import analytics2.AnalyticsEvents;
import app.auth.AuthMethod;
import com.google.gson.JsonObject;
import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.ArticlesSearchResult;
import com.evsanor.pressreader.android.publications.model.PublicationsSearchResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.core.Resource;
import app.di.AppComponent3;
import kotlin.jvm.internal.Intrinsics;
import app.catalog.Publication;
import catalog2.PublicationsSearchViewModel;
import catalog2.SearchViewModel;
import items.ListItem;
import app.fragments.MoreFragment;
import search.SearchRequest;
import share.ArticleShare;

public final class MultiTypeConsumer implements io.reactivex.functions.Consumer {
    public final int kind;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Starts false and serves as a yes/no flag in kind 1 and kind 3.
        boolean z = false;
        // kind selects which callback body runs
        switch (kind) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) this.owner;
                View button = (View) this.arg1;
                AuthMethod method = (AuthMethod) this.arg2;
                JsonObject result = (JsonObject) obj;
                int i = AccountDetailsFragment.DEFAULT_VALUE;
                Objects.requireNonNull(this$0);
                // The URL must sit under `params.url`. A missing key makes Gson return null, and
                // the chained call then throws `NullPointerException`.
                String asString = result.getAsJsonObject("params").get("url").getAsString();
                // The menu title defaults to the manage text. It is replaced only when `title` is
                // a JSON primitive: a string title is used, while an object or array keeps the
                // default.
                String string = this$0.getString(R.string.manage);
                if (result.has("title") && result.get("title").isJsonPrimitive()) {
                    string = result.get("title").getAsString();
                }
                this$0.showSocialAccountMenu(button, method, string, asString);
                return;
            case 1:
                Activity activity = (Activity) this.owner;
                Article article = (Article) this.arg1;
                Issue issue = (Issue) this.arg2;
                String str = (String) obj;
                // Sharing always happens first. Tracking then prefers the article. For an issue
                // alone, it tracks the publication title when the catalog finds the issue's cid,
                // else the raw cid. With neither, nothing is tracked.
                ArticleShare.share(activity, article, issue, str);
                if (article != null) {
                    ArticleShare.trackShare(article, issue);
                    return;
                }
                if (issue != null) {
                    Publication r = AppComponent3.getInstance().getCatalog().findPublication(null, issue.getCid());
                    if (r != null) {
                        z = true;
                    }
                    if (z) {
                        AppComponent3.getInstance().analyticsTracker.trackShare(AnalyticsEvents.SharedContent.Issue, r.getTitle());
                        return;
                    }
                    AppComponent3.getInstance().analyticsTracker.trackShare(AnalyticsEvents.SharedContent.Issue, issue.getCid());
                    return;
                }
                return;
            case 2:
                MoreFragment this$02 = (MoreFragment) this.owner;
                View button2 = (View) this.arg1;
                View progress = (View) this.arg2;
                Service service = (Service) obj;
                int i3 = MoreFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                Intrinsics.checkNotNullParameter(button2, "$button");
                Intrinsics.checkNotNullParameter(progress, "$progress");
                // Calls `toggleVisibility` with false exactly as the error path in
                // `MultiTypeErrorHandler` kind 1 does. The button and progress views therefore end
                // the same way whether the load succeeds or fails.
                this$02.toggleVisibility(button2, progress, false);
                return;
            case 3:
                PublicationsSearchViewModel this$03 = (PublicationsSearchViewModel) this.owner;
                Resource.Cached oldValue = (Resource.Cached) this.arg1;
                List<? extends Publication> oldPublications = (List) this.arg2;
                PublicationsSearchResult result2 = (PublicationsSearchResult) obj;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The result is applied only if the live data still holds the cached value
                // captured when the request began. A newer value means this response is stale, and
                // it is dropped.
                if (Intrinsics.areEqual(this$03.resultLiveData.getValue(), oldValue)) {
                    int size = oldPublications.size();
                    List<Publication> b = (List) result2.getNewspapers().getData();
                    androidx.lifecycle.MutableLiveData resultLiveData = this$03.resultLiveData;
                    // The `Success` flag is true only when more newspapers came back than were
                    // shown before. With 20 old and 25 new it is true; with 20 new, or a null
                    // list, it is false.
                    if ((b != null ? b.size() : 0) > size) {
                        z = true;
                    }
                    resultLiveData.setValue(new Resource.Success<>(result2, z));
                    return;
                }
                return;
            default:
                SearchViewModel this$04 = (SearchViewModel) this.owner;
                Resource.Cached oldValue2 = (Resource.Cached) this.arg1;
                SearchRequest params = (SearchRequest) this.arg2;
                List newArticles = (List) obj;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                Intrinsics.checkNotNullParameter(params, "$params");
                // New articles become list items before the staleness check. The published result
                // then carries those items, 0 and the query text, with the flag false.
                ArrayList<ListItem> list = new ArrayList<>();
                Intrinsics.checkNotNullExpressionValue(newArticles, "newArticles");
                this$04.addItems(list, newArticles);
                if (Intrinsics.areEqual(this$04.searchResultsLiveData.getValue(), oldValue2)) {
                    androidx.lifecycle.MutableLiveData searchResultsLiveData = this$04.searchResultsLiveData;
                    String text = params.params.getQuery();
                    Intrinsics.checkNotNullExpressionValue(text, "params.params.text");
                    ArticlesSearchResult articlesSearchResult = new ArticlesSearchResult(list, 0, text);
                    searchResultsLiveData.setValue(new Resource.Success<>(articlesSearchResult, false));
                    return;
                }
                return;
        }
    }

    /**
     * The kind comes last in the argument order, after the owner and the two captured values.
     */
    public MultiTypeConsumer(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.owner = obj;
        this.arg1 = obj2;
        this.arg2 = obj3;
    }
}

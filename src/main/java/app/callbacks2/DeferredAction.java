/*
 * Runs one deferred Rx Action on a stored target, chosen by a kind code. The actions include
 * refreshing render views, reloading account or library data, restoring a cached catalog list,
 * starting a delivery-queue discovery request, reading service URLs and clearing a collections
 * store. The caller's scheduler decides the thread for each action, and several actions touch
 * views or block on network results.
 */
package app.callbacks2;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;

import app.api.DeliveryRequest;
import app.api.ServiceUrls;
import app.api.TryAgainCallback;
import app.catalog.CatalogRepository;
import app.catalog.CatalogStorage;
import app.catalog.CatalogUpdateListener;
import app.collections.CollectionsManager;
import app.di.AppComponent3;
import app.dispatch.AccountDetailsFragment;
import app.issue.LibraryItem;
import app.library.MyLibraryViewModel;
import app.ui.search.SearchViewModel;
import bus.RxBus;
import io.reactivex.functions.Action;
import handlers.ElementEndListener;
import hotspot.HotspotManager;
import com.squareup.moshi.Moshi;
import logging.Logger2;
import updates.DataChangedEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class DeferredAction implements Action {
    public final int kind;
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() throws IOException {
        // Kinds 0 to 8 have their own branches, and any other value is treated as a
        // CollectionsManager target.
        switch (kind) {
            case 0:
                NewspaperView view = (NewspaperView) target;
                BaseRenderView renderView = view.renderView;
                // Without a render view nothing is updated. When one exists, the display box is
                // recomputed before postInvalidate so the redraw uses the new layout.
                if (renderView != null) {
                    renderView.getDisplayBox().update();
                    view.renderView.postInvalidate();
                }
                break;
            case 1:
                AccountDetailsFragment fragment = (AccountDetailsFragment) target;
                // The cached social accounts are cleared first so that loadAccountData fetches
                // them again instead of reusing the old value.
                fragment.socialAccounts = null;
                fragment.loadAccountData();
                break;
            case 2:
                CatalogRepository repository = (CatalogRepository) target;
                CatalogStorage storage = repository.storage;
                CatalogUpdateListener catalogUpdateListener = new CatalogUpdateListener(repository);
                Objects.requireNonNull(storage);
                // The cached list is read from the "NightEditionStorage" preferences under "data".
                // A missing entry, or JSON that parses to null, leaves the repository untouched.
                SharedPreferences sharedPreferences = storage.context.getSharedPreferences("NightEditionStorage", 0);
                String string = sharedPreferences.getString("data", null);
                if (string != null) {
                    Moshi.Builder builder = new Moshi.Builder();
                    // Moshi parses the string with the storage's list adapter. Malformed JSON
                    // throws IOException, which run() declares.
                    List list = (List) builder.build().adapter(storage.listAdapter).fromJson(string);
                    if (list != null) {
                        catalogUpdateListener.invoke(list);
                    }
                }
                break;
            case 3:
                ((HotspotManager) target).fetchInProgress = false;
                break;
            case 4:
                LibraryItem libraryItem = (LibraryItem) target;
                // A null library item is allowed and skipped.
                if (libraryItem != null) {
                    libraryItem.articles.refresh();
                }
                break;
            case 5:
                TryAgainCallback callback = (TryAgainCallback) target;
                byte[] bytes = TryAgainCallback.defaultBytes;
                Objects.requireNonNull(callback);
                // The https address is built from a fixed host and the path stored in
                // DeliveryRequest.paths under pathKey.
                String str = "https://" + String.format("%s/%s/DeliveryQueue.ashx", new Object[]{"queue.service.example ", (String) DeliveryRequest.paths.get(DeliveryRequest.pathKey)});
                DeliveryRequest request = new DeliveryRequest("dq-discovery", false);
                request.requiresAuth = false;
                // The request is sent without authentication. When the "host" element's text ends,
                // the value goes to an ElementEndListener with code 4 bound to the callback.
                request.root.getChild("host").setEndTextElementListener(new ElementEndListener(callback, 4));
                try {
                    request.execute(AppComponent3.getInstance().getServiceManager().getFallbackService(), str);
                } catch (Exception e) {
                    Logger2.error(e);
                }
                break;
            case 6:
                ((BaseRenderView) target).postInvalidate();
                break;
            case 7:
                MyLibraryViewModel viewModel = (MyLibraryViewModel) target;
                Iterable iterable = viewModel.selectedIssues;
                Collection arrayList = new ArrayList();
                // Unprocessed items are collected into a separate list first. Every selection is
                // therefore made before any process() call runs.
                for (Object next : iterable) {
                    if (!((LibraryItem) next).processed) {
                        arrayList.add(next);
                    }
                }
                for (LibraryItem o : (List<LibraryItem>) arrayList) {
                    o.process();
                }
                break;
            case 8:
                SearchViewModel viewModel2 = (SearchViewModel) target;
                Service service = AppComponent3.getInstance().getServiceManager().getCurrentService();
                if (service != null) {
                    // Each blockingGet holds the running thread until the Single emits. The
                    // thumbnail URL is stored as the view model's query text, and nothing happens
                    // without a current service.
                    Object thumbnailUrl = ServiceUrls.getThumbnailUrl(service).blockingGet();
                    viewModel2.queryText = (String) thumbnailUrl;
                    Object profileUrl = ServiceUrls.getProfileUrl(service).blockingGet();
                    String str2 = (String) profileUrl;
                }
                break;
            default:
                CollectionsManager manager = (CollectionsManager) target;
                // The store is emptied with a new JsonArray, then a DataChangedEvent for that
                // store is posted on the bus.
                manager.store.setItems(new JsonArray());
                RxBus.instance.post(new DataChangedEvent(manager.store));
                break;
        }
    }
}

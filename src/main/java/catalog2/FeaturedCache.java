package catalog2;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.publications.model.Document;
import com.evsanor.pressreader.android.publications.model.FeaturedContent;
import com.evsanor.pressreader.android.publications.model.FeaturedContentHotSpotResponse;

import app.api.MoshiSetup;

import app.core.Resource;

import app.di.AppComponent3;

import app.dispatch8.MultiCallback;

import app.util.AppUtils;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;

import featured.FeaturedState;

import com.squareup.moshi.JsonAdapter;

import java.util.List;

public final class FeaturedCache {

    public static List<Document> documents;

    public Resource<List<FeaturedContent.FeaturedContentPublication>> publicationsResource;

    public Resource<List<FeaturedContent>> featuredResource;

    public final CompositeDisposable disposables;

    public final JsonAdapter<FeaturedContentHotSpotResponse> hotSpotAdapter;

    public final MultiCallback hotSpotListener;

    public FeaturedState featuredCache;

    public String featuredId;

    public final AppUtils contentStore;

    /** The catalogue the featured titles are looked up in. */
    public final kotlin.Lazy catalogRepository = kotlin.LazyKt.lazy(RepositorySupplier.instance);

    public FeaturedCache() {

        this.disposables = new CompositeDisposable();

        this.contentStore = new AppUtils();

        this.publicationsResource = new Resource.Loading();

        this.featuredResource = new Resource.Loading();

        this.featuredId = "";

        this.hotSpotAdapter = MoshiSetup.moshi.adapter(FeaturedContentHotSpotResponse.class);

        this.hotSpotListener = new MultiCallback(this, 1);

        if (AppComponent3.getInstance().getConfig().features.hotSpotsEnabled) {

            this.disposables.add(AppComponent3.getInstance().getHotSpotSource().subscribe(this.hotSpotListener));

        }

    }

    public final void clearCache() {

        this.publicationsResource = new Resource.Loading();

        this.featuredResource = new Resource.Loading();

    }

    public final Service selectService() {

        return AppComponent3.getInstance().getSettings().isOnboardingCompleted() ?

                CollectionsKt.firstOrNull(AppComponent3.getInstance().getServiceManager().getAllServices()) : app.session.ServiceProvider.getCurrentService();

    }


    /** The hot spot status the featured content follows now. */
    public app.hotzone.HotzoneStatus status;

    /** The name of the hot spot the device is in, which the hub's hot spot section shows; "" outside one. */
    public String hotSpotName = "";

    /** The hot spot changed: its name is kept, and the cached featured content is dropped and loads again. */
    public final void refresh() {
        hotSpotName = status != null && status.isActive() ? ((zones.HotspotStatus) status).name : "";
        clearCache();
    }

    /** The token the featured content is registered under with a hot spot (the featured id). */
    public final String getToken() {
        return featuredId;
    }
}

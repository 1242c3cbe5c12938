package catalog2;

import com.appboy.i_2;
import com.evsanor.pressreader.android.core.Service;

import app.account.DispatchConsumer;

import app.catalog.Category;

import app.core.Resource;

import app.di.AppComponent3;

import app.service.auth.ResultConsumer;

import disposal.DisposableBag;

import functions.Callback;

import lazy.Unit;

import mapping.CategoriesMapper;

import reactive.ConsumerPair;

import schedulers.UiSchedulers;

import singles.CallableSingle;
import singles.SingleFlatMapper;

import streams.ReactiveStream;

import threads.BackgroundSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class CategoriesCache {

    public String lastQuery;

    public Resource<List<Category>> catalogResource;

    public boolean pending;

    public final DisposableBag disposables;

    public CategoriesCache() {

        this.disposables = new DisposableBag();

        this.catalogResource = new Resource.Loading();

    }


    public final Service currentService() {

        return AppComponent3.getInstance().getServiceManager().getCurrentService();

    }

    // Returns the current resource unless a load is already running or has just been started here.
    public final Resource<List<Category>> loadResource(Callback<? super Resource<List<Category>>, Unit> callback) {

        Resource<List<Category>> result = null;

        Resource<List<Category>> resource = this.catalogResource;

        if (resource instanceof Resource.Cached) {

            this.pending = true;

        } else {

            Objects.requireNonNull(resource);

            if (resource instanceof Resource.Loading) {

                Service service = currentService();

                if (service != null) {

                    Resource<List<Category>> previous = this.catalogResource;

                    this.catalogResource = Resource.pending(previous, null, false, 3, null);

                    ArrayList arrayList = new ArrayList();

                    DisposableBag disposables = this.disposables;

                    i_2 callable = new i_2(this, 5);

                    CallableSingle single = new CallableSingle(callable);

                    CategoriesMapper mapper = new CategoriesMapper(arrayList, this);

                    ReactiveStream stream = new SingleFlatMapper<>(single, mapper)

                            .subscribeOn(BackgroundSchedulers.IO)

                            .observeOn(UiSchedulers.main());

                    ResultConsumer successConsumer = new ResultConsumer(arrayList, this, previous, callback, 2);

                    DispatchConsumer errorConsumer = new DispatchConsumer(this, callback, 8);

                    ConsumerPair consumerPair = new ConsumerPair(successConsumer, errorConsumer);

                    stream.subscribe(consumerPair);

                    disposables.add(consumerPair);

                }

            } else {

                result = this.catalogResource;

            }

        }

        return result;

    }

}

/*
 * Full-screen publication search screen. Once its view binding exists, it takes a view model
 * factory from the app component and gets a SearchViewModel from its ViewModelStore. It seeds that
 * view model once from the fragment arguments, then wires the binding: the results adapter and top
 * offset, a scroll listener, the query, clear and back listeners on the search field, and
 * collectors for state and effects. Typing reaches the view model as events. A dialog router
 * callback and list scrolling both hide the keyboard, and the router callback lives from binding
 * until onDestroyView.
 */
package app.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks2.DeferredAction;
import app.di.AppComponent3;
import app.di.Injector;
import app.dispatch.TaskRunnable;
import vb.CallbackDispatcher;
import base.BindingHolder;
import app.ui.binding.PublicationsBinding;

import bus.RxBus;

import catalog2.PublicationsFilterViewModel;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.view.PublicationsListView;
import com.evsanor.pressreader.android.view.SearchView;

import events.ResponseMeta;

import java.util.Objects;

import router.RouterCallbacks;

import kotlin.jvm.internal.Intrinsics;

public final class SearchFragment extends BindingHolder {
    public final boolean fullScreen;
    /**
     * Router lifecycle callbacks whose fragment-attached hook hides the search keyboard. The same
     * instance must be passed to both addCallbacks and removeCallbacks.
     */
    public final RouterCallbacks dialogCallback;
    public ViewModelProvider.Factory viewModelFactory;
    /**
     * Null until onBindingCreated runs; the helper listeners read it and throw
     * UninitializedPropertyAccessException while it is unset.
     */
    public SearchViewModel viewModel;
    public static final int FLAG = 0;
    @Override
    public final kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, PublicationsBinding> getBindingInflater() {
        return SearchBindingInflater.INSTANCE;
    }
    @Override
    public final boolean isFullScreen() {
        return this.fullScreen;
    }
    @Override
    public final void onBindingCreated(androidx.viewbinding.ViewBinding viewBinding) {
        PublicationsBinding binding = (PublicationsBinding)viewBinding;
        // The factory is fetched from the application component on every binding. A null result
        // ends in an UninitializedPropertyAccessException named viewModelProvider.
        ViewModelProvider.Factory factory = ((AppComponent3)Injector.Holder.INSTANCE.getComponent()).viewModelFactoryProvider.get();
        this.viewModelFactory=factory;
        if(factory!=null) {
            ViewModelStore store = this.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            // ViewModelProvider returns the instance already held in this fragment's store if one
            // exists, so a recreated view reuses the same view model and its state.
            this.viewModel=new ViewModelProvider(store,factory).get(SearchViewModel.class);
            SearchViewModel searchViewModel = this.viewModel;
            if(searchViewModel!=null) {
                // Argument defaults: a missing filter becomes a new All-mode filter, and a missing
                // onlyTitles becomes false.
                NewspaperFilter newspaperFilter = (NewspaperFilter)this.getArgs().getParcelable("filter");
                if(newspaperFilter==null) {
                    newspaperFilter=new NewspaperFilter(NewspaperFilter.Mode.All);
                }
                boolean onlyTitles = this.getArgs().getBoolean("onlyTitles",false);
                // A null filter marks a view model that is not yet set up, so the seeding below
                // runs once per view model, not once per view.
                if(searchViewModel.filter==null) {
                    searchViewModel.filter=newspaperFilter;
                    // The app configuration can veto titles-only mode: with disableOnlyTitles set,
                    // onlyTitles is false whatever the argument says.
                    searchViewModel.onlyTitles = onlyTitles&&!searchViewModel.appConfiguration.publicationsConfig.disableOnlyTitles;
                    PublicationsFilterViewModel searchRepository = searchViewModel.searchRepository;
                    Objects.requireNonNull(searchRepository);
                    // Must follow the filter assignment, because buildNewspaperFilter reads
                    // this.filter. The repository's current filter is also where getSearchQuery
                    // reads the query.
                    searchRepository.currentFilter = searchViewModel.buildNewspaperFilter();
                    if(AppComponent3.getInstance().getServiceSettings().isEnabled()) {
                        // With service settings enabled, the first service from the service
                        // manager is set on a filter taken from buildNewspaperFilter. first throws
                        // if the service list is empty.
                        searchViewModel.buildNewspaperFilter().setServices(kotlin.collections.CollectionsKt.first(AppComponent3.getInstance().getServiceManager().getAllServices()));
                    }
                    // ResponseMeta events from the bus reach the view model on the main thread.
                    // The subscription joins the view model's disposables, so onCleared ends it.
                    searchViewModel.disposables.add(RxBus.instance.listen(ResponseMeta.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CallbackDispatcher(searchViewModel,0)));
                    io.reactivex.disposables.CompositeDisposable disposables = searchViewModel.disposables;
                    // The deferred action runs on the computation scheduler, and its completion
                    // callback runs on the main thread. The observer is added to the disposables,
                    // so clearing them cancels unfinished work.
                    io.reactivex.Completable single = new io.reactivex.internal.operators.completable.CompletableFromAction(new DeferredAction(searchViewModel,8)).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    io.reactivex.internal.observers.CallbackCompletableObserver observer = new io.reactivex.internal.observers.CallbackCompletableObserver(new TaskRunnable(searchViewModel,5));
                    single.subscribe(observer);
                    disposables.add(observer);
                }

                SearchViewModel searchViewModel2 = this.viewModel;
                if(searchViewModel2!=null) {
                    // Transformations.map runs its mapping only while the mapped LiveData has an
                    // active observer. This observation is therefore what lets result updates
                    // reach the view state while the view is started.
                    searchViewModel2.results.observe(this.getViewLifecycleOwner(),LoadingStateObserver.INSTANCE);
                    LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
                    // State and effects are collected separately with launchWhenStarted, each tied
                    // to the view lifecycle owner rather than to the fragment's own lifecycle.
                    m8.d_2.u(viewLifecycleOwner).launchWhenStarted(new EventCollector(searchViewModel2.viewState,null,this));
                    LifecycleOwner effectsLifecycleOwner = this.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(effectsLifecycleOwner, "viewLifecycleOwner");
                    m8.d_2.u(effectsLifecycleOwner).launchWhenStarted(new EffectCollector(searchViewModel2.effects,null,this));
                    int dimensionPixelOffset = this.getResources().getDimensionPixelOffset(R.dimen.publications_start_section_spacing);
                    binding.publicationsList.setTopOffset(dimensionPixelOffset);
                    // The titles found show as covers, a third of the screen's width each.
                    int cellWidth = this.getResources().getDisplayMetrics().widthPixels / 3;
                    gifts.GiftRepository configuration = gifts.GiftRepository.current().getValue();
                    // Example: on a screen 1080 pixels wide, each cover is 360 by 480 pixels.
                    // Without a current gift configuration, the image URL is an empty string.
                    binding.publicationsList.getItemsRecycler().setAdapter(new app.hub.PublicationsListAdapter(configuration != null ? configuration.imageServerDownloadUrl : "",
                            new android.graphics.Point(cellWidth, cellWidth * 4 / 3), false, searchViewModel2.disposables, searchViewModel2.buildNewspaperFilter().mode, null, null));
                    PublicationsListView publicationsListView = ((PublicationsBinding)this.getBinding()).publicationsList;
                    RecyclerView recycler = publicationsListView.getItemsRecycler();
                    recycler.addOnScrollListener(new SearchScrollListener(this));
                    SearchView search_search = ((PublicationsBinding)this.getBinding()).searchView;
                    SearchViewModel searchViewModel3 = this.viewModel;
                    if(searchViewModel3!=null) {
                        // Shows the query the repository already holds, so a recreated view keeps
                        // the text typed earlier; an unset query shows as empty.
                        search_search.setText(searchViewModel3.getSearchQuery());
                        search_search.requestQueryFocus();
                        search_search.setListener(new SearchQueryListener(this));
                        search_search.setShowBackIcon(true);
                        search_search.setOnClearListener(new ClearSearchAction(this));
                        search_search.setOnBackListener(new BackAction(this));
                        // Skipped when there is no dialog router. onDestroyView removes this same
                        // callback, which limits the registration to the view's lifetime.
                        RouterFragment router = this.getDialogRouter();
                        if(router!=null) {
                            router.addCallbacks(this.dialogCallback);
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }

                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }

            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }

        Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
        throw null;
    }
    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        RouterFragment router;
        // super runs first; then the callback registered in onBindingCreated is removed from the
        // dialog router, if there is one.
        super.onDestroyView();
        router = this.getDialogRouter();
        if(router != null) {
            router.removeCallbacks(this.dialogCallback);
        }
    }
    /** The form the fragment manager restores the screen by. */
    public SearchFragment() {
        this(null);
    }

    public SearchFragment(Bundle bundle) {
        super(bundle);
        RouterCallbacks lifecycleListener = new RouterCallbacks();
        class DialogCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function3 {
            public @Override Object invoke(Object object, Object object1, Object object2) {
                Intrinsics.checkNotNullParameter(((FragmentManager)object), "<anonymous parameter 0>");
                Intrinsics.checkNotNullParameter(((Fragment)object1), "<anonymous parameter 1>");
                Intrinsics.checkNotNullParameter(((Context)object2), "<anonymous parameter 2>");
                ((PublicationsBinding)SearchFragment.this.getBinding()).searchView.hideKeyboard();
                return kotlin.Unit.INSTANCE;
            }

            public DialogCallback() {
                super(3);
            }
        }

        lifecycleListener.onFragmentAttached = new DialogCallback();
        this.dialogCallback = lifecycleListener;
        this.fullScreen = true;
    }
}

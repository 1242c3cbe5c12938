/*
 * Builds the onboarding catalogue list and tracks the user's publication selection for the
 * catalogue screens. loadPublications gathers subscribed publications and then the configured
 * sections in order, sharing a seen-set so each publication appears once, and posts one Resource
 * to publicationsResult. Each repository gets a callback that calls loadPublications again when
 * invoked, so the list is rebuilt as data arrives. toggleNewspaper changes selectedNewspapers at
 * once, sends the subscription change on an io thread and relies on ToggleErrorHandler to undo it.
 * updateModeState derives modeState from currentScreen, publicationsResult and selectedNewspapers,
 * and must run after any of them changes.
 */
package app.newspapers;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.CidFilter;
import com.evsanor.pressreader.android.publications.model.PubHubConfiguration;
import com.evsanor.pressreader.android.publications.model.PubHubConfigurationKt;
import com.evsanor.pressreader.android.publications.model.Section;
import com.evsanor.pressreader.android.publications.model.Sort;
import com.evsanor.pressreader.android.publications.model.SubConfig;
import com.evsanor.pressreader.android.publications.model.Type;

import actions.ToggleCompleteAction;

import androidx.activity.k_2;
import app.session.ServiceProvider;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import app.cache.LruCache2;

import app.catalog.CatalogFiltersKt;
import app.catalog.Category;
import app.catalog.Publication;

import kotlin.collections.CollectionsKt;

import app.core.ErrorEvent;
import app.core.Resource;
import app.core.ResourceProvider;

import app.di.AppComponent3;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.Completable;

import catalog2.CatalogRepository;
import catalog2.CatalogRepository2;
import catalog2.CategoriesCache;
import catalog2.PublicationsFilterViewModel;

import io.reactivex.schedulers.Schedulers;

import app.search.state.CatalogItem;
import app.search.state.CatalogNavigationEvent;
import app.search.state.SearchState;
import app.search.state.SearchTab;

import kotlin.text.StringsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class CatalogViewModel extends ViewModel {
  /**
   * Rebuilds the whole list from scratch on each call from whatever the repositories currently
   * hold; the callbacks passed along bring control back here, so this can run many times per
   * screen.
   */
  public final void loadPublications() {
    Resource<List<Publication>> favoritesResult;
    // Publications already placed in the list; shared with addNewspapers so a publication listed
    // under subscriptions or an earlier section is skipped later.
    final HashSet linkedHashSet = new HashSet();
    final ArrayList arrayList = new ArrayList();
    Service serviceD = ServiceProvider.getCurrentService();
    if (serviceD == null) {
      favoritesResult = null;
    } else {
      // The favourites request matters only for its state and its callback, which replaces
      // selectedNewspapers; its data never goes into the list.
      NewspaperFilter newspaperFilterCreateFavoritesFilter = CatalogFiltersKt.createFavoritesFilter(CollectionsKt.arrayListOf(new Service[]{serviceD}));
      favoritesResult = this.catalogRepository.loadCatalog(newspaperFilterCreateFavoritesFilter, new SubscriptionsUpdateCallback(this));
    }
    // A Cached favourites result keeps the whole list from being posted as Success further down.
    boolean z = favoritesResult instanceof Resource.Cached;
    Resource<List<Publication>> subscriptionsResult = null;
    if (ServiceProvider.getCurrentService() != null) {
      subscriptionsResult = this.reset.fetchCatalog(new SubscriptionRefreshCallback(this));
      // Null data is treated as empty, so the subscribed header appears only when at least one
      // publication is present.
      List dataIfSuccess = subscriptionsResult.getData();
      if (dataIfSuccess == null) {
        dataIfSuccess = EmptyList.INSTANCE;
      }
      if (!dataIfSuccess.isEmpty()) {
        linkedHashSet.addAll(dataIfSuccess);
        // Subscribed publications go first, under a Big header, ahead of any section.
        arrayList.add(new CatalogItem.Header(this.resourcesManager.getString(R.string.oem_subscribed_newspapers_header), "", CatalogItem.HeaderSize.Big));
        Iterator it = dataIfSuccess.iterator();
        while (it.hasNext()) {
          arrayList.add(new CatalogItem.NewspaperItem((Publication) it.next()));
        }
      }
    }
    boolean zIsLoadingResult = AppUtils.isLoadingResult(subscriptionsResult);
    List<Section> items = PubHubConfiguration.Companion.getPubHubConfiguration().getItems();
    List arrayList2 = new ArrayList();
    for (Object obj : items) {
      // Only these four section types are built; any other configured section is dropped here.
      if (CollectionsKt.listOf(new Type[]{Type.All, Type.Categories, Type.TopMagazines, Type.TopNewspapers}).contains(((Section) obj).getType())) {
        arrayList2.add(obj);
      }
    }
    if (arrayList2.isEmpty()) {
      // Fallback when the configuration has none of those types: one default section sorted by
      // Order.
      arrayList2 = CollectionsKt.listOf(new Section(null, null, Sort.Order, null, null, false, false, false, false, false, null));
    }
    ArrayList arrayList3 = new ArrayList();
    Iterator it2 = arrayList2.iterator();
    boolean z2;
    // Sections are added until one of them is still loading
    while (true) {
      if (!it2.hasNext()) {
        // Reached when every section was requested and none was still loading; the loading flag
        // then follows the subscription load alone.
        z2 = zIsLoadingResult;
        break;
      }
      Section section = (Section) it2.next();
      NewspaperFilter.SortType newspaperFilterSortType = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
      Type type = section.getType();
      boolean zAddNewspapers;
      switch (type) {
        case All: {
          NewspaperFilter newspaperFilterCreateAllFilter = CatalogFiltersKt.createAllFilter();
          CidFilter cidFilter = section.getCidFilter();
          // A Cid filter is a comma-separated list, so for example "12,34" becomes ["12", "34"];
          // any other filter leaves cids empty.
          List listI2 = cidFilter instanceof CidFilter.Cid ? StringsKt.split(((CidFilter.Cid) cidFilter).getCid(), new String[]{","}, false, 0) : EmptyList.INSTANCE;
          newspaperFilterCreateAllFilter.cids = listI2;
          newspaperFilterCreateAllFilter.setSort(newspaperFilterSortType);
          String title = section.getTitle();
          if (title == null) {
            title = "";
          }
          newspaperFilterCreateAllFilter.title = title;
          newspaperFilterCreateAllFilter.onboardingFilter = true;
          newspaperFilterCreateAllFilter.onboardingDisplay = true;
          zAddNewspapers = addNewspapers(this, arrayList3, linkedHashSet, newspaperFilterCreateAllFilter);
          break;
        }
        case Categories: {
          this.categoryRepository.loadResource(new PublicationsRefreshCallback(this));
          List<Category> dataIfSuccess2 = this.categoryRepository.catalogResource.getData();
          // Starts from whether the category list itself is Cached, so a still-loading list stops
          // the section loop; when categories are present, the last category request's result
          // replaces this value.
          zAddNewspapers = this.categoryRepository.catalogResource instanceof Resource.Cached;
          if (dataIfSuccess2 != null && !dataIfSuccess2.isEmpty()) {
            NewspaperFilter.SortType newspaperFilterSortType2 = PubHubConfigurationKt.toNewspaperFilterSortType(section.getSort());
            SubConfig subConfig = section.getSubConfig();
            Sort sort;
            NewspaperFilter.SortType newspaperFilterSortType3;
            // Publications inside each category use the sub-config sort when one is set and maps
            // to a value; otherwise the section sort applies, and that section sort also orders
            // the categories themselves.
            if (subConfig == null || (sort = subConfig.getSort()) == null || (newspaperFilterSortType3 = PubHubConfigurationKt.toNewspaperFilterSortType(sort)) == null) {
              newspaperFilterSortType3 = newspaperFilterSortType2;
            }
            Iterator it3 = CatalogFiltersKt.sortCategories(dataIfSuccess2, newspaperFilterSortType2).iterator();
            while (it3.hasNext()) {
              NewspaperFilter newspaperFilterCreateCategoryFilter = CatalogFiltersKt.createCategoryFilter((Category) it3.next(), newspaperFilterSortType3);
              newspaperFilterCreateCategoryFilter.onboardingFilter = true;
              newspaperFilterCreateCategoryFilter.onboardingDisplay = true;
              zAddNewspapers = addNewspapers(this, arrayList3, linkedHashSet, newspaperFilterCreateCategoryFilter);
              // Stops at the first category whose publications are still loading; later categories
              // are not requested on this pass.
              if (zAddNewspapers) {
                break;
              }
            }
          }
          break;
        }
        case TopMagazines:
        case TopNewspapers: {
          NewspaperFilter newspaperFilterCreateTopMagazinesFilter = type == Type.TopMagazines ? CatalogFiltersKt.createTopMagazinesFilter(newspaperFilterSortType) : CatalogFiltersKt.createTopNewspapersFilter(newspaperFilterSortType);
          newspaperFilterCreateTopMagazinesFilter.onboardingFilter = true;
          newspaperFilterCreateTopMagazinesFilter.onboardingDisplay = true;
          zAddNewspapers = addNewspapers(this, arrayList3, linkedHashSet, newspaperFilterCreateTopMagazinesFilter);
          break;
        }
        default:
          zAddNewspapers = false;
          break;
      }
      if (zAddNewspapers) {
        z2 = true;
        break;
      }
    }
    // Section items follow the subscribed items, which were added first.
    arrayList.addAll(arrayList3);
    Resource resourceFailure;
    // A non-Cached favourites result with any items gives Success, with a Top header at index 0.
    // Otherwise anything still loading gives Cached(null, 3), and only when nothing is loading
    // does the result become Failure. For example, Cached favourites with ten items built still
    // yields Cached, so those items are dropped.
    if (!z && arrayList.size() > 0) {
      arrayList.add(0, new CatalogItem.Header(this.resourcesManager.getString(R.string.oem_onboarding_header), "", CatalogItem.HeaderSize.Top));
      resourceFailure = new Resource.Success<>(arrayList, false);
    } else {
      resourceFailure = (z || zIsLoadingResult || z2) ? new Resource.Cached<>(null, 3) : new Resource.Failure<>(this.resourcesManager.getString(R.string.error_contacting_server), true, null, 12);
    }
    // Must be set before updateModeState, which reads publicationsResult to pick the mode.
    this.publicationsResult.setValue(resourceFailure);
    updateModeState();
  }

  /**
   * Loads one section, appends a header plus only the publications not yet in set, and returns
   * whether that load is still loading so the caller can stop. For example, with set {A, B} and a
   * result [B, C] only C is added under one header; with [A, B] nothing, not even the header, is
   * added.
   */
  public static boolean addNewspapers(CatalogViewModel catalogViewModel, List list, Set set, NewspaperFilter newspaperFilter) {
    List data;
    // With no current service nothing is requested, and the loading check at the end receives
    // null.
    Service serviceD = AppComponent3.getInstance().getServiceManager().getCurrentService();
    Resource<List<Publication>> newspapersResult = null;
    if (serviceD != null) {
      // The filter is changed in place so the request is scoped to the current service.
      newspaperFilter.setService(serviceD);
      newspapersResult = catalogViewModel.catalogRepository.loadCatalog(newspaperFilter, new OnboardingRefreshCallback(catalogViewModel));
      List arrayList = (newspapersResult == null || (data = newspapersResult.getData()) == null) ? EmptyList.INSTANCE : data;
      ArrayList arrayList2 = new ArrayList();
      Iterator it = arrayList.iterator();
      while (it.hasNext()) {
        Object next = it.next();
        if (!set.contains((Publication) next)) {
          arrayList2.add(next);
        }
      }
      if (!arrayList2.isEmpty()) {
        set.addAll(arrayList2);
        String string;
        switch (newspaperFilter.mode) {
          case Featured:
            string = catalogViewModel.resourcesManager.getString(R.string.oem_recommended_newspaper_header);
            break;
          default:
            string = "";
            break;
        }
        // list holds section items only, so the first section header is Big even when a subscribed
        // block comes before it; Featured filters get the recommended subtitle and all others an
        // empty one.
        list.add(new CatalogItem.Header(newspaperFilter.title, string, list.isEmpty() ? CatalogItem.HeaderSize.Big : CatalogItem.HeaderSize.Normal));
        Iterator it2 = arrayList2.iterator();
        while (it2.hasNext()) {
          list.add(new CatalogItem.NewspaperItem((Publication) it2.next()));
        }
      }
    }
    return AppUtils.isLoadingResult(newspapersResult);
  }

  /**
   * Inside publication search, back only leaves search: the pending load is dropped, the filter is
   * reset and no navigation event is sent.
   */
  public final void onBack() {
    if (this.currentScreen.getValue() == SearchTab.PublicationsSearch) {
      this.publicationsState.disposeLoad();
      this.publicationsState.resetFilter();
      this.currentScreen.setValue(SearchTab.Publications);
      updateModeState();
      return;
    }
    boolean isInactive = this.modeState.getValue() instanceof SearchState.Inactive;
    // Otherwise the screen is asked to navigate back and is told whether the mode was Inactive.
    this.navigationEvents.setValue(new CatalogNavigationEvent.BackEvent("DESTINATION_SCREEN_BACK", isInactive));
  }

  @Override
  public final void onCleared() {
    // Set first so that a toggle error arriving after this point is ignored by ToggleErrorHandler.
    this.isDestroyed = true;
    // Disposing stops pending subscription toggles and, unlike clear, also disposes any observer
    // added later.
    this.addFilteredNewspapers.dispose();
    this.publicationsState.cancelSearch();
    resetState();
    // Disposed after resetState, so any request this repository adds afterwards is disposed at
    // once.
    this.catalogRepository.disposables.dispose();
  }

  /**
   * Returns all three caches to Loading with nothing pending; clear is used rather than dispose so
   * the containers stay usable for the next loadPublications.
   */
  public final void resetState() {
    this.catalogRepository.reset();
    CategoriesCache categoriesCache = this.categoryRepository;
    categoriesCache.disposables.clear();
    categoriesCache.catalogResource = new Resource.Loading<>();
    categoriesCache.pending = false;
    CatalogRepository2 catalogRepository2 = this.reset;
    catalogRepository2.requestDisposables.clear();
    catalogRepository2.catalogState = new Resource.Loading<>();
    catalogRepository2.refreshPending = false;
    this.publicationsState.cancelSearch();
  }

  /** A catalog error to show in a dialog. */
  public final MutableLiveData<String> errorMessage = new MutableLiveData<>();

  /** Drops the search text and the publications filter. */
  public final void clearSearch() {
    this.searchQuery = null;
    this.publicationsState.resetFilter();
  }

  /** Drops the cached catalog and loads the publications again. */
  public final void reload() {
    resetState();
    loadPublications();
  }

  /** The shown tab changed (currentScreen is already set): the mode follows it. */
  public final void onScreenChanged() {
    updateModeState();
  }

  /**
   * retry is only passed on, so it travels unchanged through ToggleErrorHandler and
   * ToggleRetryTask to the next attempt.
   */
  public final void toggleNewspaper(final boolean retry, final Publication newspaper) {
    final Service serviceD = ServiceProvider.getCurrentService();
    // Without a current service the tap is ignored and the selection stays as it was.
    if (serviceD == null) {
      return;
    }
    final boolean zContains = this.selectedNewspapers.contains(newspaper);
    final boolean subscribe = !zContains;
    // The selection changes right away; ToggleErrorHandler reverts it if the request fails
    if (subscribe) {
      this.selectedNewspapers.add(newspaper);
    } else {
      this.selectedNewspapers.remove(newspaper);
    }
    updateModeState();
    // Work runs on an io thread and results arrive on the main thread, so the handlers may set
    // LiveData values directly.
    Completable completion = new LruCache2(6).updateSubscription(serviceD, newspaper, subscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).toCompletable();
    ToggleCompleteAction toggleCompleteAction = new ToggleCompleteAction(this, newspaper, 2);
    // zContains is the state before the change, so the handler can restore it exactly.
    ToggleErrorHandler toggleErrorHandler = new ToggleErrorHandler(this, newspaper, zContains, retry);
    CallbackCompletableObserver consumerObserver = new CallbackCompletableObserver(toggleErrorHandler, toggleCompleteAction);
    completion.subscribe(consumerObserver);
    // Kept so onCleared can cancel requests still running when the view model goes away.
    this.addFilteredNewspapers.add(consumerObserver);
  }

  /**
   * The mode is Initial unless the Publications tab is shown and publicationsResult has a value;
   * then it is Active with any selection and Inactive with none. The flag is true only in the two
   * edit modes: for example, tab Publications, a value present, no selection and editMode
   * "MODE_EDIT_INTERESTS" give Inactive(true).
   */
  public final void updateModeState() {
    SearchTab searchTabD = this.currentScreen.getValue();
    boolean zHasValue = AppUtils.hasValue(this.publicationsResult.getValue());
    boolean zAreEqual = (Intrinsics.areEqual(this.editMode, "MODE_EDIT_PUBLICATIONS") || Intrinsics.areEqual(this.editMode, "MODE_EDIT_INTERESTS")) ? true : false;
    SearchState active = searchTabD == SearchTab.Publications && zHasValue ? (searchTabD == SearchTab.Publications ? !this.selectedNewspapers.isEmpty() : false) ? new SearchState.Active(zAreEqual) : new SearchState.Inactive(zAreEqual) : SearchState.Initial.INSTANCE;
    // An equal state is not set again, so observers are not notified when nothing changed.
    if (Intrinsics.areEqual(active, this.modeState.getValue())) {
      return;
    }
    this.modeState.setValue(active);
  }

  public CatalogViewModel(ResourceProvider resourceProvider) {
    Intrinsics.checkNotNullParameter(resourceProvider, "resourcesManager");
    this.resourcesManager = resourceProvider;
    this.addFilteredNewspapers = new CompositeDisposable();
    this.reset = new CatalogRepository2();
    this.catalogRepository = new CatalogRepository();
    this.publicationsState = new PublicationsFilterViewModel(false, false, 17);
    this.categoryRepository = new CategoriesCache();
    this.publicationsResult = new MutableLiveData<>();
    // uiState follows publicationsState.resultLiveData through a mapping, so it updates whenever
    // that filter posts a result.
    this.uiState = (MediatorLiveData) Transformations.map(this.publicationsState.resultLiveData, k_2.a);
    this.updatedNewspaper = new MutableLiveData<>();
    this.dialog = new MutableLiveData<>();
    this.currentScreen = new MutableLiveData<>();
    this.modeState = new MutableLiveData<>();
    this.navigationEvents = new MutableLiveData<>();
    this.selectedNewspapers = new HashSet<>();
  }

  public final MediatorLiveData uiState;

  /**
   * Repository for the catalogue listed under the subscribed header at the top of
   * loadPublications.
   */
  public final CatalogRepository2 reset;

  public final PublicationsFilterViewModel publicationsState;

  /**
   * The list built by loadPublications, with headers and items mixed, wrapped in Success, Cached
   * or Failure.
   */
  public final MutableLiveData<Resource<List<CatalogItem<?>>>> publicationsResult;

  public final MutableLiveData<SearchState> modeState;

  public String searchQuery;

  public final CategoriesCache categoryRepository;

  public final MutableLiveData<ErrorEvent> dialog;

  public final ResourceProvider resourcesManager;

  public final MutableLiveData<SearchTab> currentScreen;

  /**
   * Holds the observers of subscription toggles, not of catalogue loads.
   */
  public final CompositeDisposable addFilteredNewspapers;

  /**
   * Compared against the two edit-mode strings in updateModeState; null matches neither.
   */
  public String editMode;

  public final MutableLiveData<Publication> updatedNewspaper;

  public final MutableLiveData<CatalogNavigationEvent> navigationEvents;

  /**
   * Set in onCleared and read by ToggleErrorHandler to ignore late errors.
   */
  public boolean isDestroyed;

  /**
   * Publications the user has chosen; SubscriptionsUpdateCallback replaces the whole set, while
   * toggleNewspaper and its error handler flip one publication at a time.
   */
  public final HashSet<Publication> selectedNewspapers;

  /**
   * Loads the favourites and every section filter; the same instance serves each addNewspapers
   * call.
   */
  public final CatalogRepository catalogRepository;

  /** Whether the catalogue is loading, loaded, or failed to load. */
  public final MutableLiveData<catalog.CatalogState> state = new MutableLiveData<>();

  /** Loads the publications again; with refresh the cached catalogue is dropped first. */
  public final void reload(boolean refresh) {
    if (refresh) {
      reload();
    } else {
      loadPublications();
    }
  }
}

/*
 * Observes LiveData and routes each change to one of fourteen branches chosen by type, with owner
 * cast to the fragment or view model that branch expects. Some branches rebuild UI from a
 * Resource: subscription switches, the collections list, search results and the payment selection.
 * Others react to events such as pager state, reader events, errors, toasts and a
 * download-finished flag. The rest pass data onward, namely the hub item count and reading
 * progress. The owner and the observed value must match the type given, or the casts throw
 * ClassCastException.
 */
package app.dispatch6;

import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.accounts.payment.view.SettingsSwitchView;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.view.LoadingStatusView;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.callbacks2.ReaderActivity;

import app.bundles.BundleViewModel;
import subscriptions.Subscription;

import app.dispatch5.CallbackDispatcher;

import app.collections.CollectionClickListener;
import app.collections.CollectionsAdapter;
import app.collections.CollectionsFragment;

import app.core.ConsumableEvent;
import app.core.ErrorEvent;
import app.core.Resource;

import app.di.AppComponent3;
import app.dialogs.Dialogs;

import app.errors.ErrorDisplayFragment;

import app.ext.Extensions;

import app.flow.FlowUtils;

import app.home.CollectionPagerFragment;

import app.publications.hub2.HubViewModel;
import app.publications.hub2.ViewState;

import app.collections.RadioList;

import app.pager.CollectionPagerAdapter;

import app.payment.BundlesPaymentOptionsFragment;
import app.payment.adapter.PaymentOptionsAdapter;
import app.payment.adapter.SelectionState;

import app.publications.PublicationViewModel;
import app.publications.PublicationsHubViewModel;
import app.publications.PublicationsListState;
import app.publications.SearchViewModel;
import app.publications.hub.PublicationFragment;
import app.publications.hub.PublicationsHubFragment;
import app.publications.hub.PublicationsListFragment;
import app.publications.hub.SearchFragment;

import app.radio.RadioFragment;
import app.radio.ReadingViewModel;

import app.reader.CancelCallback;
import app.reader.ConfirmCallback;
import app.reader.MessageCallback;
import app.reader.ReaderFragment;
import app.reader.events.ReaderEvent;

import app.search.SearchResultsFragment;
import app.search.state.SearchTab;

import app.util.AppUtils;

import kotlinx.coroutines.CoroutineScope;

import reader.open.IssueOpenController;

public final class ViewModelObserver implements Observer {
    /**
     * Values 0 to 12 select their own branch. Any other value falls through to the
     * reading-progress branch.
     */
    public final int type;
    public final Object owner;

    public ViewModelObserver(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0:
                {
                    MySubscriptionsFragment fragment = (MySubscriptionsFragment) owner;
                    Resource resource = (Resource) value;
                    if (resource != null) {
                        Iterable items = (List) resource.getData();
                        if (items != null) {
                            // For each switch keyed by cid, a linear search finds the first
                            // subscription with that cid. The cost is the number of switches times
                            // the number of items on every update.
                            for (Map.Entry<String, SettingsSwitchView> entry : fragment.switchViews.entrySet()) {
                                // Find the bundle item whose cid matches the switch key
                                Iterator iterator = items.iterator();
                                Object found = null;
                                while (iterator.hasNext()) {
                                    Object next = iterator.next();
                                    if (Objects.equals(((Subscription) next).cid, entry.getKey())) {
                                        found = next;
                                        break;
                                    }
                                }
                                Subscription match = (Subscription) found;
                                boolean checked;
                                if (match != null) {
                                    BundleViewModel viewModel = fragment.viewModel;
                                    // A switch is checked only when a matching subscription exists
                                    // and the view model reports its cid and serviceName as a
                                    // contained bundle. Switches with no match are forced off.
                                    checked = viewModel.containsBundle(match.cid, match.serviceName);
                                } else {
                                    checked = false;
                                }
                                // Every switch is resynced on each update, not only those whose
                                // state changed.
                                fragment.syncSwitchState(entry.getValue().getSwitch(), checked);
                            }
                        }
                    }
                    return;
                }
            case 1:
                {
                    Fragment fragment = (ErrorDisplayFragment) owner;
                    ErrorEvent event = (ErrorEvent) value;
                    // Events without an error are ignored.
                    if (event.getError() != null) {
                        xo.h_2.I0(event, fragment.getActivity());
                    }
                    return;
                }
            case 2:
                {
                    CollectionsFragment fragment = (CollectionsFragment) owner;
                    Resource resource = (Resource) value;
                    // This branch needs a non-null resource, but its data may be null.
                    RadioList list = (RadioList) resource.getData();
                    RecyclerView recyclerView = fragment.recyclerView;
                    if (recyclerView != null) {
                        RecyclerView.Adapter current = recyclerView.getAdapter();
                        CollectionsAdapter adapter;
                        // An existing CollectionsAdapter is reused. Otherwise a new one is
                        // created, given a click listener bound to the fragment, and attached, so
                        // the listener is set only when the adapter is created.
                        if (current instanceof CollectionsAdapter) {
                            adapter = (CollectionsAdapter) current;
                        } else {
                            adapter = null;
                        }
                        if (adapter == null) {
                            adapter = new CollectionsAdapter();
                            adapter.listener = new CollectionClickListener(fragment);
                            recyclerView.setAdapter(adapter);
                        }
                        // Null data becomes an empty RadioList, so the adapter never holds null
                        // items.
                        adapter.items = list == null ? new RadioList(0) : list;
                        adapter.notifyDataSetChanged();
                    }
                    LoadingStatusView statusView = fragment.statusView;
                    if (statusView != null) {
                        // The status view is driven by the resource and uses the collections-empty
                        // string for the empty case.
                        app.api.AndroidContext.showLoadingStatus(resource, statusView, null, fragment.getString(R.string.collections_empty_result));
                    }
                    return;
                }
            case 3:
                {
                    CollectionPagerFragment fragment = (CollectionPagerFragment) owner;
                    ConsumableEvent event = (ViewState) value;
                    if (event != null) {
                        // Content is read through take(), and a null result is ignored.
                        ConsumableEvent content = event.take();
                        if (content != null) {
                            ViewState state = (ViewState) content;
                            // Error shows the fragment's error view and Empty refreshes the pager
                            // adapter. Other states do nothing.
                            if (state instanceof ViewState.Error) {
                                fragment.setErrorVisible(true);
                            } else if (state instanceof ViewState.Empty) {
                                CollectionPagerAdapter pagerAdapter = fragment.pagerAdapter;
                                pagerAdapter.refresh();
                            }
                        }
                    }
                    return;
                }
            case 4:
                {
                    HubViewModel viewModel = (HubViewModel) owner;
                    Resource resource = (Resource) value;
                    // Only successful results update the count. postValue can be called from any
                    // thread, and null data posts null rather than zero.
                    if (AppUtils.isSuccessResult(resource)) {
                        MutableLiveData itemCount = viewModel.countLiveData;
                        RadioList list = (RadioList) resource.getData();
                        itemCount.postValue(list != null ? Integer.valueOf(list.size()) : null);
                    }
                    return;
                }
            case 5:
                {
                    SearchResultsFragment fragment = (SearchResultsFragment) owner;
                    Resource resource = (Resource) value;
                    if (resource != null) {
                        // Clearing first makes the new publication results replace the old ones
                        // rather than add to them.
                        fragment.clearResults();
                        fragment.showResults(resource, SearchTab.Publications);
                    }
                    return;
                }
            case 6:
                {
                    BundlesPaymentOptionsFragment fragment = (BundlesPaymentOptionsFragment) owner;
                    String selected = (String) value;
                    RecyclerView recyclerView = fragment.recyclerView;
                    RecyclerView.Adapter adapter;
                    // Each step tolerates a missing recycler view, a different adapter type or a
                    // null selection state. In those cases the selected id is not stored anywhere.
                    if (recyclerView != null) {
                        adapter = recyclerView.getAdapter();
                    } else {
                        adapter = null;
                    }
                    PaymentOptionsAdapter optionsAdapter;
                    if (adapter instanceof PaymentOptionsAdapter) {
                        optionsAdapter = (PaymentOptionsAdapter) adapter;
                    } else {
                        optionsAdapter = null;
                    }
                    SelectionState selection = null;
                    if (optionsAdapter != null) {
                        selection = optionsAdapter.selection;
                    }
                    if (selection != null) {
                        selection.selectedId = selected;
                    }
                    return;
                }
            case 7:
                {
                    ReaderFragment fragment = (ReaderFragment) owner;
                    ReaderEvent event = (ReaderEvent) value;
                    // Reader events are matched by subclass in the order below. Unmatched event
                    // types, and account actions other than register and authorize, do nothing.
                    if (event instanceof ReaderEvent.Navigate) {
                        fragment.navigate(((ReaderEvent.Navigate) event).target, null);
                    } else if (event instanceof ReaderEvent.ShowAlert) {
                        fragment.getDialogRouter();
                    } else if (event instanceof ReaderEvent.AccountRequest) {
                        ReaderEvent.AccountRequest request = (ReaderEvent.AccountRequest) event;
                        ReaderEvent.AccountAction action = request.action;
                        switch (action) {
                            case RegisterAccount:
                                // Both account actions go through the app-wide navigator with the
                                // fragment's dialog router and the request's source and payload.
                                AppComponent3.getInstance().navigator().registerAccount(fragment.getDialogRouter(), request.source, request.payload);
                                break;
                            case AuthorizeAccount:
                                AppComponent3.getInstance().navigator().authorizeAccount(fragment.getDialogRouter(), request.source, request.payload);
                                break;
                            default:
                                break;
                        }
                    } else if (event instanceof ReaderEvent.ShowIssueDetails) {
                        // Issue details and summary both need the fragment's base activity and are
                        // skipped when it is null.
                        ReaderActivity activityAsBase = fragment.getActivityAsBase();
                        if (activityAsBase != null) {
                            AppUtils.showIssueDetails((ReaderEvent.ShowIssueDetails) event, activityAsBase);
                        }
                    } else if (event instanceof ReaderEvent.ShowIssueSummary) {
                        ReaderActivity activityAsBase = fragment.getActivityAsBase();
                        if (activityAsBase != null) {
                            AppUtils.showIssueSummary((ReaderEvent.ShowIssueSummary) event, activityAsBase);
                        }
                    } else if (event instanceof ReaderEvent.OpenIssue) {
                        ReaderEvent.OpenIssue openIssue = (ReaderEvent.OpenIssue) event;
                        IssueOpenController controller = fragment.getOpenController();
                        if (controller != null) {
                            // The completion callback, a CallbackDispatcher of type 15 wrapping
                            // the event, is set before the issue fields are copied into the
                            // controller.
                            controller.onComplete = new CallbackDispatcher(openIssue, 15);
                            AppUtils.copyIssueFields(openIssue, controller);
                        }
                    } else if (event instanceof ReaderEvent.ShowMessage) {
                        ReaderEvent.ShowMessage message = (ReaderEvent.ShowMessage) event;
                        // Messages and confirmations are not shown while the fragment is
                        // finishing, so requireActivity is reached only on a live screen.
                        if (!fragment.isFinishing()) {
                            FragmentActivity activity = fragment.requireActivity();
                            xo.h_2.H0(activity, message.message, new MessageCallback(message));
                        }
                    } else if (event instanceof ReaderEvent.ShowConfirmation) {
                        ReaderEvent.ShowConfirmation confirmation = (ReaderEvent.ShowConfirmation) event;
                        if (!fragment.isFinishing()) {
                            FragmentActivity activity = fragment.requireActivity();
                            Dialogs.showConfirmation(activity, new ConfirmCallback(confirmation), new CancelCallback(fragment));
                        }
                    }
                    return;
                }
            case 8:
                {
                    PublicationFragment fragment = (PublicationFragment) owner;
                    Boolean finished = (Boolean) value;
                    if (finished != null) {
                        PublicationViewModel viewModel = fragment.viewModel;
                        // A non-null value is handled once, after which isDownloadFinished is
                        // cleared to null.
                        viewModel.isDownloadFinished.setValue(null);
                        PublicationViewModel filterViewModel = fragment.viewModel;
                        // The publication is opened directly only when the filter is empty, using
                        // a NewspaperInfo that carries just the publication id as its cid.
                        if (filterViewModel.isEmptyFilter()) {
                            NewspaperInfo info = new NewspaperInfo();
                            PublicationViewModel publicationViewModel = fragment.viewModel;
                            info.cid = publicationViewModel.publicationId;
                            fragment.openNewspaper(info, false, true, true);
                        }
                    }
                    return;
                }
            case 9:
                {
                    PublicationsHubFragment fragment = (PublicationsHubFragment) owner;
                    Boolean visible = (Boolean) value;
                    // Acts only on a null value, filling showBanners with the fragment's own
                    // decision.
                    if (visible == null) {
                        PublicationsHubViewModel viewModel = fragment.viewModel;
                        viewModel.showBanners.setValue(fragment.shouldShowBanners());
                    }
                    return;
                }
            case 10:
                {
                    PublicationsListFragment fragment = (PublicationsListFragment) owner;
                    PublicationsListState.FilterData filterData = (PublicationsListState.FilterData) value;
                    fragment.renderContent(null, false);
                    return;
                }
            case 11:
                {
                    SearchFragment fragment = (SearchFragment) owner;
                    String message = (String) value;
                    // Null or empty messages are ignored. Otherwise the message is shown as a
                    // toast and then cleared to null in the view model.
                    if (!(message == null || message.length() == 0)) {
                        Toast.makeText(fragment.getActivity(), message, 1).show();
                        app.publications.SearchViewModel2 viewModel = fragment.viewModel;
                        viewModel.errorMessage.setValue(null);
                    }
                    return;
                }
            case 12:
                {
                    Fragment fragment = (RadioFragment) owner;
                    Boolean requested = (Boolean) value;
                    try {
                        // Each change starts the standard CHECK_TTS_DATA intent for a result with
                        // request code 10002. Any failure, such as no activity handling the
                        // intent, is logged through Timber instead of propagating.
                        fragment.startActivityForResult(new Intent("android.speech.tts.engine.CHECK_TTS_DATA"), 10002);
                    } catch (Throwable e) {
                        timber.log.Timber.e(e);
                    }
                    return;
                }
            default:
                {
                    ReadingViewModel viewModel = (ReadingViewModel) owner;
                    // The value is unboxed, so it must be a non-null Integer.
                    int done = (Integer) value;
                    int total = viewModel.totalCount;
                    // remaining is total minus done, clamped at zero, and is zero when total is 0.
                    // For example, total 10 with done 3 gives 7, and done 12 gives 0.
                    int remaining = total != 0 ? Math.max(0, total - done) : 0;
                    kotlinx.coroutines.channels.Channel progressFlow = viewModel.progressFlow;
                    CoroutineScope scope = Extensions.viewModelScope(viewModel);
                    Integer doneValue = done;
                    Integer remainingValue = remaining;
                    // The pair (done, remaining) is emitted into progressFlow within the view
                    // model's coroutine scope.
                    FlowUtils.emit(progressFlow, scope, new kotlin.Pair<>(doneValue, remainingValue));
                    return;
                }
        }
    }
}

/*
 * One click listener serves many screens: the constructor stores a target object, a payload and an
 * action id, and onClick switches on the id, casts target and payload to the types that branch
 * expects and forwards the click. Cases 0 to 14 each handle one kind of screen, and any other id
 * falls through to the calendar branch. The casts are unchecked, so whoever creates the listener
 * must pair the id with matching target and payload objects or the click throws
 * ClassCastException. Most branches only forward to a listener field that may be null, in which
 * case the click is silently dropped.
 */
package app.account;

import app.links.ArticleLink;
import app.links.Link;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.pressreader.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.iap.IapProduct;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.oem.publications.thumbnail.view.OrderThumbnailView;
import com.evsanor.pressreader.android.publications.view.FilterButtonsView;
import com.evsanor.pressreader.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.views.NewspaperListView;
import com.evsanor.pressreader.android.view.CalendarView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import app.about.AboutEvent;
import about.AboutFragment;
import app.api.NewsDigestApi;
import app.auth.AuthMethod;
import app.catalog.Language;
import app.catalog.Publication;
import app.collections.CollectionsAdapter;
import app.di.AppComponent3;
import app.dispatch.AccountDetailsFragment;
import app.dispatch.ConsumerDispatcher;
import app.dispatch.TaskRunnable3;
import app.filters.FilterButtonsAdapter;
import app.filters.FilterItem;
import app.fragments.OemMessageDialog;
import app.fragments.OemOrderFragment;
import app.holders.NewspaperViewHolder;
import app.iap.ProductOptionView;
import app.interests.Interest;
import app.items.CompactItemView;
import app.links.ItemView;
import app.languages.LanguageItem;
import app.library.NewspaperListListener;
import app.dispatch.ActionDispatcher;
import app.orders.OemOrderViewModel;
import app.publications.ui.InterestClickHandler;
import app.reading.CallbackDispatcher;
import app.session.ServiceProvider;
import app.thumbnail.ContentItem;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.observers.CallbackCompletableObserver;

import io.reactivex.Completable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick; it must agree with the runtime types of target and payload.
     */
    public final /* synthetic */ int actionId;
    /**
     * Second object the branch needs, such as an auth method, a dialog, a view model or a URL,
     * cast per case.
     */
    public final Object payload;
    /**
     * Object the click acts on, usually the fragment, view or adapter that created this listener.
     */
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        switch (this.actionId) {
            case 0:
                // Starts a login through the auth method that this button was bound to.
                AuthorizationFragment authorizationFragment = (AuthorizationFragment) this.target;
                AuthMethod provider = (AuthMethod) this.payload;
                AuthorizationFragment.Companion authCompanion = AuthorizationFragment.Companion;
                Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
                Intrinsics.checkNotNullParameter(provider, "$provider");
                authorizationFragment.requestLogin(provider);
                return;
            case 1:
                AccountDetailsFragment accountFragment = (AccountDetailsFragment) this.target;
                SettingsCheckBoxView layout = (SettingsCheckBoxView) this.payload;
                // The flag and the checkbox flip at once, before the server answers, so the UI
                // reflects the new state right away.
                accountFragment.newsDigestEnabled = !accountFragment.newsDigestEnabled;
                layout.getCheckBox().setChecked(accountFragment.newsDigestEnabled);
                CompositeDisposable disposables = accountFragment.disposables;
                // The request sends both account flags: the stored promotions flag unchanged and
                // the news digest flag just flipped, observed back on the main thread.
                Completable request = NewsDigestApi.fetchDigest(accountFragment.service, accountFragment.offersAndPromotionsEnabled, accountFragment.newsDigestEnabled).observeOn(AndroidSchedulers.mainThread());
                TaskRunnable3 onError = new TaskRunnable3(accountFragment, 0);
                ConsumerDispatcher onSuccess = new ConsumerDispatcher(accountFragment, layout, 0);
                // RxJava's CallbackCompletableObserver takes the error consumer first and the
                // completion action second, so the ConsumerDispatcher runs on failure and the
                // TaskRunnable3 on completion.
                CallbackCompletableObserver observer = new CallbackCompletableObserver(onSuccess, onError);
                request.subscribe(observer);
                // Adding the observer to the fragment's disposables lets the fragment cancel the
                // request when it clears them.
                disposables.add(observer);
                return;
            case 2:
                FilterButtonsAdapter adapter = (FilterButtonsAdapter) this.target;
                FilterItem item = (FilterItem) this.payload;
                FilterButtonsAdapter.OnItemClickListener itemClickListener = adapter.itemClickListener;
                // The adapter's listener is assumed to be a CallbackDispatcher whose target is the
                // FilterButtonsView; any other implementation fails the cast.
                if (itemClickListener != null) {
                    FilterButtonsView filterButtonsView = (FilterButtonsView) ((CallbackDispatcher) (Object) itemClickListener).target;
                    int filterViewInit = FilterButtonsView.$r8$clinit;
                    Intrinsics.checkNotNullParameter(filterButtonsView, "this$0");
                    FilterButtonsView.Listener filterClickListener = filterButtonsView.filterClickListener;
                    if (filterClickListener != null) {
                        Intrinsics.checkNotNullExpressionValue(item, "item");
                        Intrinsics.checkNotNullExpressionValue(it, "itemView");
                        // The clicked item view is passed along with the filter item so the
                        // receiver can anchor UI to it.
                        filterClickListener.onFilterClick(item, it);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                OemMessageDialog messageDialog = (OemMessageDialog) this.target;
                Dialog dialog = (Dialog) this.payload;
                OemMessageDialog.Companion dialogCompanion = OemMessageDialog.Companion;
                Intrinsics.checkNotNullParameter(messageDialog, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                OemMessageDialog.Listener dialogListener = messageDialog.listener;
                // The listener is notified first; the dialog is then dismissed whether or not a
                // listener was set.
                if (dialogListener != null) {
                    dialogListener.onAction();
                }
                dialog.dismiss();
                return;
            case 4:
                OemOrderFragment orderFragment = (OemOrderFragment) this.target;
                OemOrderViewModel vm = (OemOrderViewModel) this.payload;
                OemOrderFragment.Companion orderCompanion = OemOrderFragment.Companion;
                Intrinsics.checkNotNullParameter(orderFragment, "this$0");
                Intrinsics.checkNotNullParameter(vm, "$vm");
                // Opens the order screen on the activity's main router with the order's product
                // id, the fragment's cid, the issue date and the current service name.
                ActionDispatcher actionDispatcher = AppComponent3.getInstance().getActionDispatcher();
                RouterFragment routerFragment = ActionDispatcher.Companion.getMainRouter(orderFragment.getActivity());
                String productId = vm.getOrder().productId;
                String cid = orderFragment.cid;
                // Locale.US keeps the digits in ASCII whatever the device locale, so the yyyyMMdd
                // string always has eight ASCII digits.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                Date date = orderFragment.issueDate;
                if (date != null) {
                    String formattedDate = simpleDateFormat.format(date);
                    Service serv = ServiceProvider.getCurrentService();
                    // When no current service exists the service name is passed as null.
                    actionDispatcher.openOrder(routerFragment, productId, cid, formattedDate, serv != null ? serv.getName() : null);
                    return;
                }
                // Reached only when issueDate was never set, so the fragment must assign it before
                // this button can be clicked.
                Intrinsics.throwUninitializedPropertyAccessException("issueDate");
                throw null;
            case 5:
                ItemView itemView = (CompactItemView) this.target;
                RouterFragment router = (RouterFragment) this.payload;
                Intrinsics.checkNotNullParameter(itemView, "this$0");
                // The compact item opens its content on the router captured when the listener was
                // made.
                itemView.item.open(router);
                return;
            case 6:
                ItemView detailsItemView = (ItemView) this.target;
                RouterFragment detailsRouter = (RouterFragment) this.payload;
                Intrinsics.checkNotNullParameter(detailsItemView, "this$0");
                // Unlike case 5, this opens the item's details page rather than the item itself.
                detailsItemView.item.openDetails(detailsRouter);
                return;
            case 7:
                ProductOptionView productView = (ProductOptionView) this.target;
                IapProduct iapProduct = (IapProduct) this.payload;
                Intrinsics.checkNotNullParameter(productView, "this$0");
                Intrinsics.checkNotNullParameter(iapProduct, "$iapProduct");
                ProductOptionView.Listener productListener = productView.listener;
                // A product click with no listener attached does nothing.
                if (productListener != null) {
                    productListener.onProductSelected(iapProduct);
                    return;
                }
                return;
            case 8:
                ContentItem model = (ContentItem) this.target;
                OrderThumbnailView thumbnailView = (OrderThumbnailView) this.payload;
                int thumbnailInit = OrderThumbnailView.$r8$clinit;
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(thumbnailView, "this$0");
                Context context = thumbnailView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The model handles the click itself, given the thumbnail's context, the clicked
                // view and true as the third argument.
                model.onClick(context, it, true);
                return;
            case 9:
                LanguageItem languageItem = (LanguageItem) this.target;
                Language theLanguage = (Language) this.payload;
                int languageHolderInit = LanguageItem.Holder.$r8$clinit;
                Intrinsics.checkNotNullParameter(languageItem, "this$0");
                Intrinsics.checkNotNullParameter(theLanguage, "$theLanguage");
                LanguageItem.Listener languageListener = languageItem.listener;
                if (languageListener != null) {
                    // The current selection state is passed with the language so the listener can
                    // tell a select from a deselect.
                    languageListener.onLanguageClick(theLanguage, languageItem.selected);
                    return;
                }
                return;
            case 10:
                InterestClickHandler interestHandler = (InterestClickHandler) this.target;
                Interest interest = (Interest) this.payload;
                Intrinsics.checkNotNullParameter(interestHandler, "this$0");
                Intrinsics.checkNotNullParameter(interest, "$interest");
                InterestClickHandler.Listener interestListener = interestHandler.listener;
                if (interestListener != null) {
                    interestListener.onInterestClick(interest);
                    return;
                }
                return;
            case 11:
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) this.target;
                Link link = (Link) this.payload;
                ColorDrawable colorDrawable = ArticleDetailsView.defaultBackground;
                Objects.requireNonNull(articleDetailsView);
                // The payload must be an ArticleLink; any other Link subtype throws
                // ClassCastException here.
                articleDetailsView.openLink(((ArticleLink) link).url);
                return;
            case 12:
                NewspaperListView.NewspaperAdapter newspaperAdapter = (NewspaperListView.NewspaperAdapter) this.target;
                RecyclerView.ViewHolder holder = (NewspaperViewHolder) this.payload;
                NewspaperInfo info = new NewspaperInfo();
                // The position is read at click time, not bind time, so the adapter's current item
                // is used even after inserts or moves.
                int position = holder.getAdapterPosition();
                // NO_POSITION means the holder is being removed or rebound, and such clicks are
                // ignored.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Only the cid and issue date of the publication are copied into the NewspaperInfo
                // sent to the list's listener.
                Publication publication = newspaperAdapter.items.get(position);
                info.cid = publication.cid;
                info.issueDate = publication.issueDate;
                NewspaperListListener newspaperListener = newspaperAdapter.this$0.listener;
                if (newspaperListener != null) {
                    newspaperListener.onNewspaperClick(info);
                    return;
                }
                return;
            case 13:
                CollectionsAdapter.CollectionViewHolder collectionHolder = (CollectionsAdapter.CollectionViewHolder) this.target;
                Collection collection = (Collection) this.payload;
                int collectionHolderInit = CollectionsAdapter.CollectionViewHolder.$r8$clinit;
                collectionHolder.openCollection(collection);
                return;
            case 14:
                AboutFragment aboutFragment = (AboutFragment) this.target;
                String url = (String) this.payload;
                AboutFragment.Companion aboutCompanion = AboutFragment.Companion;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // The URL is not opened here but sent as an OpenLink event to the About view
                // model.
                aboutFragment.getViewModel().dispatch(new AboutEvent.OpenLink(url));
                return;
            default:
                CalendarView calendarView = (CalendarView) this.target;
                CalendarView.ViewType viewType = (CalendarView.ViewType) this.payload;
                int calendarInit = CalendarView.$r8$clinit;
                Intrinsics.checkNotNullParameter(calendarView, "this$0");
                Intrinsics.checkNotNullParameter(viewType, "$viewType");
                // The selected view type is applied with -1 as the second argument.
                calendarView.selectViewType(viewType, -1);
                return;
        }
    }

    public ClickDispatcher2(Object target, Object payload, int i) {
        this.actionId = i;
        this.target = target;
        this.payload = payload;
    }
}

/*
 * Acts as one shared View.OnClickListener for many unrelated screens. The constructor stores a
 * target object, a second argument object and a classId. onClick switches on classId, casts target
 * and argument to the types that case expects, and runs that screen's click behaviour. Behaviours
 * include sign-in, dialling, confirming a bundle cancellation, switching service, navigation,
 * purchases, list selections, opening articles and pages, deleting a translation pair, and opening
 * a link. Cases share no state; each click reads only the two stored objects and the clicked view.
 */
package app.account;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory;
import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;
import com.evsanor.pressreader.android.flow.base.FlowFragment;
import com.evsanor.pressreader.android.iap.IapProduct;
import com.evsanor.pressreader.android.mylibrary.DownloadedFilterPanelView;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.publications.view.PublicationListItemView;
import com.evsanor.pressreader.android.reading.nativeflow.views.RelatedStoriesView;
import com.evsanor.pressreader.android.settings.ui.view.AutoTranslationPairSettingsView;
import com.evsanor.pressreader.android.v2.thumbnail.view.ThumbnailView;

import java.util.Objects;

import app.auth.AuthMethod;
import app.dialer.DialerFragment;
import app.dialer.binding.PhoneViewHolder;
import app.dispatch.AccountDetailsFragment;
import app.dispatch.AccountsFragment2;
import app.dispatch.DialogClickListener;
import app.dispatch.DialogDismissListener;
import products.Product;
import app.flow.LibraryFragment;
import app.di.AppComponent3;
import reader.open.ReaderOpenHolder;
import vb.CallbackDispatcher;
import app.ui.channels.ChannelsAdapter;
import app.channels.ChannelItem;
import app.router.RouterController;
import app.bundles.BundleHost;
import app.service.callbacks.PaymentFragment;
import payment.PaymentViewModel;
import app.hub.BookCategoryAdapter;
import app.hub.SearchSuggestionsAdapter;
import app.catalog.SearchItem;
import app.publications.PublicationModel;
import listeners.ClickListener;
import app.links.Article;
import app.feed.views.ArticleCardHolder;
import app.feed.views.BookmarkPageSetViewHolder;
import app.pageset.PageSetModel;
import app.pageset.PageModel;
import app.cards.CardStyles;
import items.ArticleCardItem;
import kotlin.jvm.functions.Function1;
import app.settings.AutoTranslationLanguagePair;
import logging.Logger2;
import app.thumbnail.NewspaperThumbnailBinder;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * The second object a case needs; its required type depends on classId, and the case that
     * reads only target never touches it.
     */
    public final Object argument;
    public final Object target;
    /**
     * Selects the case in onClick. Values 0 to 19 have their own case, and any other value falls
     * to the link-opening default. target and argument must match the casts of the chosen case, or
     * the click throws ClassCastException.
     */
    public final int classId;

    @Override
    public final void onClick(View view) {
        switch(classId) {
            case 0:
                // Case 0: target is the sign-in fragment and argument the chosen AuthMethod; the
                // click starts login with that provider.
                final AuthorizationFragment authorizationFragment = (AuthorizationFragment) this.target;
                final AuthMethod provider = (AuthMethod) this.argument;
                AuthorizationFragment.Companion companion = AuthorizationFragment.Companion;
                Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
                Intrinsics.checkNotNullParameter(provider, "$provider");
                authorizationFragment.requestLogin(provider);
                break;
            case 1:
                final PhoneViewHolder phoneViewHolder = (PhoneViewHolder) this.target;
                final DialerFragment dialerFragment = (DialerFragment) this.argument;
                int dialerId = DialerFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(phoneViewHolder, "$this_initViews");
                Intrinsics.checkNotNullParameter(dialerFragment, "this$0");
                // The number is read from the phone view's text at click time, so later edits are
                // picked up. ACTION_DIAL opens the dialer with the number filled in rather than
                // placing the call.
                Intent intent = new Intent("android.intent.action.DIAL", Uri.fromParts("tel", phoneViewHolder.phoneNumberView.getText().toString(), null));
                try {
                    // A detached fragment returns a null activity, and the click then does
                    // nothing. A failure to start the dialer, such as no app handling ACTION_DIAL,
                    // is caught and logged instead of crashing.
                    Context activity2 = dialerFragment.getActivity();
                    if (activity2 != null) {
                        activity2.startActivity(intent);
                    }
                    break;
                } catch(Exception e) {
                    Logger2.logTag.error(e);
                }
                break;
            case 2:
                final AccountDetailsFragment detailsFragment = (AccountDetailsFragment) this.target;
                final Product product = (Product) this.argument;
                int defaultValue = AccountDetailsFragment.DEFAULT_VALUE;
                // The bundle product is not cancelled here; only the positive button's
                // DialogClickListener, built from the fragment, the product and id 0, acts on it.
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(detailsFragment.getContext(), R.style.Theme_Pressreader_Info_Dialog_Alert);
                builder.setTitle(R.string.confirmation);
                builder.setMessage(R.string.bundle_product_cancel);
                builder.setPositiveButton(R.string.btn_yes, new DialogClickListener(detailsFragment, product, 0));
                builder.setNegativeButton(R.string.btn_no, DialogDismissListener.CLOSE_DIALOG);
                builder.show();
                break;
            case 3:
                final AccountsFragment2 accountsFragment = (AccountsFragment2) this.target;
                Service accountService = (Service) this.argument;
                int initialPosition = AccountsFragment2.INITIAL_POSITION;
                // The host is two fragment levels up: the parent fragment's own parent must
                // implement AccountsHost, and it receives the clicked Service.
                Fragment parent = accountsFragment.getParentFragment();
                ((AccountsFragment2.AccountsHost) parent.getParentFragment()).setCurrentService(accountService);
                break;
            case 4:
                final View.OnClickListener clickListener = (View.OnClickListener) this.target;
                final LibraryFragment libraryFragment = (LibraryFragment) this.argument;
                int libraryInit = LibraryFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(libraryFragment, "this$0");
                // An optional extra listener stored as target runs first and may be null.
                // Afterwards, the entries under this library's args key are removed from both the
                // primary and secondary cache maps.
                if (clickListener != null) {
                    clickListener.onClick(view);
                }
                libraryFragment.getCache().primaryItems.remove(libraryFragment.getArgs().key);
                libraryFragment.getCache().secondaryItems.remove(libraryFragment.getArgs().key);
                break;
            case 5:
                final View anchorView = (View) this.target;
                final FlowFragment flowFragment = (FlowFragment) this.argument;
                int flowInit = FlowFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(anchorView, "$this_apply");
                Intrinsics.checkNotNullParameter(flowFragment, "this$0");
                // The disclaimer dialog uses the context of the view stored as target and an empty
                // title, with the translation disclaimer text as its message.
                AppComponent3.getInstance().getDialogFactory().createDialog(anchorView.getContext(), "", flowFragment.getString(R.string.translation_disclaimer)).show();
                break;
            case 6:
                final ReaderOpenHolder openHolder = (ReaderOpenHolder) this.target;
                Objects.requireNonNull(openHolder);
                view.setPressed(true);
                ReaderOpenHolder.OpenState localState = openHolder.openState;
                if (localState == null) {
                    return;
                }
                DownloadedFilterPanelView panelView = (DownloadedFilterPanelView) ((CallbackDispatcher) localState).target;
                int panelInit = DownloadedFilterPanelView.CLASS_INIT;
                Intrinsics.checkNotNullParameter(panelView, "this$0");
                Intrinsics.throwUninitializedPropertyAccessException("model");
                throw null;
            case 7:
                final ChannelsAdapter channelsAdapter = (ChannelsAdapter) this.target;
                final ChannelItem channelItem = (ChannelItem) this.argument;
                Intrinsics.checkNotNullParameter(channelsAdapter, "this$0");
                // argument is cast to NewspaperItem unconditionally, so only newspaper items may
                // be bound with this case. The click is dropped when the adapter has no listener.
                ChannelsAdapter.OnNewspaperClickListener newspaperClickListener3 = channelsAdapter.listener;
                if (newspaperClickListener3 != null) {
                    newspaperClickListener3.onNewspaperClick(((ChannelItem.NewspaperItem) channelItem).newspaper);
                }
                break;
            case 8:
                final RouterController routerController = (RouterController) this.target;
                final RouterFragment fragment2 = (RouterFragment) this.argument;
                Intrinsics.checkNotNullParameter(routerController, "this$0");
                // Hands the RouterFragment stored as argument to the controller's navigation.
                routerController.navigation.attachRouter(fragment2);
                break;
            case 9:
                final BundleHost bundleHost = (BundleHost) this.target;
                final Bundle bundle = (Bundle) this.argument;
                Intrinsics.checkNotNullParameter(bundleHost, "this$0");
                Intrinsics.checkNotNullParameter(bundle, "$bundle");
                // The bundle reaches the host only when a listener is registered; otherwise the
                // click has no effect.
                BundleHost.BundleListener bundleListener = bundleHost.bundleListener;
                if (bundleListener != null) {
                    bundleListener.onBundleSelected(bundle);
                }
                break;
            case 10:
                final PaymentFragment paymentFragment = (PaymentFragment) this.target;
                final IapProduct iapProduct = (IapProduct) this.argument;
                int s = PaymentFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(paymentFragment, "this$0");
                // requireActivity throws when the fragment is detached. That, or any exception
                // from starting the purchase, is caught and logged.
                try {
                    PaymentViewModel vM = paymentFragment.getViewModel();
                    FragmentActivity activity = paymentFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    Intrinsics.checkNotNullExpressionValue(iapProduct, "product");
                    vM.purchase(activity, iapProduct);
                    break;
                } catch(Exception e2) {
                    Logger2.logTag.error(e2);
                }
                break;
            case 11:
                final BookCategoryAdapter categoryAdapter = (BookCategoryAdapter) this.target;
                final BookCategory bookCategory = (BookCategory) this.argument;
                int i4 = BookCategoryAdapter.BookCategoryViewHolder.CLASS_INIT;
                Intrinsics.checkNotNullParameter(categoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(bookCategory, "$bookCategory");
                // The adapter's source is passed alongside the category. Nothing is sent when no
                // listener is set.
                BookCategoryAdapter.BookCategoryClickListener categoryClickListener = categoryAdapter.listener;
                if (categoryClickListener != null) {
                    categoryClickListener.onCategoryClick(bookCategory, categoryAdapter.source);
                }
                break;
            case 12:
                final SearchSuggestionsAdapter suggestionsAdapter = (SearchSuggestionsAdapter) this.target;
                final SearchItem suggestion = (SearchItem) this.argument;
                int j = SearchSuggestionsAdapter.SuggestionViewHolder.CLASS_INIT;
                Intrinsics.checkNotNullParameter(suggestionsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(suggestion, "$suggestion");
                // suggestion must be a NamedItem, since its name is read through that cast. The
                // boolean is true only when it is a HistoryItem, so the listener can tell history
                // entries from other suggestions.
                SearchSuggestionsAdapter.SuggestionListener requestListener = suggestionsAdapter.listener;
                if (requestListener != null) {
                    requestListener.onSuggestionSelected(((SearchItem.NamedItem) suggestion).getName(), suggestion instanceof SearchItem.HistoryItem);
                }
                break;
            case 13:
                final PublicationModel publicationModel = (PublicationModel) this.target;
                final PublicationListItemView listItemView = (PublicationListItemView) this.argument;
                int p7 = PublicationListItemView.CLASS_INIT;
                Intrinsics.checkNotNullParameter(publicationModel, "$model");
                Intrinsics.checkNotNullParameter(listItemView, "this$0");
                // Cases 13 and 19 behave the same for a publication: the model handles the click
                // with the host view's context, the clicked view and false. They differ only in
                // the host view type, and both take the model as target and the view as argument.
                Context context2 = listItemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                publicationModel.handleClick(context2, view, false);
                break;
            case 14:
                final ClickListener articleListener = (ClickListener) this.target;
                final Article article = (Article) this.argument;
                ArticleCardHolder.Companion cardHolder = ArticleCardHolder.companion;
                Intrinsics.checkNotNullParameter(articleListener, "$listener");
                Intrinsics.checkNotNullParameter(article, "$article");
                // The listener's second parameter is always null from this row.
                articleListener.onArticleClick(article, null);
                break;
            case 15:
                final PageSetModel pageSet = (PageSetModel) this.target;
                final ClickListener pageListener = (ClickListener) this.argument;
                BookmarkPageSetViewHolder.Companion companion2 = BookmarkPageSetViewHolder.companion;
                Intrinsics.checkNotNullParameter(pageSet, "$pageSet");
                Intrinsics.checkNotNullParameter(pageListener, "$listener");
                try {
                    // Opens the first page of the set, copying its newspaper id and page number
                    // into a NewspaperInfo. The issue date is parsed from the page's date text
                    // with PageModel.DATE_FORMAT. A missing first page or a date the format
                    // rejects throws inside the try; the error is logged, and nothing is opened.
                    PageModel page = (PageModel) pageSet.pages.get(0);
                    NewspaperInfo value = new NewspaperInfo();
                    value.cid = page.newspaperId;
                    value.issueDate = PageModel.DATE_FORMAT.parse(page.dateText);
                    value.pageNumber = page.pageNumber;
                    pageListener.onNewspaperClick(value);
                    break;
                } catch(Exception e10) {
                    Logger2.logTag.error(e10);
                }
                break;
            case 16:
                final ClickListener cardListener = (ClickListener) this.target;
                final ArticleCardItem cardItem = (ArticleCardItem) this.argument;
                CardStyles.Style style = CardStyles.style;
                Intrinsics.checkNotNullParameter(cardListener, "$listener");
                Intrinsics.checkNotNullParameter(cardItem, "$model");
                // Only the card's article reaches the listener, not the card item itself.
                cardListener.onItemClick(cardItem.article);
                break;
            case 17:
                RelatedStoriesView.StoryClickListener storyClickListener = (RelatedStoriesView.StoryClickListener) this.target;
                Article relatedArticle = (Article) this.argument;
                int relatedInit = RelatedStoriesView.CLASS_INIT;
                // The clicked view is forwarded together with the related article. Unlike most
                // cases, this one has no null checks on target or argument before use.
                storyClickListener.onStoryClick(relatedArticle, view);
                break;
            case 18:
                final Function1 onDelete = (Function1) this.target;
                final AutoTranslationLanguagePair languagePair = (AutoTranslationLanguagePair) this.argument;
                int u = AutoTranslationPairSettingsView.CLASS_INIT;
                Intrinsics.checkNotNullParameter(onDelete, "$onDelete");
                Intrinsics.checkNotNullParameter(languagePair, "$autoTranslationLanguagePair");
                // The delete callback receives the exact pair object stored for this row.
                onDelete.invoke(languagePair);
                break;
            case 19:
                final PublicationModel thumbnailModel = (PublicationModel) this.target;
                final ThumbnailView thumbnailView = (ThumbnailView) this.argument;
                ThumbnailView.Companion companion7 = ThumbnailView.companion;
                Intrinsics.checkNotNullParameter(thumbnailModel, "$model");
                Intrinsics.checkNotNullParameter(thumbnailView, "this$0");
                Context context = thumbnailView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                thumbnailModel.handleClick(context, view, false);
                break;
            default:
                // Any classId without its own case lands here. target must be non-null and
                // argument a link string, which is parsed into an ACTION_VIEW Intent. The Intent
                // is opened through NewspaperThumbnailBinder.openLink with a context taken from
                // target.
                final com.twitter.sdk.android.tweetui.b_2 tweetView = (com.twitter.sdk.android.tweetui.b_2) this.target;
                final String link = (String) this.argument;
                Objects.requireNonNull(tweetView);
                Uri uri = Uri.parse(link);
                Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                NewspaperThumbnailBinder.openLink(tweetView.d.getContext(), viewIntent);
        }
    }

    /**
     * The roles of the two objects vary by case. Often target is the fragment or adapter and
     * argument the data item, but cases 1, 4, 13 and 19 swap that order. Callers must follow the
     * casts in onClick for the classId they pass.
     */
    public ClickDispatcher(Object object, Object argument, int classId) {
        super();
        this.classId = classId;
        this.target = object;
        this.argument = argument;
    }
}

/*
 * Serves as one callback object for several unrelated listener and Rx interfaces, holding a
 * context object and an item that each entry point casts to the types it needs. Only
 * onItemSelected reads the kind code; the other entry points ignore it and assume a fixed pair of
 * types. These are onDismiss, the Single subscription, the translation choice and the BiConsumer.
 * The subscription path queries in-app product details and hands the emitter and an empty map to a
 * TaskCallback, which completes the Single later.
 */
package app.callbacks2;

import android.content.Context;
import android.support.v4.media.c_2;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.view.PublicationsListToolbar;

import app.billing.BillingService;
import app.catalog.Publication;
import app.di.AppComponent3;
import app.dispatch8.TaskCallback;
import app.flow.ArticleFlowTextViewFragment;
import app.flow.TranslationDoneCallback;
import app.fragments.MyLibraryFragment2;
import app.links.Article;
import com.android.billingclient.api.QueryProductDetailsParams;
import config.DataSource;
import details.NewspaperInfoFragment;
import data.ArticleDataProvider;
import io.reactivex.functions.BiConsumer;
import listing.ListingFragment;
import listingdata.ListingItem;
import listingmodel.ListingViewModel;
import menus.Dialogs;
import display.ArticleDisplayOptions;
import app.core.CallbackHolder;
import prompts.TranslationPrompt;
import publications.DisplayStyle;
import app.dialogs.ActionDialog;
import screens.ScreenType;
import sheets.ActionSheet;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import tasks.FragmentTask;
import textformat.TitleFormatter;
import tracking.Events;
import translation.TranslationPicker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Every cast happens when a callback fires, not when the object is built, so a mismatched context
 * or item fails with ClassCastException at that moment.
 */
public final class CompositeCallback implements Dialogs.ItemListener, CallbackHolder.DismissCallback, TranslationPicker.TranslationListener, SingleOnSubscribe, BiConsumer {
    public final int kind;
    public final Object context;
    public final Object item;

    /**
     * The kind code selects the branch in onItemSelected. Kinds 0, 1, 5 and 7 have their own
     * branches, and any other value runs the article-dialog branch.
     */
    public CompositeCallback(Object context, Object item, int kind) {
        this.kind = kind;
        this.context = context;
        this.item = item;
    }

    @Override
    public final void onDismiss() {
        ListingFragment fragment = (ListingFragment) context;
        ListingItem listingItem = (ListingItem) item;
        int state = ListingFragment.DEFAULT_STATE;
        ListingViewModel viewModel = fragment.viewModel;
        // The selected listing item is handed to the fragment's view model when the dismiss
        // callback fires.
        viewModel.select(listingItem);
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        List<String> list = (List<String>) context;
        BillingService service = (BillingService) item;

        LinkedHashMap map = new LinkedHashMap<>();

        // An empty id list or a billing client that is not ready makes the Single succeed at once
        // with an empty map, and no query is sent.
        if (list.isEmpty() || !service.billingClient.isReady()) {
            emitter.onSuccess(map);
        } else {
            // Product entries are built with the "inapp" product type from the ids in the list.
            List<QueryProductDetailsParams.Product> products = service.buildProductList(list, "inapp");

            QueryProductDetailsParams.Builder builder = QueryProductDetailsParams.newBuilder();
            builder.setProductList(products);

            QueryProductDetailsParams query = builder.build();

            // The emitter and the shared map go to a TaskCallback with code 4. The Single stays
            // pending until that callback completes it.
            service.billingClient.queryProductDetailsAsync(query, new TaskCallback(emitter, map, 4));
        }
    }

    @Override
    public final void onTranslationSelected(ArticleDisplayOptions.DisplayMode mode) {
        ArticleFlowTextViewFragment flowTextViewFragment = (ArticleFlowTextViewFragment) context;
        ArticleDisplayOptions.DisplayMode original = (ArticleDisplayOptions.DisplayMode) item;

        int position = ArticleFlowTextViewFragment.initialPosition;

        ArticleDataProvider dataProvider = flowTextViewFragment.getDataProvider();
        Objects.requireNonNull(dataProvider);

        // The provider is marked uninitialized only when the chosen mode differs from its current
        // one. Choosing the same mode keeps its initialized state.
        if (!Objects.equals(dataProvider.getDisplayMode(), mode)) {
            dataProvider.initialized = false;
        }

        // The new mode's code is applied before the fragment task is queued, so the task runs
        // against the updated provider.
        dataProvider.applyMode(mode.code);
        flowTextViewFragment.runWhenReady(new FragmentTask(flowTextViewFragment, 7));
        // The prompt rules compare the original mode with the chosen one for the text view screen.
        // A prompt is shown only when they ask for one, and its result goes to a
        // TranslationDoneCallback for this fragment.
        if (AppComponent3.getInstance().translations.promptRules.shouldPrompt(original, mode, ScreenType.TEXT_VIEW)) {
            Context requireContext = flowTextViewFragment.requireContext();
            TranslationDoneCallback doneCallback = new TranslationDoneCallback(flowTextViewFragment);
            new TranslationPrompt().show(requireContext, new TranslationPrompt.Request(original, mode), Events.Source.DOWNLOADED_ISSUE, doneCallback);
        }
    }

    @Override
    public final void accept(Object value0, Object value1) {
        NewspaperInfoFragment infoFragment = (NewspaperInfoFragment) context;
        Publication newspaper = (Publication) item;

        // The first value is the text for the title, and the Throwable in the second value is not
        // read here.
        String str = (String) value0;
        Throwable th = (Throwable) value1;
        NewspaperInfoFragment.Companion companion = NewspaperInfoFragment.Companion;
        TextView titleView = infoFragment.titleView;
        // A null title view, for example before the view exists, skips the update. Otherwise the
        // string is applied together with the publication's own title.
        if (titleView != null) {
            TitleFormatter.apply(titleView, str, newspaper.title);
        }
    }

    @Override
    public final void onItemSelected(int i) {
        switch (kind) {
            case 0:
                ReaderActivity readerActivity = (ReaderActivity) context;
                ActionSheet sheet = (ActionSheet) item;
                Objects.requireNonNull(readerActivity);
                sheet.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(readerActivity, R.style.Theme_Pressreader_Info_Dialog_Alert);
                builder.setTitle(R.string.postpone_sleep);
                // The single-choice list is built from the settings' sleep options with the stored
                // index preselected, and a choice is handled by DialogActionHandler kind 0 on the
                // activity.
                builder.setSingleChoiceItems(AppComponent3.getInstance().getSettings().getSleepOptions(), AppComponent3.getInstance().getSettings().getSleepOptionIndex(), new DialogActionHandler(readerActivity, 0));
                builder.setNegativeButton(R.string.btn_cancel, DismissClickListener.DISMISS_FIRST);
                builder.create().show();
                break;
            case 1:
                NewspaperView newspaperView = (NewspaperView) context;
                ActionSheet dialog = (ActionSheet) item;
                String str = NewspaperView.TAG;
                newspaperView.dismissSheet(dialog);
                DataSource u = newspaperView.dataSource;
                // The single-tap zoom flag is flipped in the data source, and the new value is
                // passed with the preferences under the key "single_tap_zoom".
                boolean enabled = u.singleTapZoom = !u.singleTapZoom;
                c_2.g(u.preferences, "single_tap_zoom", enabled);
                // Before recreate(), the library entry for the intent's "issue_id" extra gets the
                // current page as its last page. A missing extras bundle would throw here.
                newspaperView.libraryManager.getItem(newspaperView.getIntent().getExtras().getString("issue_id")).setLastPage(newspaperView.libraryItem.currentPage);
                // The activity is rebuilt, so it starts again with the toggled zoom setting.
                newspaperView.recreate();
                break;
            case 5:
                ActionSheet dialog2 = (ActionSheet) item;
                MyLibraryFragment2 fragment = (MyLibraryFragment2) context;
                MyLibraryFragment2.Companion companion = MyLibraryFragment2.Companion;
                dialog2.dismiss();
                // The library view model reloads with true after the sheet is dismissed.
                fragment.getViewModel().reload(true);
                break;
            case 7:
                PublicationsListToolbar toolbar = (PublicationsListToolbar) context;
                NewspaperFilter filter = (NewspaperFilter) item;

                int i2 = PublicationsListToolbar.DEFAULT_STATE;

                // The details sheet may be null, so it is dismissed only when present.
                ActionSheet dialog3 = toolbar.detailsSheet;
                if (dialog3 != null) {
                    dialog3.dismiss();
                }

                // The style is set to List before the filter is applied, and the same List value
                // is then reported to the details listener if one is set.
                DisplayStyle style = toolbar.displayStyle = DisplayStyle.List;
                toolbar.applyFilter(filter);

                PublicationsListToolbar.DetailsListener listener = toolbar.getDetailsListener();
                if (listener != null) {
                    listener.onDisplayStyleChanged(style);
                }

                break;
            default:
                // Any kind not handled above lands here and expects an ActionDialog and an
                // Article. The dialog is dismissed before its listener receives the article.
                ActionDialog dialog4 = (ActionDialog) context;
                Article article = (Article) item;

                int i3 = ActionDialog.DEFAULT_STATE;
                dialog4.dismiss();
                dialog4.listener.onArticleSelected(article);
                break;
        }
    }

    /**
     * This constructor is a shortcut for kind 5, which pairs an action sheet with the library
     * fragment.
     */
    public CompositeCallback(ActionSheet sheet, MyLibraryFragment2 fragment) {
        kind = 5;
        item = sheet;
        context = fragment;
    }
}

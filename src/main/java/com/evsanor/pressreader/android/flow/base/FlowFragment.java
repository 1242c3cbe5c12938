package com.evsanor.pressreader.android.flow.base;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.search.SearchView;

import app.di.AppComponent3;
import layouts.AdapterContext;
import pdf.PdfDocumentController;

import java.util.ArrayList;

import base.BaseFragment;
import bus.RxBus;
import display.DisplayMode;
import events.ToolbarEvent;
import menu.ToolbarMenuItem;

/**
 * Base of the article-flow screens (the text flow, the home feed): a list of articles under a
 * header, with filter and translation panels, a page container, and a toolbar whose actions go
 * out as ToolbarEvents and whose menu opens in a popup. Subclasses inflate a layout holding the
 * flow_* views and recycler_view.
 */
public abstract class FlowFragment extends BaseFragment {
    public static final int $stable = 0;
    public static final int DEFAULT_MODE = 0;
    public static final int CLASS_INIT = 0;
    public static final int DEFAULT_FLAG = 0;

    /** The toolbar menu's popup while it is open. */
    public app.popup.BottomSheetDialog menuPopup;

    /** The toolbar menu's items; subclasses fill it. */
    protected final ArrayList<ToolbarMenuItem> menuItems = new ArrayList<>();

    private final FlowViewModel ownViewModel = new FlowViewModel();
    private String filter;

    public app.popup.BottomSheetDialog getMenuPopup() {
        return menuPopup;
    }

    public ArrayList<ToolbarMenuItem> getMenuItems() {
        return menuItems;
    }

    /** Closes the menu and runs the picked item: its own click action, or else its toolbar action. */
    public AdapterView.OnItemClickListener getMenuListener() {
        return (parent, view, position, id) -> {
            menuPopup.dismiss();
            ToolbarMenuItem item = menuItems.get(position);
            if (item.clickAction != null) {
                item.clickAction.onClick(view);
            } else {
                onToolbarAction(item.action, view);
            }
        };
    }

    /** Posts the toolbar action, with the view it came from, for the reader's screens. */
    public void onToolbarAction(ToolbarEvent.Action action, View anchor) {
        RxBus.instance.post(new ToolbarEvent(action, anchor));
    }

    /** onToolbarAction with its anchor left out (bit 2 of mask): no anchor. */
    public static void onToolbarAction$default(FlowFragment fragment, ToolbarEvent.Action action, View anchor, int mask, Object unused) {
        fragment.onToolbarAction(action, (mask & 2) != 0 ? null : anchor);
    }

    public void onTextViewClick() {
        onToolbarAction(ToolbarEvent.Action.TextView, null);
    }

    public void onCloseClick() {
        finish();
    }

    /** The flow's state: its router's when it is shown in a flow router, otherwise its own. */
    public FlowViewModel getViewModel() {
        RouterFragment router = getRouterFragment();
        return router instanceof FlowRouterFragment ? ((FlowRouterFragment) router).getFlowViewModel() : ownViewModel;
    }

    /** Takes the filter dialog's choice as the flow's filter. */
    public void applySelection() {
        setFilter(getViewModel().dialog.getSelection());
    }

    public String getFilter() {
        return filter;
    }

    /** Shows only the articles matching the filter (null: all), and the filter panel while one is set. */
    public void setFilter(String filter) {
        this.filter = filter;
        getFilterPanel().setVisibility(filter != null ? View.VISIBLE : View.GONE);
        if (getRecyclerView() != null && getRecyclerView().getAdapter() != null) {
            getRecyclerView().getAdapter().notifyDataSetChanged();
        }
    }

    /** The list's adapter. */
    public RecyclerView.Adapter<?> getAdapter() {
        return getRecyclerView().getAdapter();
    }

    /** The mode the flow is shown in: its card layout unless a subclass says otherwise. */
    public DisplayMode getDisplayMode() {
        return getLayoutType();
    }

    /** The card layout of the flow's articles. */
    public DisplayMode getLayoutType() {
        return DisplayMode.TopNews;
    }

    public RecyclerView getRecyclerView() {
        return getView() != null ? getView().findViewById(R.id.recycler_view) : null;
    }

    public View getHeaderView() {
        return requireView().findViewById(R.id.flow_header);
    }

    public View headerPanel() {
        return getHeaderView();
    }

    public View translationPanel() {
        return requireView().findViewById(R.id.flow_translation_panel);
    }

    public View getFilterPanel() {
        return requireView().findViewById(R.id.flow_filter_panel);
    }

    public View getPageContainer() {
        return requireView().findViewById(R.id.flow_page_container);
    }

    public View getContentView() {
        return requireView().findViewById(R.id.flow_content);
    }

    /** The flow's search field (in its header). */
    public SearchView getSearchView() {
        return requireView().findViewById(R.id.search_view);
    }

    /** The space the flow's cards are laid out in: the screen. */
    public AdapterContext getFeedLayoutManager() {
        return AppComponent3.getInstance().adapterContextProvider.get();
    }

    /** Articles can be listened to: the configuration offers listening. */
    public boolean isAudioEnabled() {
        return AppComponent3.getInstance().getConfig().options.listening;
    }

    /** The list's adapter of article rows (the text flow's). */
    public adapter.ArticleAdapter viewAdapter;

    private PdfDocumentController pdfDocumentController;

    /** The PDF of the library item the flow shows (argument my_library_item_id), opened on first use. */
    public PdfDocumentController getPdfDocumentController() {
        if (pdfDocumentController == null) {
            pdfDocumentController = new PdfDocumentController(
                    AppComponent3.getInstance().libraryRepository().findById(getArgs().getLong("my_library_item_id")));
        }
        return pdfDocumentController;
    }

    /** Starts telling the flow's state the size of the flow area each time it is laid out at a new size. */
    public void initializeDataProviderState() {
        requireView().addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                getViewModel().sizeObserver.onSizeChanged(v.getContext(), right - left, bottom - top);
            }
        });
    }

    /** Loads the images of the flow's rows, for as long as the flow lives. */
    public RequestManager getImageLoader() {
        return Glide.with(this);
    }

    /** The feed the flow shows; a subclass builds it when its view is set up. */
    public feed.FeedController feedController;

    private final ArrayList<dialog.Dialogs> dialogs = new ArrayList<>();

    /** The adapter of the feed's rows. */
    public hubflow.HomefeedAdapter getFeedAdapter() {
        return feedController.getAdapter();
    }

    /** What loads the images of the feed's rows. */
    public RequestManager getRequestManager() {
        return getImageLoader();
    }

    /** Where the feed's taps go: an article opens in the article details on the flow's router. */
    public listeners.ClickListener getClickListener() {
        return new listeners.ClickListener() {
            @Override
            public void onArticleClick(app.links.Article article, View view) {
                onItemClick(article);
            }

            @Override
            public void onItemClick(app.links.Article article) {
                AppComponent3.getInstance().getArticleActions().openArticleDetails(getRouterFragment(), article);
            }

            @Override
            public void onNewspaperClick(com.evsanor.pressreader.android.mylibrary.NewspaperInfo info) {
            }

            @Override
            public void onSectionClick(com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection section) {
            }

            @Override
            public void onSubmitClicked(boolean moreInterests) {
            }
        };
    }

    /** The dialogs the flow keeps open. */
    public ArrayList<dialog.Dialogs> getDialogs() {
        return dialogs;
    }
}

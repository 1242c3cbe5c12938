/*
 * Shows the articles of the collection passed in the arguments. onCreate builds an
 * ArticlesViewModel for it and picks grid or list from the tablet flag. onCreateView builds a
 * toolbar title and a list with a loading status view laid over it. onViewCreated observes the
 * view model's state and starts the load; each state goes through SearchEventObserver kind 0.
 * ArticlesAdapter starts its CollectionLoader as soon as it is built and fills its cards when the
 * loader calls back.
 */
package search.dispatch;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;
import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;
import com.evsanor.pressreader.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.pressreader.android.view.LoadingStatusView;

import java.util.ArrayList;
import java.util.List;

import adapters.ItemAdapter;
import app.article.ArticleFragment;
import app.core.Resource;
import app.feed.views.BaseViewHolder;
import app.feed.views.SearchArticleFactory;
import app.links.Article;
import app.util2.FeatureFlags;
import base.BaseFragment;
import display.DisplayMode;
import feed.CollectionLoader;
import io.reactivex.disposables.CompositeDisposable;
import items.ArticleCardItem;
import listeners.ClickListener;
import viewmodel.ArticlesViewModel;

/**
 * The articles of one collection (the "collection" argument) in a list, or a grid on tablets; the
 * options menu switches between the two.
 */
public class ArticlesFragment extends BaseFragment {
    /**
     * onCreate reads the Collection parcelable under this key. It must be present, because
     * onCreateView reads the collection's name.
     */
    public static final String ARG_COLLECTION = "collection";

    public static final Companion Companion = new Companion();
    /** The same companion under the name some callers read. */
    public static final Companion companion = Companion;

    public ArticlesViewModel viewModel;
    public LoadingStatusView loadingStatus;
    public RecyclerView recyclerView;
    public Toolbar toolbar;
    public View toolbarContainer;
    public ArticlesAdapter adapter;
    public CollectionLoader collectionLoader;
    /**
     * True for the grid layout. It starts from FeatureFlags.isTablet() and is flipped by the
     * options menu.
     */
    public boolean useGrid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Collection collection = getArgs().getParcelable(ARG_COLLECTION);
        viewModel = new ArticlesViewModel(requireContext(), collection);
        useGrid = FeatureFlags.isTablet();
    }

    @Override
    public void onDestroy() {
        if (collectionLoader != null) {
            // Cancelling here keeps a load from running on once the fragment is destroyed.
            collectionLoader.cancel();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new Toolbar(context);
        TextView title = new TextView(context);
        title.setId(R.id.toolbar_title);
        title.setText(viewModel.collection.name);
        toolbar.addView(title);
        // No wrapper layout is built, so the container is the toolbar itself.
        toolbarContainer = toolbar;
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        content.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingStatus = new LoadingStatusView(context);
        // Added after the list, so the loading status is drawn on top of it.
        content.addView(loadingStatus, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // A height of 0 with weight 1 makes the content take all the height left below the
        // toolbar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view lifecycle owner stops updates when the view is destroyed, and a recreated view
        // observes again. load() then starts the request whose states arrive in observe.
        viewModel.state.observe(getViewLifecycleOwner(), this::observe);
        viewModel.load();
    }

    /** Shows the load state; the first success builds the list (SearchEventObserver kind 0). */
    public void observe(Resource<?> resource) {
        // A new SearchEventObserver is made for each state, so nothing carries over between calls
        // except the fragment's own fields, such as adapter and useGrid.
        new SearchEventObserver(this, 0).onChanged(resource);
    }

    public CompositeDisposable getSubscription() {
        return subscription;
    }

    /** Opens the article alone in the article pager over the main screens. */
    public void openArticle(Article article) {
        RouterFragment router = getMainRouter();
        // Without a main router there is nowhere to show the article, so the open is ignored.
        if (router == null) {
            return;
        }
        ArticleFragment fragment = new ArticleFragment();
        fragment.setArticle(article);
        fragment.setSingleArticleMode(true);
        router.openFragment(fragment);
    }

    /** The screen's options: switch between the list and the grid. */
    public void showOptions(View anchor) {
        PopupMenu menu = new PopupMenu(anchor.getContext(), anchor);
        // The single item offers the layout not in use: "list" while in grid, "grid" while in
        // list.
        menu.getMenu().add(useGrid ? R.string.articles_show_list : R.string.articles_show_grid);
        menu.setOnMenuItemClickListener(item -> {
            useGrid = !useGrid;
            // The adapter's layout is fixed when it is built. Clearing it before replaying the
            // current state lets the observer set the list up again in the new layout.
            adapter = null;
            observe(viewModel.state.getValue());
            return true;
        });
        menu.show();
    }

    /** Holder of the companion's place in the Kotlin original; the screen has no static members. */
    public static final class Companion {
        private Companion() {
        }
    }

    /** The collection's article cards, filled when the loader has them; taps open the article. */
    public static final class ArticlesAdapter extends ItemAdapter implements CollectionLoader.Listener {
        public final boolean useGrid;
        public final ArticlesFragment fragment;
        public final CollectionLoader loader;
        private final SearchArticleFactory factory;
        private final List<ArticleCardItem> items = new ArrayList<>();
        private final ClickListener clickListener;

        /** Starts loading the collection at once; the rows come with the loader's reply. */
        public ArticlesAdapter(boolean useGrid, Context context, ArticlesFragment fragment, CollectionLoader loader) {
            this.useGrid = useGrid;
            this.fragment = fragment;
            this.loader = loader;
            // The factory makes grid or list card holders. The layout chosen here never changes
            // for this adapter.
            this.factory = new SearchArticleFactory(useGrid);
            // Both article tap paths open the article. Newspaper, section and submit taps do
            // nothing on this screen.
            this.clickListener = new ClickListener() {
                @Override
                public void onArticleClick(Article article, View view) {
                    fragment.openArticle(article);
                }

                @Override
                public void onItemClick(Article article) {
                    fragment.openArticle(article);
                }

                @Override
                public void onNewspaperClick(NewspaperInfo info) {
                }

                @Override
                public void onSectionClick(HomeFeedSection section) {
                }

                @Override
                public void onSubmitClicked(boolean moreInterests) {
                }
            };
            // Registering before load() means a reply delivered straight away still reaches
            // onArticlesLoaded.
            loader.addListener(this);
            loader.load();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Each card item gives its own view type, and the factory turns that type into a
            // holder in onCreateViewHolder.
            return items.get(position).getViewType();
        }

        @Override
        public BaseViewHolder<?> onCreateViewHolder(ViewGroup parent, int viewType) {
            return factory.createViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(BaseViewHolder<?> holder, int position) {
            ArticleCardItem item = items.get(position);
            ((BaseViewHolder) holder).bind(loader.service, item, clickListener, item.article, adapterContext, DisplayMode.SmartFlow);
        }

        @Override
        public void onViewRecycled(BaseViewHolder<?> holder) {
            // Unbinding on recycle releases what bind gave the holder before it shows another
            // card.
            holder.unbind();
        }

        @Override
        public void onArticlesLoaded(List<Article> articles) {
            // Each reply replaces the whole list rather than appending, so an empty reply empties
            // it. notifyDataSetChanged then redraws every row.
            items.clear();
            for (Article article : articles) {
                items.add(new ArticleCardItem(article));
            }
            notifyDataSetChanged();
        }

        @Override
        public void onLoadFailed(Throwable error) {
        }
    }

    /** Lifts the toolbar with a shadow once the list is scrolled away from its top. */
    public static final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
        public final Toolbar toolbar;

        public ToolbarScrollListener(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(-1) is true when the list can still scroll up, meaning it is
            // away from its top. The elevation is then 4 density units (8 px at density 2); at the
            // top it is 0.
            toolbar.setElevation(recyclerView.canScrollVertically(-1) ? 4 * FeatureFlags.density : 0f);
        }
    }
}

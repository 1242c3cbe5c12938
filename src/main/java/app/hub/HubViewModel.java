/*
 * Adapts a list of hub sections to RecyclerView rows. setSections replaces the list and redraws
 * every row. getItemViewType reports each section's type number, onCreateViewHolder builds a bare
 * view for that number, and onBindViewHolder fills it by checking the section's class, wiring taps
 * to small forwarder objects that hold this adapter. Publication rows and the featured row become
 * nested RecyclerViews whose adapter is rebuilt on each bind, with cells sized from width and
 * thumbnails from the current GiftRepository's image server.
 */
package app.hub;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.core.catalog.books.model.Book;
import com.evsanor.pressreader.android.publications.model.FeaturedContent;
import com.evsanor.pressreader.android.publications.model.HubItem;
import com.evsanor.pressreader.android.publications.model.HubItemView;
import com.evsanor.pressreader.android.publications.view.BannersView;
import com.evsanor.pressreader.android.publications.view.BooksRowView;
import com.evsanor.pressreader.android.publications.view.CategoriesView;
import com.evsanor.pressreader.android.publications.view.FeaturedPublicationsHeaderView;
import com.evsanor.pressreader.android.publications.view.FilterButtonsView;
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView;

import java.util.ArrayList;
import java.util.List;

import app.catalog.Category;
import app.catalog.Publication;
import app.di.AppComponent3;
import app.publications.PublicationsHubViewModel;
import filters.FilterButton;
import gifts.GiftRepository;

/**
 * The publications hub's sections list: one row per section (HubItemView), its view chosen by the
 * section's type; taps in the rows go to the listener.
 */
public final class HubViewModel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** What the hub's rows ask the screen to do. */
    public interface HubListener {
        void openSection(Category section, NewspaperFilter filter);

        void onFilterClicked(FilterButton button, View view);

        void onHubFilterClick(HubItem.NewspaperFilter filter);

        void openPublication(String id, String url);

        void openBookDetails(Book book);

        void loadFeatured(String dateFrom);
    }

    public final PublicationsHubViewModel viewModel;
    /**
     * Set by the screen; nothing here assigns it.
     */
    public HubListener listener;
    /** The list's width in pixels; publication cells are sized from it. */
    public int width;
    /**
     * The adapter owns this list: setSections copies the given sections into it rather than
     * keeping the caller's list.
     */
    public final List<HubItemView<?>> items = new ArrayList<>();

    public HubViewModel(PublicationsHubViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * The raw List must hold HubItemView elements; a wrong element fails only later, when
     * getItemViewType or onBindViewHolder reads it. The context is unused, and
     * notifyDataSetChanged rebinds every row without item animations.
     */
    public void setSections(List sections, Context context) {
        items.clear();
        items.addAll(sections);
        notifyDataSetChanged();
    }

    /**
     * A plain full replace with no diffing, the same as setSections.
     */
    public void update(List sections, Context context) {
        setSections(sections, context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the section's own type number, so onCreateViewHolder's cases have to
        // match the numbers sections report.
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view;
        // Types 2, 3, 8 and 10 share an empty RecyclerView that binding fills. Numbers without a
        // case, such as 4 or 12, get an empty FrameLayout that no bind branch draws into.
        switch (viewType) {
            case 1:
                view = new PublicationsHeaderView(context, null);
                break;
            case 2:
            case 3:
            case 8:
            case 10:
                view = new RecyclerView(context);
                break;
            case 5:
                view = new TextView(context);
                break;
            case 6:
                view = new FilterButtonsView(context, null);
                break;
            case 7:
                view = new CategoriesView(context, null);
                break;
            case 9:
                view = new FeaturedPublicationsHeaderView(context, null);
                break;
            case 11:
                view = new BannersView(context, null);
                break;
            case 13:
                view = new BooksRowView(context, null);
                break;
            default:
                view = new FrameLayout(context);
                break;
        }
        // Every row spans the list's width and wraps its content's height.
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the holder carries
        // nothing beyond itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Views are cast by the section's class, not by view type, so a section class whose type
        // number maps to a different view throws ClassCastException here.
        HubItemView<?> item = items.get(position);
        View view = holder.itemView;
        if (item instanceof HubItemView.PublicationsHeader) {
            // The listener is set to null when getSeeAll is false, so a recycled header view does
            // not keep a previous section's listener.
            HubItemView.PublicationsHeader header = (HubItemView.PublicationsHeader) item;
            ((PublicationsHeaderView) view).setTitle(header.getTitle());
            ((PublicationsHeaderView) view).setListener(header.getSeeAll() ? new PublicationsHeaderListener(this, item) : null);
        } else if (item instanceof HubItemView.PublicationsRow) {
            // Publication rows need the RecyclerView made for types 2, 3, 8 or 10.
            bindPublications((RecyclerView) view, (HubItemView.PublicationsRow) item);
        } else if (item instanceof HubItemView.TextHeader) {
            ((TextView) view).setText(((HubItemView.TextHeader) item).firstItem().getText());
        } else if (item instanceof HubItemView.Filters) {
            ((FilterButtonsView) view).filterClickListener = new FilterButtonsListener(this);
            ((FilterButtonsView) view).setFilters(((HubItemView.Filters) item).getItems());
        } else if (item instanceof HubItemView.Categories) {
            ((CategoriesView) view).listener = new CategoriesListener(this);
            ((CategoriesView) view).setCategories(((HubItemView.Categories) item).getItems());
        } else if (item instanceof HubItemView.FeaturedPublicationsHeader) {
            // The title and subtitle are set on each bind, and the listener is rebuilt for this
            // item.
            HubItemView.FeaturedPublicationsHeader header = (HubItemView.FeaturedPublicationsHeader) item;
            ((FeaturedPublicationsHeaderView) view).setTitle(header.getTitle(), header.getSubtitle());
            ((FeaturedPublicationsHeaderView) view).listener = new FeaturedHeaderListener(this, item);
        } else if (item instanceof HubItemView.FeaturedContentRow) {
            // The featured row becomes a publication row before it is drawn.
            bindFeaturedContent((RecyclerView) view, (HubItemView.FeaturedContentRow) item);
        } else if (item instanceof HubItemView.BannerSection) {
            ((BannersView) view).listener = new BannerActionForwarder(this);
            ((BannersView) view).setBanners(((HubItemView.BannerSection) item).getItems());
        } else if (item instanceof HubItemView.Books) {
            ((BooksRowView) view).listener = new BooksLoadMoreForwarder(item, this);
        }
    }

    /**
     * The hot spot's featured row: a horizontal row of the cells of its featured publications
     * that the catalogue holds (the placeholder and documents have none).
     */
    private void bindFeaturedContent(RecyclerView list, HubItemView.FeaturedContentRow row) {
        // Only publication entries whose cid the catalogue finds become cells. Others are skipped
        // without notice, so the row can be shorter than its items, or empty.
        List<HubItem.Newspaper> newspapers = new ArrayList<>();
        for (HubItem.FeaturedContent item : row.getItems()) {
            if (item.getContent() instanceof FeaturedContent.FeaturedContentPublication) {
                String cid = ((FeaturedContent.FeaturedContentPublication) item.getContent()).getData().getCid();
                Publication publication = AppComponent3.getInstance().getCatalog().findPublication(null, cid);
                if (publication != null) {
                    newspapers.add(new HubItem.Newspaper(publication, true, false, false, false, 28, null));
                }
            }
        }
        // The row's filter carries over, so the cells use its mode.
        bindPublications(list, new HubItemView.PublicationsSection(newspapers, false, row.getFilter()));
    }

    /**
     * A grid or a horizontal row of publication cells, each a column of the list's width; the
     * thumbnails come from the current image server.
     */
    private void bindPublications(RecyclerView list, HubItemView.PublicationsRow row) {
        Context context = list.getContext();
        // Example: width 1080 with 3 columns gives cells 360 wide and 360 * 4 / 3 = 480 tall.
        // While width is still 0, cells are 0 by 0.
        int columns = context.getResources().getInteger(R.integer.publications_column_count);
        int cellWidth = width / columns;
        // With no current configuration, the image base address is empty.
        GiftRepository configuration = GiftRepository.current().getValue();
        PublicationsListAdapter adapter = new PublicationsListAdapter(
                configuration == null ? "" : configuration.imageServerDownloadUrl,
                new Point(cellWidth, cellWidth * 4 / 3), false, viewModel.disposables, row.getFilter().mode, null, null);
        // Only PublicationsGrid rows get a grid; every other row scrolls horizontally. A new
        // layout manager and adapter on each bind mean the nested list's scroll position starts
        // over.
        list.setLayoutManager(row instanceof HubItemView.PublicationsGrid ? new GridLayoutManager(context, columns)
                : new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        List<HubItemView<?>> cells = new ArrayList<>();
        // Each newspaper is wrapped as a Publication cell for the nested adapter.
        for (HubItem.Newspaper newspaper : row.getItems()) {
            cells.add(new HubItemView.Publication(newspaper));
        }
        adapter.submitList(cells);
    }
}

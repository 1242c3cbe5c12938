/*
 * Lists My Library's downloaded issues in a vertical RecyclerView and keeps its rows current from
 * three streams that bind subscribes to: the view model's selection, its issue list (handed to
 * TrialCallbacks kind 6 on the main thread) and the bus's item updates. All three live in one
 * CompositeDisposable, cleared on each bind and on detach, so a view bound again never keeps its
 * old streams. The adapter reads the view model that bind stores; until then cells show unselected
 * and a tap opens the issue. A tap in selection mode changes the selected set and pushes it to the
 * selection subject, whose subscription redraws every row.
 */
package com.evsanor.pressreader.android.oem.publications.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.thumbnail.NewspaperDownloadProgress;
import com.evsanor.pressreader.android.v2.thumbnail.view.DownloadProgressView;
import com.evsanor.pressreader.android.v2.thumbnail.view.MyLibraryThumbnailView;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.callbacks2.ReaderActivity;
import app.downloads.DownloadModel;
import app.issue.LibraryItem;
import app.library.MyLibraryViewModel;
import app.trial.TrialCallbacks;
import app.ui.dispatch.CallbackDispatcher;
import bus.RxBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import pd.ItemUpdateEvent;
import reader.open.NewspaperOpenHelper;

/**
 * The downloaded issues of My Library: a list of the library's issues, or a placeholder while it
 * has none (TrialCallbacks kind 6 switches between them). Shown as its expanded variant.
 */
public abstract class DownloadedView extends FrameLayout {
    /**
     * Public and final so the TrialCallbacks that bind creates can work on the same adapter the
     * list shows.
     */
    public final Adapter adapter = new Adapter();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public DownloadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.downloaded_view, this, true);
        RecyclerView list = findViewById(R.id.downloads_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    /** Follows the view model's issues, and redraws an issue's row as each part of its download arrives. */
    public void bind(MyLibraryViewModel viewModel) {
        adapter.viewModel = viewModel;
        // Cleared before adding, so calling bind again replaces the old subscriptions instead of
        // redrawing twice per event.
        subscriptions.clear();
        // Every row is redrawn, since any cell's selected frame may have changed.
        subscriptions.add(viewModel.selectedIssuesSubject.subscribe(selected -> adapter.notifyDataSetChanged()));
        subscriptions.add(viewModel.issuesSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrialCallbacks(this, adapter, 6)));
        subscriptions.add(RxBus.instance.listen(ItemUpdateEvent.class).observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // indexOf compares with equals and gives -1 for an issue not in the list,
                    // which is then ignored.
                    int position = adapter.items.indexOf(event.item);
                    if (position >= 0) {
                        adapter.notifyItemChanged(position);
                    }
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // After detach no stream redraws this view; a view attached again needs bind again to
        // follow the view model.
        subscriptions.clear();
    }

    /**
     * One cell per issue: its cover (the downloaded thumbnail), title and date, with the download
     * state over the cover (CallbackDispatcher kind 8: the progress while downloading, the mark of
     * a downloaded or kept issue). In selection mode a tap selects or unselects the issue (kind 9
     * frames a selected cell); otherwise it opens the issue.
     */
    public static final class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        /**
         * The rows in display order; onBindViewHolder and bind's update lookup both index it by
         * position.
         */
        public List<LibraryItem> items = new ArrayList<>();
        /**
         * Null until DownloadedView.bind sets it; every use checks for that.
         */
        MyLibraryViewModel viewModel;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyLibraryThumbnailView cell = new MyLibraryThumbnailView(parent.getContext(), null);
            // The cover frame takes this width and half again as height, e.g. 100 px wide gives
            // 100 x 150.
            int width = parent.getResources().getDimensionPixelSize(R.dimen.publications_publication_cell_width);
            int padding = parent.getResources().getDimensionPixelSize(R.dimen.publications_publication_cell_spacing);
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            // a page's proportions; an issue without its cover yet shows the plain background
            cell.frame.setLayoutParams(new LinearLayout.LayoutParams(width, width * 3 / 2));
            cell.thumbnail.setBackgroundResource(R.color.grey_3);
            DownloadProgressView progress = new DownloadProgressView(parent.getContext(), null);
            cell.frame.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            return new Holder(cell, progress);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            LibraryItem item = items.get(position);
            MyLibraryThumbnailView cell = holder.cell;
            cell.titleView.setText(item.title);
            cell.dateView.setText(item.getIssueDate() == null ? null
                    : DateFormat.getMediumDateFormat(cell.getContext()).format(item.getIssueDate()));
            // the widget thumbnail the download fetched, a small image
            cell.thumbnail.setImageDrawable(null);
            if (item.hasThumbnail()) {
                // Read and decoded on the calling thread at each bind; the stream is closed by
                // try-with-resources, and undecodable data gives a null bitmap, leaving the grey
                // background.
                try (InputStream in = new BufferedInputStream(new FileInputStream(item.getThumbnailFile()))) {
                    cell.thumbnail.setImageBitmap(BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    timber.log.Timber.e(e);
                }
            }
            // A new model per bind, so a recycled overlay never shows another issue's progress.
            holder.progress.model = new DownloadProgressView.Model(item);
            holder.progress.model.progress = item.getProgress();
            // Downloaded wins over downloading, and anything else counts as in the cloud; the
            // queued flag travels beside the state.
            NewspaperDownloadProgress.State status = item.isDownloaded() ? NewspaperDownloadProgress.State.Ready
                    : item.isDownloading() ? NewspaperDownloadProgress.State.Downloading : NewspaperDownloadProgress.State.Cloud;
            new CallbackDispatcher(holder.progress, 8).accept(new DownloadModel.Update(status, item.isQueued()));
            cell.setSelectionMode(viewModel != null && viewModel.selectionEnabled);
            new CallbackDispatcher(cell, 9).accept(viewModel != null && viewModel.selectedIssues.contains(item));
            // Set on each bind so the listener captures this row's item, not that of the cell's
            // earlier use.
            cell.setOnClickListener(view -> onClick(view, item));
        }

        private void onClick(View view, LibraryItem item) {
            if (viewModel == null || !viewModel.selectionEnabled) {
                // The view's context must be a ReaderActivity, or the cast throws.
                NewspaperOpenHelper.openIssue((ReaderActivity) view.getContext(), item.getCid(), item.getIssueDate());
                return;
            }
            // Toggles membership: remove returns false when the issue was not selected, so it is
            // added; a selected issue is just removed.
            if (!viewModel.selectedIssues.remove(item)) {
                viewModel.selectedIssues.add(item);
            }
            // The same set is pushed again, and the selection subscription in bind then redraws
            // every row with the new frames.
            viewModel.selectedIssuesSubject.onNext(viewModel.selectedIssues);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keeps the progress overlay, which is added in code inside the cover frame and so has no
         * id to look up.
         */
        static final class Holder extends RecyclerView.ViewHolder {
            final MyLibraryThumbnailView cell;
            final DownloadProgressView progress;

            Holder(MyLibraryThumbnailView cell, DownloadProgressView progress) {
                super(cell);
                this.cell = cell;
                this.progress = progress;
            }
        }
    }
}

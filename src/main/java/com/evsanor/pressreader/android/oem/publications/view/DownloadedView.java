package com.evsanor.pressreader.android.oem.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.laopinion.android.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks2.ReaderActivity;
import app.issue.LibraryItem;
import app.library.MyLibraryViewModel;
import app.trial.TrialCallbacks;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import reader.open.NewspaperOpenHelper;

/**
 * The downloaded issues of My Library: a list of the library's issues, or a placeholder while it
 * has none (TrialCallbacks kind 6 switches between them). Shown as its expanded variant.
 */
public abstract class DownloadedView extends FrameLayout {
    public final Adapter adapter = new Adapter();
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    public DownloadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.downloaded_view, this, true);
        RecyclerView list = findViewById(R.id.downloads_recycler_view);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
    }

    /** Follows the view model's issues. */
    public void bind(MyLibraryViewModel viewModel) {
        adapter.viewModel = viewModel;
        subscriptions.clear();
        subscriptions.add(viewModel.selectedIssuesSubject.subscribe(selected -> adapter.notifyDataSetChanged()));
        subscriptions.add(viewModel.issuesSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrialCallbacks(this, adapter, 6)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.clear();
    }

    /**
     * One row per issue: its title. In selection mode a tap selects or unselects the issue (a
     * selected row is activated); otherwise it opens the issue.
     */
    public static final class Adapter extends RecyclerView.Adapter<Adapter.Holder> {
        public List<LibraryItem> items = new ArrayList<>();
        MyLibraryViewModel viewModel;

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            return new Holder(row);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            LibraryItem item = items.get(position);
            holder.title.setText(item.title);
            holder.title.setActivated(viewModel != null && viewModel.selectedIssues.contains(item));
            holder.title.setOnClickListener(view -> onClick(view, item));
        }

        private void onClick(View view, LibraryItem item) {
            if (viewModel == null || !viewModel.selectionEnabled) {
                NewspaperOpenHelper.openIssue((ReaderActivity) view.getContext(), item.getCid(), item.getIssueDate());
                return;
            }
            if (!viewModel.selectedIssues.remove(item)) {
                viewModel.selectedIssues.add(item);
            }
            viewModel.selectedIssuesSubject.onNext(viewModel.selectedIssues);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        static final class Holder extends RecyclerView.ViewHolder {
            final TextView title;

            Holder(TextView title) {
                super(title);
                this.title = title;
            }
        }
    }
}

/*
 * An RxJava Action that casts its target according to type and runs one task: 0 records an article
 * read for the pager view model, 1 starts an IssueOpenController, 2 clears a NewspaperSearchHost
 * query, 3 runs an unconditional delete on the full_text_search_history table, and any other value
 * resets a SearchAutoComplete.
 */
package app.article;

import com.evsanor.pressreader.android.newspaperview.NewspaperSearchHost;
import com.evsanor.pressreader.android.search.SearchAutoComplete;

import app.di.AppComponent3;

import history.SearchHistoryRepository;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import reader.open.IssueOpenController;

import config.DataSource;

// Runs one of several unrelated actions, chosen by type.
public final class ReaderRunnable implements io.reactivex.functions.Action {
    /**
     * Its runtime class must match the branch chosen by type, or the cast in run throws
     * ClassCastException.
     */
    public final Object target;
    public final int type;

    public ReaderRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        if (i == 0) {
            ArticlePagerViewModel articlePagerViewModel = (ArticlePagerViewModel) this.target;
            Intrinsics.checkNotNullParameter(articlePagerViewModel, "this$0");
            DataSource dataSource = AppComponent3.getInstance().getSettings();
            // The read count defaults to 0, so the first recorded read stores 1.
            int i2 = dataSource.preferences.getInt("article_reads_count", 0) + 1;
            dataSource.preferences.edit().putInt("article_reads_count", i2).apply();
            // At most one milestone is tracked per run, and 30 is checked first: at count 30 with
            // neither flag set only the 30-read event is tracked, and the 10-read check waits for
            // a later run.
            if (i2 >= 30 && !dataSource.preferences.getBoolean("article_30_reads", false)) {
                articlePagerViewModel.analyticsService.track30Reads();
                android.support.v4.media.c_2.g(dataSource.preferences, "article_30_reads", true);
            } else if (i2 >= 10 && !dataSource.preferences.getBoolean("article_10_reads", false)) {
                articlePagerViewModel.analyticsService.track10Reads();
                android.support.v4.media.c_2.g(dataSource.preferences, "article_10_reads", true);
            }
            articlePagerViewModel.hasPendingLoad = true;
        } else if (i == 1) {
            ((IssueOpenController) this.target).start();
        } else if (i == 2) {
            ((NewspaperSearchHost) this.target).searchView.setQuery("");
        } else if (i != 3) {
            SearchAutoComplete.reset((SearchAutoComplete) this.target);
        } else {
            SearchHistoryRepository searchHistoryStore = (SearchHistoryRepository) this.target;
            Objects.requireNonNull(searchHistoryStore);
            // Any failure of the delete is caught and logged with Timber, so the action completes
            // normally.
            try {
                searchHistoryStore.database.delete("full_text_search_history", null, null);
            } catch (Throwable th) {
                timber.log.Timber.e(th);
            }
        }
    }
}

/*
 * Acts as one two-value callback for many unrelated interfaces: an event store query, a scheduler
 * lookup, a newspaper lookup, a sync reset, task completion and several dialog and menu listeners.
 * Each method casts first and second to the fixed types its interface needs and passes them, with
 * its own input, on to those objects. With no kind field, the interface a caller registers the
 * instance under alone decides which pair of types the instance must hold.
 */
package app.dispatch8;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import app.actions.ArticleActions;
import app.articlemenu.ArticleMenuView;
import app.contextmenu.ArticleContextMenu;
import app.core.OptionalValue;
import app.dialogs.ActionDialog;
import app.links.Article;
import app.menus.ActionPopup;
import app.model.FilterFactory;
import app.model.Newspaper;
import app.model.SyncState;
import app.newspapers.NewspaperRepository;
import app.popups.Dialogs;
import app.settings.ReadingSettings;
import app.sync.SyncViewModel;

import bo.app.h4_2;

import com.evsanor.pressreader.android.NewspaperView;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.view.SearchResultsArticlesView;

import h7.e;

import java.util.List;
import java.util.Objects;

import k5.m_2;

import app.crash.b0;

/**
 * Callback that captures two values and forwards them to the owning component.
 */
public final class DelegatingCallback implements e, s5.a_2.a_3, r5.x_2.a_2, la.a_2.a_3, h5.h_2,
        Dialogs.ActionListener, kn.x_2, ArticleMenuView.Listener, kn.q, Dialogs.ViewListener {
    public final Object first;
    public final Object second;

    public DelegatingCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object apply(Object obj) {
        r5.x_2 eventStore = (r5.x_2) this.first;
        m_2 transportContext = (m_2) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        h5.b_2 f = r5.x_2.f;
        // Answers whether any event exists for the transport context. An unknown context id gives
        // FALSE without running a query; otherwise LIMIT 1 stops at the first matching row.
        Long contextId = eventStore.t(database, transportContext);
        return contextId == null ? Boolean.FALSE : (Boolean) r5.x_2.A(eventStore.h().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), r5.m_2.d);
    }

    @Override
    public final Object b() {
        q5.j_2 scheduler = (q5.j_2) this.first;
        m_2 transportContext = (m_2) this.second;
        // Delegates the lookup for the transport context to the scheduler's store c.
        return scheduler.c.y(transportContext);
    }

    @Override
    public final void c(kn.v_2 emitter) {
        NewspaperRepository repository = (NewspaperRepository) this.first;
        String str = (String) this.second;
        Objects.requireNonNull(repository);
        NewspaperFilter filter = FilterFactory.createDefault();
        // The filter is narrowed to an exact cid match, and only the first loaded newspaper is
        // emitted. An empty result emits OptionalValue.of(null) rather than an error.
        filter.cid = str;
        filter.exactMatch = true;
        List<Newspaper> newspapers = repository.loadNewspapers(filter, emitter);
        OptionalValue value = OptionalValue.of(!newspapers.isEmpty() ? newspapers.get(0) : null);
        ((xn.b_2.a_2) emitter).a(value);
    }

    @Override
    public final void onAction(ArticleActions.Action action) {
        Article it = (Article) this.first;
        SearchResultsArticlesView this$0 = (SearchResultsArticlesView) this.second;
        xo.i_2.f(this$0, "this$0");
        // A null article ignores the action.
        if (it != null) {
            SearchResultsArticlesView.Companion companion = SearchResultsArticlesView.Companion;
            this$0.onArticleAction(it, action);
        }
    }

    @Override
    public final void onViewClicked(View view) {
        ActionDialog.ViewBinder this$0 = (ActionDialog.ViewBinder) this.first;
        Article article = (Article) this.second;
        // The clicked view is handed to the context menu together with the dialog's source and
        // true.
        new ArticleContextMenu(article, view, this$0.this$0.source, true);
    }

    @Override
    public final void f(Exception exc) {
        h7.h_2 this_setTaskOnResultCallback = (h7.h_2) this.first;
        b0 it = (b0) this.second;
        v9.a_2 transform = y9.a_2.b;
        // Exactly one outcome is set on the task source: c with a non-null exception, otherwise d
        // with the captured report.
        if (exc != null) {
            this_setTaskOnResultCallback.c(exc);
        } else {
            this_setTaskOnResultCallback.d(it);
        }
    }

    @Override
    public final void h(kn.p_2 emitter) {
        SyncViewModel this$0 = (SyncViewModel) this.first;
        Service service = (Service) this.second;
        xo.i_2.f(this$0, "this$0");
        xo.i_2.f(service, "$service");
        // Pending tasks are cancelled and the cache cleared first. If the service's sync is still
        // active, the emitter blocks the calling thread for 10 seconds before completing. A failed
        // or interrupted sleep is only logged, and the emitter still completes.
        this$0.tasks.cancel();
        this$0.cache.clear();
        if (SyncState.forService(service, true).active) {
            try {
                Thread.sleep(10000L);
            } catch (Exception exception) {
                pt.a_2.a.d(exception);
            }
        }
        ((wn.c_2.a_2) emitter).onComplete();
    }

    @Override
    public final void k(la.b_2 provider) {
        la.a_2.a_3 handler = (la.a_2.a_3) this.first;
        la.a_2.a_3 other = (la.a_2.a_3) this.second;
        int c = n9.q.c;
        // Both handlers receive the same provider, handler first and then other.
        handler.k(provider);
        other.k(provider);
    }

    @Override
    public final void onDialogAction(int i) {
        NewspaperView this$0 = (NewspaperView) this.first;
        ActionPopup this_apply = (ActionPopup) this.second;
        String str = NewspaperView.TAG;
        this$0.dismissPopup(this_apply);
        ReadingSettings settings = this$0.readingSettings;
        // Toggles smart zoom by writing the inverted value under smart_zoom with apply, which
        // saves in the background. The render view, if any, is then redrawn.
        boolean z = !settings.isSmartZoomEnabled();
        settings.preferences.edit().putBoolean("smart_zoom", z).apply();
        View renderView = this$0.getRenderView();
        if (renderView != null) {
            renderView.invalidate();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // Forwards the captured context and list with the task's Void result to a static handler
        // in h4_2.
        h4_2.a((Context) this.first, (List) this.second, (Void) obj);
    }
}

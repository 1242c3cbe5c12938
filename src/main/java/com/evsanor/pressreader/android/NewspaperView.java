package com.evsanor.pressreader.android;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.evsanor.laopinion.android.R;

import com.evsanor.pressreader.android.core.RouterFragment;
import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.newspaperview.BaseRenderView;

import app.callbacks2.BackgroundCallable;
import app.callbacks2.ErrorConsumer;
import app.callbacks2.PageEventConsumer;
import app.callbacks2.ReaderActivity;
import app.dispatch8.MultiCallback;
import app.di.AppComponent3;
import app.issue.LibraryItem;
import app.issue.LibraryManager;
import app.reader.ReaderMode;
import app.reader.control.ReaderController;
import app.settings.ReaderPreferences;
import config.DataSource;
import crashreporting.ErrorReporter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import sheets.ActionSheet;

/**
 * The newspaper reader: the activity showing the pages of one open issue (intent extra
 * "issue_id"), with the current page, its render view, the selected article and the article
 * router above the pages.
 */
public class NewspaperView extends ReaderActivity {
    public static final String TAG = "NewspaperView";

    /** The article to select again after recreate(); static so it outlives the old instance. */
    public static String lastArticleId;

    public final String logTag = TAG;
    public final ErrorReporter errorReporter = AppComponent3.getInstance().errorReporter;
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    public final NewspaperView$LoadListener loadListener = new NewspaperView$LoadListener(this);

    public DataSource dataSource;
    /** The user settings again, under the name the highlight switch reads them. */
    public DataSource highlightSettings;
    public ReaderPreferences preferences;
    public LibraryManager libraryManager;
    public LibraryItem libraryItem;
    /** The open issue again, under the name the issue events compare against. */
    public LibraryItem currentItem;
    public Service service;

    public ReaderController controller;
    /** The page controller again, under the name the article-view switch reads its state. */
    public ReaderController readerView;
    public BaseRenderView renderView;
    /** The render view again, under the name the page-reset task reads it. */
    public BaseRenderView viewer;
    public FrameLayout contentLayout;
    public RouterFragment routerFragment;

    public int currentPage;
    public boolean pendingSliderHide;
    public boolean fullScreen;
    public boolean articleOpened;
    public RectF highlightRect;
    public View highlightOverlay;
    /** The open article's action sheet, while shown. */
    public ActionSheet articleSheet;

    /** The library's issues per service, which the reader's issue requests read. */
    public app.requests.IssueRequestFactory.Repository getIssueRepository() {
        return new app.requests.IssueRequestFactory.Repository(libraryManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        applyTheme();
        super.onCreate(savedInstanceState);
        AppComponent3 component = AppComponent3.getInstance();
        dataSource = component.getSettings();
        highlightSettings = dataSource;
        preferences = new ReaderPreferences(dataSource.preferences);
        libraryManager = component.getLibraryManager();
        libraryItem = libraryManager.findItem(getIntent().getStringExtra("issue_id"));
        currentItem = libraryItem;
        if (libraryItem == null) {
            finish();
            return;
        }
        service = component.getServiceManager().getService(libraryItem.getServiceName());
        controller = new ReaderController(libraryItem);
        readerView = controller;
        currentPage = controller.currentPage;

        contentLayout = new FrameLayout(this);
        renderView = new BaseRenderView(this, libraryItem);
        viewer = renderView;
        renderView.listener = new MultiCallback(this, 0);
        contentLayout.addView(renderView);
        // the action bar with the issue's title, above the pages
        Toolbar toolbar = new Toolbar(this);
        toolbar.setBackgroundResource(R.color.colorPrimary);
        toolbar.setTitleTextColor(Color.WHITE);
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.addView(toolbar);
        screen.addView(contentLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(screen);
        setSupportActionBar(toolbar);
        setTitle(libraryItem.getTitle());

        // the parts of the issue that its download brings in while it is open
        subscriptions.add(bus.RxBus.instance.listen(pd.ItemUpdateEvent.class)
                .map(event -> new events.IssueEvent(event.status, event.item)).subscribe(new PageEventConsumer(this, 0)));
        loadListener.onLoadStarted();
        reloadPages(true);
    }

    @Override
    public void onDestroy() {
        subscriptions.clear();
        super.onDestroy();
    }

    /** Builds the page layout off the main thread, then restores the page and article. */
    public void reloadPages(boolean restore) {
        subscriptions.add(Single.fromCallable(new BackgroundCallable(this, 0))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(loadListener::onLoadFinished)
                .subscribe(layout -> {
                    if (restore) {
                        restoreState();
                    } else {
                        refresh();
                    }
                }, new ErrorConsumer(this, 1)));
    }

    /**
     * Reloads the open issue: item replaces it when given; reloadLayout rebuilds the pages;
     * keepPage stays on the current page instead of the issue's stored one; redraw repaints.
     */
    public void reloadIssue(LibraryItem item, boolean reloadLayout, boolean keepPage, boolean redraw) {
        if (item != null) {
            libraryItem = item;
            currentItem = item;
            controller = new ReaderController(item);
            readerView = controller;
        }
        if (!keepPage) {
            currentPage = libraryItem.currentPage;
        }
        controller.currentPage = currentPage;
        if (reloadLayout) {
            reloadPages(false);
        } else if (redraw) {
            refresh();
        }
    }

    /** Goes back to the stored page and reselects the article kept across recreate(). */
    public void restoreState() {
        openPage(libraryItem.currentPage);
        if (lastArticleId != null) {
            controller.selectArticle(lastArticleId);
            lastArticleId = null;
        }
        refresh();
    }

    /** Shows that page and stores it as the issue's last read page. */
    public void openPage(int page) {
        currentPage = page;
        controller.currentPage = page;
        renderView.setCurrentPage(page);
        libraryItem.setPageCount(page);
        refreshControls();
        refresh();
    }

    /** The page slider picked a spread. */
    public void goToPage(int spread) {
        openPage(spread);
    }

    /** Redraws the current page, rendering it when it isn't drawn yet (its pages may have come since it was asked for). */
    public void refresh() {
        if (renderView != null) {
            renderView.refresh(true);
        }
    }

    /**
     * The render view changed what it shows: a page it turned to (a swipe) becomes the page read;
     * the title and menu follow it.
     */
    public void handleRenderEvent() {
        if (renderView.getDisplayBox().currentPage != currentPage) {
            openPage(renderView.getDisplayBox().currentPage);
        } else {
            refreshControls();
        }
    }

    public void refreshControls() {
        if (libraryItem != null) {
            setTitle(libraryItem.getTitle());
        }
        supportInvalidateOptionsMenu();
    }

    /** Shows or hides the action bar; hiding waits while the page slider is still in use. */
    public void updateToolbars(boolean show) {
        if (getSupportActionBar() == null) {
            return;
        }
        if (show && !fullScreen) {
            getSupportActionBar().show();
        } else if (!pendingSliderHide) {
            getSupportActionBar().hide();
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        updateToolbars(!fullScreen);
    }

    public void setArticleOpened(boolean opened) {
        articleOpened = opened;
        refreshControls();
    }

    /** Closes the article shown over the pages and goes back to them. */
    public void closeArticle() {
        if (routerFragment != null) {
            routerFragment.clearStack();
        }
        setArticleOpened(false);
    }

    public View getRenderView() {
        return renderView;
    }

    public BaseRenderView getCurrentRenderView() {
        return renderView;
    }

    public View getCurrentView() {
        return renderView;
    }

    /** The open issue, under the name the issue request reads it. */
    public LibraryItem getCurrentIssue() {
        return libraryItem;
    }

    /** Kept in the preferences, as recreate() follows. */
    public void setReaderMode(ReaderMode mode) {
        preferences.prefs.edit().putString("reader_mode", mode.name()).apply();
    }

    public void dismissSheet(ActionSheet sheet) {
        if (sheet != null) {
            sheet.dismiss();
        }
        if (sheet == articleSheet) {
            articleSheet = null;
        }
    }

    /** Closes a sheet shown over the reader. */
    public void closeSheet(ActionSheet sheet) {
        dismissSheet(sheet);
    }
}

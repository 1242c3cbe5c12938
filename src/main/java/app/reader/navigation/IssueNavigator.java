/*
 * Steps playback through one issue arranged as sections of articles, keeping the position as
 * sectionIndex and articleIndex on issue. The constructor loads the issue from the library item
 * when offline, or from the repository otherwise, and hands it to a callback built with this
 * navigator. Until issue is assigned, several accessors throw
 * UninitializedPropertyAccessException. getSections, getLanguageIso, nextSection, movePrevious,
 * previousSection, moveNextArticle and saveState check initialized or a null issue first. Each
 * move updates both indices and then dispatches the new current article with a command naming the
 * kind of move. saveState writes the position and the opened articles to the newspaper_radio
 * table.
 */
package app.reader.navigation;

import actions.EndOfIssue;
import actions.ForwardNavigation;
import actions.NavigationAction;
import actions.NextSection;
import actions.Play;
import actions.PreviousArticle;
import actions.PreviousSection;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.di.AppComponent3;
import app.issue.LibraryItem;

import callbacks.ErrorCallback;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.analytics.customprofiles.SwitchingCallback;

import commands.Command;

import database.RadioDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Single;

import radio.RadioIssue;
import radio.RadioItem;
import radio.RadioSection;
import radio.RadioStore;

import repository.RadioRepository;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import io.reactivex.internal.operators.single.SingleFromCallable;

import kotlin.jvm.internal.Intrinsics;

public final class IssueNavigator extends BaseNavigator {
    public RadioIssue issue;
    public final LibraryItem libraryItem;
    public final Service service;
    /**
     * Language given at construction; when it is null, getLanguageIso falls back to the loaded
     * issue's language.
     */
    public final String languageIso;
    public final String issueId;
    public final Date issueDate;
    public final RadioStore radioStore;
    /**
     * getLanguageIso, getSections, previousSection and moveNextArticle read this before they touch
     * issue.
     */
    public final AtomicBoolean initialized;
    /** initialized, under the name the issue loader sets. */
    public final AtomicBoolean loaded;
    /** The library item the issue is read from, or null when it loads from the server. */
    public final LibraryItem issueInfo;
    /** Where the playback was started from; copied onto the loaded issue. */
    public String source;
    /** The publication's cid, for the title lookup when there is no library item. */
    public String publicationCid;
    /** The article to start at, or null for the issue's saved position. */
    public ArticleTarget articleTarget;

    public IssueNavigator(LibraryItem libraryItem, Service service, RadioRepository repository, String languageIso,
            String issueId, Date issueDate, RadioStore radioStore) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.libraryItem = libraryItem;
        this.service = service;
        this.languageIso = languageIso;
        this.issueId = issueId;
        this.issueDate = issueDate;
        this.radioStore = radioStore;
        initialized = new AtomicBoolean(false);
        loaded = initialized;
        issueInfo = libraryItem;
        Single source;
        // isOfflineMode reads libraryItem, which is assigned above. Offline needs both the global
        // setting and a library item; otherwise the repository loads the issue by id, date and
        // service.
        if (isOfflineMode()) {
            // The offline load is built from the library item and service and runs on the
            // computation scheduler.
            com.appboy.k_2 loader = new com.appboy.k_2(libraryItem, service, 3);
            source = new SingleFromCallable<>(loader).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).compose(android.support.v4.media.a_2.b);
        } else {
            source = repository.loadIssue(issueId, issueDate, service);
        }
        io.reactivex.disposables.CompositeDisposable disposables = this.disposables;
        SwitchingCallback callback = new SwitchingCallback(this, 11);
        ErrorCallback errorCallback = new ErrorCallback(this, 29);
        // The loaded issue goes to callback and load errors go to errorCallback, both built with
        // this navigator; the observer is kept in disposables.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(callback, errorCallback);
        source.subscribe(observer);
        disposables.add(observer);
    }

    @Override
    public final String getLanguageIso() {
        String languageIso = this.languageIso;
        // Example: with no language given and the issue not yet loaded, this returns the empty
        // string. Once initialized, it returns the issue's language, and a null value there fails
        // the not-null check with an exception.
        if (languageIso == null) {
            if (initialized.get()) {
                RadioIssue issue = this.issue;
                if (issue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issue");
                    throw null;
                }
                languageIso = issue.languageIso;
            } else {
                languageIso = "";
            }
            Intrinsics.checkNotNullExpressionValue(languageIso, "if (isInitialized.get())\u2026uageIso else String.EMPTY");
        }
        return languageIso;
    }

    @Override
    public final List<RadioItem> getSectionArticles(int i) {
        RadioIssue issue = this.issue;
        ArrayList list = null;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        // An out-of-range index throws from get; a null entry gives null instead of a list.
        RadioSection section = (RadioSection) issue.sections.get(i);
        return section != null ? section.items : list;
    }

    @Override
    public final void selectSection(int sectionIndex) {
        RadioIssue issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        // Reselecting the current section while at its first article changes nothing and
        // dispatches nothing.
        if (sectionIndex == issue.sectionIndex) {
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            if (issue.articleIndex == 0) {
                return;
            }
        }
        // Every other case, including reselecting the current section from a later article, counts
        // as a previous-section move. Example: from section 2, article 3, selecting 2 rewinds to
        // article 0 with PreviousSection, and selecting 4 gives NextSection.
        Integer requested = sectionIndex;
        RadioIssue currentIssue = this.issue;
        if (currentIssue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        Integer current = currentIssue.sectionIndex;
        // Moving to a later section counts as forward navigation
        Command command = requested != null && current != null && requested.intValue() > current.intValue()
                ? NextSection.INSTANCE : PreviousSection.INSTANCE;
        RadioIssue updatedIssue = this.issue;
        if (updatedIssue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        // The article index is reset, so the move always lands on the first article of the chosen
        // section. Callers must pass an index within sections, because none is checked here.
        updatedIssue.articleIndex = 0;
        updatedIssue.sectionIndex = sectionIndex;
        if (updatedIssue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        RadioItem item = updatedIssue.getCurrentArticle();
        Intrinsics.checkNotNullExpressionValue(item, "issue.currentArticle");
        dispatch(new NavigationAction(item, command));
    }

    @Override
    public final void onPlaybackCompleted() {
        RadioIssue issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        // At the last article of the last section there is nowhere to go, so the current article
        // is dispatched again with EndOfIssue and the position stays. Otherwise playback advances
        // one article.
        if (issue.sectionIndex == issue.getLastSectionIndex()
                && issue.articleIndex == issue.getLastArticleIndex(issue.sectionIndex)) {
            RadioIssue currentIssue = this.issue;
            if (currentIssue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            RadioItem item = currentIssue.getCurrentArticle();
            Intrinsics.checkNotNullExpressionValue(item, "issue.currentArticle");
            EndOfIssue endOfIssue = EndOfIssue.INSTANCE;
            dispatch(new NavigationAction(item, endOfIssue));
        } else {
            moveNextArticle(false);
        }
    }

    @Override
    public final void nextSection() {
        RadioIssue issue = this.issue;
        if (issue != null) {
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            int sectionIndex = issue.sectionIndex;
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            // In the last section nothing happens. Otherwise it jumps to article 0 of the next
            // section, even from the middle of the current one; for example, section 1, article 4
            // goes to section 2, article 0.
            if (sectionIndex != issue.getLastSectionIndex()) {
                RadioIssue currentIssue = this.issue;
                if (currentIssue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issue");
                    throw null;
                }
                currentIssue.articleIndex = 0;
                currentIssue.sectionIndex++;
                if (currentIssue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issue");
                    throw null;
                }
                RadioItem item = currentIssue.getCurrentArticle();
                Intrinsics.checkNotNullExpressionValue(item, "issue.currentArticle");
                NextSection nextSection = NextSection.INSTANCE;
                dispatch(new NavigationAction(item, nextSection));
                return;
            }
        }
    }

    @Override
    public final void movePrevious() {
        RadioIssue issue = this.issue;
        if (issue != null) {
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            int sectionIndex = issue.sectionIndex;
            // Section 0, article 0 is the start of the issue, so nothing is dispatched.
            if (sectionIndex == 0) {
                if (issue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issue");
                    throw null;
                }
                if (issue.articleIndex == 0) {
                    return;
                }
            }
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            int articleIndex = issue.articleIndex;
            if (articleIndex == 0) {
                // Step back to the last article of the previous section
                sectionIndex--;
                issue.sectionIndex = sectionIndex;
                // Example: from section 2, article 0, it goes to section 1 at whatever
                // getLastArticleIndex(1) returns, such as 4. From section 2, article 3, it goes to
                // article 2 instead.
                issue.articleIndex = issue.getLastArticleIndex(sectionIndex);
            } else {
                articleIndex--;
                issue.articleIndex = articleIndex;
            }
            RadioIssue currentIssue = this.issue;
            if (currentIssue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            RadioItem item = currentIssue.getCurrentArticle();
            Intrinsics.checkNotNullExpressionValue(item, "issue.currentArticle");
            PreviousArticle previous = PreviousArticle.INSTANCE;
            dispatch(new NavigationAction(item, previous));
            return;
        }
    }

    @Override
    public final void previousSection() {
        if (!initialized.get()) {
            return;
        }
        RadioIssue issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        int sectionIndex = issue.sectionIndex;
        // In section 0 it returns even when articleIndex is above 0, so it never rewinds within
        // the first section.
        if (sectionIndex == 0) {
            return;
        }
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        // Otherwise it lands on article 0 of the previous section; for example, section 3, article
        // 5 goes to section 2, article 0.
        issue.articleIndex = 0;
        sectionIndex--;
        issue.sectionIndex = sectionIndex;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        RadioItem item = issue.getCurrentArticle();
        Intrinsics.checkNotNullExpressionValue(item, "issue.currentArticle");
        PreviousSection previousSection = PreviousSection.INSTANCE;
        dispatch(new NavigationAction(item, previousSection));
    }

    @Override
    public final void saveState() {
        RadioIssue issue = this.issue;
        // Nothing is written before an issue is loaded, or when the issue has no service, because
        // the row is keyed by service id and issue id.
        if (issue != null) {
            Service issueService = issue.service;
            if (issueService != null) {
                long serviceId = issueService.id;
                // The cursor only decides between update and insert; a null cursor skips saving.
                Cursor cursor = RadioDao.queryIssue(serviceId, issue);
                if (cursor != null) {
                    // Update the stored position if a row exists, insert one otherwise
                    if (cursor.getCount() > 0) {
                        ContentValues values = new ContentValues();
                        values.put("current_article", Integer.valueOf(issue.articleIndex));
                        values.put("current_section", Integer.valueOf(issue.sectionIndex));
                        // openedArticles is stored as its toString text.
                        values.put("opened_articles", issue.openedArticles.toString());
                        // When the helper has no database, nothing is written, but the cursor is
                        // still closed below.
                        SQLiteDatabase database = AppComponent3.getInstance().databaseHelper.getDatabase();
                        if (database != null) {
                            try {
                                // The where clause names the columns in upper case while the
                                // insert uses lower case; SQLite column names are
                                // case-insensitive, so both refer to the same columns.
                                database.update("newspaper_radio", values, "SERVICE_ID=? AND ISSUE_ID=?",
                                        new String[]{String.valueOf(serviceId), issue.issueId});
                            } catch (Exception e) {
                                // A failed write is logged with Timber and not rethrown, so
                                // callers cannot tell whether the save succeeded.
                                timber.log.Timber.e(e);
                            }
                        }
                    } else {
                        ContentValues values = new ContentValues();
                        values.put("service_id", Long.valueOf(serviceId));
                        values.put("issue_id", issue.issueId);
                        values.put("current_article", Integer.valueOf(issue.articleIndex));
                        values.put("current_section", Integer.valueOf(issue.sectionIndex));
                        values.put("opened_articles", issue.openedArticles.toString());
                        SQLiteDatabase database = AppComponent3.getInstance().databaseHelper.getDatabase();
                        if (database != null) {
                            try {
                                database.insert("newspaper_radio", null, values);
                            } catch (Exception e) {
                                timber.log.Timber.e(e);
                            }
                        }
                    }
                    // Closed after either branch, including when the write threw and was logged.
                    cursor.close();
                }
            }
        }
    }

    /**
     * Advances one article and moves into the next section after a section's last article, then
     * dispatches ForwardNavigation. It does nothing before initialization or at the very last
     * article, which onPlaybackCompleted handles with EndOfIssue.
     */
    public final void moveNextArticle(boolean force) {
        if (initialized.get()) {
            RadioIssue issue = this.issue;
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            if (!(issue.sectionIndex == issue.getLastSectionIndex()
                    && issue.articleIndex == issue.getLastArticleIndex(issue.sectionIndex))) {
                RadioIssue currentIssue = this.issue;
                if (currentIssue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issue");
                    throw null;
                }
                // Example: if getLastArticleIndex(0) is 3, article 3 of section 0 moves to section
                // 1, article 0, while article 2 moves to article 3.
                if (currentIssue.articleIndex == currentIssue.getLastArticleIndex(currentIssue.sectionIndex)) {
                    currentIssue.articleIndex = 0;
                    currentIssue.sectionIndex++;
                } else {
                    currentIssue.articleIndex++;
                }
                RadioIssue updatedIssue = this.issue;
                if (updatedIssue == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("issue");
                    throw null;
                }
                RadioItem item = updatedIssue.getCurrentArticle();
                Intrinsics.checkNotNullExpressionValue(item, "issue.currentArticle");
                ForwardNavigation forward = ForwardNavigation.INSTANCE;
                dispatch(new NavigationAction(item, forward));
                return;
            }
        }
    }

    @Override
    public final int getCurrentArticle() {
        // Index within the current section, not within the whole issue.
        RadioIssue issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        return issue.articleIndex;
    }

    @Override
    public final int getCurrentSection() {
        RadioIssue issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        return issue.sectionIndex;
    }

    @Override
    public final List<RadioSection> getSections() {
        // Returns null rather than throwing until initialized is set.
        boolean isInitialized = initialized.get();
        ArrayList list = null;
        if (isInitialized) {
            RadioIssue issue = this.issue;
            if (issue == null) {
                Intrinsics.throwUninitializedPropertyAccessException("issue");
                throw null;
            }
            list = issue.sections;
        }
        return list;
    }

    @Override
    public final boolean isOfflineMode() {
        // Needs both the global offline setting and a library item; with no library item, the
        // constructor always loads from the repository.
        return AppComponent3.getInstance().getSettings().isOfflineMode() && libraryItem != null;
    }

    @Override
    public final void play() {
        // Dispatches the current article again without changing the position.
        RadioIssue issue = this.issue;
        if (issue == null) {
            Intrinsics.throwUninitializedPropertyAccessException("issue");
            throw null;
        }
        RadioItem item = issue.getCurrentArticle();
        Intrinsics.checkNotNullExpressionValue(item, "issue.currentArticle");
        Play play = Play.INSTANCE;
        dispatch(new NavigationAction(item, play));
    }

    @Override
    public final void next() {
        moveNextArticle(true);
    }

    public final void logIssueDate(RadioIssue issue, String title, Date date) {
        if (issue != null) {
            String.format("%1$s (%2$s)", title, new SimpleDateFormat("dd MMM yyyy", Locale.US).format(date));
        }
    }
}

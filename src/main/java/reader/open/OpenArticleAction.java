/*
 * Zero-argument callback that starts the issue reader for a library item, adds an article id and
 * page number from the NewspaperInfo when present, records the open with the analytics tracker,
 * then runs the optional completion runnable.
 */
package reader.open;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

import app.di.AppComponent3;
import app.issue.LibraryItem;

public final class OpenArticleAction implements kotlin.jvm.functions.Function0 {
    public final LibraryItem item;
    public final NewspaperInfo info;
    public final Activity activity;
    public final Runnable onDone;

    public OpenArticleAction(LibraryItem libraryItem, NewspaperInfo newspaperInfo, Activity activity, Runnable runnable) {
        this.item = libraryItem;
        this.info = newspaperInfo;
        this.activity = activity;
        this.onDone = runnable;
    }

    @Override
    public final Object invoke() {
        LibraryItem libraryItem = this.item;
        NewspaperInfo newspaperInfo = this.info;
        Activity activity = this.activity;
        Runnable runnable = this.onDone;
        Intent createIssueIntent = AppComponent3.getInstance().getArticleActions().createIssueIntent(libraryItem);
        if (!TextUtils.isEmpty(newspaperInfo.articleId)) {
            createIssueIntent.putExtra("article_id", newspaperInfo.articleId);
        }
        // A page number of 0 or below counts as no page, so the intent gets no page_number extra.
        if (newspaperInfo.pageNumber > 0) {
            createIssueIntent.putExtra("page_number", newspaperInfo.pageNumber);
        }
        activity.startActivity(createIssueIntent);
        AppComponent3.getInstance().analyticsTracker.trackIssueOpened(libraryItem);
        // onDone runs once startActivity returns, which is before the reader is on screen.
        if (runnable != null) {
            runnable.run();
        }
        // Returns null rather than Unit, so callers must not rely on the value.
        return null;
    }
}

package tracking;

import android.os.SystemClock;

import analytics.ArticleEvent;
import analytics.UiDescriptor;
import analytics2.AnalyticsTracker;

/**
 * Times the read of the article a reader screen shows: the time counts only while the screen is
 * shown, and the read goes to the analytics when the next article is tracked or the screen stops.
 */
public final class ArticleTracker {
    public final UiDescriptor screen;
    public final AnalyticsTracker analytics;
    private ArticleEvent event;
    private long shownAt;

    public ArticleTracker(UiDescriptor screen, AnalyticsTracker analytics) {
        this.screen = screen;
        this.analytics = analytics;
    }

    /** Ends the current read and starts timing this one. */
    public void track(ArticleEvent event) {
        stop();
        this.event = event;
        shownAt = SystemClock.elapsedRealtime();
    }

    public void onShown() {
        if (event != null && shownAt == 0) {
            shownAt = SystemClock.elapsedRealtime();
        }
    }

    public void onHidden() {
        if (shownAt != 0) {
            event.durationMillis += SystemClock.elapsedRealtime() - shownAt;
            shownAt = 0;
        }
    }

    /** Ends the current read, if any, and reports it. */
    public void stop() {
        if (event == null) {
            return;
        }
        onHidden();
        analytics.trackArticleRead(screen, event);
        event = null;
    }
}

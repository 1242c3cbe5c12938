package com.evsanor.pressreader.android.core.analytics.customprofiles;

import java.util.List;

import analytics2.AnalyticsEvents;
import app.links.Issue;
import io.reactivex.Observable;

/**
 * The custom analytics profiles: the trackers an opened issue is reported to, besides the app's
 * own analytics.
 */
public final class CustomProfileManager {
    public final List<AnalyticsEvents> profiles;

    public CustomProfileManager(List<AnalyticsEvents> profiles) {
        this.profiles = profiles;
    }

    /** Gives each profile's tracker; the subscriber logs the issue to it. */
    public Observable<AnalyticsEvents> reportIssue(Issue issue) {
        return Observable.fromIterable(profiles);
    }
}

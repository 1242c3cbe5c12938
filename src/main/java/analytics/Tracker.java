package analytics;

/** One of the analytics trackers handed to the app at start-up (app.splash.TrackerParams). */
public interface Tracker {
}

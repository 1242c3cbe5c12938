package app.reader.navigation;

/** An activity of the app that can open issues; ReaderActivity, the base of the app's activities, is one. */
public interface BaseActivity {
}

package app.di;

/** Static access to the app's object graph under the name the comment share uses. */
public final class App {
    private App() {
    }

    public static AppComponent3 component() {
        return AppComponent3.getInstance();
    }
}

package app.api;

/** The XML command request (ApiRequest) under the name the debug settings and the gift task use. */
public class LibraryActivity extends ApiRequest {
    public LibraryActivity(String command, boolean keepResult) {
        super(command, keepResult);
    }
}

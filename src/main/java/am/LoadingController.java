package am;

/** Shows a screen's loading state; onError switches it to the error state. */
public class LoadingController {
    public boolean loading;
    public boolean failed;

    public void onError() {
        loading = false;
        failed = true;
    }
}

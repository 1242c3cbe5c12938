package ol;

/** A runtime permission request; its listener learns whether the permission was granted. */
public final class PermissionRequest {

    private PermissionRequest() {
    }

    public interface ResultListener {
        void onResult(boolean granted);
    }
}

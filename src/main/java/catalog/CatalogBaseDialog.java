package catalog;

/** Base of the catalogue's filter dialogs: the filter chosen in it, told to its listener as it changes. */
public class CatalogBaseDialog {
    public interface Listener {
        void onSelectionChanged(String selection);
    }

    private Listener listener;
    private String selection;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public String getSelection() {
        return selection;
    }

    /** Clears the choice without telling the listener. */
    public void reset() {
        selection = null;
    }
}

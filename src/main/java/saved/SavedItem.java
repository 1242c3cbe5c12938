package saved;

import com.evsanor.pressreader.android.core.Service;

/** An item the user saved (an article or issue) and the service it is saved under. */
public final class SavedItem {
    public final String id;
    public Service service;

    public SavedItem(String id, Service service) {
        this.id = id;
        this.service = service;
    }
}

package app.collections;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;

/** The user's article collections as one list, with the title the collections screen shows. */
public class RadioList extends ArrayList<Collection> {
    public String title;

    public RadioList(int initialCapacity) {
        super(initialCapacity);
    }

    public RadioList(java.util.Collection<? extends Collection> collections) {
        super(collections);
    }

    /** The sort order of the collections, copied from the settings when the list was built. */
    public String value;
}

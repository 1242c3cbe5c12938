package issues;

import androidx.fragment.app.Fragment;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

/** A screen about one issue; item names the issue it shows. */
public class IssueFragment extends Fragment {
    /** The screen type an issue screen is registered under. */
    public static final int TYPE = 1;

    public Item item;

    /** The issue a screen shows: cid holds the issue's newspaper info (publication cid, issue date, service). */
    public static final class Item {
        public final NewspaperInfo cid;

        public Item(NewspaperInfo cid) {
            this.cid = cid;
        }
    }
}

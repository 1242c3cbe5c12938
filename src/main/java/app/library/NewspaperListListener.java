package app.library;

import com.evsanor.pressreader.android.mylibrary.NewspaperInfo;

/** Told which newspaper (cid and issue date) was picked from a newspaper list. */
public interface NewspaperListListener {
    void onNewspaperClick(NewspaperInfo info);
}

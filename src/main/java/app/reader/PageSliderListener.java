package app.reader;

import com.evsanor.pressreader.android.documents.DocumentReaderActivity;

import app.widget.SeekBarPopupWindow;

/** Opens the page picked on a document reader's page slider. */
public final class PageSliderListener implements SeekBarPopupWindow.Listener {
    public final DocumentReaderActivity activity;

    public PageSliderListener(DocumentReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.showPage(position);
    }
}

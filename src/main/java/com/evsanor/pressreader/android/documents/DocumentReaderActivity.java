package com.evsanor.pressreader.android.documents;

import androidx.appcompat.app.AppCompatActivity;

/** The reader for documents (PDF uploads and books) from the library. */
public class DocumentReaderActivity extends AppCompatActivity {
    /** Compose stability flag the Kotlin compiler gives the class; read by the lambdas that target it. */
    public static final int $stable = 8;
    /** The screen the reader showed last: 0 the pages, 1 the text. */
    public static int screenMode;

    /** The document being read; set before the reader shows it. */
    public app.documents.DocumentItem documentItem;
    /** The user settings the reader records its page/text mode in. */
    public final config.DataSource dataSource = app.di.AppComponent3.getInstance().getSettings();
    private boolean textMode;
    private boolean titleShown;

    /** The reader shows the document's text rather than its pages. */
    public boolean isTextMode() {
        return textMode;
    }

    /** Switches to the document's text. */
    public void showTextView() {
        textMode = true;
        screenMode = 1;
        updateControls();
    }

    /** Switches to the document's pages. */
    public void showPageView() {
        textMode = false;
        screenMode = 0;
        updateControls();
    }

    /** Shows or hides the document's title in the action bar. */
    public void showIssueTitle(boolean show) {
        titleShown = show;
        updateControls();
    }

    /** Opens the page at position (0-based) and remembers it as the document's current page. */
    public void showPage(int position) {
        if (documentItem != null) {
            documentItem.setLastPage(position);
        }
        updateControls();
    }

    /** Brings the action bar (title) and the options menu in line with the reader's state. */
    public void updateControls() {
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(titleShown);
            actionBar.setTitle(documentItem != null ? documentItem.document.getTitle() : null);
        }
        supportInvalidateOptionsMenu();
    }
}

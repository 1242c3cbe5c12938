/*
 * Builds the dialog once, in the constructor, over the reader's view: the title shows the current
 * page, one item jumps to the first page, and a button cancels. show only displays it.
 */
package reading;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.laopinion.android.R;
import com.evsanor.pressreader.android.NewspaperView;

/** The options of the reader's current page: back to the first page, or stay. */
public final class PageOptionsDialog {
    private final AlertDialog dialog;

    public PageOptionsDialog(NewspaperView view) {
        Context context = view;
        int page = view.currentPage;
        // page + 1 shows the zero-based currentPage counted from one, so 0 shows as page 1.
        dialog = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.page_options_title, page + 1))
                .setItems(new CharSequence[]{context.getString(R.string.first_page)}, (d, which) -> {
                    d.dismiss();
                    view.openPage(0);
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> d.dismiss())
                .create();
    }

    public void show() {
        dialog.show();
    }
}

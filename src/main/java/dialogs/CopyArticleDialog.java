package dialogs;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/** Offers to copy an article's text; its close button dismisses it. */
public class CopyArticleDialog extends AppCompatDialog {

    public CopyArticleDialog(Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
    }
}

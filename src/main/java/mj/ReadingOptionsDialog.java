package mj;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDialog;

/** The reading options (text size, theme) shown from the article flow's menu. */
public class ReadingOptionsDialog extends AppCompatDialog {

    public ReadingOptionsDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}

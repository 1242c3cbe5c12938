package textformat;

import android.text.TextUtils;
import android.widget.TextView;

/** Puts a publication's title into its title view. */
public final class TitleFormatter {
    private TitleFormatter() {
    }

    /** Shows text, or fallback when text is empty. */
    public static void apply(TextView view, String text, String fallback) {
        view.setText(TextUtils.isEmpty(text) ? fallback : text);
    }
}

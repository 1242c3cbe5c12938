package layouts;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * Line fitting of the feed cards' texts: a text cut to its line limit ends in an ellipsis, and a
 * recycled card's text gets its lines back.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Makes the text end in an ellipsis where its line limit cuts it. */
    public static void prepare(TextView textView) {
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Lifts the line limit and the ellipsis that an earlier bind set. */
    public static void reset(TextView textView) {
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(null);
    }
}

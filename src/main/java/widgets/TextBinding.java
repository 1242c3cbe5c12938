package widgets;

import android.widget.TextView;

import textformat.TitleFormatter;

/** Puts a text into a text view, with a fallback for an empty text. */
public final class TextBinding {
    private TextBinding() {
    }

    /** Shows text, or fallback when text is empty (as TitleFormatter does for titles). */
    public static void bindText(TextView view, String text, String fallback) {
        TitleFormatter.apply(view, text, fallback);
    }
}

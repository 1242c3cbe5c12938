/*
 * Bolds every case-insensitive match of a trimmed query inside a text and sets the result on a
 * TextView, through the single shared instance. Matching runs on lower-cased copies of text and
 * query, while the spans go on a SpannableString of the original text, so the shown characters
 * keep their case.
 */
package app.highlight;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.Locale;

/** Shows a text with every occurrence of a search query in bold (case ignored). */
public final class HighlightHelper {
    public static final HighlightHelper INSTANCE = new HighlightHelper();

    private HighlightHelper() {
    }

    public void highlight(String text, String query, TextView textView) {
        if (text == null) {
            textView.setText(null);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        // A null or blank query leaves the text plain but still set.
        String trimmed = query == null ? "" : query.trim();
        if (!trimmed.isEmpty()) {
            String lowerText = text.toLowerCase(Locale.getDefault());
            String lowerQuery = trimmed.toLowerCase(Locale.getDefault());
            int start = lowerText.indexOf(lowerQuery);
            // Lower-casing can change a string's length in some locales, so an index found in
            // lowerText is used only while it still fits inside the original text.
            while (start >= 0 && start + lowerQuery.length() <= text.length()) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + lowerQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The search resumes after the whole match, so matches never overlap: text "aaaa"
                // with query "aa" bolds 0-2 and 2-4.
                start = lowerText.indexOf(lowerQuery, start + lowerQuery.length());
            }
        }
        textView.setText(spannable);
    }
}

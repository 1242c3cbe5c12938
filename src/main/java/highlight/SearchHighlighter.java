/*
 * Returns a spannable copy of a text with a semi-transparent background on every case-insensitive
 * occurrence of the search text and of each extra match, searching from a given offset. The text
 * and the words are lowered with the default locale before searching.
 */
package highlight;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;

import java.util.List;
import java.util.Locale;

/** Marks the words of a search in a text. */
public final class SearchHighlighter {
    public static final SearchHighlighter INSTANCE = new SearchHighlighter();

    private static final int HIGHLIGHT_COLOR = Color.argb(0x66, 0xff, 0xd5, 0x00);

    private SearchHighlighter() {
    }

    /**
     * The text with every case-insensitive occurrence of the search text and of each match marked,
     * looking from the offset on.
     */
    public Spannable highlight(Context context, String text, String searchText, List<String> matches, int offset) {
        SpannableString result = new SpannableString(text);
        // Searching a lowered copy makes matching case-insensitive, while the spans go on the
        // original text at the same indices.
        String lower = text.toLowerCase(Locale.getDefault());
        mark(result, lower, searchText, offset);
        // When matches is null, only the search text is marked.
        if (matches != null) {
            for (String match : matches) {
                mark(result, lower, match, offset);
            }
        }
        return result;
    }

    private static void mark(SpannableString result, String lower, String word, int offset) {
        // Null or empty words are skipped, since an empty needle would match at every index.
        if (word == null || word.isEmpty()) {
            return;
        }
        String needle = word.toLowerCase(Locale.getDefault());
        // Each search resumes after the previous match, so overlapping occurrences are not marked:
        // "aa" in "aaa" marks only 0 to 2.
        for (int i = lower.indexOf(needle, offset); i >= 0; i = lower.indexOf(needle, i + needle.length())) {
            result.setSpan(new BackgroundColorSpan(HIGHLIGHT_COLOR), i, i + needle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

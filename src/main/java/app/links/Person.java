package app.links;

import java.util.ArrayList;
import java.util.List;

/**
 * One text block of an article: its title, subtitle, byline or author, description, copyright,
 * an image caption or a body block, with the styled ranges of its text.
 */
public class Person implements CharSequence {
    public String text;
    /** Body block kind: 1 description, 2 heading, 3 embedded HTML, anything else a paragraph. */
    public int type;
    /** Never null; empty when the text has no styling. */
    public final List<Span> spans = new ArrayList<>();

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    /**
     * A styled range [start, end) of the block's text; a link has its url, an embed its html.
     */
    public static class Span {
        public SpanType type;
        public int start;
        public int end;
        public String url;
        public String html;
    }

    public enum SpanType {
        BOLD,
        ITALIC,
        LINK,
        HTML
    }

    /** The block reads as its text (empty without one), so it can be shown where text goes. */
    @Override
    public int length() {
        return text == null ? 0 : text.length();
    }

    @Override
    public char charAt(int index) {
        return (text == null ? "" : text).charAt(index);
    }

    @Override
    public CharSequence subSequence(int start, int end) {
        return (text == null ? "" : text).subSequence(start, end);
    }

    @Override
    public String toString() {
        return text == null ? "" : text;
    }
}

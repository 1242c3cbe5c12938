/*
 * Provides six shared comparators, b through g, for modes 0 to 5. Each mode orders one element
 * type: r4_2 items, files, entries, collections, newspapers and markup spans. compare casts both
 * arguments to that mode's type, so each shared instance may only sort elements of its own type.
 */
package app.dispatch8;

import app.markup.MarkupParser;
import app.markup.MarkupSpan;
import app.model.Entry;
import app.model.Newspaper;

import bo.app.j6_2;
import bo.app.r4_2;

import com.evsanor.pressreader.android.reading.nativeflow.model.Collection;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Comparator;
import java.util.regex.Pattern;

import x9.d_2;

/**
 * Comparator whose ordering depends on {@code mode}; each shared instance covers one element type.
 */
public final class SortComparator implements Comparator {
    public static final SortComparator b = new SortComparator(0);
    public static final SortComparator c = new SortComparator(1);
    public static final SortComparator d = new SortComparator(2);
    public static final SortComparator e = new SortComparator(3);
    public static final SortComparator f = new SortComparator(4);
    public static final SortComparator g = new SortComparator(5);
    public final int mode;

    public SortComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = mode;
        int i2 = -1;
        switch (i) {
            case 0:
                // Mode 0 defers entirely to j6_2.a.
                return j6_2.a((r4_2) obj, (r4_2) obj2);
            case 1:
                File file = (File) obj;
                File file2 = (File) obj2;
                Charset charset = d_2.d;
                // Files sort by name in descending order because file2 is compared to file. For
                // example, b.txt comes before a.txt.
                return file2.getName().compareTo(file.getName());
            case 2:
                Entry entry = (Entry) obj;
                Entry entry2 = (Entry) obj2;
                int i5 = entry.weight;
                int i6 = entry2.weight;
                // Entries sort by weight from heaviest down. For example, weight 5 against 3 gives
                // -1, so the heavier entry comes first; equal weights give 0.
                if (i5 <= i6) {
                    if (i5 < i6) {
                        i2 = 1;
                    } else {
                        i2 = 0;
                    }
                }
                return i2;
            case 3:
                // Collections sort by title in ascending order, case-sensitive as String.compareTo
                // is.
                return ((Collection) obj).title.compareTo(((Collection) obj2).title);
            case 4:
                Newspaper left = (Newspaper) obj;
                Newspaper right = (Newspaper) obj2;
                xo.i_2.f(left, "l");
                xo.i_2.f(right, "r");
                // right.rank is passed before left.rank, which reverses the argument order given
                // to h.
                return xo.i_2.h(right.rank, left.rank);
            default:
                MarkupSpan span = (MarkupSpan) obj;
                MarkupSpan span2 = (MarkupSpan) obj2;
                Pattern pattern = MarkupParser.PATTERN;
                // A null span sorts before a non-null one, and two nulls compare equal. Otherwise
                // spans sort by start in ascending order, so a span starting at 4 comes before one
                // starting at 9.
                if (span == null && span2 != null) {
                    return -1;
                }
                if (span == null || span2 != null) {
                    if (span == null && span2 == null) {
                        return 0;
                    }
                    int i7 = span.start;
                    int i8 = span2.start;
                    // A start equal to the other's gives 0, and a larger start gives 1.
                    if (i7 >= i8) {
                        if (i7 <= i8) {
                            return 0;
                        }
                        return 1;
                    }
                } else {
                    return 1;
                }
                return -1;
        }
    }
}

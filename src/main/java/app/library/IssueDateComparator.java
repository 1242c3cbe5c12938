/*
 * Compares library items by issue date, passing the second item's date to the helper before the
 * first item's date.
 */
package app.library;

import app.issue.LibraryItem;

import java.util.Comparator;

public final class IssueDateComparator<T> implements Comparator {
    // Newest issue first.
    @Override
    public final int compare(Object obj, Object obj2) {
        return androidx.window.layout.d_2.x(((LibraryItem) obj2).getIssueDate(), ((LibraryItem) obj).getIssueDate());
    }
}

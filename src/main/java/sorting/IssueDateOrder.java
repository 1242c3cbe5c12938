package sorting;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import java.util.Comparator;

/** Orders issue dates newest first; entries without a date go last. */
public final class IssueDateOrder {
    public static final Comparator<IssueDateInfo> COMPARATOR =
            Comparator.comparing((IssueDateInfo info) -> info.date, Comparator.nullsFirst(Comparator.<java.util.Date>naturalOrder())).reversed();

    private IssueDateOrder() {
    }
}

/*
 * Orders Pairs whose first element is a Bundle by that bundle's type, in descending order, because
 * the second argument's type is compared against the first's.
 */
package app.catalog.sort;

import kotlin.comparisons.ComparisonsKt;

import com.evsanor.pressreader.android.core.catalog.bundles.Bundle;

import java.util.Comparator;

import kotlin.Pair;

public final class BundleOrdinalComparator<T> implements Comparator {

    @Override

    public final int compare(Object obj, Object obj2) {

        Bundle bundle = (Bundle) ((Pair) obj2).getFirst();

        return ComparisonsKt.compareValues(bundle.type, ((Bundle) ((Pair) obj).getFirst()).type);

    }
}

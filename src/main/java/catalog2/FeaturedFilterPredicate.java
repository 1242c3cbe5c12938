/*
 * Predicate over NewspaperFilter that is true only for Featured mode. Its shared INSTANCE can be
 * passed wherever a filter predicate is taken, such as removeMatching.
 */
package catalog2;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class FeaturedFilterPredicate extends Lambda implements Function1 {

    public static final FeaturedFilterPredicate INSTANCE = new FeaturedFilterPredicate();


    public FeaturedFilterPredicate() {

        super(1);

    }

    @Override

    public final Object invoke(Object obj) {

        NewspaperFilter newspaperFilter = (NewspaperFilter) obj;

        Intrinsics.checkNotNullParameter(newspaperFilter, "it");

        // Enum constants are compared by identity, so only the Featured constant matches.
        return newspaperFilter.mode == NewspaperFilter.Mode.Featured;

    }

}

package catalog2;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import functions.Callback;

public final class FeaturedFilterPredicate extends Lambda implements Callback {

    public static final FeaturedFilterPredicate INSTANCE = new FeaturedFilterPredicate();


    public FeaturedFilterPredicate() {

        super(1);

    }

    @Override

    public final Object invoke(Object obj) {

        NewspaperFilter newspaperFilter = (NewspaperFilter) obj;

        Intrinsics.checkNotNullParameter(newspaperFilter, "it");

        return newspaperFilter.type == NewspaperFilter.Type.Featured;

    }

}

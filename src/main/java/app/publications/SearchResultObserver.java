/*
 * Callback that hands each issues Resource to PublicationViewModel.onIssuesLoaded and returns
 * Unit, since a Kotlin Function1 must return a value.
 */
package app.publications;

import app.core.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultObserver extends Lambda implements Function1 {

    public final PublicationViewModel this$0;

    public SearchResultObserver(PublicationViewModel publicationViewModel) {
        super(1);
        this.this$0 = publicationViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Resource it2 = (Resource) o;
        // A null argument throws NullPointerException before the view model is touched.
        Intrinsics.checkNotNullParameter(it2, "it");

        this.this$0.onIssuesLoaded(it2);
        return Unit.INSTANCE;
    }
}

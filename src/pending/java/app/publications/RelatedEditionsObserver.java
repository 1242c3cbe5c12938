/*
 * Callback that, on a successful non-empty list result, updates the related editions of the issue
 * PublicationViewModel currently shows. For the latest issue it refreshes the bundles with the
 * list. Otherwise it requests supplements and regional editions, joins both with
 * StaticLambdas.zipEditions and hands the outcome, together with the list, to an ActionDispatcher.
 */
package app.publications;

import app.catalog.Publication;
import app.core.Resource;
import app.dispatch.ActionDispatcher;
import app.transport.StaticLambdas;
import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class RelatedEditionsObserver extends Lambda implements Function1 {

    public final PublicationViewModel this$0;

    public RelatedEditionsObserver(PublicationViewModel publicationViewModel) {
        super(1);
        this.this$0 = publicationViewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Resource result = (Resource) o;
        Intrinsics.checkNotNullParameter(result, "it");
        // Failed results, an empty or null list and a missing current publication all fall through
        // to the return without any change.
        if (AppUtils.isSuccessResult(result)) {
            PublicationViewModel viewModel = this.this$0;
            List list = (List) result.getData();
            if (list != null && !list.isEmpty()) {
                Publication publication = viewModel.currentIssue.d();
                if (publication != null) {
                    PublicationViewModel.PublicationDetails publicationDetails = viewModel.details;
                    // Null details count as not latest, so such issues take the supplements and
                    // regional editions path.
                    boolean latest = publicationDetails != null ? publicationDetails.latest : false;
                    if (latest) {
                        viewModel.refreshBundles(new LatestIssuesUpdate(viewModel, list));
                    } else {
                        viewModel.disposables.b(kn.u_2.J(
                                viewModel.getNewspapers(publication, PublicationViewModel.NewspaperSection.SUPPLEMENTS),
                                viewModel.getNewspapers(publication, PublicationViewModel.NewspaperSection.REGIONAL_EDITIONS),
                                StaticLambdas.zipEditions)
                                .C(new ActionDispatcher(viewModel, list, 12)));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}

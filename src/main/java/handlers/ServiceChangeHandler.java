/*
 * Sets an article pager view model's service field to the current service of each service change
 * it consumes; the kind argument is ignored.
 */
package handlers;

import app.article.ArticlePagerViewModel;

import events.ServiceChange;

import io.reactivex.functions.Consumer;

/** Kind 15: the article pager follows the app's current service. */
public final class ServiceChangeHandler implements Consumer<ServiceChange> {
    public final ArticlePagerViewModel viewModel;

    public ServiceChangeHandler(ArticlePagerViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(ServiceChange change) {
        viewModel.service = change.current;
    }
}

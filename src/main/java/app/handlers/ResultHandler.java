package app.handlers;

import java.util.List;

import app.catalog.Publication;
import app.collections2.CollectionsViewModel;
import app.core.Resource;

/**
 * Success step of a load, chosen by kind: 21 publishes the first title found for a
 * CollectionsViewModel's issue as its newspaper state; none found is a failure.
 */
public final class ResultHandler implements io.reactivex.functions.Consumer {
    public final Object target;
    public final int kind;

    public ResultHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 21: {
                CollectionsViewModel viewModel = (CollectionsViewModel) target;
                List<Publication> newspapers = (List<Publication>) value;
                viewModel.newspapersState.setValue(newspapers.isEmpty() ? new Resource.Failure<>("", false)
                        : new Resource.Success<>(newspapers.get(0), false));
                return;
            }
            default:
                throw new IllegalStateException("ResultHandler kind " + kind);
        }
    }
}

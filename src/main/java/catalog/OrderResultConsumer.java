package catalog;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import app.fragments.OemOrderFragment;
import app.library.NewspaperDetailsViewModel;
import io.reactivex.functions.Consumer;

/**
 * Consumers of the order screen's chosen issue, chosen by kind. Kind 4: another date was picked
 * in the calendar; the screen keeps it (saved state, thumbnail).
 */
public final class OrderResultConsumer implements Consumer<IssueDateInfo> {
    private final OemOrderFragment fragment;
    private final int kind;

    public OrderResultConsumer(OemOrderFragment fragment, NewspaperDetailsViewModel viewModel, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void accept(IssueDateInfo info) {
        if (kind == 4) {
            fragment.onIssueDateChanged(info);
        }
    }
}

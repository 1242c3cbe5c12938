package actions;

import app.radio.ReadingViewModel;
import io.reactivex.functions.Consumer;

/**
 * Follows the playing source's position for the reading view model. Kind 10, the only one used,
 * moves the focus to the article now playing.
 */
public final class SourceAction implements Consumer<Integer> {
    public final ReadingViewModel viewModel;

    public SourceAction(ReadingViewModel viewModel, int kind) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Integer position) {
        viewModel.focusedIndex = position != null ? position : -1;
    }
}

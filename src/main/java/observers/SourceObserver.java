package observers;

import app.radio.ReadingViewModel;
import audio.PlaybackSource;
import io.reactivex.functions.Consumer;

/**
 * Follows the selected section of a playback source. Kind 9, the only one used, rebuilds the
 * view model's section list while the source is still the current one.
 */
public final class SourceObserver implements Consumer<Integer> {
    public final ReadingViewModel viewModel;
    public final PlaybackSource source;

    public SourceObserver(ReadingViewModel viewModel, PlaybackSource source, int kind) {
        this.viewModel = viewModel;
        this.source = source;
    }

    @Override
    public void accept(Integer sectionIndex) {
        if (viewModel.currentSection != source) {
            return;
        }
        viewModel.selectedPosition = sectionIndex != null ? sectionIndex : 0;
        viewModel.buildItemList();
    }
}

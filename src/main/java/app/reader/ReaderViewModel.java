package app.reader;

import lc.BaseViewModel;

/** The reader screen's view model: its state and whether the reader's panel is expanded. */
public class ReaderViewModel extends BaseViewModel<ReaderState> {
    public boolean expanded;

    public ReaderViewModel() {
        mutableState.setValue(new ReaderState());
    }

    /** Publishes the state again, so observers redraw with the view model's flags (such as expanded). */
    public void updateState() {
        ReaderState current = mutableState.getValue();
        mutableState.setValue(current != null ? current : new ReaderState());
    }
}

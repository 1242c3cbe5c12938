package app.reader.state;

import app.base.BaseViewModel;
import app.reader.ReaderMode;
import app.reading.ReadingSession;

/** The newspaper reader's view model: the open session and the reader state (mode, radio). */
public final class ReaderViewModel extends BaseViewModel<ReaderState> {
    public final ReadingSession session;
    private ReaderMode mode;

    public ReaderViewModel(ReadingSession session, ReaderMode mode) {
        this.session = session;
        this.mode = mode;
        mutableState.setValue(new ReaderState());
    }

    public ReaderMode getMode() {
        return mode;
    }
}

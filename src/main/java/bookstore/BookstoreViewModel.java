/*
 * Each state passed to setState goes to the base class, then into stateLiveData (Loading at
 * first); a value that isn't a BookstoreState fails the cast.
 */
package bookstore;

import androidx.lifecycle.MutableLiveData;

import app.library.BaseViewModel;

/** The bookstore screen's state. */
public final class BookstoreViewModel extends BaseViewModel {
    public final MutableLiveData<BookstoreState> stateLiveData = new MutableLiveData<>(BookstoreState.Loading.INSTANCE);

    @Override
    public void setState(Object state) {
        super.setState(state);
        stateLiveData.setValue((BookstoreState) state);
    }
}

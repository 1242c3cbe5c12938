/*
 * Base view model holding paging fields, a query string and one composite of subscriptions, which
 * is cleared when the view model is cleared.
 */
package app.library;

import androidx.lifecycle.ViewModel;

public abstract class BaseViewModel extends ViewModel {
    public int itemCount;
    public int itemLimit;
    public String query = "";
    public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override
    public void onCleared() {
        this.disposables.clear();
    }

    public void setState(Object state) {
    }
}

package app.library;

import android.app.ProgressDialog;

import androidx.lifecycle.MutableLiveData;

import base.BaseFragment;

/** The library screen, loaded page by page; a progress dialog covers a full reload. */
public class LibraryFragment extends BaseFragment {
    public ProgressDialog progressDialog;
    /** The page asked for last and whether it comes from the cache. */
    public final MutableLiveData<kotlin.Pair<Integer, Boolean>> pageRequest = new MutableLiveData<>();

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void loadPage(int page, boolean fromCache) {
        pageRequest.setValue(new kotlin.Pair<>(page, fromCache));
    }
}

package gg;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** A fragment whose work runs behind a modal progress dialog, shown from creation until dismissed. */
public class ProgressFragment extends Fragment {
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        progressDialog = new ProgressDialog(requireContext());
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}

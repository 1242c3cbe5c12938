package com.evsanor.pressreader.android;

import android.app.ProgressDialog;

import com.evsanor.laopinion.android.R;

import app.callbacks2.CancelListener;

/** Shows a cancellable progress dialog while the reader opens its issue; cancelling closes the reader. */
public final class NewspaperView$LoadListener {
    public final NewspaperView this$0;
    public ProgressDialog dialog;

    public NewspaperView$LoadListener(NewspaperView view) {
        this.this$0 = view;
    }

    public void onLoadStarted() {
        dialog = ProgressDialog.show(this$0, null, this$0.getString(R.string.dlg_opening), true, true, new CancelListener(this, 0));
    }

    public void onLoadFinished() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

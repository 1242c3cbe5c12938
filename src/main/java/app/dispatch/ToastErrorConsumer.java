/*
 * Shows a throwable's message as a short toast over the fragment's activity; both kinds do the
 * same, and value must be a Throwable or the cast fails.
 */
package app.dispatch;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import io.reactivex.functions.Consumer;

public final class ToastErrorConsumer implements Consumer {

    public final int kind;

    public final AccountDetailsFragment fragment;

    public ToastErrorConsumer(AccountDetailsFragment accountDetailsFragment, int kind) {
        this.kind = kind;
        this.fragment = accountDetailsFragment;
    }

    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                Fragment owner = this.fragment;
                Throwable error = (Throwable) value;
                // Duration 0 is Toast.LENGTH_SHORT; a throwable with no message passes null as the
                // text.
                Toast.makeText(owner.getActivity(), error.getMessage(), 0).show();
                return;
            default:
                Fragment host = this.fragment;
                Throwable failure = (Throwable) value;
                Toast.makeText(host.getActivity(), failure.getMessage(), 0).show();
                return;
        }
    }
}

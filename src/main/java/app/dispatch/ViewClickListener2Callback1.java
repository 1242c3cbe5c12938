package app.dispatch;

import android.content.Intent;
import android.net.Uri;

import io.reactivex.functions.Consumer;

/** Success of the account details' subscription request, by kind. 1: the subscription's management page opens. */
public final class ViewClickListener2Callback1 implements Consumer<String> {
    public final AccountDetailsFragment fragment;

    public ViewClickListener2Callback1(AccountDetailsFragment fragment, int kind) {
        this.fragment = fragment;
    }

    @Override
    public void accept(String url) {
        if (fragment.isFinishing() || fragment.getActivity() == null) {
            return;
        }
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}

package bl;

import android.view.View;

import app.auth.ExternalAuthDialog;

/** Kind 1: the sign-in dialog's close button, which cancels the sign-in (target: the ExternalAuthDialog). */
public final class b_2 implements View.OnClickListener {
    public final Object target;

    public b_2(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        ExternalAuthDialog dialog = (ExternalAuthDialog) target;
        dialog.callback.onCancel();
        dialog.dismiss();
    }
}

package app.dispatch6;

import android.view.View;

/** Click listener picked by kind; kind 0 opens sign-in over the my-subscriptions screen. */
public final class SignInClickListener implements View.OnClickListener {
    public final Object target;

    public SignInClickListener(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        MySubscriptionsFragment fragment = (MySubscriptionsFragment) target;
        fragment.getPageController().openSignIn(fragment.getDialogRouter(), null, -1);
    }
}

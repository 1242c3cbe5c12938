/*
 * Routes a checkbox's checked-state change to one of two targets, chosen by classId. With 0,
 * target is a NewsDigestFragment, and the new state requests the NEWS digest option through its
 * view model. With any other value, target is a RequestUserInfoView, and the same state is copied
 * onto both its primary and secondary checkboxes.
 */
package app.account;

import android.widget.CompoundButton;

import com.evsanor.pressreader.android.accounts.registration.view.BaseUserInfoView;
import com.evsanor.pressreader.android.accounts.registration.view.RequestUserInfoView;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedUserInfoListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Must be of the type that classId selects, because the switch casts it without checking; a
     * mismatch throws ClassCastException on the first toggle.
     */
    public final Object target;
    public final int classId;

    @Override
    public final void onCheckedChanged(
            CompoundButton buttonView, final boolean isChecked) {
        switch(classId) {
            case 0:
                final NewsDigestFragment digestFragment = (NewsDigestFragment) this.target;
                NewsDigestFragment.Companion companion = NewsDigestFragment.companion;
                Intrinsics.checkNotNullParameter(digestFragment, "this$0");
                NewsDigestViewModel.Option option = NewsDigestViewModel.Option.NEWS;
                digestFragment.getViewModel().requestDigest(option, isChecked);
                break;
            default:
                final RequestUserInfoView userInfoView = (RequestUserInfoView) this.target;
                int classInit = RequestUserInfoView.CLASS_INIT;
                // Both boxes follow the one that changed, so they always end up in the same state.
                userInfoView.primaryCheckBox.setChecked(isChecked);
                userInfoView.secondaryCheckBox.setChecked(isChecked);
                return;
        }

    }

    public CheckedUserInfoListener(Object object, int classId) {
        super();
        this.classId = classId;
        this.target = object;
    }
}

package app.account;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.evsanor.laopinion.android.R;

/**
 * The sign-in screen (an AuthorizationFragment, given this dialog's arguments) as a dialog, or as a
 * plain screen when it is added to a container.
 */
public class AuthorizationDialogFragment extends DialogFragment {

    public static AuthorizationDialogFragment newInstance(Bundle args) {
        AuthorizationDialogFragment dialog = new AuthorizationDialogFragment();
        dialog.setArguments(args != null ? args : new Bundle());
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.authorization_dialog_content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A restored dialog gets its sign-in screen back from the child fragment manager.
        if (savedInstanceState == null) {
            AuthorizationFragment authorization = new AuthorizationFragment();
            Bundle args = getArguments();
            if (args != null) {
                authorization.setArguments(new Bundle(args));
            }
            getChildFragmentManager().beginTransaction()
                    .replace(view.getId(), authorization, "AuthorizationFragment")
                    .commitNow();
        }
    }
}

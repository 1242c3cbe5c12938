package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A transparent full-screen dialog that covers a router while the next screen opens; its
 * fragmentListener hears each fragment whose view is created in the same fragment manager, so it
 * can hide the overlay once the awaited screen is there.
 */
public final class OverlayDialog extends DialogFragment {
    public Function2<FragmentManager, Fragment, Unit> fragmentListener;

    private final FragmentManager.FragmentLifecycleCallbacks callbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentViewCreated(FragmentManager fm, Fragment f, android.view.View v, Bundle savedInstanceState) {
            if (f != OverlayDialog.this && fragmentListener != null) {
                fragmentListener.invoke(fm, f);
            }
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        getParentFragmentManager().registerFragmentLifecycleCallbacks(callbacks, false);
    }

    @Override
    public void onDetach() {
        getParentFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
        return dialog;
    }
}

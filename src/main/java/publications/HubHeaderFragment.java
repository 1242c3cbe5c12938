package publications;

import android.view.View;

import base.BaseFragment;

/** The header of a publications hub; its divider shows only while the list below is scrolled (SearchEventObserver kind 6). */
public class HubHeaderFragment extends BaseFragment {
    public View divider;
}

package app.dialer;

import androidx.fragment.app.Fragment;

/** The support phone screen: shows a number the user can hand to the phone's dialer. */
public class DialerFragment extends Fragment {
    public static final int CLASS_INIT = 0;
}

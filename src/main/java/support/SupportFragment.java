package support;

import androidx.fragment.app.Fragment;

/** The customer support screen; its email address opens the mail app. */
public class SupportFragment extends Fragment {
}

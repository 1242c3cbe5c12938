package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evsanor.pressreader.android.core.RouterFragment;

/** Base of the app's plain activities: gives access to the router fragment the activity hosts. */
public abstract class BaseActivity extends AppCompatActivity {

    /** The first router fragment among the activity's fragments, or null while it has none. */
    public RouterFragment getMainRouter() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RouterFragment) {
                return (RouterFragment) fragment;
            }
        }
        return null;
    }
}

package host;

import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.pressreader.android.core.RouterFragment;

/** An activity that shows the app's screens in routers: the main router and the dialog router above it. */
public interface ActivityHost {
    Companion Companion = new Companion();

    AppCompatActivity getHostActivity();

    RouterFragment getMainRouter();

    RouterFragment getDialogRouter();

    void finish();

    final class Companion {
    }
}

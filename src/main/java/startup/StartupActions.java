package startup;

import androidx.lifecycle.ViewModelProvider;

import com.evsanor.pressreader.android.oem.Main;

import app.splash.SplashViewModel;
import io.reactivex.functions.Action;

/**
 * Steps of the launcher's start, chosen by kind: 3 runs the splash flow on (consent, sign-in,
 * onboarding) once the service and the data it needs are loaded.
 */
public final class StartupActions implements Action {
    public final Main main;
    public final int kind;

    public StartupActions(Main main, int kind) {
        this.main = main;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
            default:
                // The steps before it end on a background thread; the splash's stage lives on the main one.
                main.runOnUiThread(() -> new ViewModelProvider(main).get(SplashViewModel.class).reload());
        }
    }
}

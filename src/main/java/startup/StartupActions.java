package startup;

import com.evsanor.pressreader.android.oem.Main;

import io.reactivex.functions.Action;

/** Steps of the launcher's start, chosen by kind: 3 shows the start tab once the data it needs is loaded. */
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
                main.showMainContent();
        }
    }
}

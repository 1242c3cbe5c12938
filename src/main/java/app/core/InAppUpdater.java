package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.evsanor.laopinion.android.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import app.dispatch4.MultiCallback;
import app.di.AppComponent3;
import config.DataSource;

/**
 * Tracks in-app updates for one activity. On construction it gets an update manager from a lazily
 * built shared component. It attaches a MultiCallback bound to this to the result of
 * updateManager.b(), then passes itself to updateManager.c. State objects arrive through a: code 5
 * shows an indefinite failure snackbar and logs the result code, and code 11 shows a snackbar
 * whose restart action is bound to this instance. startUpdateFlow launches a flow with request
 * code 500 and records its type.
 */
public final class InAppUpdater implements q8.a_2 {

    public final int staleUpdateMillis;
    public m8.b_2 updateManager;
    public final int updateRequestCode;
    public final int staleDays;

    public Activity activity;

    public final DataSource settings;
    public int installStatus;

    public InAppUpdater(Activity parentActivity) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parentActivity, "activity");
        this.staleDays = 20;
        this.staleUpdateMillis = 345600000;
        this.updateRequestCode = 500;
        this.activity = parentActivity;
        this.settings = AppComponent3.getInstance().getSettings();

        final Context context = this.activity;
        m8.e component;
        // The shared m8.e component is created once, under a lock on m8.d_2.class, and reused by
        // every later instance. The first creator builds it from the application context, or from
        // the activity when that is null.
        synchronized (m8.d_2.class) {
            if (m8.d_2.a == null) {
                h2.e componentBuilder = new h2.e((a0.c_2) null);
                Context applicationContext;
                m8.i_2 contextModule = new m8.i_2((applicationContext = context.getApplicationContext()) != null ? applicationContext
                        : context, 0);
                componentBuilder.a = contextModule;
                m8.d_2.a = new m8.e(contextModule);
            }
            component = m8.d_2.a;
        }
        m8.b_2 updateManager = (m8.b_2) component.b.zza();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(updateManager, "create(parentActivity)");
        this.updateManager = updateManager;
        v8.k_2 info = updateManager.b();
        info.a(v8.c_2.a, new MultiCallback(this, 6));
        this.updateManager.c(this);
    }

    @Override
    public final void a(Object stateAny) {
        InstallState state = (InstallState) stateAny;

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        int type = state.c();
        // 5 and 11 are the only state codes acted on; all others are ignored.
        if (type == 5) {
            View view = activity.findViewById(android.R.id.content);
            CharSequence message = view.getResources().getText(com.evsanor.laopinion.android.R.string.update_failed);

            // Duration -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until it is dismissed.
            // Colour -1 (0xFFFFFFFF) makes the message text white.
            Snackbar snackbar = Snackbar.make(view, message, -2);

            ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getMessageView().setTextColor(-1);
            snackbar.show();

            StringBuilder builder = android.support.v4.media.b_2.f("Update installation failed with result code: ");
            builder.append(state.b());
            timber.log.Timber.e(builder.toString());
        }
        else if (type == 11) {
            showDownloadedSnackbar();
        }
    }

    public final void showDownloadedSnackbar() {
        View view = activity.findViewById(android.R.id.content);
        CharSequence message = view.getResources().getText(com.evsanor.laopinion.android.R.string.update_downloaded);

        // This bar is also indefinite, so the restart action stays available until it is pressed
        // or the bar is dismissed.
        Snackbar snackbar = Snackbar.make(view, message, -2);

        com.appboy.ui.inappmessage.c_2 listener = new com.appboy.ui.inappmessage.c_2(this, 6);
        snackbar.setAction(snackbar.getContext().getText(com.evsanor.laopinion.android.R.string.restart), listener);

        ((SnackbarContentLayout) ((android.view.ViewGroup) snackbar.getView()).getChildAt(0)).getActionView().setTextColor(-1);
        snackbar.show();
    }

    /** Installs the downloaded update (the app restarts). */
    public final void completeUpdate() {
        this.updateManager.a();
    }

    public final void startUpdateFlow(updates.UpdateInfo info, int updateType) {
        try {
            // installStatus is recorded only after d returns normally. Any throwable it raises is
            // rethrown unchanged through rethrow$, without wrapping and without a throws clause.
            this.updateManager.d(info, updateType, activity, this.updateRequestCode);
            this.installStatus = updateType;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casting to the inferred unchecked type lets a checked exception leave a method that does not
     * declare it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

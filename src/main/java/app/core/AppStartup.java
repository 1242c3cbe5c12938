/*
 * Startup setup driven by an AppComponent3. It logs the version under the app-name tag and turns
 * on WebView cookie acceptance. It then schedules a delayed cache cleanup and initialises
 * StartupComponent with the component's context.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;

public final class AppStartup {

    public static final void onAppStart(AppComponent3 instance) {
        StringBuilder builder = android.support.v4.media.b_2.f("Started version ");
        builder.append(instance.buildInfo.versionName);
        final String versionMsg = builder.toString();

        timber.log.Timber.Forest tag = timber.log.Timber.Forest;
        String value = instance.context.getString(R.string.app_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "instance.context.getString(R.string.app_name)");
        // Timber's one-time tag applies only to the next log call, so it is set right before the
        // version line is logged.
        tag.tag(value);
        tag.i(versionMsg);

        // A failure in cookie setup is logged and does not stop the rest of startup.
        try {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.setAcceptFileSchemeCookies(true);
        }
        catch (Throwable error) {
            timber.log.Timber.e(error);
        }

        Handler handler = m8.d_2.q();

        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(handler, "getHandler()");
        // The cleanup task goes to TaskRunner.shared 10000 ms (10 seconds) later, so it runs well
        // after this method, including the StartupComponent init, has returned.
        handler.postDelayed(new Runnable() {

            @Override
            public final void run() {

                TaskRunner.shared.submit(new CacheCleanupTask());
            }
        }, 10000L);
        StartupComponent.Companion receiver = StartupComponent.Companion;

        Context context = instance.context;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "instance.context");
        receiver.init(context);
    }
}

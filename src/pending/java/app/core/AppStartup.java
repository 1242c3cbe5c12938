package app.core;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;

import com.evsanor.laopinion.android.R;

import app.di.AppComponent3;

public final class AppStartup {

    /**
     * Order: tag and version log, cookie setup, delayed cache cleanup, then StartupComponent
     * initialisation.
     */
    public static final void onAppStart(AppComponent3 instance) {
        StringBuilder builder = android.support.v4.media.b_2.f("Started version ");
        builder.append(instance.buildInfo.versionName);
        final String versionMsg = builder.toString();

        pt.a_2.a_3 tag = pt.a_2.a;
        String value = instance.context.getString(R.string.app_name);
        xo.i_2.e(value, "instance.context.getString(R.string.app_name)");
        tag.o(value);
        tag.g(versionMsg);

        // CookieManager errors are only logged, so startup continues without cookie settings.
        try {
            CookieManager manager = CookieManager.getInstance();
            manager.setAcceptCookie(true);
            manager.setAcceptFileSchemeCookies(true);
        }
        catch (Throwable error) {
            pt.a_2.a.d(error);
        }

        Handler handler = m8.d_2.q();

        xo.i_2.e(handler, "getHandler()");
        // Cleanup is posted 10000 ms (10 s) after start and then handed to the background
        // executor, keeping disk work out of startup itself.
        handler.postDelayed(new Runnable() {

            @Override
            public final void run() {

                TaskExecutor.background.execute(new CacheCleanupTask());
            }
        }, 10000L);
        StartupComponent.Companion receiver = StartupComponent.Companion;

        Context context = instance.context;
        xo.i_2.e(context, "instance.context");
        receiver.init(context);
    }
}

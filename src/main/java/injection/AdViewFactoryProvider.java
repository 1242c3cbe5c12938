package injection;

import android.content.Context;

import ads.AdViewFactory;
import config.AppConfig;

/** Makes the factory of the article's inline ads for the app's configuration. */
public final class AdViewFactoryProvider {
    private AdViewFactoryProvider() {
    }

    public static AdViewFactory create(Context context, AppConfig config) {
        return new AdViewFactory(!config.ads.disabled);
    }
}

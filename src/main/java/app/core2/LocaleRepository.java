package app.core2;

import app.core.ServiceCache;

import kotlin.jvm.internal.Intrinsics;

import config.AppUrls;

public final class LocaleRepository {
    public final ServiceCache serviceManager;

    public LocaleRepository(ServiceCache serviceCache) {
        Intrinsics.checkNotNullParameter(serviceCache, "serviceManager");
        this.serviceManager = serviceCache;
    }

    /**
     * Returns an empty string, never null, when no language code is stored.
     */
    public final String getLanguageCode() {
        String languageCode = AppUrls.languageCode.get();
        return languageCode == null ? "" : languageCode;
    }

    /** The books catalogue's address for the books requests; an empty string, never null, when none is stored. */
    public final String getBaseUrl() {
        String url = AppUrls.booksCatalog.get();
        return url == null ? "" : url;
    }
}

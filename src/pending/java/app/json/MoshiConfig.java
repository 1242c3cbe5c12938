package app.json;

import com.evsanor.pressreader.android.core.catalog.books.drm.model.LicenseMoshiDateAdapter;
import com.evsanor.pressreader.android.core.utils.MoshiDateAdapter;

import em.d0;

import java.util.Date;

public final class MoshiConfig {
    public static final d0 standardMoshi;
    // Same setup, but dates are read with the license date format
    public static final d0 licenseMoshi;

    static {
        d0.a_2 standardBuilder = new d0.a_2();
        standardBuilder.a(new hm.b_2());
        standardBuilder.c(Date.class, new MoshiDateAdapter().nullSafe());
        standardMoshi = new d0(standardBuilder);
        d0.a_2 licenseBuilder = new d0.a_2();
        licenseBuilder.a(new hm.b_2());
        licenseBuilder.c(Date.class, new LicenseMoshiDateAdapter().nullSafe());
        licenseMoshi = new d0(licenseBuilder);
    }
}

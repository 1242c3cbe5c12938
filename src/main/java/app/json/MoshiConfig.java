/*
 * Builds two shared Moshi instances once, when the class loads. Both use the reflection-based
 * Kotlin adapter factory and differ only in how Date values are read and written.
 */
package app.json;

import com.evsanor.pressreader.android.core.catalog.books.drm.model.LicenseMoshiDateAdapter;
import com.evsanor.pressreader.android.core.utils.MoshiDateAdapter;

import com.squareup.moshi.Moshi;

import java.util.Date;

public final class MoshiConfig {
    public static final Moshi standardMoshi;
    // Same setup, but dates are read with the license date format
    public static final Moshi licenseMoshi;

    static {
        Moshi.Builder standardBuilder = new Moshi.Builder();
        standardBuilder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
        // nullSafe maps JSON null to a null Date and back without reaching the date adapter.
        standardBuilder.add(Date.class, new MoshiDateAdapter().nullSafe());
        standardMoshi = standardBuilder.build();
        Moshi.Builder licenseBuilder = new Moshi.Builder();
        licenseBuilder.add(new com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory());
        licenseBuilder.add(Date.class, new LicenseMoshiDateAdapter().nullSafe());
        licenseMoshi = licenseBuilder.build();
    }
}

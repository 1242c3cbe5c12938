/*
 * Builds one shared Moshi instance when the class loads. FeaturedContent JSON is routed on its
 * "type" field to the Publication or Document subtype, Kotlin classes are handled by reflection,
 * and Date uses MoshiDateAdapter with null passed through.
 */
package app.api;

import com.evsanor.pressreader.android.core.utils.MoshiDateAdapter;
import com.evsanor.pressreader.android.publications.model.FeaturedContent;

import java.util.Collections;
import java.util.Date;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory;

public final class MoshiSetup {
    public static final Moshi moshi;

    static {
        final Moshi.Builder builder = new Moshi.Builder();
        // No default subtype is registered, so any other "type" value fails with
        // JsonDataException. This factory is added before the Kotlin one so that it is consulted
        // first.
        builder.add(PolymorphicJsonAdapterFactory.of(FeaturedContent.class, "type").withSubtype(FeaturedContent.FeaturedContentPublication.class, "Publication").withSubtype(FeaturedContent.FeaturedContentDocument.class, "Document"));
        builder.add(new KotlinJsonAdapterFactory());
        builder.add(Date.class, new MoshiDateAdapter().nullSafe());
        moshi = builder.build();
    }
}

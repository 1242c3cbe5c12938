/*
 * Holds a Context and moshi's type for a list of custom-catalogue publications. The type is built
 * twice: once as listType by a field initializer, and once as listAdapter in the constructor,
 * where it is cast to moshi's internal ParameterizedTypeImpl.
 */
package app.catalog;

import android.content.Context;

import com.evsanor.pressreader.android.core.catalog.CustomCatalogXmlLoader;

import com.squareup.moshi.Types;

import java.util.List;

public final class CatalogStorage {
    public final Context context;
    public final com.squareup.moshi.internal.Util.ParameterizedTypeImpl listAdapter;

    public CatalogStorage(Context context) {
        this.context = context;
        // If Types.newParameterizedType returned another class, this cast would throw
        // ClassCastException during construction.
        this.listAdapter = (com.squareup.moshi.internal.Util.ParameterizedTypeImpl) Types.newParameterizedType(List.class, CustomCatalogXmlLoader.Publication.class);
    }

    /** The stored list's element type (catalog publications), for moshi. */
    public final java.lang.reflect.Type listType = Types.newParameterizedType(List.class, CustomCatalogXmlLoader.Publication.class);
}

package app.catalog;

import android.content.Context;

import com.evsanor.pressreader.android.core.catalog.CustomCatalogXmlLoader;

import em.h0_2;

import java.util.List;

public final class CatalogStorage {
    public final Context context;
    public final gm.c_2.b_2 listAdapter;

    public CatalogStorage(Context context) {
        this.context = context;
        // The adapter for a list of catalog publications is built once per storage.
        this.listAdapter = (gm.c_2.b_2) h0_2.e(List.class, CustomCatalogXmlLoader.Publication.class);
    }
}

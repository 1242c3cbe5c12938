/*
 * A one-argument Kotlin function that casts its argument to List, hands it to the held
 * repository's updatePublications and returns Unit.
 */
package app.catalog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Passes a loaded publication list on to the repository.
 */
public final class CatalogUpdateListener extends Lambda implements Function1 {
    public final CatalogRepository cr;

    public CatalogUpdateListener(CatalogRepository cr) {
        super(1);
        this.cr = cr;
    }

    @Override
    public final Object invoke(Object o) {
        // A non-List argument throws ClassCastException here; null passes the cast and reaches
        // updatePublications.
        List p = (List) o;
        cr.updatePublications(p);
        return Unit.INSTANCE;
    }
}

/*
 * Maps a Publication to its cid string through one shared Kotlin one-argument function; any other
 * input type fails the cast with ClassCastException.
 */
package app.publications;

import app.catalog.Publication;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CidMapper extends Lambda implements Function1 {
    public static final CidMapper INSTANCE = new CidMapper();

    public CidMapper() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Publication publication = (Publication) obj;
        String cid = publication.cid;
        return cid;
    }
}

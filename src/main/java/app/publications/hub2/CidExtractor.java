/*
 * Maps a hub newspaper item to its publication cid string. HubLoadListener passes the single
 * INSTANCE to joinToString to build a comma separated cid list.
 */
package app.publications.hub2;

import com.evsanor.pressreader.android.publications.model.HubItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CidExtractor extends Lambda implements Function1 {
    public static final CidExtractor INSTANCE = new CidExtractor();

    public CidExtractor() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException for any element that is not a HubItem.Newspaper.
        HubItem.Newspaper newspaper = (HubItem.Newspaper) obj;
        String str = newspaper.getNewspaper().cid;
        return str;
    }
}

/*
 * An RxJava mapping function that turns a list of publications into HubItem.Newspaper entries. The
 * showAll flag fixed at construction is passed into every item.
 */
package app.publications;

import app.catalog.Publication;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import com.evsanor.pressreader.android.publications.model.HubItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NewspapersToHubItems implements Function {
    public final boolean showAll;

    public NewspapersToHubItems(boolean showAll) {
        this.showAll = showAll;
    }

    @Override
    public final Object apply(Object obj) {
        List list = (List) obj;
        boolean showAll = this.showAll;
        Intrinsics.checkNotNullParameter(list, "newspapers");
        Iterable iterable = list;
        // Because the input is a List, its size sets the initial capacity; 10 applies only to
        // non-collection iterables.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Publication publication = (Publication) it.next();
            Intrinsics.checkNotNullExpressionValue(publication, "it");
            // Apart from the publication and showAll, the constructor arguments are the same for
            // every item.
            arrayList.add(new HubItem.Newspaper(publication, true, showAll, false, false, 16, null));
        }
        return arrayList;
    }
}

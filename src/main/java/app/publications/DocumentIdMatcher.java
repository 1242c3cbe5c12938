/*
 * A predicate function object that returns Boolean true when the Document passed to it has the
 * captured id. A null document throws from checkNotNullParameter instead of returning false.
 */
package app.publications;

import com.evsanor.pressreader.android.publications.model.Document;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DocumentIdMatcher extends Lambda implements Function1 {
    public final int documentId;

    public DocumentIdMatcher(int documentId) {
        super(1);
        this.documentId = documentId;
    }

    @Override
    public final Object invoke(Object obj) {
        Document document = (Document) obj;
        Intrinsics.checkNotNullParameter(document, "it");
        return Boolean.valueOf(Intrinsics.areEqual(document.getId(), this.documentId));
    }
}

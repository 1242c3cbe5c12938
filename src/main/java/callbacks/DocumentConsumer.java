package callbacks;

import com.evsanor.pressreader.android.publications.model.Document;

import java.util.ArrayList;
import java.util.List;

import app.publications.PublicationsHubViewModel;
import catalog2.FeaturedCache;
import io.reactivex.functions.Consumer;

/**
 * Success consumer of a hub load, picked by kind. Kind 18: a document fetched by loadDocument is
 * added to the cached documents, where updateDocumentTitle finds it.
 */
public final class DocumentConsumer implements Consumer<Object> {
    public final int kind;

    public DocumentConsumer(PublicationsHubViewModel viewModel, int kind) {
        this.kind = kind;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 18: {
                List<Document> documents = FeaturedCache.documents == null ? new ArrayList<>()
                        : new ArrayList<>(FeaturedCache.documents);
                documents.add((Document) result);
                FeaturedCache.documents = documents;
                break;
            }
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

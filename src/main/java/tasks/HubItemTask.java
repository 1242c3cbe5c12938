package tasks;

import app.catalog.Publication;
import app.publications.hub2.HubViewModel;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.model.HubItem;

import items.PublicationsHubItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds a hub's publications item off the main thread, picked by kind. Kind 1: the titles a
 * filter found for the hub view model, one cell each, under the filter's title.
 */
public final class HubItemTask implements Callable<PublicationsHubItem> {
    public final List<Publication> publications;
    public final NewspaperFilter filter;
    public final int kind;

    public HubItemTask(HubViewModel viewModel, List<Publication> publications, NewspaperFilter filter, int kind) {
        this.publications = publications;
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public PublicationsHubItem call() {
        switch (kind) {
            case 1:
                List<HubItem.Newspaper> newspapers = new ArrayList<>();
                for (Publication publication : publications) {
                    newspapers.add(new HubItem.Newspaper(publication));
                }
                PublicationsHubItem item = new PublicationsHubItem(filter, filter, newspapers, new ArrayList<>());
                item.title = filter.title;
                item.singleTitle = newspapers.size() == 1;
                return item;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}

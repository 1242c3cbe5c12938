/*
 * Opens a filtered catalogue of supplements when a section header is tapped, and only for sections
 * of type SUPPLEMENTS. It starts from the all-publications filter, titles it with the header's
 * text and picks the publication and service to filter by. It then restricts the filter to
 * supplements sorted by rate and hands it to the navigator with the fragment's dialog router.
 */
package app.order;

import com.evsanor.pressreader.android.core.Service;
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;
import com.evsanor.pressreader.android.publications.view.PublicationsHeaderView;

import app.catalog.CatalogFiltersKt;
import app.catalog.Publication;
import app.di.AppComponent3;
import section.Section;

public final class SupplementsHeaderListener implements PublicationsHeaderView.OnHeaderClickListener {

    public final PublicationFragment $this_with;

    public final Publication $supplementsIssue;

    public final Section.Data $section;

    public final PublicationsHeaderView $this_unapplyAndBind;

    public SupplementsHeaderListener(Section.Data data, PublicationFragment publicationFragment, PublicationsHeaderView publicationsHeaderView, Publication publication) {
        this.$section = data;
        this.$this_with = publicationFragment;
        this.$this_unapplyAndBind = publicationsHeaderView;
        this.$supplementsIssue = publication;
    }

    @Override
    public final void onHeaderClick() {
        if (this.$section.type == Section.Data.Type.SUPPLEMENTS) {
            NewspaperFilter createAllFilter = CatalogFiltersKt.createAllFilter();
            createAllFilter.title = String.valueOf(this.$this_unapplyAndBind.getTitle());
            Publication publication = this.$supplementsIssue;
            if (publication.hasSupplements()) {
                // Falls back to the section's first publication when the tapped issue has no
                // supplements, which requires the section's list to be non-empty.
                createAllFilter.publication = publication;
            } else {
                createAllFilter.publication = (Publication) this.$section.publications.get(0);
            }
            // The service is set only when the issue names one and the service cache finds it;
            // otherwise the filter keeps its default service.
            if (publication.getServiceName() != null) {
                Service service = AppComponent3.instance().serviceCache().getService(publication.getServiceName());
                if (service != null) {
                    createAllFilter.setService(service);
                }
            }
            createAllFilter.showSupplements = true;
            createAllFilter.showRegularIssues = false;
            createAllFilter.setSortOrder(NewspaperFilter.SortOrder.Rate);
            AppComponent3.instance().navigator().showFilter(this.$this_with.getDialogRouter(), createAllFilter, true, false);
        }
    }
}

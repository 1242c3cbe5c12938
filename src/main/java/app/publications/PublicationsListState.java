package app.publications;

import com.evsanor.pressreader.android.core.catalog.NewspaperFilter;

/** What the publications list screen shows; FilterData is a change of its filter. */
public abstract class PublicationsListState {

    public static final class FilterData extends PublicationsListState {
        public final NewspaperFilter filter;

        public FilterData(NewspaperFilter filter) {
            this.filter = filter;
        }
    }
}

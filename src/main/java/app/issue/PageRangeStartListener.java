/*
 * SAX start-element listener with two modes that share one holder and one list: mode 0 builds a
 * page range from the From and To attributes, and any other mode builds an issue date info from
 * the element's attributes. Each new object goes into the holder, so child-element listeners
 * sharing that holder fill in the current entry, and it is appended to the list in document order.
 */
package app.issue;

import android.sax.StartElementListener;

import com.evsanor.pressreader.android.core.catalog.IssueDateInfo;

import java.util.List;

import org.xml.sax.Attributes;

public final class PageRangeStartListener implements StartElementListener {
    public final int mode;
    public final app.core.Holder holder;
    public final List list;

    @Override
    public final void start(final Attributes attributes) {
        switch (this.mode) {
            case 0:
                final app.core.Holder current = this.holder;
                final List ranges = this.list;
                final xm.PageRange range = new xm.PageRange();
                current.value = range;
                // A missing or non-numeric From or To attribute throws NumberFormatException, and
                // the range then sits in the holder but is not added to the list.
                range.from = Integer.parseInt(attributes.getValue("From"));
                ((xm.PageRange)current.value).to = Integer.parseInt(attributes.getValue("To"));
                ranges.add((xm.PageRange)current.value);
                return;
            default:
                final app.core.Holder info = this.holder;
                final List dates = this.list;
                info.value = new IssueDateInfo();
                app.api.IssueDateParser.parseAttributes(info, attributes);
                dates.add((IssueDateInfo)info.value);
        }

    }

    public PageRangeStartListener(final app.core.Holder holder, final List list, final int mode)  {
        super();
        this.mode = mode;
        this.holder = holder;
        this.list = list;
    }
}

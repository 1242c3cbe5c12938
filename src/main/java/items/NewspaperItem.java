package items;

import java.util.Date;

/** The section header of one newspaper's block in the home feed: its name, title cid and latest issue date. */
public final class NewspaperItem extends SearchResultType {
    public final String name;
    public final String cid;
    public final Date date;

    public NewspaperItem(SearchType type, String name, String cid, Date date) {
        super(type);
        this.name = name;
        this.cid = cid;
        this.date = date;
    }

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public String getKey() {
        return cid;
    }
}

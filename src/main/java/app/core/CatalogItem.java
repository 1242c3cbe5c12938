package app.core;

import java.util.Date;

/** A title of the catalogue: its cid, name, latest issue date and whether it is free. */
public interface CatalogItem {
    String getCid();

    String getTitle();

    Date getIssueDate();

    boolean isFree();
}

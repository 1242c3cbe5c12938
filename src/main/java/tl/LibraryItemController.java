package tl;

import app.issue.LibraryItem;

/** The controller of any library item (issue, document or book). */
public class LibraryItemController extends BaseItemController {

    public LibraryItemController(LibraryItem item) {
        super(item);
    }
}

package com.evsanor.pressreader.android.reading.nativeflow.model;

/**
 * A section of the home feed that a tag, topic or interest opens: its id, title and kind.
 */
public class HomeFeedSection {
    /** For type 7 the id holds the numeric section id after its first underscore, e.g. "s_42". */
    public String id;
    public String title;
    /** 6 opens the section page, 7 loads the section feed by its numeric id. */
    public int type;

    public HomeFeedSection() {
    }

    /** The section page (type 6) a link points to. */
    public HomeFeedSection(app.links.HomeFeedLink link) {
        this.id = String.valueOf(link.id);
        this.title = link.name;
        this.type = 6;
    }

    /** The section page (type 6) of an article's tag, named by the tag. */
    public HomeFeedSection(app.links.Tag tag) {
        this.id = tag.name;
        this.title = tag.name;
        this.type = 6;
    }

    /** The section page (type 6) a section pager entry opens. */
    public HomeFeedSection(app.links.SearchPagerAdapter section) {
        this.id = section.id;
        this.title = section.name;
        this.type = 6;
    }
}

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
}

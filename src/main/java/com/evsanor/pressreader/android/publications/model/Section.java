package com.evsanor.pressreader.android.publications.model;

import java.util.Objects;

/**
 * One configured section of the publications hub: what it shows, which publications, in which
 * order, and how its header looks. Sections are compared by value, because the latest-issues
 * cache keeps its results under (service, section).
 */
public class Section {
    private final Type type;
    private final CidFilter cidFilter;
    private final Sort sort;
    private final String title;
    private final String title_res_key;
    private final boolean show_title;
    private final boolean seeAll;
    private final boolean isNew;
    private final boolean standout;
    private final boolean combined;
    private final SubConfig subConfig;
    /** The configurations name no layout, so every section is a row. */
    private final Mode mode = Mode.Row;

    public Section(Type type, CidFilter cidFilter, Sort sort, String title, String title_res_key, boolean show_title,
            boolean seeAll, boolean isNew, boolean standout, boolean combined, SubConfig subConfig) {
        this.type = type;
        this.cidFilter = cidFilter;
        this.sort = sort;
        this.title = title;
        this.title_res_key = title_res_key;
        this.show_title = show_title;
        this.seeAll = seeAll;
        this.isNew = isNew;
        this.standout = standout;
        this.combined = combined;
        this.subConfig = subConfig;
    }

    public Mode getMode() {
        return mode;
    }

    public Type getType() {
        return type;
    }

    /** Null when the section names no filter; the latest-issues section then takes all publications. */
    public CidFilter getCidFilter() {
        return cidFilter;
    }

    /** Null when the section names no sort. */
    public Sort getSort() {
        return sort;
    }

    /** The header text, or null to use the filter's title. */
    public String getTitle() {
        return title;
    }

    /** Name of a string resource for the header, optionally prefixed "PR.Android."; wins over getTitle. */
    public String getTitle_res_key() {
        return title_res_key;
    }

    public boolean getShow_title() {
        return show_title;
    }

    /** Whether the header offers "see all". */
    public boolean getSeeAll() {
        return seeAll;
    }

    /** Whether the header carries a "new" mark. */
    public boolean getNew() {
        return isNew;
    }

    /** Whether the section is drawn highlighted. */
    public boolean getStandout() {
        return standout;
    }

    /** Whether several publications share one row instead of one row each. */
    public boolean isCombined() {
        return combined;
    }

    public SubConfig getSubConfig() {
        return subConfig;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Section)) {
            return false;
        }
        Section other = (Section) o;
        return type == other.type
                && Objects.equals(cidFilter, other.cidFilter)
                && sort == other.sort
                && Objects.equals(title, other.title)
                && Objects.equals(title_res_key, other.title_res_key)
                && show_title == other.show_title
                && seeAll == other.seeAll
                && isNew == other.isNew
                && standout == other.standout
                && combined == other.combined
                && Objects.equals(subConfig, other.subConfig);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, cidFilter, sort, title, title_res_key, show_title, seeAll, isNew, standout, combined,
                subConfig);
    }
}

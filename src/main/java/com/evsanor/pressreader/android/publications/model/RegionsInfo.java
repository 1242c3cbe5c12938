/*
 * Pairs a list of regions with the header title for that list, and compares the pair field by
 * field so two filter results with the same regions are equal.
 */
package com.evsanor.pressreader.android.publications.model;

import java.util.List;
import java.util.Objects;

/**
 * The regions of a filter result together with the header the region list shows. Compared by
 * value.
 */
public class RegionsInfo {
    private final String title;
    private final List<Region> regions;

    public RegionsInfo(String title, List<Region> regions) {
        this.title = title;
        this.regions = regions;
    }

    public String getTitle() {
        return title;
    }

    public List<Region> getRegions() {
        return regions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RegionsInfo)) {
            return false;
        }
        RegionsInfo other = (RegionsInfo) o;
        // List equality is element by element in order and rests on Region.equals, so the same
        // regions in a different order are not equal; a null title or list equals only null.
        return Objects.equals(title, other.title) && Objects.equals(regions, other.regions);
    }

    @Override
    public int hashCode() {
        // Objects.hash over the same fields keeps hashCode consistent with equals.
        return Objects.hash(title, regions);
    }
}

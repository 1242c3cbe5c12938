/*
 * Holds one region's title and publication count in final fields, with equality and hashing over
 * both so matching regions compare equal inside lists and hash-based collections.
 */
package com.evsanor.pressreader.android.publications.model;

import java.util.Objects;

/**
 * One region offered by the publications filter, with the number of publications in it. Compared
 * by value.
 */
public class Region {
    private final String title;
    private final int itemsCount;

    public Region(String title, int itemsCount) {
        this.title = title;
        this.itemsCount = itemsCount;
    }

    public String getTitle() {
        return title;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Region)) {
            return false;
        }
        Region other = (Region) o;
        // Objects.equals lets a null title match only another null title; the count must also
        // match exactly.
        return itemsCount == other.itemsCount && Objects.equals(title, other.title);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal regions share a hash code.
        return Objects.hash(title, itemsCount);
    }
}

package com.evsanor.pressreader.android.publications.model;

/**
 * What one section of the publications hub shows; the hub and the onboarding catalogue build a
 * different row for each kind.
 */
public enum Type {
    All, Recommended, HotSpot, CommonFilterButtons, Categories, CategoryButtons, MyPublications, MyDownloaded,
    LinkedServices, TopMagazines, TopNewspapers, RecentlyRead, LatestIssues, Books
}

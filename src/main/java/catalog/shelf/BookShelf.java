/*
 * Lists the three book shelves, featured, newreleases and justadded, as enum constants.
 */
package catalog.shelf;

public enum BookShelf {
    featured, newreleases, justadded
}

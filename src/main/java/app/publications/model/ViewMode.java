package app.publications.model;

/**
 * How the publications list lays out its items: as a grid of covers or as a list of rows.
 */
public enum ViewMode {
    Grid,
    List
}

package app.filters;

/** The display options a catalogue filter carries (NewspaperFilter.options); DEFAULT is the plain list. */
public enum FilterOptions {
    DEFAULT
}

package app.publications;

/** What the publications list screen shows; FilterData is a change of its filter. */
public abstract class PublicationsListState {

    public static final class FilterData extends PublicationsListState {
    }
}

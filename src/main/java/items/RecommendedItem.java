package items;

/**
 * The home feed's recommended card (view type 14): it asks for interests while none are chosen
 * and for more of them once some are.
 */
public class RecommendedItem implements ListItem {
    /** How far the user got with choosing interests. */
    public enum State { NotCompleted, Canceled, Completed }

    public final State state;

    public RecommendedItem(State state) {
        this.state = state;
    }

    @Override
    public int getViewType() {
        return 14;
    }

    @Override
    public long getItemId() {
        return 14;
    }
}

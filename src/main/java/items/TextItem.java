package items;

/**
 * A row that only shows a text: the feed's row for a block it cannot show (view type
 * Integer.MAX_VALUE, TextItemViewHolder).
 */
public final class TextItem implements ListItem {
    public String text;

    @Override
    public int getViewType() {
        return Integer.MAX_VALUE;
    }

    @Override
    public long getItemId() {
        return text == null ? 0 : text.hashCode();
    }
}

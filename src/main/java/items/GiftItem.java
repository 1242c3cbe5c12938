package items;

import gifts.Gift;

/** A gift campaign's card in the home feed (view type 7). */
public class GiftItem implements ListItem {
    public final Gift gift;

    public GiftItem(Gift gift) {
        this.gift = gift;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public long getItemId() {
        return gift.id == null ? 0 : gift.id.hashCode();
    }
}

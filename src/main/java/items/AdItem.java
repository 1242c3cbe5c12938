package items;

import ads.AdSlot;

/** A feed row that shows an ad slot (view type 9, the ad block). */
public final class AdItem implements ListItem {
    public final AdSlot.Ad slot;

    public AdItem(AdSlot.Ad slot) {
        this.slot = slot;
    }

    @Override
    public int getViewType() {
        return 9;
    }

    @Override
    public long getItemId() {
        return slot.hashCode();
    }
}

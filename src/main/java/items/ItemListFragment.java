package items;

import base.BaseFragment;

/** A screen listing items; a picked item opens (which may need the network, and can be retried). */
public abstract class ItemListFragment extends BaseFragment {
    /** Opens the item. */
    public abstract void openItem(ListItem item);
}

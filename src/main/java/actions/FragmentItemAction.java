package actions;

import app.core.CallbackHolder;
import items.ItemListFragment;
import items.ListItem;

/** An action on an item of a list screen, chosen by kind: 2 opens the item again (a retry after a connection error). */
public final class FragmentItemAction implements CallbackHolder.DismissCallback {
    public final ItemListFragment fragment;
    public final ListItem item;
    public final int kind;

    public FragmentItemAction(ItemListFragment fragment, ListItem item, int kind) {
        this.fragment = fragment;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 2:
            default:
                if (fragment.isAdded()) {
                    fragment.openItem(item);
                }
        }
    }
}

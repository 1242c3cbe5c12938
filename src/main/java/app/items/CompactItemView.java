package app.items;

import app.links.ItemView;

/** An item shown in its compact row: a tap opens what its item target opens. */
public class CompactItemView extends ItemView {
}

package app.crash;

/** The kind of an item described by data.ItemData; no caller names a kind yet. */
public enum ItemType {
}

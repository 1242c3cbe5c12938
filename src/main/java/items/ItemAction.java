package items;

/**
 * An action picked for one item of an article (a comment, a reply), named by the item's id.
 */
public final class ItemAction {
    public String itemId;
}

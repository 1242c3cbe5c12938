package items;

/** The home feed row that shows a publications block (PublicationsHomeView). */
public final class HubItemData implements ListItem {
    public static final int VIEW_TYPE = 1005;

    public final PublicationsHubItem hubItem;

    public HubItemData(PublicationsHubItem hubItem) {
        this.hubItem = hubItem;
    }

    @Override
    public int getViewType() {
        return VIEW_TYPE;
    }

    @Override
    public long getItemId() {
        return hubItem.getIdObject() != null ? hubItem.getIdObject().hashCode() : 0;
    }
}

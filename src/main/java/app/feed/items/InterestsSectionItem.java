package app.feed.items;

import java.util.List;

import app.interests.Interest;
import items.ListItem;

/** The home feed's row of reading interests (view type 25), under its section title. */
public class InterestsSectionItem implements ListItem {
    public final String title;
    public final List<Interest> interests;

    public InterestsSectionItem(String title, List<Interest> interests) {
        this.title = title;
        this.interests = interests;
    }

    @Override
    public int getViewType() {
        return 25;
    }

    @Override
    public long getItemId() {
        return 25;
    }

    @Override
    public String getTitle() {
        return title;
    }
}

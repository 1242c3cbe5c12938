package article;

import java.util.ArrayList;
import java.util.List;

import groups.ItemGroup;

/** An article list (items) together with the groups its entries are sorted into. */
public class ArticleGroups {
    public List<ItemGroup> groups = new ArrayList<>();
    public List<GroupItem> items = new ArrayList<>();
}

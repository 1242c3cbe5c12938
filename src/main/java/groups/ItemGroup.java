package groups;

import java.util.ArrayList;
import java.util.List;

/** A group of a list's entries, by the entries' ids. */
public class ItemGroup {
    public List<String> itemIds = new ArrayList<>();
}

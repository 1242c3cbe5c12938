package article;

/** An entry of a grouped article list, known by its id. */
public class GroupItem {
    public String id;
}

package app.issue;

/** An issue of the library as an XML reply lists it: its flags and the path of its files. */
public final class IssueItem {
    public boolean enabled;
    public boolean available;
    public boolean active;
    public String rawPath;
}

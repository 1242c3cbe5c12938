package pages;

/** What a web page view shows for a publication; ORDER is the publication's order page. */
public enum PageMode {
    ORDER
}

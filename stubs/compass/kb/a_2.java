// Stand-in for the tracking state of the Marfeel Compass analytics SDK (com.marfeel.compass), which no
// reachable registry serves; it only holds the pages the app sets.
package kb;

/** The Compass tracking state: d is the current page, e the previous page's URL. */
public final class a_2 {
    public ib.a_2 d;
    public String e;
}

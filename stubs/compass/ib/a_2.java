// Stand-in for the page model of the Marfeel Compass analytics SDK (com.marfeel.compass), which no
// reachable registry serves.
package ib;

/** A tracked page: a is its URL. */
public final class a_2 {
    public final String a;

    public a_2(String a) {
        this.a = a;
    }
}

// Stand-in for the ping data of the Marfeel Compass analytics SDK (com.marfeel.compass), which no
// reachable registry serves; nothing is ever sent from it.
package ib;

/** What the ping job would report for a page: its URL, scroll percent, previous URL, start time and active time. */
public final class c_2 {
    /** Nothing is sent, so nothing of it is kept. */
    public c_2(String url, int scrollPercent, String previousUrl, long startTime, long activeTime) {
    }
}

// Stand-in for Google Analytics v4 (play-services-analytics): HitBuilders.EventBuilder under its shrunk name.
// It is also the app's held-back event (ReportBuilder) while the subscription status loads.
package x5;

public class b_2 extends HitBuilder implements app.reports.ReportBuilder {
    public b_2() {
        params.put("&t", "event");
    }

    /** Sets a parameter (&ea, &ec, &el, &ev). */
    public b_2 b(String key, String value) {
        params.put(key, value);
        return this;
    }
}

// Stand-in for Google Analytics v4 (play-services-analytics): HitBuilders.EventBuilder under its shrunk
// name, which the app holds back as its ReportBuilder while the subscription status loads.
package x5;

public class b_2 extends HitBuilder implements app.reports.ReportBuilder {

    /** Sets a parameter. */
    public b_2 b(String key, String value) {
        params.put(key, value);
        return this;
    }
}

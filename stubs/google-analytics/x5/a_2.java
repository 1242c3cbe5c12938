// Stand-in for Google Analytics v4 (play-services-analytics): the holder of the SDK's trackers (h).
package x5;

import java.util.ArrayList;

public final class a_2 {
    public static final ArrayList<f_2> h = new ArrayList<>();

    private a_2() {
    }
}

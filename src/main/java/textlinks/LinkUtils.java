package textlinks;

import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

/** Makes the web addresses in a text clickable. */
public final class LinkUtils {
    private LinkUtils() {
    }

    /** Adds links for web addresses; the pattern form keeps the links the text already has. */
    public static void linkify(TextView view) {
        Linkify.addLinks(view, Patterns.WEB_URL, "http://", new String[]{"https://"}, null, null);
    }
}

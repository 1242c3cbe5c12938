/*
 * SAX end-text listener that stores a boolean read from element text on a file-backed issue: code
 * 0 sets smartEnabled, and any other code sets rightToLeft.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class IssueBooleanFieldSetter implements EndTextElementListener {
    public final int field;
    public final IssueFromFile issue;

    public IssueBooleanFieldSetter(IssueFromFile is, int field) {
        super();
        this.field = field;
        this.issue = is;
    }

    @Override
    public final void end(String value) {
        switch (field) {
            case 0:
                // parseBoolean ignores case, so TRUE enables smart, while rightToLeft below needs
                // exactly lowercase true.
                issue.smartEnabled = Boolean.parseBoolean(value);
                return;
            default:
                issue.rightToLeft = "true".equals(value);
        }
    }

}

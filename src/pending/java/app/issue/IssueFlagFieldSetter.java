/*
 * SAX end-text listener for a file-backed issue: code 0 stores the text as the issue id, and any
 * other code sets smartflowDisabled, which is true only for the exact text 1.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class IssueFlagFieldSetter implements EndTextElementListener {
    public final int field;
    public final IssueFromFile issue;

    public IssueFlagFieldSetter(IssueFromFile issue, int field) {
        super();
        this.field = field;
        this.issue = issue;
    }

    @Override
    public final void end(String value) {
        switch (field) {
            case 0:
                issue.issueId = value;
                return;
            default:
                issue.smartflowDisabled = "1".equals(value);
        }
    }
}

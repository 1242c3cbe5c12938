/*
 * SAX end-text listener for a file-backed issue: code 0 stores the text as the title, and any
 * other code parses it as the integer encryption type.
 */
package app.issue;

import android.sax.EndTextElementListener;

public final class IssueStringFieldSetter implements EndTextElementListener {
    public final int field;
    public final IssueFromFile issue;

    public IssueStringFieldSetter(IssueFromFile issue, int field) {
        super();
        this.field = field;
        this.issue = issue;
    }

    @Override
    public final void end(String body) {
        switch (this.field) {
            case 0: {
                issue.title = body;
            } break;
            default: {
                // Non-numeric text makes Integer.parseInt throw NumberFormatException.
                issue.encryptionType = Integer.parseInt(body);
            }
        }
    }
}

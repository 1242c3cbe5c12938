package issues;

import com.evsanor.pressreader.android.core.GetIssuesResponse;

/** The issues of a title offered to order, as the order request answered them; null until loaded. */
public class IssueList {
    public GetIssuesResponse issuesResponse;

    public IssueList(GetIssuesResponse issuesResponse) {
        this.issuesResponse = issuesResponse;
    }
}

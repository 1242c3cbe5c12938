package issuelist;

import com.evsanor.pressreader.android.core.GetIssuesResponse;

/** Loads a publication's issue list; keeps the last response. */
public class IssuesLoader {
    public static final int CLINIT_TRIGGER = 0;
    public GetIssuesResponse issuesResponse;
}

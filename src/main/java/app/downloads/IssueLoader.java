package app.downloads;

import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;

import java.util.Date;

import io.reactivex.Single;

/** Fetches the order data (get-issues) of one issue of a title for a service. */
public interface IssueLoader {
    Single<GetIssuesResponse> load(String cid, Date issueDate, boolean includeSupplements, Service service);
}

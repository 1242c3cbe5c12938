/*
 * Maps a DqResponse to a GetIssuesResponse. An ErrorResult's exception is thrown so the stream
 * fails. A SuccessResult's XML goes through the repository's issue mapper into an attribute map,
 * and the repository's profile mapper decides from that map whether the issue is free.
 */
package app.repository;

import com.evsanor.pressreader.android.core.GetIssuesResponse;
import com.evsanor.pressreader.android.core.Service;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.activation.DqResponse;
import app.activation.ErrorResult;
import app.activation.SuccessResult;
import io.reactivex.functions.Function;

/**
 * Reads the get-issues reply IssueListRepository.fetchIssues asked for into a GetIssuesResponse of
 * the issue's attributes; the requested date stands in for an issue-date the reply lacks.
 */
public final class IssueListResultMapper implements Function<DqResponse, GetIssuesResponse> {
    public final IssueListRepository repository;
    public final Date date;
    public final Service service;
    public final boolean includeSupplements;

    public IssueListResultMapper(IssueListRepository repository, Date date, Service service, boolean includeSupplements) {
        this.repository = repository;
        this.date = date;
        this.service = service;
        this.includeSupplements = includeSupplements;
    }

    @Override
    public GetIssuesResponse apply(DqResponse response) throws Exception {
        // Any result other than an ErrorResult is read as a SuccessResult below; rethrowing the
        // stored exception makes apply fail with it.
        if (response.result instanceof ErrorResult) {
            throw ((ErrorResult) response.result).exception;
        }
        HashMap<String, String> issue = repository.issueMapper.map(((SuccessResult) response.result).xml);
        // An issue-date already in the reply is kept; the fallback uses the US locale, so the
        // digits do not follow the device's locale.
        if (!issue.containsKey("issue-date")) {
            issue.put("issue-date", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date));
        }
        // Both lists start empty; includeSupplements and its negation are passed side by side, so
        // exactly one of those flags is true.
        return new GetIssuesResponse(issue, new ArrayList(), new ArrayList(), service, includeSupplements,
                !includeSupplements, repository.profileMapper.isFree(issue), null);
    }
}

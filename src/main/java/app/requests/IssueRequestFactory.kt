package app.requests

import app.issue.LibraryItem
import app.issue.LibraryManager
import io.reactivex.Single

/**
 * Builds the background requests of an issue open in the reader; kind tells the call site apart
 * (6: the reader turned, so the open issue is read again for the new orientation).
 */
class IssueRequestFactory(@JvmField val kind: Int) {

    /** The issue as the library holds it now, and the orientation its pages are to be laid out for. */
    class IssueRequest(@JvmField val issue: LibraryItem?, @JvmField val landscape: Boolean)

    /** The library's issues of one service. */
    class ServiceIssues(@JvmField val serviceName: String?, private val library: LibraryManager?) {
        /** The library's issue with this id, when it belongs to the service. */
        fun find(issueId: String?): LibraryItem? {
            if (issueId == null) return null
            val item = library?.findItem(issueId) ?: return null
            return if (serviceName == null || item.serviceName == serviceName) item else null
        }
    }

    /** The library's issues, per service. */
    class Repository(private val library: LibraryManager?) {
        fun forService(serviceName: String?) = ServiceIssues(serviceName, library)
    }

    /**
     * Reads the issue again from the service's issues when it is run; an issue the library no
     * longer holds for the service is kept as given.
     */
    fun create(issues: ServiceIssues, issue: LibraryItem?, landscape: Boolean): Single<IssueRequest> =
        Single.fromCallable { IssueRequest(issues.find(issue?.issueId) ?: issue, landscape) }
}

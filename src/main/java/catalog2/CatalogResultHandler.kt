/*
 * Turns one catalog response into dated copies of publications and publishes them. The Pair holds
 * issue date infos and the publications they belong to. Each date info becomes a clone of its
 * matching publication carrying that issue's date and versions. Unless reset is set, the new page
 * is appended to the subject's current list, and the subject receives the combined list while
 * loadCallback gets only the new page. A key that was marked as ended when the call began is
 * cleared and fetched again through owner.getIssues.
 */
package catalog2

import app.core.Resource
import app.util.unwrap
import com.evsanor.pressreader.android.core.Service
import com.evsanor.pressreader.android.core.catalog.IssueDateInfo
import app.catalog.Publication as Newspaper
import org.joda.time.DateTime
import org.joda.time.base.BaseDateTime
import java.util.Date
import kotlin.math.min

class CatalogResultHandler(
    @JvmField val owner: LatestIssuesRepository,
    @JvmField val key: Pair<Service, String>,
    @JvmField val emptyCatalogResponse: List<Newspaper>,
    @JvmField val reset: Boolean,
    @JvmField val loadCallback: (Resource<List<Newspaper>>) -> Unit,
    @JvmField val fallback: Resource<List<Newspaper>>?,
    @JvmField val subject: io.reactivex.subjects.BehaviorSubject<Resource<List<Newspaper>>>
) : io.reactivex.functions.Consumer<Pair<List<IssueDateInfo>?, List<Newspaper>>> {

    override fun accept(result: Pair<List<IssueDateInfo>?, List<Newspaper>>) {
        // Read before any processing, so the re-fetch at the end depends on the flag as it stood
        // on entry.
        val hasEnded = owner.endReached[key] ?: false
        val dateInfos = result.first
        val newspapers = result.second
        // The empty placeholder instance means the response carries nothing to show.
        if (dateInfos != null && newspapers !== emptyCatalogResponse) {
            // Without paging, no more than pageLimit issues are shown.
            val numItems = if (owner.pagingEnabled) {
                dateInfos.size
            } else {
                // For example, a pageLimit of 10 with 25 date infos shows 10 issues.
                min(owner.pageLimit, dateInfos.size)
            }
            val singleNewspaper = newspapers.firstOrNull()

            val nextResult: Resource<List<Newspaper>> = if (numItems > 0 && singleNewspaper != null) {
                // A comma in the id string means several publications were requested, so each date
                // info is matched to a publication by cid.
                val multipleNames = key.second.contains(',')

                var lastUpdated = dateInfos.lastOrNull()?.issueDate
                if (lastUpdated != null) {
                    if (!multipleNames) {
                        // For a single id the stored date is stepped back by one unit of the chronology field
                        val time: BaseDateTime = DateTime(lastUpdated)
                        val shiftedMillis = time.chronology.days().add(time.millis, -1)
                        val shifted: BaseDateTime =
                            if (shiftedMillis != time.millis) DateTime(shiftedMillis, time.chronology) else time
                        lastUpdated = Date(shifted.millis)
                    }
                    // Saved per key for the owner; comma-joined keys keep the last issue date as
                    // it is.
                    owner.lastUpdateDates[key] = lastUpdated
                }

                val loadedData = ArrayList<Newspaper>()
                for (i in 0 until numItems) {
                    val dateInfo = dateInfos[i]

                    // With a single id every issue belongs to the first newspaper.
                    val newspaper = if (multipleNames) newspapers.find { it.cid == dateInfo.cid } else singleNewspaper

                    if (newspaper != null) {
                        val parent = newspaper.parent
                        // The parent is added only once, ahead of the first issue. Clearing it on
                        // the shared publication keeps it out of the clones and out of later
                        // responses.
                        if (parent != null && i == 0) {
                            loadedData.add(parent.clone() as Newspaper)
                            newspaper.parent = null
                        }

                        // Cloned so each issue carries its own date and versions without changing
                        // the source publication.
                        loadedData.add((newspaper.clone() as Newspaper).apply {
                            issueDate = dateInfo.date
                            issueVersion = dateInfo.issueVersion
                            expungeVersion = dateInfo.expungeVersion
                        })
                    }
                }
                Resource.Success(loadedData, false)
            } else {
                Resource.Success(emptyList(), false)
            }


            val bestPreviousResponse: Resource<List<Newspaper>> = if (reset) {
                nextResult
            } else {
                val lastResponse = subject.value

                val linkedList = mutableListOf<Newspaper>()
                linkedList.addAll(lastResponse.unwrap() ?: emptyList())
                linkedList.addAll(nextResult.data)

                Resource.Success(
                    linkedList,
                    reset || (nextResult.data.size == owner.pageSize && !nextResult.dataOrNull().isNullOrEmpty())
                )
            }

            subject.onNext(bestPreviousResponse)
            loadCallback.invoke(nextResult)
        } else {
            // When there is nothing to show, a reset reports Loading to the callback. Otherwise
            // the fallback, if one is present, is pushed to the subject, and with no fallback
            // nothing is emitted.
            if (reset) {
                loadCallback.invoke(Resource.Loading())
            } else if (fallback != null) {
                subject.onNext(fallback)
            }
        }

        if (hasEnded) {
            owner.endReached.remove(key)
            owner.getIssues(key, loadCallback)
        }
    }
}

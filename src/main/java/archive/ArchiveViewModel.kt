package archive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.Event
import common.PostableLiveData

/** The issue archive screen's state: the issues loaded so far, page by page, and load errors. */
class ArchiveViewModel : ViewModel() {
    @JvmField val errors = PostableLiveData<Event<Throwable>>()
    @JvmField val loading = MutableLiveData<Boolean>()
    private val pager = Pager()

    /** The issues loaded so far and whether more pages follow. */
    class Pager {
        @JvmField val issues = MutableLiveData<List<*>>()
        @JvmField var hasMore = false
        @JvmField var totalCount = 0

        fun setIssues(list: List<*>?) = issues.setValue(list.orEmpty())

        fun setTotalCount(count: Int) {
            totalCount = count
        }
    }

    fun pager(): Pager = pager

    fun setLoading(value: Boolean) = loading.setValue(value)
}

package storage

import com.evsanor.pressreader.android.core.Service
import io.reactivex.subjects.BehaviorSubject

/** The bookmark status of the current account's articles (article id -> status), per service. */
class BookmarksRepository {
    @JvmField val statusSubject = Emitter<Map<*, *>>()

    /** Holds the latest value and replays it to new observers. */
    class Emitter<T : Any> {
        @JvmField val subject: BehaviorSubject<T> = BehaviorSubject.create()

        fun emit(value: T) = subject.onNext(value)
    }

    /** Starts over for a changed service: its statuses are not known yet. */
    fun load(service: Service?) = statusSubject.emit(emptyMap<String, Any>())
}

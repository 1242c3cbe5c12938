package library

import androidx.fragment.app.Fragment
import io.reactivex.subjects.BehaviorSubject

/** Screen of one newspaper issue; tracks whether that issue is in the user's library and publishes the screen state. */
open class NewspaperFragment : Fragment() {
    /** What the screen shows about the issue. */
    data class State(val isInLibrary: Boolean)

    @JvmField var isInLibrary = false
    @JvmField val stateSubject: BehaviorSubject<State> = BehaviorSubject.create()

    fun buildState() = State(isInLibrary)
}

package library

import androidx.fragment.app.Fragment
import com.evsanor.pressreader.android.core.Service

/** The library screen: the current account's downloaded issues; a service change reloads them. */
open class LibraryFragment : Fragment() {
    @JvmField val presenter = LibraryPresenter()

    fun onServiceChanged(service: Service?) = presenter.reload()
}

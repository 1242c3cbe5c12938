package flow

import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** An issue's article flow; an order made from its popup closes the popup and reloads the flow. */
open class ArticleFlowFragment : Fragment() {
    private var popup: PopupWindow? = null

    fun popup(): PopupWindow = popup ?: PopupWindow(requireContext()).also { popup = it }

    fun flowViewModel(): ArticleFlowViewModel = ViewModelProvider(this).get(ArticleFlowViewModel::class.java)

    /** Signals the flow's views to load the articles again. */
    class ArticleFlowViewModel : ViewModel() {
        @JvmField val reloads = MutableLiveData<Long>()

        fun reload() = reloads.setValue(System.currentTimeMillis())
    }
}

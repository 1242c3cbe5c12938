package app.popup

import android.content.Context
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.RouterFragment
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter.SortType

/**
 * The sort dropdown of the home screen's newspapers section: latest first or alphabetical. A pick
 * goes to listener and closes the menu. router is the screen's router the menu is shown for.
 */
class SortMenu(context: Context, router: RouterFragment?, private val listener: Listener?) : PopupWindow(context) {
    fun interface Listener {
        fun onSortSelected(sort: SortType)
    }

    private val sorts = listOf(SortType.Date, SortType.Title)
    private val list = ListView(context)

    init {
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice,
            listOf(context.getString(R.string.sort_date), context.getString(R.string.sort_alphabet)))
        list.setOnItemClickListener { _, _, position, _ ->
            dismiss()
            listener?.onSortSelected(sorts[position])
        }
        contentView = list
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
    }

    /** Marks sort as the current choice. */
    fun applySelection(sort: SortType) {
        list.setItemChecked(sorts.indexOf(sort), true)
    }
}

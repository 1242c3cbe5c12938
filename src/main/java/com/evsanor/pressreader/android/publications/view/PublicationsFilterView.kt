package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.Category
import app.catalog.Country
import app.catalog.Language
import com.appboy.ui.inappmessage.c_2
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.catalog.NewspaperFilter
import com.evsanor.pressreader.android.core.catalog.books.model.BookCategory
import com.evsanor.pressreader.android.publications.model.Region

/**
 * The publications filter popup over a dimmed screen: a card (container, placed under the tapped
 * filter button) with a header and the list of choices (publications_filter_items_view). A tap
 * outside the card goes to listener.
 */
class PublicationsFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onFilterClick()

        fun onCategoryClick(category: Category, filter: NewspaperFilter)

        fun onCountryClick(country: Country, filter: NewspaperFilter)

        fun onLanguageClick(language: Language, filter: NewspaperFilter)

        fun onRegionClick(region: Region)

        fun onBookCategoryClick(bookCategory: BookCategory, filter: NewspaperFilter)
    }

    @JvmField
    var listener: Listener? = null

    val container: View?
    private val header: TextView
    private val itemsView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.publications_filter_view, this, true)
        setBackgroundColor(0x66000000)
        container = findViewById(R.id.publications_filter_container)
        header = findViewById(R.id.publications_filter_header)
        itemsView = findViewById(R.id.publications_filter_items_view)
        itemsView.layoutManager = LinearLayoutManager(context)
        setOnClickListener(c_2(this, 22))
    }

    /** Titles the popup and sets the divider between its choices (none when null). */
    fun setHeader(title: String?, decoration: RecyclerView.ItemDecoration?) {
        header.text = title
        while (itemsView.itemDecorationCount > 0) {
            itemsView.removeItemDecorationAt(0)
        }
        if (decoration != null) {
            itemsView.addItemDecoration(decoration)
        }
    }

    /** True once the popup has been laid out, so its card can be placed under the anchor. */
    fun isReady(): Boolean = ViewCompat.isLaidOut(this)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

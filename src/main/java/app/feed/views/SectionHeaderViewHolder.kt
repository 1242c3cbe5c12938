/*
 * Draws the header above a feed or search section. Title text, font size, bottom margin,
 * elevation, a see-all label, an optional menu icon and the top divider are all chosen from the
 * section's SearchType. bind casts the item and passes through the open bindSection hook, which
 * subclasses may override, to reach bindHeader. Each of these properties is set on every bind, so
 * a recycled header keeps nothing from a previous type. Label and image clicks go to the click
 * listener together with the type and this holder.
 */
package app.feed.views

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.core.Service
import app.callbacks.HeaderImageClickListener
import config.AppConfig
import listeners.ClickListener
import app.di.AppComponent3
import display.DisplayMode
import items.ListItem
import items.SearchResultType
import items.SearchResultType.SearchType
import app.flow.ClickHandlerFlow
import app.links.Article
import layouts.AdapterContext

open class SectionHeaderViewHolder(itemView: View) : BaseViewHolder<ListItem>(itemView) {
    private val titleView: TextView
    private val titleContainer: ViewGroup
    private val imageView: ImageView
    val labelView: TextView
    private val topDivider: View
    private val bottomDivider: View
    /**
     * Captured at construction so non-interest headers fall back to it after a recycled view was
     * raised for INTERESTS.
     */
    private val defaultElevation = ViewCompat.getElevation(itemView)

    override fun unbind() {

    }

    override fun bind(service: Service, item: ListItem, listener: ClickListener, newspaper: Article?, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) {
        bindSection(service, item as SearchResultType, listener, articlePreviewLayoutManager, mode)
    }

    open fun bindSection(service: Service, section: SearchResultType, listener: ClickListener, articlePreviewLayoutManager: AdapterContext, mode: DisplayMode) {
        bindHeader(section.type, listener)
    }

    fun bindHeader(type: SearchType, listener: ClickListener) {
        val context = itemView.context
        val newspaperDetailsLabel = context.getString(R.string.newspaper_details_label)
        // An empty localized label falls back to a placeholder string; feedLabel below does the
        // same with the home collection name.
        val shelfLabel = if (newspaperDetailsLabel.isEmpty()) context.getString(R.string.newspaper_details_label_placeholder) else newspaperDetailsLabel
        val homeName = context.getString(R.string.home_collection_name)
        val feedLabel = if (homeName.isEmpty()) context.getString(R.string.online_stories) else homeName
        // This when lists every SearchType with no else branch, so a new enum value will not
        // compile until it gets a title here.
        titleView.text = when (type) {
            SearchType.BOOKMARKS -> context.getString(R.string.saved_articles)
            SearchType.DOWNLOADED -> context.getString(R.string.my_downloads)
            SearchType.NEWSPAPER -> shelfLabel
            SearchType.HEADER -> shelfLabel
            SearchType.RSS -> feedLabel
            SearchType.INTERESTS -> context.getString(R.string.recommended_interests)
            SearchType.SEARCH_PUBLICATIONS -> context.getString(R.string.local_store_title)
            SearchType.SEARCH_INTERESTS -> context.getString(R.string.userinterests_title)
            SearchType.SEARCH_STORIES -> context.getString(R.string.stories)
            SearchType.SEARCH_BOOKS -> context.getString(R.string.books)
        }
        // NEWSPAPER and HEADER use the larger font. getDimension already returns pixels, which is
        // why the size is applied with COMPLEX_UNIT_PX.
        val textFontSize = when (type) {
            SearchType.NEWSPAPER,
            SearchType.HEADER -> context.resources.getDimension(R.dimen.section_header_font_large)
            else -> context.resources.getDimension(R.dimen.section_header_font)
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textFontSize)

        // Only HEADER sits with no bottom margin under its title.
        val bottomMargin = when (type) {
            SearchType.HEADER -> 0
            else -> context.resources.getDimension(R.dimen.section_header_padding_bottom).toInt()
        }
        val containerParams: ViewGroup.MarginLayoutParams = titleContainer.layoutParams as ViewGroup.MarginLayoutParams
        containerParams.bottomMargin = bottomMargin
        val itemParams: ViewGroup.MarginLayoutParams = itemView.layoutParams as ViewGroup.MarginLayoutParams
        if (type == SearchType.INTERESTS) {
            ViewCompat.setElevation(itemView, context.resources.getDimension(R.dimen.feed_interests_section_elevation))
        } else {
            ViewCompat.setElevation(itemView, defaultElevation)
        }

        // The item's top margin is forced to 0 for every type.
        itemParams.topMargin = 0

        // Seven types show the see-all label. RSS, BOOKMARKS and HEADER get an empty string, which
        // hides the label view below.
        val label = when (type) {
            SearchType.NEWSPAPER -> context.getString(R.string.see_all)
            SearchType.DOWNLOADED -> context.getString(R.string.see_all)
            SearchType.INTERESTS -> context.getString(R.string.see_all)
            SearchType.SEARCH_PUBLICATIONS -> context.getString(R.string.see_all)
            SearchType.SEARCH_INTERESTS -> context.getString(R.string.see_all)
            SearchType.SEARCH_STORIES -> context.getString(R.string.see_all)
            SearchType.SEARCH_BOOKS -> context.getString(R.string.see_all)
            SearchType.RSS,
            SearchType.BOOKMARKS,
            SearchType.HEADER -> ""
        }

        labelView.text = label
        labelView.visibility = if (label.isNotEmpty()) View.VISIBLE else View.GONE
        // The click listener is attached even when the label is hidden.
        labelView.setOnClickListener(ClickHandlerFlow(listener, type, this, 3))
        // Only RSS has a menu icon; 0 means no drawable, and setHeaderImage then hides the image.
        val headerImage = when (type) {
            SearchType.RSS -> R.drawable.ic_menu_24dp
            else -> 0
        }
        setHeaderImage(headerImage)
        // INVISIBLE rather than GONE keeps the divider's space in the layout for types other than
        // RSS.
        topDivider.visibility = if (type == SearchType.RSS) View.VISIBLE else View.INVISIBLE
        imageView.setOnClickListener(HeaderImageClickListener(listener, type, this, 3))
    }

    fun setHeaderImage(@DrawableRes resId: Int) {
        imageView.setImageResource(resId)
        // The image shows only with a non-zero drawable and a Sticky feed layout state; e.g. an
        // RSS header under any other layout state keeps the icon hidden.
        imageView.visibility = if (resId != 0 && AppComponent3.getInstance().getConfig().feed.layoutState == AppConfig.LayoutState.Sticky)
            View.VISIBLE
        else
            View.GONE
    }

    /**
     * INVISIBLE keeps the divider's space, so toggling it never changes the header's height.
     */
    fun setBottomDividerVisible(visible: Boolean) {
        bottomDivider.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Runs after the property initializers declared above it, including defaultElevation, and
     * looks up each view once per holder.
     */
    init {
        titleView = itemView.findViewById(com.appboy.R.id.title)
        itemView.findViewById<TextView>(R.id.description)
        titleContainer = itemView.findViewById(R.id.title_container)
        imageView = itemView.findViewById(com.appboy.ui.R.id.image)
        labelView = itemView.findViewById(R.id.label)
        topDivider = itemView.findViewById(R.id.top_divider)
        bottomDivider = itemView.findViewById(R.id.bottom_divider)
    }

    companion object {
        /** The companion under the name the Java factories read. */
        @JvmField val companion = this

        /**
         * Inflates the section header layout without attaching it to group, leaving attachment to
         * the list.
         */
        fun create(group: ViewGroup?): SectionHeaderViewHolder {
            val inflater = LayoutInflater.from(group?.context)
            val view = inflater.inflate(R.layout.section_header, group, false)
            return SectionHeaderViewHolder(view)
        }
    }
}

/*
 * Builds one banner view per hub item for a RecyclerView. The banner is a fixed gift banner, a
 * books banner showing up to three or four covers, or a banner with the item's title, description,
 * image and action. getItemViewType returns the position, so onCreateViewHolder receives the
 * position as its view type. It reads that item and builds its whole view there, which is why
 * onBindViewHolder is empty. Widths come from getBannerWidth, which sizes a banner against the
 * publication cell width and the display. Taps go to the optional listener, except the gift
 * banner's, which go to HotSpotBannerAction.
 */
package app.hub

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsTracker
import app.di.AppComponent3
import app.util2.FeatureFlags
import com.bumptech.glide.Glide
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.publications.model.HubItem

/**
 * items is fixed at construction. Because the position is used as the view type, each position has
 * its own type, so a recycled holder is only reused at the same position.
 */
class HubAdapter(
    val items: List<HubItem>,
) : RecyclerView.Adapter<HubAdapter.BannerViewHolder>() {

    /**
     * This is taken from the AppComponent3 singleton in init, so the component must exist before
     * the adapter is built.
     */
    @JvmField val presenter: AnalyticsTracker

    /**
     * This is null until a caller sets it. Every listener call uses ?., so taps that arrive before
     * it is set are dropped.
     */
    @JvmField var listener: BannerListener? = null

    init {
        val component = AppComponent3.getInstance()
        presenter = component.analyticsTracker
    }

    inner class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface BannerListener {
        fun onBannerAction(actionUrl: String, title: String)
        fun onBannerDismiss()
        /** The banner's proceed button (the books card). */
        fun onProceed()
    }

    // No banner presenter is available for any presenter-driven banner type, so this always throws
    fun createPresenterBanner(type: Int): View {
        when (type) {
            1 -> AppComponent3.getInstance()
            2 -> AppComponent3.getInstance()
            else -> AppComponent3.getInstance()
        }
        throw IllegalArgumentException("BannerPresenter is null")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // viewType is the position (see getItemViewType), so this reads the item the holder is
        // for.
        val item = items[viewType]
        var view: View? = null

        if (item is HubItem.TrialBanner) {
            view = createPresenterBanner(1)
        }

        if (item is HubItem.OpenOnboardingBanner) {
            view = createPresenterBanner(2)
        }


        // The gift banner's texts and image are fixed resources; no data from the item is read.
        if (item is HubItem.GiftBanner) {
            val context = parent.context
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.promo_banner_card,
                parent,
                false
            )
            val title = view.findViewById<TextView>(R.id.titleTextView)
            val description = view.findViewById<TextView>(R.id.descriptionTextView)
            val image = view.findViewById<ImageView>(R.id.backgroundImage)
            val background: RelativeLayout = view.findViewById(R.id.cardRootRelativeLayout)

            title.setText(R.string.hotspot_enable_gifts)
            description.setText(R.string.hotspot_enable_location)
            image.setImageResource(R.drawable.location_services_img)

            // Inside a ListView the card fills the width and wraps its height. In any other parent
            // it takes the banner width and the fixed promo banner height.
            background.layoutParams = when (parent) {
                is ListView -> {
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                else -> {
                    FrameLayout.LayoutParams(
                        getBannerWidth(context),
                        context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_height)
                    )
                }
            }
            view.setOnClickListener {
                // The tap passes the parent and this adapter to HotSpotBannerAction.
                HotSpotBannerAction.execute(parent as ViewGroup, this)
            }

        } else if (item is HubItem.BooksBanner) {
            val books = item.booksForBanner
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.books_promo_banner,
                parent,
                false
            )
            val booksBanner =
                view.findViewById<ConstraintLayout>(R.id.booksCardRootRelativeLayout)
            // This sets the width that the margin arithmetic below reads back from
            // booksBanner.layoutParams, so it must come first.
            booksBanner.setLayoutParams(
                FrameLayout.LayoutParams(
                    getBannerWidth(parent.context),
                    parent.context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_height)
                )
            )
            val imageViews: List<ImageView> =
                listOf(
                    view.findViewById(R.id.imageView),
                    view.findViewById(R.id.imageView2),
                    view.findViewById(R.id.imageView3),
                    view.findViewById(R.id.imageView4)
                )
            // All four covers start hidden and only those with a book are shown below, so a phone
            // banner never shows the fourth view.
            imageViews.forEach { it.visibility = View.GONE }
            // Tablets show four covers; phones show three.
            val bannerCapacity: Int = if (FeatureFlags.isTablet()) 4 else 3

            val bookWidth =
                parent.context.resources.getDimensionPixelOffset(R.dimen.publications_promo_banner_book_thumbnail_width)
            val allBooksWidth = bookWidth * bannerCapacity
            val padding =
                parent.context.resources.getDimensionPixelOffset(R.dimen.publication_promo_banner_book_horizontal_padding) * 2
            // Worked example: a bookWidth of 100 with capacity 3 needs 300. A banner width of 260
            // less 2 × 10 padding leaves 240, so 60 must be absorbed, split over 2 gaps as a
            // marginStep of 30. When the covers fit, the value is negative and the margin becomes
            // a positive gap. Integer division drops any remainder, so 61 / 2 gives 30.
            val spaceNeededForMargins = allBooksWidth - (booksBanner.layoutParams.width - padding)
            val amountOfSpaces = bannerCapacity - 1
            val marginStep = spaceNeededForMargins / amountOfSpaces

            for (i in 0 until bannerCapacity) {
                // The first cover keeps its layout margin. Each later cover gets a start margin of
                // −marginStep and overlaps its neighbour by that much.
                if (i > 0)
                    (imageViews[i].layoutParams as ConstraintLayout.LayoutParams).setMarginStart(
                        -1 * marginStep
                    )
                val corner: Float =
                    parent.context.resources.getDimensionPixelOffset(R.dimen.publications_cell_corner_radius)
                        .toFloat()
                // With fewer books than capacity, the trailing views stay hidden. Books beyond
                // capacity are not shown.
                if (i < books.size) {
                    // Glide center-crops each cover and rounds its corners using the cell corner
                    // radius in pixels.
                    Glide.with(parent.context).load(books[i].previewUrl)
                        .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop(), com.bumptech.glide.load.resource.bitmap.RoundedCorners(corner.toInt()))
                        .into(imageViews[i])
                    imageViews[i].visibility = View.VISIBLE
                }
            }
            view.setOnClickListener {
                listener?.onBannerDismiss()
            }

        } else if (item is HubItem.BrazeBanner) {
            view = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_braze_banner,
                parent,
                false
            )

            // The root is sized to the banner width and to its own card-height dimension.
            view.findViewById<ViewGroup>(R.id.root)
                .layoutParams =
                FrameLayout.LayoutParams(
                    getBannerWidth(parent.context),
                    parent.context.resources.getDimensionPixelOffset(R.dimen.publication_braze_card_height)
                )
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
            val tvDescription = view.findViewById<TextView>(R.id.tvDescription)
            val ivBanner = view.findViewById<ImageView>(R.id.ivBanner)

            tvTitle.text = item.title
            tvDescription.text = item.description

            // An empty imageUrl leaves ivBanner as inflated. Otherwise the image is loaded as a
            // bitmap and center-cropped.
            if (item.imageUrl.isNotEmpty()) {
                Glide.with(parent.context)
                    .asBitmap()
                    .load(item.imageUrl)
                    .transform(com.bumptech.glide.load.resource.bitmap.CenterCrop())
                    .into(ivBanner)
            }
            // Without an actionUrl no click listener is attached, so the banner ignores taps. With
            // one, a tap reports the URL and the item's title.
            item.actionUrl?.let { actionUrl ->
                view.setOnClickListener {
                    listener?.onBannerAction(actionUrl, item.title)
                }
            }
        }

        // An item of any other type leaves view null and ends in this exception, which names the
        // item's class.
        if (view != null) {
            return BannerViewHolder(view)
        } else throw IllegalArgumentException("Unknown banner: ${item.javaClass}")
    }

    /**
     * All content is set in onCreateViewHolder, and each view type belongs to a single position,
     * so binding has nothing to do.
     */
    override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Worked example on a phone with a 360 × 640 display, cellWidth 150 and cellSpacing 10: the
     * ideal width is 300, and the cap is 360 − 40 = 320. The ideal wins, so the result is 310. On
     * a 300-wide display the cap of 260 wins instead, giving 270. A tablet always gets the spacing
     * plus two cell widths.
     */
    private fun getBannerWidth(context: Context): Int {
        val visibleSize = FeatureFlags.getDisplaySize(context)
        val minSize = Math.min(visibleSize.x, visibleSize.y)
        val cellWidth =
            context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width)
        val cellSpacing =
            context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing)

        val idealBannerWidth = 2 * cellWidth

        return if (FeatureFlags.isTablet()) {
            cellSpacing + idealBannerWidth
        } else {
            cellSpacing + Math.min(idealBannerWidth, minSize - 4 * cellSpacing)
        }
    }
}

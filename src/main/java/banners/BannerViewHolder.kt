package banners

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** A list row showing one promotional banner's image. */
class BannerViewHolder(view: View, @JvmField val imageView: ImageView) : RecyclerView.ViewHolder(view) {
    lateinit var banner: Banner

    /** A banner as the server describes it; imageUrl may be relative to the image host. */
    class Banner(@JvmField var imageUrl: String)
}

package app.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide listener that hands a loaded resource to [onLoaded] and a failure to [onFailed]; it never
 * consumes the event, so Glide still sets the resource on its target.
 */
class SimpleRequestListener<T> : RequestListener<T> {
    var onLoaded: ((T) -> Unit)? = null
    var onFailed: ((GlideException?) -> Unit)? = null

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
        onFailed?.invoke(e)
        return false
    }

    override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        onLoaded?.invoke(resource)
        return false
    }
}

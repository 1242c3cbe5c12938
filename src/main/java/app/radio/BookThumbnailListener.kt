package app.radio

import android.graphics.drawable.Drawable

/**
 * Called when the toolbar masthead has loaded. The masthead stands in for the hidden toolbar
 * title, so it takes over the title's text as its description. Does nothing once the fragment's
 * view is gone.
 */
class BookThumbnailListener(private val fragment: RadioFragment) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        if (fragment.view == null) return
        val binding = fragment.binding
        binding.radioToolbarMasthead.contentDescription = binding.radioToolbarTitle.text
    }
}

/*
 * Turns playback state into views: the play and speed icons, the buffering spinner, panel
 * visibility and the seek bar range. On each article change it also updates the toolbar and the
 * page shown by the switcher. States arrive one by one from RadioViewStateCollector, and each
 * branch touches only its own views. Order matters only where one state relies on another: for
 * example, Duration sets the seek bar max that RadioProgressRenderer checks progress against.
 */
package app.radio

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evsanor.laopinion.android.R
import app.image.SimpleRequestListener
import logging.Logger2
import app.transition.NoSlide
import app.transition.SlideDown
import app.transition.SlideLeft
import app.transition.SlideRight
import app.transition.SlideUp
import app.util.StringUtils
import app.util.AppUtils

class RadioViewStateRenderer(private val fragment: RadioFragment) {
    suspend fun render(state: RadioPlaybackState) {
        val binding = fragment.binding
        Logger2.logTag.run {
            tag("processViewState")
            d(state::class.java.simpleName)
        }
        when (state) {
            is RadioPlaybackState.PlayState -> {
                binding.radioPlayPause.setImageResource(when {
                    state.isPlaying -> R.drawable.ic_pause_white_24dp
                    else -> R.drawable.ic_play_arrow_white_24dp
                })
            }
            is RadioPlaybackState.Buffering -> {
                // The spinner and the play/pause button swap places; INVISIBLE rather than GONE
                // keeps the layout from shifting.
                binding.radioBuffering.visibility = if (state.isBuffering) View.VISIBLE else View.INVISIBLE
                binding.radioPlayPause.visibility = if (state.isBuffering) View.INVISIBLE else View.VISIBLE
            }
            is RadioPlaybackState.Duration -> {
                // RadioProgressRenderer drops any progress above this max, so positions appear
                // only after a Duration state has set it.
                binding.radioSeekBar.max = state.duration
            }
            is RadioPlaybackState.PanelVisibility -> {
                binding.radioPanel.visibility = if (state.isVisible) View.VISIBLE else View.GONE
            }
            is RadioPlaybackState.Speed -> {
                // Only 50, 100 and 150 have their own icons; any other speed, including 75, gets
                // ic_20x.
                binding.radioSpeed.setImageResource(when (state.speed) {
                    50 -> R.drawable.ic_05x
                    100 -> R.drawable.ic_10x
                    150 -> R.drawable.ic_15x
                    else -> R.drawable.ic_20x
                })
            }
            is RadioPlaybackState.ArticleChanged -> {
                // Without a slide the page on screen is updated in place.
                val targetView = if (state.change.direction == NoSlide) {
                    binding.radioSwitcher.currentView
                } else {
                    // nextView is the hidden child that showNext() brings in below, so a sliding
                    // change fills the incoming page.
                    binding.radioSwitcher.nextView
                }
                val article = state.change.article
                // The title falls back in order: a non-empty toolbar title, then a non-empty
                // source name, then the article title. For example, an empty toolbar title and no
                // source give the article title.
                binding.radioToolbarTitle.text = article.toolbarTitle.takeIf { it.isNotEmpty() }
                    ?: article.content?.source?.name?.takeIf { it.isNotEmpty() }
                    ?: article.title
                if (StringUtils.isNotEmpty(article.mastHead)) {
                    AppUtils.show(binding.radioToolbarMasthead)
                    AppUtils.hide(binding.radioToolbarTitle)
                    Glide.with(binding.radioToolbarMasthead)
                        .load(article.mastHead)
                        .listener(SimpleRequestListener<Drawable>().apply {
                            onLoaded = BookThumbnailListener(fragment)
                        })
                        .into(binding.radioToolbarMasthead)
                } else {
                    AppUtils.show(binding.radioToolbarTitle)
                    AppUtils.hide(binding.radioToolbarMasthead)
                }
                targetView?.findViewById<TextView>(R.id.article_preview_title)?.apply {
                    this.text = state.change.article.title
                }
                // The image is cleared and hidden until an ArticleImageChanged event fills it. The
                // assignment also runs when the view is missing, so articlePreviewImage becomes
                // null and that event then does nothing.
                targetView?.findViewById<ImageView>(R.id.article_preview_image)?.apply {
                    setImageBitmap(null)
                    visibility = View.GONE
                }.also { fragment.articlePreviewImage = it }
                fragment.preview?.apply {
                    updateData(state.change.article)
                    // adjustImage runs only when the preview already holds a drawable with a
                    // positive height; a null drawable counts as 0.
                    if ((image.drawable?.intrinsicHeight ?: 0) > 0) {
                        adjustImage()
                    }
                }
                if (state.change.direction != NoSlide) {
                    // NoSlide is excluded above, and any unlisted direction keeps whichever
                    // animations were set last.
                    when (state.change.direction) {
                        SlideLeft -> {
                            binding.radioSwitcher.setInAnimation(fragment.activity, R.anim.slide_left_in_750ms)
                            binding.radioSwitcher.setOutAnimation(fragment.activity, R.anim.slide_left_out_750ms)
                        }
                        SlideRight -> {
                            binding.radioSwitcher.setInAnimation(fragment.activity, R.anim.slide_right_in_750ms)
                            binding.radioSwitcher.setOutAnimation(fragment.activity, R.anim.slide_right_out_750ms)
                        }
                        SlideUp -> {
                            binding.radioSwitcher.setInAnimation(binding.radioSwitcher.context, R.anim.slide_up_in)
                            binding.radioSwitcher.setOutAnimation(binding.radioSwitcher.context, R.anim.slide_up_out)
                        }
                        SlideDown -> {
                            binding.radioSwitcher.setInAnimation(binding.radioSwitcher.context, R.anim.slide_down_in)
                            binding.radioSwitcher.setOutAnimation(binding.radioSwitcher.context, R.anim.slide_down_out)
                        }
                    }
                    // showNext runs after the new page has been filled, so the incoming view
                    // already shows the new article.
                    binding.radioSwitcher.showNext()
                }
                binding.radioDotPager.setCurrentItem(fragment.viewModel.playlist?.currentIndex() ?: 0)
            }
        }
    }
}

/*
 * Shows a swipeable pager of article images, whose IDs come from the fragment arguments, with
 * previous and next buttons and a bottom control bar that fades on a single tap. The adapter and
 * page count are set only after the first layout pass, so each image load task gets the real
 * gallery width. The buttons and showImage all move pages through animatePager, which simulates a
 * finger drag across one pager width. Analytics events are logged when the first or last page view
 * is created. Tapping the home menu item or the background calls finish.
 */
package com.evsanor.pressreader.android

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import analytics2.AnalyticsEvents
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.view.TouchImageView
import app.di.AppComponent3
import qd.LoadImageTask
import qd.TaskDispatcher
import analytics2.AnalyticsTracker
import base.BaseFragment

class ArticleImageGalleryFragment : BaseFragment() {
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Null when arguments or the key are absent; then no adapter is installed and pageCount stays
     * 0.
     */
    private val resourceIds: ArrayList<String>? by lazy { arguments?.getStringArrayList("resource_ids") }

    /**
     * Defaults to an empty string so the analytics calls always receive a non-null value, as do
     * the two fields below.
     */
    private val issueDate: String by lazy { arguments?.getString("NEWSPAPER_DATE") ?: "" }

    private val issueSlug: String by lazy { arguments?.getString("NEWSPAPER_SLUG") ?: "" }

    private val issuePage: String by lazy { arguments?.getString("NEWSPAPER_PAGE") ?: "" }

    private val analytics: AnalyticsTracker = AppComponent3.getInstance().analyticsTracker

    private lateinit var checkReadyRunnable: Runnable

    private lateinit var gallery: ViewPager

    private lateinit var bottomPanel: View

    /**
     * Opacity exactly 1 counts as shown and fades to 0 over 500 ms; any other opacity, even
     * mid-fade such as 0.4, jumps to 0 and fades up to 1.
     */
    private val hideControlsRunnable = Runnable {
        val isHiding = bottomPanel.alpha == 1f
        ObjectAnimator.ofFloat(
                bottomPanel,
                View.ALPHA,
                if (isHiding) 1f else 0f,
                if (isHiding) 0f else 1f
        ).setDuration(500).start()
    }

    /**
     * Stays 0 until the first layout pass copies the gallery width.
     */
    private var itemWidth = 0
    private var pageCount = 0

    /**
     * Animates an int from 0 to the pager width and feeds each step's difference into fakeDragBy,
     * so the drags add up to one page width. For example, with width 1080 and updates 0, 300, 700,
     * 1080, left=true drags by -300, -400 and -380, totalling -1080 toward the next page.
     */
    private fun animatePager(pager: ViewPager, left: Boolean) {
        val animator = ValueAnimator.ofInt(0, pager.width)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            // Ending the fake drag lets ViewPager settle on the page the drag reached.
            override fun onAnimationEnd(animation: Animator) {
                pager.endFakeDrag()
                pager.adapter?.notifyDataSetChanged()
            }

            // A cancelled animation also ends the drag, so the pager does not stay in fake-drag
            // mode.
            override fun onAnimationCancel(animation: Animator) {
                pager.endFakeDrag()
            }

            override fun onAnimationStart(animation: Animator) {}

        })
        animator.interpolator = AccelerateDecelerateInterpolator()
        val updateListener = object : ValueAnimator.AnimatorUpdateListener {
            var lastValue = 0
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Int
                val delta = value - lastValue
                lastValue = value
                pager.beginFakeDrag()
                pager.fakeDragBy((delta * (if (left) -1 else 1)).toFloat())
            }
        }
        animator.addUpdateListener(updateListener)
        animator.duration = 750
        pager.beginFakeDrag()
        animator.start()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        checkReadyRunnable = Runnable {
        }

        val view = inflater.inflate(R.layout.article_image_gallery, container, false)

        gallery = view.findViewById(R.id.article_gallery)

        // Removes itself on the first call so the adapter is built once, after the width is known.
        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                itemWidth = gallery.width
                resourceIds?.let {
                    pageCount = it.size
                    gallery.adapter = ImagePagerAdapter(it)
                }
            }

        })

        bottomPanel = view.findViewById(R.id.playback_control_bar)
        view.findViewById<ImageView>(R.id.playback_control_prev).setOnClickListener {
            val currentPage = gallery.currentItem
            // The previous button does nothing on the first page, and the next button does nothing
            // on the last.
            if (currentPage == 0) return@setOnClickListener
            animatePager(gallery, false)
        }
        view.findViewById<ImageView>(R.id.playback_control_next).setOnClickListener {
            val currentPage = gallery.currentItem
            if (currentPage == pageCount - 1) return@setOnClickListener
            animatePager(gallery, true)
        }
        view.findViewById<ImageView>(R.id.playback_control_play).setOnClickListener {
            // The icon changes only while no animated slide is running.
            if (!gallery.isFakeDragging) {
                // start playback
                (it as ImageView).setImageResource(R.drawable.ic_pause)
            }
        }
        // Looked up as nullable, so the dismiss handler is attached only when the layout contains
        // this view.
        val dialogBackground = view.findViewById<View?>(R.id.dialog_background)
        dialogBackground?.setOnClickListener {
            finish()
        }

        return view
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    inner class ImagePagerAdapter(
            private val galleryLinks: ArrayList<String>) : PagerAdapter() {
        private var currentView: View? = null

        /**
         * Inflates the page and adds it to the container itself, then returns the view as the key
         * that isViewFromObject compares by equality.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val item = inflater.inflate(R.layout.article_image, container, false)
            container.addView(item)
            val image = item.findViewById<TouchImageView>(R.id.image)
            // hide the control bar on touch
            image.setOnDoubleTapListener(object : GestureDetector.OnDoubleTapListener {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    return false
                }

                override fun onDoubleTapEvent(e: MotionEvent): Boolean {
                    return false
                }

                // Clears any pending callbacks on the handler before toggling, so a queued fade
                // cannot reverse the tap. Returning false leaves the event unconsumed.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    handler.removeCallbacks(checkReadyRunnable)
                    handler.removeCallbacks(hideControlsRunnable)
                    toggleBottomPanel()
                    return false
                }
            })
            // Fires when a page view is created, which can be ahead of display for neighbouring
            // pages. With one image only firstStart fires, because the else-if is skipped at
            // position 0.
            if (position == 0) {
                analytics.trackEvent(AnalyticsEvents.Category.imageGallery, "firstStart", issueDate, issueSlug, issuePage)
            } else if (position == galleryLinks.size - 1) {
                analytics.trackEvent(AnalyticsEvents.Category.imageGallery, "complete", issueDate, issueSlug, issuePage)
            }

            // The gallery width is passed as the target width for loading this page's image.
            TaskDispatcher.get().submit(LoadImageTask(image, galleryLinks[position], itemWidth))
            return item
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }

        override fun getCount(): Int {
            return galleryLinks.size
        }

        override fun isViewFromObject(view: View, item: Any): Boolean {
            return view == item
        }

        /**
         * Records the view of the page ViewPager currently treats as primary.
         */
        override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
            currentView = `object` as View
        }
    }

    /** Moves the gallery by delta images (1 is the next one). */
    fun showImage(delta: Int) {
        // The Boolean result is discarded.
        navigatePage(delta)
    }

    /**
     * Returns false when the move would pass the first or last page. A delta other than 1 or -1
     * moves nothing but still returns true; for example, delta 2 gives true with no animation.
     */
    private fun navigatePage(delta: Int): Boolean {
        val currentPage = gallery.currentItem
        return when (delta) {
            -1 -> {
                // left
                if (currentPage == 0) {
                    return false
                }
                animatePager(gallery, false)
                true
            }
            1 -> {
                // right
                if (currentPage == pageCount - 1) {
                    return false
                }
                animatePager(gallery, true)
                true
            }
            else -> {
                true
            }
        }
    }

    /**
     * Uses the same 1-versus-other opacity rule and 500 ms fade as hideControlsRunnable, but
     * addresses the property by its name "alpha".
     */
    private fun toggleBottomPanel() {
        val isHiding = bottomPanel.alpha == 1f
        ObjectAnimator.ofFloat(
                bottomPanel,
                "alpha",
                if (isHiding) 1f else 0f,
                if (isHiding) 0f else 1f
        ).setDuration(500).start()
    }

    companion object

}

/*
 * Applies one-off radio screen events to the fragment: it closes the fragment when there is
 * nothing to play, shows a section banner, starts an issue purchase, fills the preview and wires
 * swipe gestures. Each event's class name is logged first. Then the first matching branch runs,
 * and event types with no branch are ignored. No state is kept here, and everything is read and
 * written through the fragment.
 */
package app.radio

import android.graphics.drawable.BitmapDrawable
import android.view.GestureDetector
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.evsanor.laopinion.android.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dispatch4.MultiCallback
import app.di.AppComponent3 as AppComponent
import timber.log.Timber.Forest as Logger2
import app.radio.model.RadioDataType
import app.radio.model.RadioItem2
import app.util.StringUtils

/** The detected data type under the name the renderer reads. */
private val RadioEvent.RadioTypeDetected.type get() = dataType

class RadioScreenStateRenderer(private val fragment: RadioFragment) {
    suspend fun render(screenState: RadioEvent) {
        val binding = fragment.binding
        Logger2.run {
            tag("processViewState")
            d(screenState::class.java.simpleName)
        }
        when {
            // Empty hides the table-of-contents button when there is none (INVISIBLE keeps its
            // space), tells the user with a long toast and then finishes the fragment.
            screenState == RadioEvent.Empty -> {
                binding.radioToolbarToc.visibility = if (fragment.viewModel.tableOfContents == null) View.INVISIBLE else View.VISIBLE
                Toast.makeText(fragment.activity, fragment.getString(R.string.no_radio), Toast.LENGTH_LONG).show()
                fragment.finish()
            }
            screenState is RadioEvent.ArticleImageChanged -> {
                // Does nothing until RadioViewStateRenderer has stored a preview image view; a
                // null bitmap leaves an empty drawable and hides the view.
                fragment.articlePreviewImage?.also {
                    it.setImageDrawable(BitmapDrawable(it.resources, screenState.bitmap))
                    it.visibility = if (screenState.bitmap == null) View.GONE else View.VISIBLE
                }
            }
            screenState is RadioEvent.SectionChanged -> {
                fragment.view?.findViewById<View>(R.id.section_frame)?.also { frame ->
                    frame.visibility = View.VISIBLE
                    frame.alpha = 1f

                    frame?.findViewById<TextView>(R.id.section_title)?.also {
                        it.text = screenState.section?.title
                    }

                    frame.findViewById<TextView>(R.id.section_subtitle)?.also {
                        it.text = fragment.title
                        // The subtitle shows the fragment title and collapses when that title is
                        // empty.
                        it.visibility = if (StringUtils.isNotEmpty(fragment.title)) View.VISIBLE else View.GONE
                    }

                    // The timer runs in lifecycleScope, so it is cancelled if the fragment's
                    // lifecycle ends before the 5000 ms pass.
                    fragment.lifecycleScope.launch {
                        // Hides the section banner again after it has been shown for a while.
                        delay(5000)
                        frame.visibility = View.GONE
                    }
                    // One dot per article in the section, with the playlist index selected: 6
                    // articles at index 2 give six dots with the third marked, and a missing
                    // section or playlist counts as 0.
                    binding.radioDotPager.updatePager(screenState.section?.articles?.size ?: 0, fragment.viewModel.playlist?.currentIndex() ?: 0)
                }
            }
            screenState is RadioEvent.IssueBuyingRequired -> {
                screenState.request.let {
                    val component = AppComponent.getInstance()
                    val orderHelper = component.createOrderHelper(fragment.activity)
                    // The helper is stored on the fragment and set up, then read back so that both
                    // callbacks are attached before start() begins the purchase flow.
                    fragment.orderHelper = orderHelper
                    orderHelper.setup(it.issueId, it.service)
                    val current = fragment.orderHelper
                    current?.callback = MultiCallback(fragment, 14)
                    current?.purchaseCallback = BindToolbarAction(fragment, component)
                    current?.start()
                }
            }
            screenState is RadioEvent.ToolbarCurrentPositionLabel -> {
                binding.radioToolbarPosition.text = screenState.value
            }
            screenState is RadioEvent.NewRadioData -> {
                binding.radioToolbarToc.visibility = if (fragment.viewModel.tableOfContents != null) View.VISIBLE else View.INVISIBLE
                (screenState.radioItem as? RadioItem2 ?: RadioItem2()).also { radioItem ->
                    fragment.preview?.apply {
                        // These three fields are assigned before updateData runs; a radio item
                        // that is not a RadioItem2 is replaced by a default one.
                        pdfController = screenState.pdfController
                        libraryItem = screenState.libraryItem
                        this.radioItem = radioItem
                        screenState.article?.let {
                            currentIndex = -1
                            updateData(it)
                        }
                    }
                }
                binding.radioLoading.visibility = View.GONE
            }
            screenState is RadioEvent.RadioTypeDetected -> {
                // Touches on the switcher go through a gesture detector whose listener is told
                // whether the data is an issue; each such event replaces the previous touch
                // listener.
                val gestureDetector = GestureDetector(
                    fragment.activity,
                    RadioGestureListener(
                        screenState.type == RadioDataType.ISSUE,
                        SendFirstEvent(fragment),
                        SendSecondEvent(fragment),
                        SendThirdEvent(fragment),
                        SendFourthEvent(fragment),
                    )
                )
                binding.radioSwitcher.setOnTouchListener(ViewTouchListener(gestureDetector, 0))
            }
        }
    }
}

/*
 * Draws one search-result card: a cell that becomes square when its width is exact, with a
 * background chosen from the name text. An optional darkened image sits in a rounded container,
 * and two centred labels lie on top. setBitmap and clearImage switch the image on and off together
 * with the state_with_image drawable state, which onCreateDrawableState adds while an image is
 * shown. The container and labels duplicate the cell's state, so pressed and image states reach
 * them too.
 */
package com.evsanor.pressreader.android.publications.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.evsanor.laopinion.android.R
import com.evsanor.pressreader.android.view.RoundedFrameLayout
import com.evsanor.pressreader.android.view.RoundedView
import androidx.core.content.ContextCompat
import java.util.zip.CRC32
import kotlin.text.Charsets
import androidx.core.view.ViewCompat
import app.util2.FeatureFlags

class SearchResultsInterestCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private val withImageState: IntArray = intArrayOf(R.attr.state_with_image)
    private var hasIssueImage: Boolean = false
    private var imageContainer: RoundedFrameLayout


    var image: AppCompatImageView
        private set

    var name: TextView
        private set

    var description: TextView
        private set

    init {
        // bg1 is only the starting background; setName replaces it.
        background = ContextCompat.getDrawable(context, R.drawable.interest_search_card_bg1)
        imageContainer = RoundedFrameLayout(context)
        imageContainer.setDuplicateParentStateEnabled(true)
        imageContainer.setCornerRadius(
            (10 * FeatureFlags.density).toInt(),
            RoundedView.RadiusMode.ABSOLUTE
        )
        val image = AppCompatImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            // A translucent black foreground darkens the picture under the white labels.
            foreground = ColorDrawable(0x79000000)
            visibility = INVISIBLE
        }
        this.image = image
        imageContainer.addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(imageContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))

        // Runs after image is assigned, since it reads that property; it touches neither label.
        clearImage()
        val labelContainer = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }

        val nameLabel = createLabel(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
        }
        this.name = nameLabel

        val descriptionLabel = createLabel(context).apply {
            alpha = 0.5f
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        }
        this.description = descriptionLabel

        val labelParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        labelContainer.addView(nameLabel, labelParams)
        labelContainer.addView(descriptionLabel, labelParams)
        val lp = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        lp.gravity = Gravity.CENTER_VERTICAL
        addView(labelContainer, lp)

        // The theme's selectableItemBackground is resolved to a resource id and set on the image
        // container, which receives the cell's pressed state.
        TypedValue().also { value ->
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
            imageContainer.setBackgroundResource(value.resourceId)
        }
    }
    private fun setHasIssueImage(value: Boolean) {
        // Drawable state is refreshed only on a real change, so repeated calls with the same value
        // do no work.
        if (hasIssueImage != value) {
            hasIssueImage = value
            refreshDrawableState()
        }
    }
    private fun View.setLTRLayoutDirection() = ViewCompat.setLayoutDirection(this, View.LAYOUT_DIRECTION_LTR)

    /**
     * Each size is multiplied by FeatureFlags.density and truncated. With a density of 2, the side
     * padding is 10 px and the bottom padding 4 px, and the shadow has an 8 px radius and is
     * offset 4 px down.
     */
    fun createLabel(context: Context): TextView {
        return TextView(context).apply {
            setLTRLayoutDirection()
            val horizontalSpacing = (5 * FeatureFlags.density).toInt()
            val bottomSpacing = (2 * FeatureFlags.density).toInt()
            setPadding(horizontalSpacing, 0, horizontalSpacing, bottomSpacing)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER_HORIZONTAL
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            isDuplicateParentStateEnabled = true
            val shadowRadius = (4 * FeatureFlags.density).toInt()
            val shadowDy = (2 * FeatureFlags.density).toInt()
            val shadowColor = Color.argb(127, 0, 0, 0)
            setShadowLayer(shadowRadius.toFloat(), 0f, shadowDy.toFloat(), shadowColor)
        }
    }

    fun clearImage() {
        image.visibility = View.INVISIBLE
        image.setImageDrawable(null)
        setHasIssueImage(false)
        // jumpDrawablesToCurrentState makes state-driven drawables show their new state at once,
        // without transition animation.
        jumpDrawablesToCurrentState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        if (hasIssueImage) {
            // One extra slot is requested so that mergeDrawableStates has room for
            // state_with_image.
            val state = super.onCreateDrawableState(extraSpace + 1)
            View.mergeDrawableStates(state, withImageState)
            return state
        } else {
            return super.onCreateDrawableState(extraSpace)
        }
    }
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an exact width, the width spec is reused as the height spec: a 300 px exact width
        // measures 300 × 300. Any other width mode passes both specs through unchanged.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setBitmap(bitmap: Bitmap) {
        image.visibility = View.VISIBLE
        image.setImageBitmap(bitmap)
        setHasIssueImage(true)
        jumpDrawablesToCurrentState()
    }

    fun setName(text: CharSequence) {
        name.text = text
        // The background is picked from the name's checksum, so a name keeps its card
        val crc = CRC32()
        crc.update(text.toString().toByteArray(Charsets.UTF_8))
        // CRC32.value lies between 0 and 2^32 - 1, so the remainder picks one of the eight
        // entries. For example, a checksum of 13 gives index 5, which is bg6.
        val index = (crc.value % cardBackgrounds.size).toInt()
        background = ContextCompat.getDrawable(context, cardBackgrounds[if (index < 0) -index else index])
    }

    companion object {
        /**
         * setName indexes this list by its size, so adding, removing or reordering entries changes
         * the background that an existing name shows.
         */
        val cardBackgrounds: List<Int> = listOf(
            R.drawable.interest_search_card_bg1,
            R.drawable.interest_search_card_bg2,
            R.drawable.interest_search_card_bg3,
            R.drawable.interest_search_card_bg4,
            R.drawable.interest_search_card_bg5,
            R.drawable.interest_search_card_bg6,
            R.drawable.interest_search_card_bg7,
            R.drawable.interest_search_card_bg8
        )
    }
}

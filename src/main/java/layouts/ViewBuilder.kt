/*
 * Builds a vertical LinearLayout in code by appending views in call order. Each add method creates
 * its view, gives it the id and wrap-content layout params, appends it, and returns it so the
 * caller can keep a reference. Titles and body texts both come from text(). The caller attaches
 * layout to a screen.
 */
package layouts

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Builds a simple screen in code: a centred vertical column of an image, a title, texts and buttons,
 * added top to bottom. Sizes are in pixels; an id of View.NO_ID leaves the view without one.
 */
class ViewBuilder(val context: Context) {

    val layout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    fun addImage(imageRes: Int, paddingBottom: Int = 0): ImageView =
        add(ImageView(context).apply {
            setImageResource(imageRes)
            setPadding(0, 0, 0, paddingBottom)
        }, View.NO_ID)

    /**
     * A textSize of 0 or less falls back to 22sp, and a null typeface falls back to bold, so
     * addTitle(res) gives a 22sp bold title.
     */
    fun addTitle(textRes: Int, paddingTop: Int = 0, paddingBottom: Int = 0, textSize: Float = 0f, typeface: Typeface? = null, id: Int = View.NO_ID): TextView =
        add(text(textRes, paddingTop, paddingBottom, if (textSize > 0f) textSize else 22f).apply {
            setTypeface(typeface ?: Typeface.DEFAULT_BOLD)
        }, id)

    fun addText(textRes: Int, paddingTop: Int = 0, paddingBottom: Int = 0, textSize: Float = 16f, minHeight: Int = 0, id: Int = View.NO_ID): TextView =
        add(text(textRes, paddingTop, paddingBottom, textSize).apply { setMinHeight(minHeight) }, id)

    /**
     * The top margin is set after add because a new Button has no layout params until add attaches
     * the LinearLayout.LayoutParams.
     */
    fun addButton(textRes: Int, marginTop: Int, listener: View.OnClickListener, id: Int = View.NO_ID): Button =
        add(Button(context).apply {
            setText(textRes)
            setOnClickListener(listener)
        }, id).also { (it.layoutParams as LinearLayout.LayoutParams).topMargin = marginTop }

    /** A borderless button under the main one, labelled "No" unless textRes says otherwise. */
    fun addSecondaryButton(listener: View.OnClickListener, id: Int = View.NO_ID, textRes: Int = android.R.string.no): Button =
        add(Button(context, null, android.R.attr.borderlessButtonStyle).apply {
            setText(textRes)
            setOnClickListener(listener)
        }, id)

    private fun text(textRes: Int, paddingTop: Int, paddingBottom: Int, textSize: Float) =
        TextView(context).apply {
            setText(textRes)
            gravity = Gravity.CENTER
            setPadding(0, paddingTop, 0, paddingBottom)
            // Text sizes are in sp, so they follow the user's font scale, while the paddings stay
            // in raw pixels.
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }

    private fun <T : View> add(view: T, id: Int): T {
        view.id = id
        // Wrap-content width lets the column's CENTER_HORIZONTAL gravity centre each child.
        layout.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return view
    }
}

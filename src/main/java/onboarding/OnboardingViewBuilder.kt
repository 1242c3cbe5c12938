package onboarding

import android.content.Context
import android.widget.LinearLayout
import cards.CardBuilder

/**
 * Builds an onboarding prompt in code (image, text, button stacked in a column); the caller places
 * [layout] in its container. Sizes and margins are in px.
 */
class OnboardingViewBuilder(context: Context, defaults: Int) : CardBuilder(context, defaults) {
    val layout: LinearLayout
        get() = root

    fun addImage(drawable: Int, marginTop: Int) {
        image(drawable, marginTop)
    }

    /** The five ints after marginTop are 0 in every caller: bottom margin, gravity, color, max width and padding. */
    fun addText(text: Int, marginTop: Int, marginBottom: Int, gravity: Int, color: Int, maxWidth: Int, padding: Int, textSize: Float, id: Int) {
        text(text, marginTop, marginBottom, textSize, null, color, gravity, maxWidth, id)
            .setPadding(padding, 0, padding, 0)
    }

    fun addButton(text: Int, marginTop: Int, onClick: () -> Unit, width: Int, height: Int, id: Int) {
        button(text, marginTop, { onClick() }, width, height, id)
    }
}

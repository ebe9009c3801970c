/*
 * Inflates a highlighted card layout and attaches it to the given container during construction.
 * Its setters forward the title, text, image, image mode and button settings to the card view.
 * Because construction alone adds the view, each new instance adds another card to the container.
 * The overlay background can be shown, but no method here hides it again.
 */
package com.elrefen.support.area.ui

import telefonica.de.blau.R
import android.view.View
import android.view.ViewGroup
import com.lordalin.mistica.highlightedcard.HighlightedCardView
import com.elrefen.ui.utils.inflate

internal class SupportAreaHighlightedCardModule(containerView: ViewGroup) {
    private val view: ViewGroup =
        containerView.inflate(R.layout.support_area_highlighted_card_module) as ViewGroup
    /**
     * The !! makes construction fail at once if the inflated layout lacks this id.
     */
    private val overlayBackground: View =
        view.findViewById(R.id.highlighted_card_overlay_background)!!
    private val highlightedCard: HighlightedCardView = view.findViewById(R.id.highlighted_card)!!

    init {
        containerView.addView(view)
    }

    fun setButton(
        buttonText: String,
        onClick: () -> Unit,
        style: ButtonStyle
    ) {
        // PRIMARY, SECONDARY and LINK map to 0, 1 and 2, the numeric button styles passed to the
        // card.
        val buttonData =
            when (style) {
                ButtonStyle.PRIMARY -> 0
                ButtonStyle.SECONDARY -> 1
                ButtonStyle.LINK -> 2
            }
        highlightedCard.setButtonStyle(buttonData)
        highlightedCard.setButtonText(buttonText)
        highlightedCard.setButtonOnClick { onClick() }
    }

    fun setCardTitle(title: String) {
        highlightedCard.setTitle(title)
    }

    fun setDescription(description: String) {
        highlightedCard.setContent(description)
    }

    fun setCardImage(drawableId: Int) {
        highlightedCard.setImage(drawableId)
    }

    /**
     * Fill sets image style 1 and fit sets 0, so whichever is called last decides the mode.
     */
    fun setInModeFill() {
        highlightedCard.setImageStyle(1)
    }

    fun setInModeFit() {
        highlightedCard.setImageStyle(0)
    }

    fun showModuleOverlayEffect() {
        overlayBackground.visibility = View.VISIBLE
    }

    enum class ButtonStyle {
        PRIMARY, SECONDARY, LINK
    }
}

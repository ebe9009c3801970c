/*
 * Renders a SuggestionText as a display-only label that wraps its text in double quotes.
 */
package com.elrefen.assistant.ui.views.discoverability.renderer

import telefonica.de.blau.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pedrogomez.renderers.Renderer
import com.elrefen.assistant.domain.model.discoverability.SuggestionText

class DiscoverabilityTextRenderer : Renderer<SuggestionText>() {
    private lateinit var title: TextView

    /**
     * No click handling is added, so the row does not respond to taps.
     */
    override fun hookListeners(rootView: View) {}

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.assistant_discoverability_text_layout, parent, false)
    }

    override fun setUpView(rootView: View) {
        title = rootView.findViewById(R.id.discoverability_suggestion_text)!!
    }

    override fun render() {
        // For example, text Hello is displayed as "Hello", with the quote marks included.
        title.text = "\"" + content.text + "\""
    }
}

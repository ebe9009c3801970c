/*
 * Renders a SuggestionButton as a clickable text row and reports its id to the Listener when
 * tapped. The layout and its TextView are found once per renderer, while render rewrites the title
 * for each SuggestionButton bound to it.
 */
package com.elrefen.assistant.ui.views.discoverability.renderer

import telefonica.de.blau.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pedrogomez.renderers.Renderer
import com.elrefen.assistant.domain.model.discoverability.SuggestionButton

class DiscoverabilitySuggestionRenderer(private val listener: Listener)
    : Renderer<SuggestionButton>() {
    private lateinit var title: TextView

    override fun hookListeners(rootView: View) {
        // content is read when the click happens, so the reported id belongs to the currently
        // bound suggestion.
        rootView.setOnClickListener { listener.onSuggestionSelected(content.id) }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.assistant_discoverability_suggestion_layout, parent, false)
    }

    override fun setUpView(rootView: View) {
        title = rootView.findViewById(R.id.discoverability_suggestion_text)!!
    }

    override fun render() {
        title.text = content.title
        rootView.isClickable = true
    }

    interface Listener {
        fun onSuggestionSelected(id: String)
    }
}

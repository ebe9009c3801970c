/*
 * Renders one search result row for each SearchTopicViewModel, showing the topic's title and
 * passing taps to the listener along with that topic. The renderer framework inflates the row,
 * then setUpView caches the title view, then the click handler is attached, and finally render
 * fills in the text.
 */
package com.elrefen.support.area.ui.view.renderer.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pedrogomez.renderers.Renderer
import com.elrefen.support.area.ui.viewmodels.SearchTopicViewModel
import telefonica.de.blau.R

internal class SearchTopicRenderer(private val listener: Listener) :
    Renderer<SearchTopicViewModel>() {
    /**
     * Assigned in setUpView, so render must not run before it.
     */
    private lateinit var title: TextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.support_area_search_topic_row, parent, false)

    override fun setUpView(view: View) {
        title = view.findViewById<TextView>(R.id.support_area_item_title)!!
    }

    override fun hookListeners(view: View) {
        // Content is read when the tap happens, not when the handler is set, so the topic reported
        // is the one currently bound to this renderer.
        view.setOnClickListener { listener.onOptionSelected(content.supportTopic) }
    }

    override fun render() {
        title.text = content.supportTopic.title
    }
}

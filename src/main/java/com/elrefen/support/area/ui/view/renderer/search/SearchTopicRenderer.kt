package com.elrefen.support.area.ui.view.renderer.search

import shared.LayoutIds
import shared.ViewIds
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.pedrogomez.renderers.Renderer
import com.elrefen.support.area.ui.viewmodels.SearchTopicViewModel

internal class SearchTopicRenderer(private val listener: Listener) :
    Renderer<SearchTopicViewModel>() {
    private lateinit var title: TextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(LayoutIds.support_area_search_topic_row, parent, false)

    override fun setUpView(view: View) {
        // The title must be looked up here before render runs, because reading a lateinit property
        // before it is set throws.
        title = view.findViewById(ViewIds.support_area_item_title)
    }

    override fun hookListeners(view: View) {
        // The lambda reads content when the click happens, not when the listener is hooked, so the
        // listener gets the model bound at that moment.
        view.setOnClickListener { listener.onItemClick(content) }
    }

    override fun render() {
        title.text = content.supportTopic.title
    }
}

/*
 * A row renderer for the Renderers list library: the row is inflated and its title view looked up
 * once, then each render writes the current topic's title.
 */
package com.elrefen.support.area.ui.view.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel
import com.pedrogomez.renderers.Renderer
import telefonica.de.blau.R

/** One subtopic row: its title, opened on tap. */
class SupportSubtopicRenderer(private val onClick: (SupportTopicViewModel) -> Unit) : Renderer<SupportTopicViewModel>() {
    private lateinit var title: TextView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.support_area_search_topic_row, parent, false)

    override fun setUpView(view: View) {
        // The double-bang throws when the layout has no view with this id.
        title = view.findViewById<TextView>(R.id.support_area_item_title)!!
    }

    override fun hookListeners(view: View) {
        // The listener reads content at tap time, so a reused row hands back the topic it shows
        // now, not the one it was first bound to.
        view.setOnClickListener { onClick(content) }
    }

    override fun render() {
        title.text = content.title
    }
}

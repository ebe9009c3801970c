/*
 * Renders a Category as a clickable row that shows its text and an icon loaded through
 * ImageLoader. setUpView must run before render, because the lateinit views are assigned there. A
 * tap reports the bound content's id and text to the Listener.
 */
package com.elrefen.assistant.ui.views.discoverability.renderer

import telefonica.de.blau.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.pedrogomez.renderers.Renderer
import com.elrefen.assistant.domain.model.discoverability.Category
import com.elrefen.common.imageloader.ImageLoader

class DiscoverabilityCategoryRenderer(private val imageLoader : ImageLoader,
                                      private val listener: Listener) : Renderer<Category>() {
    private lateinit var title: TextView
    private lateinit var icon: ImageView

    override fun hookListeners(rootView: View) {
        // content is read at click time, so a reused renderer reports whichever Category it
        // currently shows.
        rootView.setOnClickListener { listener.onCategorySelected(content.id, content.text) }
    }

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return inflater.inflate(R.layout.assistant_discoverability_category_layout, parent, false)
    }

    override fun setUpView(rootView: View) {
        // The !! throws during setup if the inflated layout lacks this id.
        title = rootView.findViewById(R.id.title)!!
        icon = rootView.findViewById(R.id.icon)!!
    }

    override fun render() {
        title.text = content.text
        // If the icon fails to load, the generic assistant drawable is shown instead.
        imageLoader.load(content.icon).error(R.drawable.icn_assistant_alfred_generic).into(icon)
        rootView.isClickable = true
    }

    interface Listener {
        fun onCategorySelected(id: String, title: String)
    }
}

/*
 * Renders a section: a titled container whose child modules are each turned into a renderer by the
 * factory and rendered into the section. The child renderers are kept so that teardown can be
 * passed on to them. The section view is attached to the outer container only after all children
 * have been added.
 */
package com.elrefen.support.area.ui.view.renderer


import android.view.View
import android.view.ViewGroup

import com.lordalin.mistica.title.TitleView
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.view.SupportAreaView
import com.elrefen.support.area.ui.view.renderer.factory.SupportAreaRendererFactory
import com.elrefen.support.area.ui.viewmodels.SectionModuleViewModel
import com.elrefen.ui.utils.inflate
import telefonica.de.blau.R

class SupportAreaSectionRenderer(
    private val actionsListener: SupportAreaActionsListener,
    private val supportAreaView: SupportAreaView,
    private val supportAreaContainer: ViewGroup,
    private val module: SectionModuleViewModel,
    private val rendererFactory: SupportAreaRendererFactory
) : SupportAreaRenderer {

    /**
     * Holds every child renderer created in render, in creation order, so that onDestroy can reach
     * them.
     */
    private val renderers: MutableList<SupportAreaRenderer> = mutableListOf()
    override fun onDestroy() {
        renderers.forEach { it.onDestroy() }
        super.onDestroy()
    }

    override fun render() {
        (supportAreaContainer.inflate(R.layout.support_area_section_module) as ViewGroup).apply {
            val sectionTitle = findViewById<TitleView>(R.id.supporttab_section_text_title)!!
            // A null or blank title hides the title view completely instead of showing empty text.
            if (module.title.isNullOrBlank()) {
                sectionTitle.visibility = View.GONE
            } else {
                sectionTitle.title = module.title
            }
            module.modules.forEach {
                // Children get the section view, not supportAreaContainer, as their parent, so
                // their content nests inside this section.
                rendererFactory.createRendererFor(it, this, actionsListener, supportAreaView)
                    .also { renderer ->
                        renderers.add(renderer)
                        renderer.render()
                    }
            }
            supportAreaContainer.addView(this)
        }
    }
}

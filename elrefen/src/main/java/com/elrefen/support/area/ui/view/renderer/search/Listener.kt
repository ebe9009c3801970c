package com.elrefen.support.area.ui.view.renderer.search

import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel

/** Told of the topic the user picks among the search's results. */
interface Listener {
    fun onOptionSelected(supportTopic: SupportTopicViewModel)
}

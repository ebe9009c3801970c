package com.elrefen.commons.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView

/** Runs each [ScrollAction] whose predicate holds after a scroll. */
class ScrollListener(private vararg val actions: ScrollAction) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        actions.filter { it.actionPredicate() }.forEach { it.action() }
    }
}

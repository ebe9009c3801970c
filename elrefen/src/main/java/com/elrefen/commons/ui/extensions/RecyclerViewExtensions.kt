package com.elrefen.commons.ui.extensions

import androidx.recyclerview.widget.RecyclerView

/** Calls [onBottom] each time the list is scrolled to its end. */
fun RecyclerView.addOnBottomScrollListener(onBottom: () -> Unit) {
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!recyclerView.canScrollVertically(1)) onBottom()
        }
    })
}

/** Whether the list shows its first row at the top. */
fun RecyclerView.isScrollAtTop(): Boolean = !canScrollVertically(-1)

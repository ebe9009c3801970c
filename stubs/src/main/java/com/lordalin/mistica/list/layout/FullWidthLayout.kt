/* Stand-in for the design-system library (see com/lordalin/mistica/button/Button.kt). */
package com.lordalin.mistica.list.layout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Lays the list's rows out one under another, each as wide as the list. */
fun RecyclerView.configureWithFullWidthLayout() {
    layoutManager = LinearLayoutManager(context)
}

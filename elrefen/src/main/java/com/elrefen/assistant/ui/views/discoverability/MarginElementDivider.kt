/*
 * Adds the same vertical space above and below every item of the discoverability list.
 */
package com.elrefen.assistant.ui.views.discoverability

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import telefonica.de.blau.R

/** Spaces the discoverability list's elements apart. */
class MarginElementDivider(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * The dimension is read once, in pixels, when the divider is built.
     */
    private val margin = context.resources.getDimensionPixelSize(R.dimen.space_6dp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Top and bottom both get the margin, so two neighbouring items sit twice the margin
        // apart.
        outRect.set(0, margin, 0, margin)
    }
}

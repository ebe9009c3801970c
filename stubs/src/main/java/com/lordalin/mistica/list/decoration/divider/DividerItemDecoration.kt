/* Stand-in for the design-system library (see button/Button.kt): a divider drawn under each row of a list. */
package com.lordalin.mistica.list.decoration.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DividerItemDecoration(context: Context, private val adapter: RecyclerView.Adapter<*>, dividerRes: Int) :
    RecyclerView.ItemDecoration() {
    private val divider: Drawable? = context.getDrawable(dividerRes)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val row = parent.getChildAt(i)
            if (parent.getChildAdapterPosition(row) == adapter.itemCount - 1) continue
            divider.setBounds(row.left, row.bottom, row.right, row.bottom + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(canvas)
        }
    }
}

/* Stand-in for the design-system library (see button/Button.kt): a divider drawn under each row of a list. */
package com.lordalin.mistica.list.decoration.divider

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

/** Which rows of a list get a divider under them, and its insets. */
interface DividerItemAdapter {
    fun hasDivider(position: Int): Boolean

    fun getDividerLeftOffset(position: Int): Int

    fun getDividerRightOffset(position: Int): Int
}

open class DividerItemDecoration(context: Context, private val dividers: DividerItemAdapter, dividerRes: Int) :
    RecyclerView.ItemDecoration() {
    private val divider: Drawable? = context.getDrawable(dividerRes)

    /** A divider under every row but the last. */
    constructor(context: Context, adapter: RecyclerView.Adapter<*>, dividerRes: Int) : this(context, object : DividerItemAdapter {
        override fun hasDivider(position: Int) = position != adapter.itemCount - 1
        override fun getDividerLeftOffset(position: Int) = 0
        override fun getDividerRightOffset(position: Int) = 0
    }, dividerRes)

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        for (i in 0 until parent.childCount) {
            val row = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(row)
            if (position == RecyclerView.NO_POSITION || !dividers.hasDivider(position)) continue
            divider.setBounds(row.left + dividers.getDividerLeftOffset(position), row.bottom,
                row.right - dividers.getDividerRightOffset(position), row.bottom + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(canvas)
        }
    }
}

/*
 * A bottom-sheet dialog whose content is a vertical column of text rows. addItems appends one row
 * per item. Tapping a row closes the sheet and passes the row's one-based position to that item's
 * listener.
 */
package com.elrefen.ui.common.component.feedback.bottomsheetmenu

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A sheet from the bottom of the screen listing the builder's items, one row each. */
class BottomSheetMenu(context: Context) : BottomSheetDialog(context) {
    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        setContentView(rows)
    }

    fun addItems(items: List<BottomSheetItemListDialogBuilder.BottomSheetItem>) = apply {
        items.forEachIndexed { index, item ->
            rows.addView(TextView(context).apply {
                setText(item.titleRes)
                setTextColor(item.textColor)
                setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
                setOnClickListener {
                    dismiss()
                    // The position is the row's place in the column at tap time plus one, counted
                    // across all addItems calls. The third row added reports 3.
                    item.listener.onClick(rows.indexOfChild(this) + 1)
                }
            })
        }
    }
}

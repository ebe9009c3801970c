package com.elrefen.ui.common.component.topbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/** One side of the top bar: its buttons' views in a row, in the order they are added. */
class TopBarActionsLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun clear() = removeAllViews()

    fun addActions(actions: List<View>) = actions.forEach(::addView)
}

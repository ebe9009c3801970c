/*
 * Stand-in for the design-system library (see button/Button.kt): a tooltip shown as a popup next
 * to a view, with a description; a tap on it or its close mark tells the listener.
 */
package com.lordalin.mistica.feedback.popover

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

class PopOverView(context: Context) : LinearLayout(context) {
    enum class Position { TOP, BOTTOM }

    interface PopOverClickListener {
        fun onCloseClicked(popOverView: PopOverView)
        fun onPopOverViewClicked(popOverView: PopOverView)
    }

    val descriptionView = TextView(context)
    val closeView = TextView(context).apply { text = "×" }

    init {
        addView(descriptionView)
        addView(closeView)
    }
}

class PopOver(private val context: Context, private var target: View) {
    private val view = PopOverView(context)
    private val window = PopupWindow(view, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
    private var position = PopOverView.Position.BOTTOM

    fun setDescription(resId: Int) = apply { view.descriptionView.setText(resId) }

    fun setDescription(text: CharSequence?) = apply { view.descriptionView.text = text }

    fun setPosition(position: PopOverView.Position) = apply { this.position = position }

    fun setListener(listener: PopOverView.PopOverClickListener) = apply {
        view.setOnClickListener { listener.onPopOverViewClicked(view) }
        view.closeView.setOnClickListener { listener.onCloseClicked(view) }
    }

    /** Shows the tooltip at its target, inside [container]. */
    fun show(container: View) = apply {
        if (container.windowToken != null && target.windowToken != null) {
            window.showAsDropDown(target, 0, if (position == PopOverView.Position.TOP) -target.height * 2 else 0)
        }
    }

    fun hide(animated: Boolean) {
        window.dismiss()
    }

    fun updateCurrentTooltip(targetView: View) {
        hide(false)
        target = targetView
        view.descriptionView.text = null
    }

    fun updateCurrentTooltipWithoutReset(targetView: View) {
        target = targetView
    }
}

/* Stand-in for the design-system library (see button/Button.kt): a red dot, or a red count, put in a holder view. */
package com.lordalin.mistica.badge

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object Badge {
    private const val BADGE_TAG = "mistica_badge"

    @JvmStatic
    fun showBadgeIn(holder: View, parent: View) = showNumericBadgeIn(holder, parent, 0, null)

    @JvmStatic
    fun showNumericBadgeIn(holder: View, parent: View, count: Int, description: String?) {
        removeBadge(holder)
        (holder as ViewGroup).addView(TextView(holder.context).apply {
            tag = BADGE_TAG
            text = if (count > 0) count.toString() else ""
            contentDescription = description
            setTextColor(0xFFFFFFFF.toInt())
            setBackgroundColor(0xFFD32F2F.toInt())
            minWidth = 16
            minHeight = 16
        })
        holder.visibility = View.VISIBLE
    }

    @JvmStatic
    fun removeBadge(holder: View) {
        holder.findViewWithTag<View>(BADGE_TAG)?.let { (holder as ViewGroup).removeView(it) }
    }

    @JvmStatic
    fun removeBadgeWithParent(parent: View, holder: View) = removeBadge(holder)
}

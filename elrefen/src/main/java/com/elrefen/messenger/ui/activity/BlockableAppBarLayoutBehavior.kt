/*
 * Extends the Material app bar behaviour with a single flag that gates the bar's drag, its nested
 * scrolls and its touch interception. Callers switch the flag with block and unblock, and it is
 * read on each event.
 */
package com.elrefen.messenger.ui.activity

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/** The main screen's top bar behaviour: while blocked, neither a drag nor the content's scroll moves the bar. */
class BlockableAppBarLayoutBehavior(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {
    /**
     * False at construction, so the bar moves normally until block is called.
     */
    private var blocked = false

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout) = !blocked
        })
    }

    fun block() {
        blocked = true
    }

    fun unblock() {
        blocked = false
    }

    /**
     * Returning false here declines the nested scroll, so scrolling content leaves the bar's
     * collapse state as it is.
     */
    override fun onStartNestedScroll(parent: CoordinatorLayout, child: AppBarLayout, directTargetChild: View, target: View, nestedScrollAxes: Int, type: Int) =
        !blocked && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: AppBarLayout, ev: MotionEvent) =
        !blocked && super.onInterceptTouchEvent(parent, child, ev)
}

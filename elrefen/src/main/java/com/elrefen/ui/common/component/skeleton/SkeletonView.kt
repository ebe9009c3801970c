/*
 * Reads an optional cornerRadius dimension from the view's XML attributes and sets a
 * SkeletonDrawable as the background. When the attribute is absent, null is passed so the drawable
 * falls back to its default radius.
 */
package com.elrefen.ui.common.component.skeleton

import telefonica.de.blau.R
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Loads a [SkeletonDrawable] with the specified `cornerRadius` and applies it to the view's background.
 */
class SkeletonView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SkeletonView, 0, 0)
        val cornerRadius = if (attributes.hasValue(R.styleable.SkeletonView_cornerRadius)) {
            attributes.getDimension(R.styleable.SkeletonView_cornerRadius, 0f)
        } else {
            null
        }
        attributes.recycle()
        background = SkeletonDrawable(context, cornerRadius)
    }
}

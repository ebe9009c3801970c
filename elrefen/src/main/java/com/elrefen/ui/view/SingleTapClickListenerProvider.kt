package com.elrefen.ui.view

import android.view.View
import com.elrefen.messenger.util.TimeProvider

/** Hands out click listeners that take one tap and drop the ones that follow it too quickly. */
open class SingleTapClickListenerProvider(private val timeProvider: TimeProvider) {
    open fun get(onClickListener: View.OnClickListener): SingleTapClickListener =
        SingleTapClickListener(timeProvider, onClickListener = onClickListener)
}

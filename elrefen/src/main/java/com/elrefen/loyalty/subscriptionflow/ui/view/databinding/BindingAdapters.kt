/*
 * Data binding adapters: one passes a loading flag to a feedback screen, and the other makes links
 * in a checkbox label clickable.
 */
package com.elrefen.loyalty.subscriptionflow.ui.view.databinding

import android.text.method.LinkMovementMethod

import androidx.databinding.BindingAdapter

import com.lordalin.mistica.feedback.screen.view.FeedbackScreenView
import com.lordalin.mistica.input.CheckBoxInput

@BindingAdapter("isButtonLoading")
fun FeedbackScreenView.isButtonLoading(loading: Boolean) {
    setIsLoading(loading)
}

@BindingAdapter("linkMovementMethod")
fun CheckBoxInput.setLinkMovementMethod(enable: Boolean) {
    // False leaves any movement method already set in place.
    if (enable) movementMethod = LinkMovementMethod.getInstance()
}

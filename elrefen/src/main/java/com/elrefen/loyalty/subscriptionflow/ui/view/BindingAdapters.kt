package com.elrefen.loyalty.subscriptionflow.ui.view

import telefonica.de.blau.R
import android.view.animation.AnimationUtils
import android.widget.ViewAnimator
import androidx.databinding.BindingAdapter

@BindingAdapter("displayedChild")
fun ViewAnimator.setDisplayedChildIndex(index: Int) {
  // Going to a lower index uses the push_left_in/push_right_out pair; the same or a higher index
  // uses the other pair.
  val (inAnimation, outAnimation) = if (displayedChild > index) {
    R.anim.push_left_in to R.anim.push_right_out
  } else {
    R.anim.push_right_in to R.anim.push_left_out
  }

  // Both animations are set before the index changes, or the switch would play whatever animations
  // were set before.
  setInAnimation(AnimationUtils.loadAnimation(context, inAnimation))
  setOutAnimation(AnimationUtils.loadAnimation(context, outAnimation))
  displayedChild = index
}

package com.elrefen.optinout.ui.view.databinding

import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** Lets the links in the text be tapped. */
fun setLinkMovementMethod(textView: TextView, enabled: Boolean) {
    if (enabled) textView.movementMethod = LinkMovementMethod.getInstance()
}

fun bindHasFixedSize(recyclerView: RecyclerView, hasFixedSize: Boolean) {
    recyclerView.setHasFixedSize(hasFixedSize)
}

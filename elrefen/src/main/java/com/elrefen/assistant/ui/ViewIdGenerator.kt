package com.elrefen.assistant.ui

import android.view.View

/** Gives the views of a drawn card ids that no other view of the screen has. */
object ViewIdGenerator {
    fun getRandomId(): Int = View.generateViewId()
}

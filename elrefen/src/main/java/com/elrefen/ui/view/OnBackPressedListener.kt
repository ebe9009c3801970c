package com.elrefen.ui.view

/** A screen part that may take the back press; true when it did. */
interface OnBackPressedListener {
    fun onBackPressed(): Boolean
}

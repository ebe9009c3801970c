package com.elrefen.web.ui

/** A new bottom sheet for each SHEET message. */
fun interface BottomSheetProvider {
    fun get(): BottomSheetWrapper
}

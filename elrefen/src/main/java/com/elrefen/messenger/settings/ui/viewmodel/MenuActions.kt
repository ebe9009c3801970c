package com.elrefen.messenger.settings.ui.viewmodel

import com.elrefen.ui.common.component.feedback.bottomsheetmenu.BottomSheetItemListDialogBuilder

/** The menu row at [position] (counted from 1) runs this function when tapped. */
fun (() -> Unit).menuAction(position: Int) = BottomSheetItemListDialogBuilder.OnClickListener { tapped ->
    if (tapped == position) invoke()
}

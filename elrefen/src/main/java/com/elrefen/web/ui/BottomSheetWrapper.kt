/*
 * Wraps a Sheet built from the given context in a fluent builder. Each with... method passes its
 * arguments to the Sheet method of the same name and returns this wrapper through apply, so calls
 * can be chained. show() then displays the sheet as configured so far.
 */
package com.elrefen.web.ui

import android.content.Context
import com.lordalin.mistica.sheet.ActionButton
import com.lordalin.mistica.sheet.RowAction
import com.lordalin.mistica.sheet.RowInformative
import com.lordalin.mistica.sheet.RowSelectable
import com.lordalin.mistica.sheet.Sheet
import com.lordalin.mistica.sheet.onSheetTapped

class BottomSheetWrapper(context: Context) {

    /**
     * Single Sheet owned by this wrapper. Every builder call changes it, so one wrapper describes
     * exactly one sheet.
     */
    private val sheet = Sheet(context)

    fun withActionsList(id: String, elements: List<RowAction>) = apply {
        sheet.withActionsList( id, elements)
    }

    /**
     * Only the primary button is required. Null secondary or link buttons are passed through
     * unchanged.
     */
    fun withBottomActions(
        id: String,
        primaryButton: ActionButton,
        secondaryButton: ActionButton?,
        linkButton: ActionButton?
    ) = apply {
        sheet.withBottomActions(id, primaryButton, secondaryButton, linkButton)
    }

    fun withHeader(title: String?, subtitle: String?, description: String?) = apply {
        sheet.withHeader(title, subtitle, description)
    }

    fun withInformativeList(id: String, elements: List<RowInformative>) = apply {
        sheet.withInformativeList(id, elements)
    }

    fun withOnDismissListener(onDismiss: () -> Unit) = apply {
        sheet.withOnDismissListener(onDismiss)
    }

    fun withOnSheetTappedListener(onSheetTappedListener: onSheetTapped) = apply {
        sheet.withOnSheetTappedListener(onSheetTappedListener)
    }

    fun withSelectableList(id: String, elements: List<RowSelectable>) = apply {
        sheet.withSelectableList(id, elements)
    }

    fun show() {
        sheet.show()
    }
}

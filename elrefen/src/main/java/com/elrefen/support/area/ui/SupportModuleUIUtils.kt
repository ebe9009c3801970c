/*
 * Extension helpers that shape a list of support area view models before display. One puts a
 * header at the front, one places dividers around non-emphasized chat modules, and one adds
 * spacers after items that overlay the header or precede another emphasized item. Each of these
 * returns a new list and leaves the receiver unchanged. Separate helpers append a divider view to
 * a ViewGroup and reset row margins for non-emphasized modules.
 */
package com.elrefen.support.area.ui

import OKL.DividerViewModel
import OKL.HeaderViewModel
import OKL.SpacerViewModel
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrefen.support.area.ui.viewmodels.BookingsModuleViewModel
import com.elrefen.support.area.ui.viewmodels.HighlightModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportAreaModuleViewModel
import com.elrefen.support.area.ui.viewmodels.SupportChatModuleViewModel
import com.elrefen.support.area.ui.viewmodels.TicketsListModuleViewModel
import com.elrefen.support.area.ui.viewmodels.TicketsModuleViewModel
import com.elrefen.ui.utils.inflate
import telefonica.de.blau.R

/**
 * Each call inflates a fresh divider and appends it as the container's last child.
 */
fun ViewGroup.addDivider() {
    addView(inflate(R.layout.support_area_item_divider, false))
}

fun List<SupportAreaModuleViewModel>.addDividers(): List<SupportAreaModuleViewModel> {
    val resultList = mutableListOf<SupportAreaModuleViewModel>()
    // For example, [Chat not emphasized, A] becomes [Divider, Chat, Divider, A], and [A, Chat not
    // emphasized] ends as [A, Divider, Chat] after trimming.
    forEach { viewmodel ->
        when {
            viewmodel is SupportChatModuleViewModel && !viewmodel.emphasized -> {
                resultList.addAll(listOf(DividerViewModel, viewmodel, DividerViewModel))
            }
            else -> resultList.addAll(listOf(viewmodel))
        }
    }
    // Trailing dividers are cut by keeping items up to the last non-divider, while leading
    // dividers stay.
    return if (resultList.isNotEmpty()) resultList.take(resultList.indexOfLast { it !is DividerViewModel } + 1)
    else listOf()
}

fun List<SupportAreaModuleViewModel>.addHeader(): List<SupportAreaModuleViewModel> {
    val resultList = toMutableList()
    // The header goes at index 0 unconditionally, so a second call adds a second header.
    resultList.add(0, HeaderViewModel)
    return resultList
}

fun List<SupportAreaModuleViewModel>.addSpacers(): List<SupportAreaModuleViewModel> {
    val resultList = mutableListOf<SupportAreaModuleViewModel>()
    forEachIndexed { index, viewmodel ->
        val isNextInversed = isNextInversed(index, viewmodel)
        // Only these five view model types expose shouldOverlayHeader, and any other type counts
        // as not overlaying.
        val shouldOverlayHeader =
            viewmodel.run {
                when (this) {
                    is HighlightModuleViewModel -> this.shouldOverlayHeader
                    is SupportChatModuleViewModel -> this.shouldOverlayHeader
                    is TicketsModuleViewModel -> this.shouldOverlayHeader
                    is TicketsListModuleViewModel -> this.shouldOverlayHeader
                    is BookingsModuleViewModel -> this.shouldOverlayHeader
                    else -> false
                }
            }
        // For example, emphasized A and B followed by non-emphasized C give [A, Spacer, B, C]. A
        // is followed by an emphasized item and B is not, assuming none of them overlays the
        // header.
        val shouldAddSpace =
            isNextInversed || shouldOverlayHeader
        resultList.addAll(
            when {
                shouldAddSpace -> listOf(viewmodel, SpacerViewModel)
                else -> listOf(viewmodel)
            }
        )
    }
    return resultList
}

// True when both this item and the next one are emphasized (or inverse highlights)
private fun List<SupportAreaModuleViewModel>.isNextInversed(index: Int, viewmodel: SupportAreaModuleViewModel) =
    ((index + 1) <= lastIndex &&
            when (viewmodel) {
                is HighlightModuleViewModel -> viewmodel.emphasized || viewmodel.inverse
                else -> viewmodel.emphasized
            } &&
            when (val next = this[index + 1]) {
                is HighlightModuleViewModel -> next.emphasized || next.inverse
                else -> next.emphasized
            })

/**
 * Non-emphasized rows get new match-parent by wrap-content ConstraintLayout params with zero
 * margins, which replace any existing params, constraints included. Emphasized rows are left
 * untouched.
 */
fun SupportAreaModuleViewModel.fixMarginIfNotEmphasized(row: View) {
    if (!this.emphasized) {
        row.layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).also { newLayoutParams ->
                newLayoutParams.setMargins(0, 0, 0, 0)
            }
    }
}

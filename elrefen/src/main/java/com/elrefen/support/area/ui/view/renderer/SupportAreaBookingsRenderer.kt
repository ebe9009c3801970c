/*
 * Adds a boxed list row that opens the user's bookings. render inflates the row layout, configures
 * the inner ListRowView from the view model and string resources, then appends the whole row to
 * the container. Tapping the row passes the displayed title and description to the actions
 * listener.
 */
package com.elrefen.support.area.ui.view.renderer

import telefonica.de.blau.R

import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible

import com.lordalin.mistica.list.ListRowView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.fixMarginIfNotEmphasized
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.viewmodels.BookingsModuleViewModel
import com.elrefen.ui.utils.inflate

class SupportAreaBookingsRenderer(
    private val supportAreaContainer: ViewGroup,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val module: BookingsModuleViewModel,
    private val resourceProvider: ResourceProvider
) : SupportAreaRenderer {
    override fun render() {
        supportAreaContainer
            .inflate<ViewGroup>(R.layout.support_area_boxed_row, false)
            .also { rowRoot ->
                with(rowRoot.findViewById<ListRowView>(R.id.support_area_boxed_row)!!) {
                    rowRoot.tag = "BookingsRenderTag"
                    val titleText = resourceProvider.getString(R.string.support_area_bookings_title)
                    setTitle(titleText)
                    setAssetResource(R.drawable.icn_bookings)
                    // Emphasized modules get background type 1, others NORMAL (0).
                    setBackgroundType(if (module.emphasized) 1 else NORMAL)
                    module.fixMarginIfNotEmphasized(this)

                    // With openCount 3, the plural resource is picked for quantity 3 and also
                    // formatted with 3; a count of 0 or less falls back to the no-bookings text.
                    val descriptionText = if (module.openCount > 0) resourceProvider.getQuantityString(
                        R.plurals.support_area_open_issues_detail,
                        module.openCount,
                        module.openCount
                    ) else resourceProvider.getString(R.string.support_area_no_bookings_detail)
                    setDescription(descriptionText)
                    setOnClickListener {
                        supportAreaActionsListener.onOpenBookings(titleText, descriptionText)
                    }

                    if (module.shouldOverlayHeader) {
                        // The background is only ever switched on here, so the freshly inflated
                        // row supplies its initial state; the !! throws if the layout lacks this
                        // view.
                        rowRoot.findViewById<View>(R.id.support_outer_highlighted_background)!!.isVisible = true
                    }
                }
            }
            .also {
                supportAreaContainer.addView(it)
            }
    }

    companion object {
        const val NORMAL = 0
    }
}

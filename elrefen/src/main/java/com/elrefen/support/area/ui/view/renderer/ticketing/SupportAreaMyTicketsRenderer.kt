/*
 * Builds the tickets entry row of the support area. It inflates the boxed row layout, sets a
 * localized title and the tickets icon, and wires a tap to open the module's deep link with its
 * tracking context. It shows the highlighted background when the module asks for a header overlay,
 * and only then appends the finished row to the container.
 */
package com.elrefen.support.area.ui.view.renderer.ticketing

import telefonica.de.blau.R
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lordalin.mistica.list.ListRowView
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.view.renderer.SupportAreaRenderer
import com.elrefen.support.area.ui.viewmodels.TicketsModuleViewModel
import com.elrefen.ui.utils.inflate

internal class SupportAreaMyTicketsRenderer(
    private val context: Context,
    private val supportAreaContainer: ViewGroup,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val module: TicketsModuleViewModel
) : SupportAreaRenderer {

    override fun render() {
        val myTicketsItem = supportAreaContainer.inflate(
            R.layout.support_area_boxed_row
        ) as ViewGroup
        myTicketsItem.findViewById<ListRowView>(R.id.support_area_boxed_row)!!.apply {
            setTitle(this@SupportAreaMyTicketsRenderer.context.getString(R.string.support_area_my_tickets_title))
            setAssetType(1)
            setAssetResource(R.drawable.icn_tickets)
            setBackgroundType(1)
            setOnClickListener {
                // The URL and tracking context are read from the constructor's module when the row
                // is tapped.
                supportAreaActionsListener.onOpenDeepLink(module.url, module.trackingContext)
            }
        }

        if (module.shouldOverlayHeader) {
            myTicketsItem.findViewById<View>(
                R.id.support_outer_highlighted_background
            )!!.visibility = View.VISIBLE
        }

        supportAreaContainer.addView(myTicketsItem)
    }
}

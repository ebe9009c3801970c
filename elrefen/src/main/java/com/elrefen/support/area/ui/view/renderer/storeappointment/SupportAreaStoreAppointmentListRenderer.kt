/*
 * Builds the support area's store appointment module and appends it to the container. It picks one
 * of three layouts from the number of pending appointments: none shows a booking prompt row, one
 * shows that appointment in a single row, and several show a swipeable carousel with a page
 * indicator. Every tap opens the module's deep link, with a tracking context derived from the
 * module's own and filled with the tapped title, a position_count label and a category tag. The
 * views are inflated and looked up once, when the renderer is constructed.
 */
package com.elrefen.support.area.ui.view.renderer.storeappointment

import OKL.CarouselPageTransformer
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lordalin.mistica.list.ListRowView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.view.renderer.SupportAreaRenderer
import com.elrefen.support.area.ui.viewmodels.StoreAppointmentListModuleViewModel
import com.elrefen.ui.utils.inflate
import me.relex.circleindicator.CircleIndicator3
import telefonica.de.blau.R

internal class SupportAreaStoreAppointmentListRenderer(
    private val supportAreaContainer: ViewGroup,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val module: StoreAppointmentListModuleViewModel,
    private val resourceProvider: ResourceProvider,
) : SupportAreaRenderer {
    /**
     * Inflated at construction, and the row, pager and indicator below are looked up eagerly with
     * !!, so the layout must contain all three ids or construction throws.
     */
    private val moduleView = supportAreaContainer.inflate(
        R.layout.support_area_store_appointment_list_module,
    ) as ViewGroup
    private val rowView: ListRowView = moduleView.findViewById<ListRowView>(R.id.store_appointment_row_view)!!
    private val viewPager: ViewPager2 = moduleView.findViewById<ViewPager2>(R.id.store_appointment_view_pager)!!
    private val pagerIndicator: CircleIndicator3 =
        moduleView.findViewById<CircleIndicator3>(R.id.store_appointment_pager_indicator)!!

    override fun render() {
        // This only ever turns the highlighted background on; nothing here hides it when the flag
        // is false.
        if (module.shouldOverlayHeader) {
            moduleView
                .findViewById<View>(R.id.support_outer_highlighted_background)!!
                .visibility = View.VISIBLE
        }
        // The suppression covers the literal offscreen page limit of 3 in the carousel branch.
        @Suppress("MagicNumber")
        when {
            // With no appointments, the row invites booking: the headline is hidden and both texts
            // come from resources.
            module.pendingAppointments.isEmpty() -> {
                val defaultTitle = resourceProvider.getString(R.string.support_area_bookings_title)
                rowView.visibility = View.VISIBLE
                rowView.setHeadlineVisible(false)
                rowView.setTitle(defaultTitle)
                rowView.setSubtitle(resourceProvider.getString(R.string.support_area_no_bookings_detail))
                rowView.setOnClickListener {
                    // The label here is "0_0", built from INITIAL_INDEX and the empty list's size.
                    val trackingContext = buildTrackingContext(
                        defaultTitle,
                        "${INITIAL_INDEX}_${module.pendingAppointments.size}",
                        resourceProvider.getString(R.string.support_area_dont_have_bookings_tag),
                    )
                    supportAreaActionsListener.onOpenDeepLink(module.url, trackingContext)
                }
            }

            // With one appointment, the label becomes "1_1", because positions are 1-based once
            // real appointments exist.
            module.pendingAppointments.size == 1 -> {
                val appointment = module.pendingAppointments.first()
                rowView.visibility = View.VISIBLE
                rowView.setHeadlineVisible(true)
                rowView.setTitle(appointment.title)
                rowView.setSubtitle(appointment.dateToShow)
                rowView.setOnClickListener {
                    val trackingContext = buildTrackingContext(
                        appointment.title,
                        "${INITIAL_INDEX + 1}_${module.pendingAppointments.size}",
                        resourceProvider.getString(R.string.support_area_pending_appointment_tag),
                    )
                    supportAreaActionsListener.onOpenDeepLink(module.url, trackingContext)
                }
            }

            else -> {
                // The 8dp spacing and 12dp margin-plus-peek are passed to CarouselPageTransformer,
                // so neighbouring pages show at the edges.
                val viewPagerItemSpacing = resourceProvider
                    .getDimensionPixelSize(R.dimen.space_8dp)
                val pageMarginPlusPeek = resourceProvider
                    .getDimensionPixelSize(R.dimen.space_12dp)
                viewPager.apply {
                    visibility = View.VISIBLE
                    clipToPadding = false
                    clipChildren = false
                    // Keeps up to three pages alive on each side, so the peeked neighbours are
                    // already laid out; clipping is turned off above so they can draw outside the
                    // padding.
                    offscreenPageLimit = 3
                    // Keep vertical scrolling on the parent instead of the pager's inner list
                    children
                        .firstOrNull { it is RecyclerView }
                        ?.let { (it as RecyclerView).isNestedScrollingEnabled = false }
                    setPageTransformer(
                        CarouselPageTransformer(
                            pageMarginPlusPeek,
                            viewPagerItemSpacing,
                            0,
                        ),
                    )
                    // The adapter reports the clicked position, which is mapped back to the
                    // appointment and to a 1-based label; for example, the second of three
                    // appointments gives "2_3".
                    adapter = StoreAppointmentAdapter(module.pendingAppointments) {
                        val appointment = module.pendingAppointments[it]
                        val trackingContext = buildTrackingContext(
                            appointment.title,
                            "${it + 1}_${module.pendingAppointments.size}",
                            resourceProvider.getString(R.string.support_area_pending_appointment_tag),
                        )
                        supportAreaActionsListener.onOpenDeepLink(module.url, trackingContext)
                    }
                }
                pagerIndicator.visibility = View.VISIBLE
                // Called after the adapter is assigned, so the indicator is bound to a pager that
                // already has its pages.
                pagerIndicator.setViewPager(viewPager)
            }
        }
        // The same moduleView is added on every call, so calling render a second time would add a
        // view that already has a parent, which Android rejects.
        supportAreaContainer.addView(moduleView)
    }

    /**
     * Copies the module's tracking context instead of changing it: content is set to the support
     * header title, action, label and category take the given values, and every other field
     * carries over.
     */
    private fun buildTrackingContext(
        title: String,
        label: String,
        contentCategory: String,
    ) = module
        .trackingContext
        .copy(
            content = resourceProvider.getString(R.string.support_area_header_title),
            action = title,
            label = label,
            contentCategory = contentCategory,
        )

    private companion object {
        // The zero-based start used for the empty-list label; the single-item case adds 1 to it.
        const val INITIAL_INDEX = 0
    }
}

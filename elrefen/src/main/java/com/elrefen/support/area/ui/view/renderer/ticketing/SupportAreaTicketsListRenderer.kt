/*
 * Renders the tickets list module in one of three shapes, chosen by ticket count: an empty-state
 * row, a single ticket row, or a swipeable carousel with a page indicator. All shapes share one
 * inflated layout, and only the views for the chosen shape are made visible. Every tap goes to the
 * actions listener's onOpenDeepLink with a copy of the module's tracking context that adds ticket
 * details. The header overlay and the final addView run for every shape.
 */
package com.elrefen.support.area.ui.view.renderer.ticketing

import OKL.CarouselPageTransformer
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lordalin.mistica.list.ListRowView
import com.lordalin.mistica.tag.TagView
import com.elrefen.core.util.ResourceProvider
import com.elrefen.support.area.ui.view.SupportAreaActionsListener
import com.elrefen.support.area.ui.view.renderer.SupportAreaRenderer
import com.elrefen.support.area.ui.viewmodels.TicketsListModuleViewModel
import com.elrefen.ui.utils.inflate
import me.relex.circleindicator.CircleIndicator3
import telefonica.de.blau.R

class SupportAreaTicketsListRenderer(
    private val supportAreaContainer: ViewGroup,
    private val module: TicketsListModuleViewModel,
    private val supportAreaActionsListener: SupportAreaActionsListener,
    private val resourceProvider: ResourceProvider
) : SupportAreaRenderer {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun render() {
        val ticketsListModuleItem = supportAreaContainer.inflate(
            R.layout.support_area_tickets_list_module
        ) as ViewGroup

        // With zero tickets the boxed row becomes an empty state. Its localized title doubles as
        // the ticketReference so tracking still gets a label, and the headline is hidden because
        // there is no status tag to show.
        if (module.tickets.isEmpty()) {
            ticketsListModuleItem.findViewById<ListRowView>(R.id.ticket_boxed_row)!!.apply {
                visibility = View.VISIBLE
                val emptyTicketTitle =
                    resourceProvider.getString(R.string.support_area_empty_tickets_list_title)
                setTitle(emptyTicketTitle)
                setSubtitle(
                    resourceProvider.getString(R.string.support_area_empty_tickets_list_subtitle)
                )
                setOnClickListener {
                    supportAreaActionsListener.onOpenDeepLink(module.emptyCaseUrl, module.trackingContext.copy(ticketReference = emptyTicketTitle))
                }
                setHeadlineVisible(false)
            }
        } else if (module.tickets.size == 1) {
            val ticket = module.tickets.first()
            ticketsListModuleItem.findViewById<ListRowView>(R.id.ticket_boxed_row)!!.apply {
                visibility = View.VISIBLE
                setTitle(ticket.title)
                setSubtitle(ticket.date)
                setOnClickListener {
                    supportAreaActionsListener.onOpenDeepLink(ticket.url, module.trackingContext.copy(ticketReference = ticket.title))
                }
                setHeadlineVisible(true)
                // The tag is styled only when the row has a headline with a tagview and the ticket
                // carries a status; otherwise the tag keeps whatever the layout gives it.
                getHeadline()?.findViewById<TagView>(R.id.tagview)
                    ?.apply {
                        ticket.status?.apply {
                            setTagStyle(tagStyle)
                            setText(tagText)
                        }
                    }
            }
        } else {
            val pager = ticketsListModuleItem.findViewById<ViewPager2>(R.id.tickets_view_pager)!!
            val indicator = ticketsListModuleItem.findViewById<CircleIndicator3>(R.id.pager_indicator)!!

            pager.apply {
                visibility = View.VISIBLE
                // Turning off clipping lets pages draw outside the pager's padding and bounds, so
                // the transformer's neighbouring cards can show beside the current one.
                clipToPadding = false
                clipChildren = false
                // Keeps up to three pages on each side of the current one created and laid out, so
                // the cards beside it already exist before the user swipes.
                offscreenPageLimit = 3
                // ViewPager2 holds a RecyclerView as its child. Disabling that child's nested
                // scrolling keeps swipes from being passed on to an enclosing scrolling parent.
                val recyclerView = children.find { it is RecyclerView }
                (recyclerView as? RecyclerView)?.isNestedScrollingEnabled = false
                val pageMargin =
                    resourceProvider.getDimensionPixelSize(R.dimen.space_8dp)
                val offset = resourceProvider.getDimensionPixelSize(R.dimen.space_12dp)
                setPageTransformer(CarouselPageTransformer(offset, pageMargin, 1))
                // The click gives back a zero-based position, and carouselCardInfo turns it
                // 1-based. For example, the second of three tickets gives position 1, which
                // becomes "2_3". A ticket without a status is tracked with an empty ticketState;
                // otherwise the tag's resolved text is used.
                adapter = TicketViewAdapter(
                    module.tickets,
                    onClickListener = { position ->
                        val selectedTicket = module.tickets[position]
                        val trackingContext = module.trackingContext
                        val ticketReference = selectedTicket.title
                        val carouselCardInfo = "${position + 1}_${module.tickets.size}"
                        val status = selectedTicket.status?.let {  resourceProvider.getString(it.tagText) } ?: ""
                        supportAreaActionsListener.onOpenDeepLink(
                            url = selectedTicket.url,
                            trackingContext = trackingContext.copy(
                                sectionInfo = resourceProvider.getString(R.string.support_area_header_title),
                                ticketReference = ticketReference,
                                carouselCardInfo = carouselCardInfo,
                                ticketState = status
                            )
                        )
                    }
                )
            }
            indicator.apply {
                visibility = View.VISIBLE
                // Bound after the adapter is assigned above, so the indicator attaches to a pager
                // that already has its pages.
                setViewPager(pager)
            }
        }

        // Applies to all three shapes, the empty state included.
        if (module.shouldOverlayHeader) {
            ticketsListModuleItem.findViewById<View>(
                R.id.support_outer_highlighted_background
            )!!.visibility = View.VISIBLE
        }

        supportAreaContainer.addView(ticketsListModuleItem)
    }
}

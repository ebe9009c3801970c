/*
 * Callbacks the renderer factory hands to the renderers of the tab's tappable modules; most carry
 * the module's tracking context along with the tap.
 */
package com.elrefen.support.area.ui.view

import com.elrefen.support.area.ui.viewmodels.SupportAreaTrackingContext
import com.elrefen.support.area.ui.viewmodels.SupportTopicViewModel

/** What the user does in the support tab's modules. */
interface SupportAreaActionsListener {
    fun onSupportMainTopicSelected(supportTopic: SupportTopicViewModel, trackingContext: SupportAreaTrackingContext)
    fun onStartSupportFlow(trackingContext: SupportAreaTrackingContext)
    fun onOpenDeepLink(url: String?, trackingContext: SupportAreaTrackingContext)
    fun onOpenSupportChat(trackingContext: SupportAreaTrackingContext)
    /**
     * Bookings and appointment taps pass the texts shown instead of a tracking context.
     */
    fun onOpenBookings(title: String, description: String)
    fun onMakeAppointmentClick(title: String, buttonText: String)
    fun onReportAProblem(url: String, trackingContext: SupportAreaTrackingContext)
}

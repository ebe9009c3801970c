/*
 * Lets a Moshi builder read and write support-area modules as their own DTO classes. The JSON
 * "type" field picks the class. Each label comes from a ModuleType constant's value, so changing a
 * value changes the label expected on the wire. When writing, the matching label is put into
 * "type". A label that is not listed reads as the UnknownModuleDTO built here.
 */
package com.elrefen.support.json.adapter

import com.elrefen.support.area.data.api.AppointmentBookingModuleDTO
import com.elrefen.support.area.data.api.BookingsModuleDTO
import com.elrefen.support.area.data.api.ContactAgentModuleDTO
import com.elrefen.support.area.data.api.DiagnosticsModuleDTO
import com.elrefen.support.area.data.api.GuruModuleDTO
import com.elrefen.support.area.data.api.HighlightModuleDTO
import com.elrefen.support.area.data.api.HighlightedCardModuleDTO
import com.elrefen.support.area.data.api.MainTopicsModuleDTO
import com.elrefen.support.area.data.api.MeetAuraModuleDTO
import com.elrefen.support.area.data.api.ReportProblemWebViewModuleDTO
import com.elrefen.support.area.data.api.SearchModuleDTO
import com.elrefen.support.area.data.api.SectionModuleDTO
import com.elrefen.support.area.data.api.ServicesModuleDTO
import com.elrefen.support.area.data.api.StoreAppointmentListModuleDTO
import com.elrefen.support.area.data.api.SupportAreaModuleDTO
import com.elrefen.support.area.data.api.SupportAreaModuleDTO.ModuleType
import com.elrefen.support.area.data.api.SupportChatModuleDTO
import com.elrefen.support.area.data.api.SupportRequestModuleDTO
import com.elrefen.support.area.data.api.TicketsListModuleDTO
import com.elrefen.support.area.data.api.TicketsModuleDTO
import com.elrefen.support.area.data.api.UnknownModuleDTO
import com.elrefen.support.area.data.api.WhatsappModuleDTO
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/** The support area's modules by their "type"; a type the app doesn't know reads as an unknown module. */
class SupportTypeAdapterRegister {
    /**
     * Must run on the builder before build(), because a Moshi instance built earlier does not get
     * this factory.
     */
    fun register(builder: Moshi.Builder) {
        // Moshi rejects a label registered twice, so a new module type needs a distinct ModuleType
        // value. The default UnknownModuleDTO is created once, so every unknown module that is
        // read is that same object. UNKNOWN is also a listed label, so an UnknownModuleDTO can be
        // written back with a type.
        builder.add(
            PolymorphicJsonAdapterFactory.of(SupportAreaModuleDTO::class.java, "type")
                .withSubtype(SearchModuleDTO::class.java, ModuleType.SEARCH.value)
                .withSubtype(MainTopicsModuleDTO::class.java, ModuleType.MAIN_TOPICS.value)
                .withSubtype(TicketsModuleDTO::class.java, ModuleType.TICKETS.value)
                .withSubtype(SupportRequestModuleDTO::class.java, ModuleType.SUPPORT_REQUEST.value)
                .withSubtype(ContactAgentModuleDTO::class.java, ModuleType.CONTACT_AGENT.value)
                .withSubtype(DiagnosticsModuleDTO::class.java, ModuleType.DIAGNOSTICS.value)
                .withSubtype(HighlightModuleDTO::class.java, ModuleType.HIGHLIGHT.value)
                .withSubtype(ServicesModuleDTO::class.java, ModuleType.SERVICES.value)
                .withSubtype(SupportChatModuleDTO::class.java, ModuleType.SUPPORT_CHAT.value)
                .withSubtype(ReportProblemWebViewModuleDTO::class.java, ModuleType.REPORT_PROBLEM_WEB_VIEW.value)
                .withSubtype(MeetAuraModuleDTO::class.java, ModuleType.MEET_AURA.value)
                .withSubtype(GuruModuleDTO::class.java, ModuleType.GURU.value)
                .withSubtype(AppointmentBookingModuleDTO::class.java, ModuleType.APPOINTMENT_BOOKING.value)
                .withSubtype(BookingsModuleDTO::class.java, ModuleType.BOOKINGS.value)
                .withSubtype(HighlightedCardModuleDTO::class.java, ModuleType.HIGHLIGHTED_CARD.value)
                .withSubtype(SectionModuleDTO::class.java, ModuleType.SECTION.value)
                .withSubtype(WhatsappModuleDTO::class.java, ModuleType.WHATSAPP.value)
                .withSubtype(StoreAppointmentListModuleDTO::class.java, ModuleType.STORE_APPOINTMENT_LIST.value)
                .withSubtype(TicketsListModuleDTO::class.java, ModuleType.TICKETS_LIST.value)
                .withSubtype(UnknownModuleDTO::class.java, ModuleType.UNKNOWN.value)
                .withDefaultValue(UnknownModuleDTO())
        )
    }
}

/*
 * Each subclass fixes its module type by passing one ModuleType value to the SupportAreaModuleDTO
 * constructor, so the class chosen sets the type. Classes marked @JsonClass(generateAdapter =
 * true) get a Moshi codegen adapter, which fails on a missing or null value for a non-null
 * property and leaves a nullable one null when it is absent. SectionModuleDTO holds further
 * modules, so the modules form a tree.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.JsonClass

// The support area's modules as the backend sends them, each with the fields its JSON adapter reads.

class SearchModuleDTO : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.SEARCH.value)

/**
 * The topics list is non-null, so a missing or null list makes the generated adapter throw.
 */
@JsonClass(generateAdapter = true)
class MainTopicsModuleDTO(val topics: List<SupportAreaTopicDTO>) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.MAIN_TOPICS.value)

@JsonClass(generateAdapter = true)
class TicketsModuleDTO(val url: String) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.TICKETS.value)

@JsonClass(generateAdapter = true)
class SupportRequestModuleDTO(val openCount: Int, val unreadUpdatesCount: Int) :
    SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.SUPPORT_REQUEST.value)

/**
 * inverse is the only optional field: absent or null in the JSON, it stays null, while a missing
 * title, subtitle, icon or url fails the read.
 */
@JsonClass(generateAdapter = true)
class HighlightModuleDTO(val title: String, val subtitle: String, val icon: String, val url: String, val inverse: Boolean?) :
    SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.HIGHLIGHT.value)

@JsonClass(generateAdapter = true)
class ServicesModuleDTO(val title: String?, val items: List<SupportServiceDTO>) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.SERVICES.value)

@JsonClass(generateAdapter = true)
class ReportProblemWebViewModuleDTO(val url: String) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.REPORT_PROBLEM_WEB_VIEW.value)

@JsonClass(generateAdapter = true)
class MeetAuraModuleDTO(val url: String) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.MEET_AURA.value)

/**
 * imageType and imageStyle may be absent; the other five strings must be present and non-null.
 */
@JsonClass(generateAdapter = true)
class HighlightedCardModuleDTO(
    val title: String, val subtitle: String, val button: String, val buttonStyle: String,
    val imageType: String?, val imageStyle: String?, val url: String
) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.HIGHLIGHTED_CARD.value)

/**
 * Its modules are read through Moshi's adapter for the base SupportAreaModuleDTO, so a section can
 * hold any module kind, other sections included; title may be null.
 */
@JsonClass(generateAdapter = true)
class SectionModuleDTO(val title: String?, val modules: List<SupportAreaModuleDTO>) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.SECTION.value)

@JsonClass(generateAdapter = true)
class WhatsappModuleDTO(val url: String) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.WHATSAPP.value)

@JsonClass(generateAdapter = true)
class StoreAppointmentListModuleDTO(val url: String, val pendingAppointments: List<SupportBookingDto>) :
    SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.STORE_APPOINTMENT_LIST.value)

@JsonClass(generateAdapter = true)
class TicketsListModuleDTO(val emptyCaseUrl: String, val tickets: List<TicketDTO>) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.TICKETS_LIST.value)

/** A module of a type the app doesn't know. */
class UnknownModuleDTO : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.UNKNOWN.value)

class DiagnosticsModuleDTO(val url: String) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.DIAGNOSTICS.value)

class GuruModuleDTO(val url: String) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.GURU.value)

class AppointmentBookingModuleDTO(val url: String) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.APPOINTMENT_BOOKING.value)

class BookingsModuleDTO(val url: String, val openCount: Int) : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.BOOKINGS.value)

class ContactAgentModuleDTO : SupportAreaModuleDTO(SupportAreaModuleDTO.ModuleType.CONTACT_AGENT.value)

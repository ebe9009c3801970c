package com.elrefen.support.area.data

/** A module of the support tab, as the repository keeps it. */
sealed class SupportAreaModuleData

enum class SupportAreaModuleType {
    SEARCH, MAIN_TOPICS, TICKETS, SUPPORT_REQUEST, CONTACT_AGENT, DIAGNOSTICS, HIGHLIGHT, SERVICES, SUPPORT_CHAT,
    REPORT_PROBLEM_WEB_VIEW, MEET_AURA, GURU, APPOINTMENT_BOOKING, BOOKINGS, HIGHLIGHTED_CARD, SECTION, WHATSAPP,
    STORE_APPOINTMENT_LIST, TICKETS_LIST, UNKNOWN
}

object SearchModuleData : SupportAreaModuleData()

object ContactAgentModuleData : SupportAreaModuleData()

object UnknownModuleData : SupportAreaModuleData()

data class SupportChatModuleData(val title: String, val subtitle: String, val button: String?, val action: String) : SupportAreaModuleData()

/** Why the support area or its topics could not be had. */
sealed class SupportAreaError : Exception() {
    object ConnectivityError : SupportAreaError()
    object UnknownError : SupportAreaError()
    object NoDataError : SupportAreaError()
    data class TopicNotFoundError(val topic: String) : SupportAreaError()
}

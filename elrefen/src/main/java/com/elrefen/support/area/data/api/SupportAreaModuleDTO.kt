/*
 * Declares the sealed base of every support area module and an enum pairing each module type with
 * its string in JSON.
 */
package com.elrefen.support.area.data.api

import com.squareup.moshi.Json

public sealed class SupportAreaModuleDTO(
  @Json(name = "type") type: String
) {
  /**
   * Each constant carries the exact string used for that type, which often differs in form from
   * the constant name.
   */
  public enum class ModuleType(
    public val `value`: String
  ) {
    SEARCH("search"),
    MAIN_TOPICS("mainTopics"),
    TICKETS("tickets"),
    SUPPORT_REQUEST("supportRequest"),
    CONTACT_AGENT("contactAgent"),
    DIAGNOSTICS("diagnostics"),
    HIGHLIGHT("highlight"),
    SERVICES("services"),
    SUPPORT_CHAT("supportChat"),
    REPORT_PROBLEM_WEB_VIEW("reportProblemWebView"),
    MEET_AURA("meetAura"),
    GURU("guru"),
    APPOINTMENT_BOOKING("appointmentBooking"),
    BOOKINGS("bookings"),
    HIGHLIGHTED_CARD("highlightedCard"),
    SECTION("section"),
    WHATSAPP("whatsapp"),
    STORE_APPOINTMENT_LIST("storeAppointmentList"),
    /**
     * The string for TICKETS_LIST is "incidences", not a form of its name, so name and value must
     * not be assumed to match.
     */
    TICKETS_LIST("incidences"),
    UNKNOWN("unknown");

    public companion object
  }

  public companion object
}

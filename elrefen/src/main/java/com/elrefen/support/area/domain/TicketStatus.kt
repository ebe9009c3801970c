/*
 * Maps status text from tickets onto three statuses, each holding a tag style number and a text
 * resource for display.
 */
package com.elrefen.support.area.domain

import androidx.annotation.StringRes
import telefonica.de.blau.R
import java.util.Locale

enum class TicketStatus(val tagStyle: Int, @StringRes val tagText: Int) {
    /**
     * OPEN and IN_PROGRESS share tag style 1, while RESOLVED uses 3.
     */
    OPEN(1, R.string.support_area_ticket_status_open),
    IN_PROGRESS(1, R.string.support_area_ticket_status_in_progress),
    RESOLVED(3, R.string.support_area_ticket_status_resolved);

    companion object {
        /**
         * Matching ignores case through Locale.ROOT, so "CLOSED" and "Closing" both give RESOLVED,
         * and text not listed gives null.
         */
        fun get(s: String): TicketStatus? {
            return when (s.lowercase(Locale.ROOT)) {
                "closed", "resolved", "closing" -> TicketStatus.RESOLVED
                "in_progress" -> TicketStatus.IN_PROGRESS
                "open" -> TicketStatus.OPEN
                else -> null
            }
        }
    }
}

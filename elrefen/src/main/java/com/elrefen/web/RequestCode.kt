/*
 * Identifies calendar-event and contacts requests; index is one-based, so GET_CONTACTS_DATA gives
 * 2.
 */
package com.elrefen.web

enum class RequestCode {

    CREATE_CALENDAR_EVENT, GET_CONTACTS_DATA;

    val index: Int
        get() = ordinal + 1
}

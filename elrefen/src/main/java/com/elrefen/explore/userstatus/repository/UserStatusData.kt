/*
 * Enumerates user statuses and parses a string into one by exact name match.
 */
package com.elrefen.explore.userstatus.repository

enum class UserStatusData {
    ACTIVE,
    DRAFT,
    DEV,
    UNKNOWN;

    companion object {
        fun fromValue(value: String): UserStatusData {
            values().forEach {
                if (it.name == value) {
                    return it
                }
            }
            // Any unmatched or differently cased value ends up here.
            return UNKNOWN
        }
    }
}

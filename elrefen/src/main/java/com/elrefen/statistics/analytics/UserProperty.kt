/*
 * Maps each tracked user property to the key name it is reported under.
 */
package com.elrefen.statistics.analytics

internal enum class UserProperty(val propertyName: String) {
    USER_ID("novum_user_id"),
    IS_ADMIN("isAdmin"),
    USER_MULTI_LOGIN("user_multilogin"),
    USER_LOGGED("user_logged"),
    ACTIVATE_KINDRED("activateKindred"),
}

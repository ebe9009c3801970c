/*
 * Carries the time at which user settings were last changed.
 */
package com.elrefen.usersettings.appevent.domain.usersettingschanged

data class UserSettingsChangedEvent(val timestamp: Long)

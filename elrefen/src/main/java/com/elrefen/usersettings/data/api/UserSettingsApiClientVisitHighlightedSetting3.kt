package com.elrefen.usersettings.data.api

/**
 * Callback that ignores its Void argument; success needs no handling here.
 */
private object UserSettingsApiClientVisitHighlightedSetting3 : (Void) -> Unit {
    override fun invoke(it: Void) {}
}

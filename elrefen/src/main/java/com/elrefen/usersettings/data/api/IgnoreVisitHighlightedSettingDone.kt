/*
 * A private callback that takes a Void result and ignores it.
 */
package com.elrefen.usersettings.data.api

private object IgnoreVisitHighlightedSettingDone : (Void) -> Unit {
    override fun invoke(result: Void) {}
}

package com.elrefen.messenger.settings.ui.adapter

/** Hears a tap on a row of the accounts' switcher (UserAccountSwitcherAdapter), by its position. */
fun interface OnAccountSwitcherClickListener {
    fun onUserClick(position: Int)
}

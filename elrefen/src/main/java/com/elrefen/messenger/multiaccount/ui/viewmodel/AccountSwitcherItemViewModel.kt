package com.elrefen.messenger.multiaccount.ui.viewmodel

import com.elrefen.messenger.ui.component.view.actions.ActionCommand

/** A row of the account or line switcher: its text and what a tap on it does. */
abstract class AccountSwitcherItemViewModel {
    abstract val title: String?

    abstract fun getAction(): ActionCommand
}

/** A line (or account) of the user in the switcher; the selected one is the one in use. */
open class UserAccountItemViewModel(
    override val title: String?,
    val subtitle: String?,
    val isSelected: Boolean,
    private val action: ActionCommand
) : AccountSwitcherItemViewModel() {
    override fun getAction() = action
}

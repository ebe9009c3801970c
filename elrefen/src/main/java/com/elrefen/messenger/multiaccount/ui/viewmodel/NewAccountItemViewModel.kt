package com.elrefen.messenger.multiaccount.ui.viewmodel

import android.app.Activity
import com.elrefen.messenger.global.novum.LoginStartRouter
import com.elrefen.messenger.ui.component.view.actions.ActionCommand
import telefonica.de.blau.R

/** The accounts' switcher's last row: a tap starts the login of another account. */
class NewAccountItemViewModel(private val loginStartRouter: LoginStartRouter, activity: Activity) : AccountSwitcherItemViewModel() {
    override val title: String? = activity.getString(R.string.multiaccount_add_account)

    override fun getAction() = ActionCommand { loginStartRouter.routeToLogin() }
}

package com.elrefen.messenger.global.novum.ui.view

import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.global.novum.ioc.LoginComponent

/**
 * Starts a login of another mode than the start screen's (adding an account, an escalation):
 * loads that mode's login config and opens its login page; also takes the page's result back.
 */
class LoginLoaderActivity : BaseLoginActivity() {

    override fun createLoginInjector(loginComponent: LoginComponent): Injector<out IoCActivity> =
        loginComponent.getLoginLoaderActivityComponent(AppActivityModule(this))
}

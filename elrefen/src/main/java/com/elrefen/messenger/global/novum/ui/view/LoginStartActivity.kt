package com.elrefen.messenger.global.novum.ui.view

import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.global.novum.ioc.LoginComponent

/** The welcome screen of an app with no account: its slides, and the login, sign-up and help links. */
class LoginStartActivity : BaseLoginActivity() {

    override fun createLoginInjector(loginComponent: LoginComponent): Injector<out IoCActivity> =
        loginComponent.getLoginStartActivityComponent(AppActivityModule(this))
}

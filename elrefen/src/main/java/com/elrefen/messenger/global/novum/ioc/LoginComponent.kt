package com.elrefen.messenger.global.novum.ioc

import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.messenger.global.novum.ui.view.LoginLoaderActivity
import com.elrefen.messenger.global.novum.ui.view.LoginStartActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectActivity
import com.elrefen.messenger.global.novum.ui.view.OpenIdConnectProgressActivity

/**
 * The graph of one login session, shared by the login screens while it lasts (LoginSession):
 * each login screen takes its injector from here.
 */
interface LoginComponent {

    fun getLoginStartActivityComponent(module: AppActivityModule): Injector<LoginStartActivity>

    fun getLoginLoaderActivityComponent(module: AppActivityModule): Injector<LoginLoaderActivity>

    fun getOpenIdConnectActivityComponent(module: AppActivityModule): Injector<OpenIdConnectActivity>

    fun getOpenIdConnectProgressActivityComponent(module: AppActivityModule): Injector<OpenIdConnectProgressActivity>

    interface Builder {
        fun build(): LoginComponent
    }
}

package com.elrefen.messenger.global.novum.ui.view

import android.content.Intent
import android.os.Bundle
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.global.novum.domain.LoginMode
import com.elrefen.messenger.global.novum.ioc.LoginComponent
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginLoaderViewModel
import telefonica.de.blau.R

/**
 * Starts a login of another mode than the start screen's (adding an account, an escalation):
 * loads that mode's login config and opens its login page. It also takes the page's result when
 * the browser hands it back, and goes on to complete the login.
 */
class LoginLoaderActivity : BaseLoginActivity() {

    lateinit var viewModel: LoginLoaderViewModel

    override fun createLoginInjector(loginComponent: LoginComponent): Injector<out IoCActivity> =
        loginComponent.getLoginLoaderActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_loader)
        start(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        start(intent)
    }

    private fun start(intent: Intent) {
        viewModel.onCreate(
            intent.getBooleanExtra(EXTRA_JUST_CLOSE, false),
            intent.getStringExtra(EXTRA_OIDC_RESULT_URL),
            intent.getSerializableExtra(EXTRA_LOGIN_MODE) as LoginMode? ?: LoginMode.DEFAULT,
            intent.getStringExtra(EXTRA_USER_CONTEXT),
            intent.getStringExtra(EXTRA_AFTER_LOGIN_URL),
        )
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    companion object {
        const val EXTRA_LOGIN_MODE = "loginMode"
        const val EXTRA_USER_CONTEXT = "userContext"
        const val EXTRA_AFTER_LOGIN_URL = "afterLoginUrl"
        const val EXTRA_OIDC_RESULT_URL = "oidcResultUrl"
        const val EXTRA_JUST_CLOSE = "justClose"
    }
}

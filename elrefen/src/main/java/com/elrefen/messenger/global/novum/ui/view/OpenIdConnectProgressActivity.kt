package com.elrefen.messenger.global.novum.ui.view

import android.os.Bundle
import android.widget.TextView
import androidx.databinding.Observable
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags
import com.elrefen.messenger.global.novum.ioc.LoginComponent
import com.elrefen.messenger.global.novum.ui.viewmodel.OpenIdConnectProgressViewModel
import telefonica.de.blau.R

/**
 * Completes a login once its page sent the app back with a result: the backend exchanges the
 * result for the account's token, the account is stored, and the app goes on to its main screen;
 * a refused result shows its error and leaves the login. Back does nothing meanwhile.
 */
class OpenIdConnectProgressActivity : BaseLoginActivity() {

    lateinit var viewModel: OpenIdConnectProgressViewModel
    lateinit var login4pConfigFlags: Login4pConfigFlags

    override fun createLoginInjector(loginComponent: LoginComponent): Injector<out IoCActivity> =
        loginComponent.getOpenIdConnectProgressActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_open_id_connect_progress)
        val description = findViewById<TextView>(R.id.open_id_connect_progress_description)!!
        viewModel.progressDescription.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                runOnUiThread { description.text = viewModel.progressDescription.get() }
            }
        })
        viewModel.initialize(
            intent.getStringExtra(EXTRA_RETURN_URL),
            true,
            intent.getBooleanExtra(EXTRA_ESCALATION_MODE, false),
        )
        description.text = viewModel.progressDescription.get()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onBackPressed() = viewModel.onBack()

    override fun onDestroy() {
        viewModel.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_RETURN_URL = "returnUrl"
        const val EXTRA_ESCALATION_MODE = "isEscalationMode"
    }
}

/*
 * Hosts the eSIM activation flow. It takes an injected EsimFlowView, inflates esim_flow_activity,
 * and hands the view its two containers, the binding and the intent's extras. After that it passes
 * on lifecycle events, the results of system screens and back presses.
 */
package com.elrefen.esim.ui

import OKL.AppInjectionComponent
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.esim.databinding.EsimFlowActivityBinding
import com.elrefen.esim.ioc.EsimFlowActivityInjectionActivityComponent
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ui.utils.databinding.setBindingContentView
import telefonica.de.blau.R
import javax.inject.Inject

/**
 * Downloads and activates the eSIM profile of an activation code, and shows the result. The screen
 * is drawn by [EsimFlowView] from the flow's state.
 */
class EsimFlowActivity : BaseActivity() {

    /**
     * Must be set by the time super.onCreate returns, since onCreate uses it next; a lateinit read
     * before that throws.
     */
    @Inject internal lateinit var esimFlowView: EsimFlowView

    /**
     * The cast throws ClassCastException if the app's component lacks the eSIM flow entry.
     */
    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<EsimFlowActivity> =
        (appInjectionComponent as EsimFlowActivityInjectionActivityComponent)
            .getEsimFlowActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = setBindingContentView<EsimFlowActivityBinding>(R.layout.esim_flow_activity)
        // Both containers must exist in the layout or !! throws; a missing activation code or URL
        // becomes an empty string, while the MSISDN may stay null.
        esimFlowView.onCreate(
            this,
            findViewById<ViewGroup>(R.id.esim_flow_content)!!,
            findViewById<ViewGroup>(R.id.esim_flow_feedback)!!,
            binding,
            intent.getStringExtra(EXTRA_MSISDN),
            intent.getStringExtra(EXTRA_ACTIVATION_CODE).orEmpty(),
            intent.getStringExtra(EXTRA_AFTER_INSTALL_URL).orEmpty()
        )
    }

    override fun onStart() {
        super.onStart()
        esimFlowView.onStart()
    }

    override fun onResume() {
        super.onResume()
        esimFlowView.onResume()
    }

    /**
     * The view stops before super.onStop, the reverse of the order in onStart.
     */
    override fun onStop() {
        esimFlowView.onStop()
        super.onStop()
    }

    @Deprecated("The system's eUICC screens answer here")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes go on; the result Intent is dropped.
        esimFlowView.onActivityResult(requestCode, resultCode)
    }

    @Deprecated("The flow decides what back does")
    override fun onBackPressed() {
        esimFlowView.onBackPressed()
    }

    public override fun setDefaultBackButtonActionEnabled(enabled: Boolean) {
        super.setDefaultBackButtonActionEnabled(enabled)
    }

    fun setActionBarHomeButton(withCloseIcon: Boolean, inverseDisplay: Boolean) {
        setActionBarHomeButton(withCloseIcon, inverseDisplay, null)
    }

    companion object {
        const val EXTRA_MSISDN = "extra_esim_msisdn"
        const val EXTRA_ACTIVATION_CODE = "extra_esim_activation_code"
        const val EXTRA_AFTER_INSTALL_URL = "extra_esim_after_install_url"
    }
}

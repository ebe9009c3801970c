/*
 * Routes to the presenter once the permission question is settled: straight from onCreate when
 * nothing is missing, otherwise from the result callback after the system dialog. onCreate reads
 * the injected fields right after super.onCreate, so injection must be done by then.
 */
package com.elrefen.evtavo.v2.ui

import OKL.AppInjectionComponent
import android.os.Bundle
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.evtavo.v2.ioc.SpeedTestPermissionRequesterActivityInjectionComponentProvider
import com.elrefen.evtavo.v2.permissions.EvtaVoV2PermissionsManager
import com.elrefen.evtavo.v2.ui.presenter.SpeedTestPermissionsRequesterPresenter
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import javax.inject.Inject

/** Asks for the speed test's missing permissions, then hands on to the SDK's speed test. */
class SpeedTestPermissionsRequesterActivity : BaseActivity() {

    @Inject lateinit var permissionsManager: EvtaVoV2PermissionsManager
    @Inject lateinit var presenter: SpeedTestPermissionsRequesterPresenter

    /**
     * The cast throws ClassCastException unless the app component implements the provider
     * interface.
     */
    override fun buildInjectionComponent(component: AppInjectionComponent): Injector<SpeedTestPermissionsRequesterActivity> =
        (component as SpeedTestPermissionRequesterActivityInjectionComponentProvider)
            .getSpeedTestPermissionsRequesterActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A recreated activity neither checks nor asks again, so a recreation while the dialog is
        // open does not add a second request.
        if (savedInstanceState != null) return
        if (permissionsManager.missingPermissions().isEmpty()) {
            presenter.onPermissionsAnswered(this)
        } else {
            permissionsManager.requestMissingPermissions(this, REQUEST_CODE)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The grant results are not read, so a denial also leads on to the speed test; any other
        // request code is ignored.
        if (requestCode == REQUEST_CODE) presenter.onPermissionsAnswered(this)
    }

    private companion object {
        const val REQUEST_CODE = 7401
    }
}

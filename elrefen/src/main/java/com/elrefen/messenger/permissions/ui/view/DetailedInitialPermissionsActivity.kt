/*
 * Shows the screen that explains the start-up permissions. The activity takes its presenter from
 * the app graph, sets its layout, wires the close button and then hands itself to the presenter as
 * a DetailedInitialPermissionsView. Permission rows reach it later through
 * onRequiredPermissionsReady.
 */
package com.elrefen.messenger.permissions.ui.view

import OKL.AppInjectionComponent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.permissions.ioc.DetailedInitialPermissionsActivityInjectionActivityComponent
import com.elrefen.messenger.permissions.ui.DetailedInitialPermissionsPresenter
import telefonica.de.blau.R
import javax.inject.Inject

/** Explains, one row each, why the app asks for the permissions it still needs. */
class DetailedInitialPermissionsActivity : IoCActivity(), DetailedInitialPermissionsView {

    @Inject lateinit var presenter: DetailedInitialPermissionsPresenter

    /**
     * The cast throws ClassCastException if the app component does not implement this screen's
     * component interface.
     */
    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<DetailedInitialPermissionsActivity> =
        (ioCComponent as DetailedInitialPermissionsActivityInjectionActivityComponent)
            .getDetailedInitialPermissionsActivityInjectionActivityComponent(ActivityModule(this))

    /**
     * The presenter is read below, so injection must have set it by then; otherwise the lateinit
     * read throws.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any lookup, or findViewById returns null and the !!
        // throws.
        setContentView(R.layout.activity_detailed_initial_permissions)
        findViewById<Button>(R.id.detailed_permissions_close)!!.setOnClickListener { finish() }
        // Called last, so the presenter gets the view only once its layout and close button are in
        // place.
        presenter.onCreate(this)
    }

    override fun onRequiredPermissionsReady(permissions: List<DetailedInitialPermissionsView.DetailedPermissionData>) {
        val list = findViewById<LinearLayout>(R.id.detailed_permissions_list)!!
        // Clearing first means a repeated call replaces the rows instead of adding to them; an
        // empty list leaves the screen without rows.
        list.removeAllViews()
        permissions.forEach { permission ->
            val row = LayoutInflater.from(this).inflate(R.layout.item_detailed_initial_permission, list, false)
            row.findViewById<TextView>(R.id.detailed_permission_title)!!.setText(permission.titleRes)
            row.findViewById<TextView>(R.id.detailed_permission_description)!!.setText(permission.descriptionRes)
            list.addView(row)
        }
    }
}

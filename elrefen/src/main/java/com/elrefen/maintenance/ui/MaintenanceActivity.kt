/*
 * Shows the maintenance screen and leaves every decision to MaintenancePresenter. onCreate reads
 * the optional section from the "extra_section" extra and hands it to the presenter along with the
 * default title and this view. The presenter then calls back to set the texts, or to close the
 * screen with or without returning to the main screen. Lifecycle events are forwarded to the
 * presenter as they happen.
 */
package com.elrefen.maintenance.ui

import OKL.AppInjectionComponent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.maintenance.adapter.CloseAllActivitiesAndReturnToMainActionCommand
import com.elrefen.maintenance.domain.MaintenanceSection
import com.elrefen.maintenance.ioc.MaintenanceActivityInjectionActivityComponent
import com.elrefen.maintenance.ui.presenter.MaintenancePresenter
import com.elrefen.maintenance.ui.presenter.MaintenanceView
import javax.inject.Inject
import telefonica.de.blau.R

/** Shown while the whole app ("extra_section" absent) or one section is under maintenance. */
class MaintenanceActivity : IoCActivity(), MaintenanceView {

    /**
     * Injected by the injector from buildInjectionComponent before onCreate uses it.
     */
    @Inject lateinit var presenter: MaintenancePresenter

    @Inject lateinit var closeAllActivitiesAndReturnToMainActionCommand: CloseAllActivitiesAndReturnToMainActionCommand

    /**
     * The app component must implement the maintenance getter, or this cast throws.
     */
    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<MaintenanceActivity> =
        (ioCComponent as MaintenanceActivityInjectionActivityComponent).getMaintenanceActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
        // The button only informs the presenter, which picks the action through this view.
        findViewById<Button>(R.id.maintenance_button)!!.setOnClickListener { presenter.onButtonClicked() }
        // A missing extra gives a null section.
        val section = intent.getStringExtra("extra_section")?.let { MaintenanceSection.getSectionByName(it) }
        presenter.onCreate(this, section, getString(R.string.maintenance_screen_title))
    }

    override fun onResume() {
        super.onResume()
        // Forwarded after super.onResume, so the presenter runs once the activity is resumed.
        presenter.onResume()
    }

    override fun onPause() {
        // Forwarded before super.onPause and super.onDestroy, while the activity is still in that
        // state.
        presenter.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        presenter.onDestroy()
        super.onDestroy()
    }

    override fun setTitle(title: String) {
        // The !! throws if the layout has no such view.
        findViewById<TextView>(R.id.maintenance_title)!!.text = title
    }

    override fun setMessage(message: String) {
        findViewById<TextView>(R.id.maintenance_message)!!.text = message
    }

    override fun setButton(button: String) {
        findViewById<Button>(R.id.maintenance_button)!!.text = button
    }

    override fun close() = finish()

    /**
     * The command runs before this screen finishes, so the main screen is started from a live
     * activity.
     */
    override fun closeAndReturnToMain() {
        closeAllActivitiesAndReturnToMainActionCommand.execute()
        finish()
    }
}

/*
 * Drives a maintenance screen from a stream of maintenance info. While maintenance applies, it
 * fills in the screen's title, message and button, and it closes the screen once maintenance ends.
 * onCreate must be called first, because it binds the view and section and subscribes to the
 * stream. onResume and onPause toggle the resumed flag, which decides whether the screen closes at
 * once or is marked through closeOnResume to close on the next resume. A null section selects the
 * general maintenance check and a non-null one checks only that section; onDestroy disposes the
 * subscription.
 */
package com.elrefen.maintenance.ui.presenter

import telefonica.de.blau.R.string as StringResources

import com.elrefen.commons.analytics.Screen
import com.elrefen.commons.ui.adapter.ScreenTransitionController
import com.elrefen.core.util.ResourceProvider
import com.elrefen.maintenance.domain.GetMaintenanceInfo
import com.elrefen.maintenance.domain.MaintenanceInfo
import com.elrefen.maintenance.domain.MaintenanceSection
import com.elrefen.statistics.analytics.MaintenanceTracker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class MaintenancePresenter(
    private val getMaintenanceInfo: GetMaintenanceInfo,
    private val maintenanceTracker: MaintenanceTracker,
    private val resourceProvider: ResourceProvider,
    private val screenTransitionController: ScreenTransitionController
) {

    /**
     * Set in onCreate; calling onResume or onButtonClicked before that throws.
     */
    private lateinit var view: MaintenanceView

    private var disposable: Disposable? = null
    private var resumed = false
    // Set when maintenance ends while the screen is not resumed
    private var closeOnResume = false
    private var section: MaintenanceSection? = null
    /**
     * Starts as the caller's title and is replaced by any title from the stream, so onResume
     * tracks the latest one shown.
     */
    private var screenTitle = ""

    private fun isGeneralMaintenanceScreenEnabled(info: MaintenanceInfo): Boolean =
        section == null && info.isGeneralMaintenanceEnabled

    private fun isSectionMaintenanceScreenEnabled(info: MaintenanceInfo): Boolean {
        val currentSection = section
        return currentSection != null && info.isSectionMaintenanceEnabled(currentSection)
    }

    fun onCreate(view: MaintenanceView, section: MaintenanceSection?, initialScreenTitle: String) {
        this.view = view
        this.section = section
        this.screenTitle = initialScreenTitle
        // Emissions equal to the previous one are skipped so the view is not refilled, and results
        // are handled on the main thread because they touch the view.
        disposable = getMaintenanceInfo()
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { maintenanceInfo ->
                val generalMaintenance = isGeneralMaintenanceScreenEnabled(maintenanceInfo)
                val sectionMaintenance = isSectionMaintenanceScreenEnabled(maintenanceInfo)
                if (generalMaintenance || sectionMaintenance) {
                    closeOnResume = false
                    // The two checks are exclusive, since one needs a null section and the other a
                    // non-null one.
                    if (generalMaintenance) {
                        maintenanceInfo.generalInfo.title?.let {
                            view.setTitle(it)
                            screenTitle = it
                        }
                        maintenanceInfo.generalInfo.message?.let {
                            view.setMessage(it)
                        }
                    } else if (sectionMaintenance) {
                        // A missing section entry or a null field leaves the view's current text
                        // unchanged.
                        maintenanceInfo.sectionsInfo[section?.sectionName]?.title?.let {
                            view.setTitle(it)
                            screenTitle = it
                        }
                        maintenanceInfo.sectionsInfo[section?.sectionName]?.message?.let {
                            view.setMessage(
                                it
                            )
                        }
                        maintenanceInfo.sectionsInfo[section?.sectionName]?.button?.let {
                            view.setButton(
                                button = it
                            )
                        }
                    }
                } else if (resumed) {
                    view.closeAndReturnToMain()
                } else {
                    closeOnResume = true
                }
            }

        // Tracking passes null here for the general screen, while onResume substitutes the general
        // section's name.
        maintenanceTracker.trackMaintenanceScreenDisplayed(section?.sectionName)
    }

    fun onResume() {
        screenTransitionController.onScreenChanged(Screen.MAINTENANCE)
        val maintenanceSection = section?.sectionName ?: MaintenanceSection.GeneralSection.sectionName
        maintenanceTracker.trackUserView(screenTitle, maintenanceSection)
        resumed = true
        if (closeOnResume) {
            view.closeAndReturnToMain()
        }
    }

    fun onPause() {
        resumed = false
    }

    fun onDestroy() {
        disposable?.dispose()
    }

    fun onButtonClicked() {
        maintenanceTracker.trackMaintenanceScreenButtonTapped(
                resourceProvider.getString(StringResources.maintenance_screen_button)
        )
        view.close()
    }
}

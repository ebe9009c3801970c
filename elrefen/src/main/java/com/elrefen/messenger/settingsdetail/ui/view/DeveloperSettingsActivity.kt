/*
 * Activity whose injector comes from the application component, cast to
 * ApplicationInjectionComponent and built with an AppActivityModule around this activity. The cast
 * throws ClassCastException if the application supplies another component type.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import OKL.AppInjectionComponent

import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent

class DeveloperSettingsActivity : IoCActivity() {

    override fun buildInjectionComponent(
        applicationInjectionComponent: AppInjectionComponent
    ): Injector<DeveloperSettingsActivity> {
        return (applicationInjectionComponent as ApplicationInjectionComponent)
            .getDeveloperSettingsActivityComponent(
                AppActivityModule(this)
            )
    }

    interface DeveloperSettingsActivityComponent : Injector<DeveloperSettingsActivity>
}

/*
 * Builds a new fragment for a SettingSection on each call, so two screens never share one fragment
 * instance.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import androidx.fragment.app.Fragment
import com.elrefen.messenger.settings.domain.SettingSection
import com.elrefen.optinout.ui.view.OptInOutFragment

/** The fragment that shows a settings section. */
open class PreferenceFragmentFactory {
    /**
     * The when is exhaustive over the enum and has no else branch, so adding a SettingSection
     * stops compilation here until the new section is given a fragment.
     */
    open fun create(section: SettingSection): Fragment = when (section) {
        SettingSection.PERSONAL_DATA -> PersonalDataPreferenceFragment()
        SettingSection.PERSONAL_DATA_NAME -> NamePreferenceFragment()
        SettingSection.PERSONAL_DATA_EMAIL -> EmailPreferenceFragment()
        SettingSection.PERSONAL_DATA_PASSWORD -> PasswordPreferenceFragment()
        SettingSection.OPT_IN_OUT_SDKS -> OptInOutFragment()
        SettingSection.MANAGE_SESSION -> ManageSessionFragment()
        SettingSection.COMMS -> CommsSettingsFragment()
    }
}

/*
 * Opens one settings section in a screen with a toolbar. It reads the section enum from the
 * starting intent, sets the action bar title, and puts the section's fragment from
 * PreferenceFragmentFactory into its container, but only on first creation. Its component,
 * obtained from the app component in buildInjectionComponent, also serves as the injection
 * provider for every section fragment.
 */
package com.elrefen.messenger.settingsdetail.ui.view

import OKL.AppInjectionComponent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.elrefen.common.applyWhiteNavBars
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.commons.ui.provider.ActionBarProvider
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.settings.domain.SettingSection
import com.elrefen.optinout.ui.view.OptInOutFragment
import telefonica.de.blau.R
import javax.inject.Inject

/**
 * Hosts one settings section, given as the "setting_section" extra, with the "setting_title"
 * extra as its title (the section's own title when none is given).
 */
class SettingsDetailActivity : BaseActivity() {

    @Inject
    lateinit var whiteNavBarsEnabled: WhiteNavBarsEnabled

    @Inject
    lateinit var preferenceFragmentFactory: PreferenceFragmentFactory

    @Inject
    lateinit var actionBarProvider: ActionBarProvider

    /**
     * Because this interface extends each fragment's provider interface, one component built for
     * the activity can inject whichever section fragment is shown.
     */
    interface SettingsDetailActivityComponent : Injector<SettingsDetailActivity>,
        PersonalDataPreferenceFragment.InjectionComponentProvider,
        NamePreferenceFragment.InjectionComponentProvider,
        EmailPreferenceFragment.InjectionComponentProvider,
        PasswordPreferenceFragment.InjectionComponentProvider,
        OptInOutFragment.InjectionComponentProvider,
        ManageSessionFragment.InjectionComponentProvider,
        CommsSettingsFragment.InjectionComponentProvider

    /**
     * The cast assumes the app component is an ApplicationInjectionComponent; any other type
     * throws a ClassCastException here.
     */
    override fun buildInjectionComponent(applicationInjectionComponent: AppInjectionComponent): Injector<SettingsDetailActivity> =
        (applicationInjectionComponent as ApplicationInjectionComponent).getSettingsDetailActivityComponent(AppActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An injected field is read right after super.onCreate, so injection must be complete by
        // the end of the base call.
        applyWhiteNavBars(whiteNavBarsEnabled())
        setContentView(R.layout.settings_detail_activity)
        // The toolbar can only be found after setContentView. It is installed as the support
        // action bar before the title is set below.
        setSupportActionBar(findViewById<Toolbar>(R.id.action_bar))
        setActionBarHomeButtonWithDefaultBackAction()
        // The section extra is required. If it is absent, null is cast to SettingSection, the cast
        // throws, and the screen never opens.
        val section = intent.getSerializableExtra(SETTING_SECTION) as SettingSection
        // Example: with no title extra and PERSONAL_DATA_EMAIL, the title comes from
        // R.string.settings_personal_data_email.
        actionBarProvider.get(this).ifPresent { actionBar ->
            actionBar.title = intent.getStringExtra(SETTING_TITLE) ?: getString(titleOf(section))
        }
        // On recreation the fragment manager restores the fragment it already has, so replacing it
        // here would throw that fragment and its state away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.settings_detail_fragment, preferenceFragmentFactory.create(section))
                .commit()
        }
    }

    /**
     * Exhaustive over SettingSection, like the fragment factory, so a new section needs a title
     * here as well.
     */
    private fun titleOf(section: SettingSection) = when (section) {
        SettingSection.PERSONAL_DATA -> R.string.settings_personal_data
        SettingSection.PERSONAL_DATA_NAME -> R.string.settings_personal_data_name
        SettingSection.PERSONAL_DATA_EMAIL -> R.string.settings_personal_data_email
        SettingSection.PERSONAL_DATA_PASSWORD -> R.string.settings_personal_data_password
        SettingSection.OPT_IN_OUT_SDKS -> R.string.settings_opt_in_out
        SettingSection.MANAGE_SESSION -> R.string.settings_manage_sessions
        SettingSection.COMMS -> R.string.settings_comms
    }

    companion object {
        const val SETTING_SECTION = "setting_section"
        const val SETTING_TITLE = "setting_title"
        const val SETTING_INFO_URL = "setting_info_url"
    }
}

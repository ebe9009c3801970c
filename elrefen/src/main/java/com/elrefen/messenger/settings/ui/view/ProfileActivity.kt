/*
 * Shows the profile screen by hosting one UserDataSettingsFragment in R.id.profile_fragment and
 * forwarding the activity's start and stop to it. The activity builds its injection component from
 * the application component; that component also serves the fragment's component requests. The
 * injected nav bar flag picks both the nav bar style and the layout. On a first launch the
 * fragment is created and committed under a tag. After recreation the same tag finds the fragment
 * the manager restored, so the field always points at the fragment that is actually shown.
 */
package com.elrefen.messenger.settings.ui.view

import OKL.ActivityInjectable
import OKL.AppInjectionComponent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.elrefen.common.applyWhiteNavBars
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import javax.inject.Inject
import telefonica.de.blau.R

class ProfileActivity : BaseActivity(), ActivityInjectable {

    private lateinit var userDataSettingsFragment: UserDataSettingsFragment

    @Inject
    lateinit var whiteNavBarsEnabled: WhiteNavBarsEnabled

    /**
     * Because this also extends UserDataSettingsFragment.InjectionComponentProvider, the hosted
     * fragment can look up its own component from this activity.
     */
    interface ProfileActivityComponent : Injector<ProfileActivity>, UserDataSettingsFragment.InjectionComponentProvider

    override fun buildInjectionComponent(applicationInjectionComponent: AppInjectionComponent): Injector<ProfileActivity> {
        // The cast assumes the application component is an ApplicationInjectionComponent; any
        // other type fails here with a ClassCastException.
        return (applicationInjectionComponent as ApplicationInjectionComponent)
            .getProfileActivityComponent(AppActivityModule(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyWhiteNavBars(whiteNavBarsEnabled())

        // The same flag decides the layout, so the white nav bar styling and the white layout stay
        // consistent.
        setContentView(if (whiteNavBarsEnabled()) R.layout.profile_activity_white else R.layout.profile_activity)
        // A null bundle means a fresh start. Otherwise the fragment manager has already restored
        // the fragment, and replacing it again would create a second instance.
        userDataSettingsFragment = if (savedInstanceState == null) {
            UserDataSettingsFragment.build().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.profile_fragment, it, USER_DATA_SETTINGS_FRAGMENT_TAG)
                    .commit()
            }
        } else {
            // If no fragment carries the tag, the null result fails this non-null cast.
            supportFragmentManager.findFragmentByTag(USER_DATA_SETTINGS_FRAGMENT_TAG) as UserDataSettingsFragment
        }
        val toolbar = findViewById<Toolbar>(R.id.action_bar).apply {
            title = getString(R.string.main_navigation_title_profile)
        }
        setSupportActionBar(toolbar)
        setActionBarHomeButtonWithDefaultBackAction()
    }

    override fun onStart() {
        super.onStart()
        userDataSettingsFragment.onActivityStarted()
    }

    override fun onStop() {
        // The fragment is told it is hidden before super.onStop runs, which mirrors the order used
        // in onStart.
        userDataSettingsFragment.onActivityPaused()
        super.onStop()
    }

    companion object {
        private const val USER_DATA_SETTINGS_FRAGMENT_TAG = "UserDataSettingsFragment.Tag"
    }
}

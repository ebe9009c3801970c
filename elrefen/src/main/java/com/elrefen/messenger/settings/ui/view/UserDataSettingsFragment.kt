/*
 * Profile settings screen built on SettingsFragment. Besides the shared settings view model, it
 * holds an injected UserDataSettingsViewModel. It forwards successful camera and gallery activity
 * results and camera permission results to that view model, passing the settings view model along.
 * Its injection component comes from the host activity's InjectionComponentProvider. When the
 * fragment's menu becomes visible it sets the action bar title. If no activity is attached yet, a
 * flag stays set and the title is applied once the view is created. Each resume reports the
 * PROFILE screen.
 */
package com.elrefen.messenger.settings.ui.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.elrefen.commons.analytics.Screen
import com.elrefen.ioc.FragmentModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.permissions.SystemPermissionRequestCode
import com.elrefen.messenger.settings.ui.renderer.ItemRendererAdapter
import com.elrefen.messenger.settings.ui.viewmodel.SettingsViewModel
import com.elrefen.messenger.settings.ui.viewmodel.UserDataSettingsViewModel
import javax.inject.Inject
import telefonica.de.blau.R

class UserDataSettingsFragment : SettingsFragment() {

    @Inject
    lateinit var userDataSettingsViewModel: UserDataSettingsViewModel
    /**
     * Set to true when the menu becomes visible; cleared only when updateActionBarTitle actually
     * reaches an attached activity.
     */
    private var needsToUpdateToolbar = false

    @Inject
    override lateinit var viewModel: SettingsViewModel
    @Inject
    override lateinit var itemRendererAdapter: ItemRendererAdapter

    interface InjectionComponentProvider {
        fun getUserDataSettingsFragmentComponent(fragmentModule: FragmentModule): UserDataSettingsFragmentComponent
    }

    interface UserDataSettingsFragmentComponent : Injector<UserDataSettingsFragment>

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<UserDataSettingsFragment> {
        /**
         * Throws or fails if the host activity does not provide this provider; ProfileActivity's
         * component does.
         */
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .getUserDataSettingsFragmentComponent(FragmentModule(this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Cancelled or failed results are dropped for every request code, so neither handler sees
        // them.
        if (resultCode != Activity.RESULT_OK) return
        // Only request codes 214 and 215 are handled; any other code is ignored.
        when (requestCode) {
            214 -> userDataSettingsViewModel.onTakeFromCameraResult(viewModel)
            215 -> userDataSettingsViewModel.onTakeFromGalleryResult(intent, viewModel)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only the camera permission code is handled here; every other code goes to the
        // superclass.
        when (requestCode) {
            SystemPermissionRequestCode.CAMERA.index -> userDataSettingsViewModel.onCameraPermission(this, grantResults)
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        screenTransitionController.onScreenChanged(Screen.PROFILE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (needsToUpdateToolbar) {
            updateActionBarTitle()
        }
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        // A menu that becomes hidden clears any pending title update.
        needsToUpdateToolbar = menuVisible
        if (menuVisible) {
            updateActionBarTitle()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun updateActionBarTitle() {
        // With no attached activity the flag is left set, so onViewCreated can retry later.
        baseActivityIfAttached.ifPresent { activity ->
            val actionBar = activity.supportActionBar
            // The title is set only if the options menu is enabled and the activity has an action
            // bar; the flag is cleared either way.
            if (hasOptionsMenu() && actionBar != null) {
                actionBar.setTitle(R.string.main_navigation_title_profile)
                actionBar.subtitle = null
            }
            needsToUpdateToolbar = false
        }
    }

    companion object {
        /**
         * Marks this as the main level and sets no root key, so the view model starts with an
         * empty Optional.
         */
        fun build(): UserDataSettingsFragment {
            val userDataSettingsFragment = UserDataSettingsFragment()
            val extras = Bundle()
            extras.putBoolean(MAIN_LEVEL, true)
            userDataSettingsFragment.arguments = extras
            return userDataSettingsFragment
        }
    }
}

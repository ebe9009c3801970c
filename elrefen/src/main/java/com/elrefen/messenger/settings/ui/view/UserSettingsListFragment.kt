/*
 * A nested settings list that adds only its injection wiring and a factory to SettingsFragment;
 * all list behaviour comes from the base class and the injected view model and adapter. Its
 * component comes from the host activity's InjectionComponentProvider.
 */
package com.elrefen.messenger.settings.ui.view

import android.os.Bundle
import com.elrefen.ioc.FragmentModule
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.messenger.settings.ui.renderer.ItemRendererAdapter
import com.elrefen.messenger.settings.ui.viewmodel.SettingsViewModel
import javax.inject.Inject
import kotlin.jvm.JvmStatic

class UserSettingsListFragment : SettingsFragment() {

    interface InjectionComponentProvider {
        fun getUserSettingsListFragmentComponent(fragmentModule: FragmentModule): UserSettingsListFragmentComponent
    }

    interface UserSettingsListFragmentComponent : Injector<UserSettingsListFragment>

    override fun buildInjectionComponent(ioCActivity: IoCActivity): Injector<UserSettingsListFragment> {
        return ioCActivity.getComponentProvider(InjectionComponentProvider::class.java)
            .getUserSettingsListFragmentComponent(FragmentModule(this))
    }

    companion object {
        @JvmStatic
        fun build(rootKey: String?): UserSettingsListFragment {
            val userSettingsListFragment = UserSettingsListFragment()
            val extras = Bundle().apply {
                putBoolean(MAIN_LEVEL, false)
                putString(SETTING_ROOT_KEY, rootKey)
            }
            userSettingsListFragment.arguments = extras
            return userSettingsListFragment
        }
    }

    /**
     * The base class binds these injected members in onCreateView and onViewCreated, so injection
     * must happen before either runs.
     */
    @Inject
    override lateinit var viewModel: SettingsViewModel

    @Inject
    override lateinit var itemRendererAdapter: ItemRendererAdapter
}

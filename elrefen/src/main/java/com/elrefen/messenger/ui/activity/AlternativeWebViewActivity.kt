package com.elrefen.messenger.ui.activity

import OKL.AppInjectionComponent
import com.elrefen.inbox.adapter.WhiteNavBarsEnabled
import com.elrefen.ioc.Injector
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.messenger.ui.fragment.WebNavigationFragment
import javax.inject.Inject

/** A web page opened from the profile ("alternative navigation"), in the profile's bar style. */
class AlternativeWebViewActivity : WebViewActivity() {

    @Inject
    lateinit var whiteNavBarsEnabled: WhiteNavBarsEnabled

    interface AlternativeWebViewActivityComponent : Injector<AlternativeWebViewActivity>, WebNavigationFragment.InjectionComponentProvider

    /** The app graph's getter of this screen's component (ApplicationInjectionComponent's, once it lists it). */
    interface ComponentProvider {
        fun getProfileWebViewActivityComponent(activityModule: AppActivityModule): AlternativeWebViewActivityComponent
    }

    override fun buildInjectionComponent(appInjectionComponent: AppInjectionComponent): Injector<out IoCActivity> =
        (appInjectionComponent as ComponentProvider).getProfileWebViewActivityComponent(AppActivityModule(this))

    override fun isAlternativeNavigation() = true
}

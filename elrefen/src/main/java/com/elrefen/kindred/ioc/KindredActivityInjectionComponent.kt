/*
 * For a given ActivityModule, hands out the injector for each of the two Kindred screens, which
 * fills that activity's injected members.
 */
package com.elrefen.kindred.ioc

import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector
import com.elrefen.kindred.ui.KindredFinishActivity
import com.elrefen.kindred.ui.KindredSetupActivity

/** What the app's graph offers the Kindred screens. */
interface KindredActivityInjectionComponent {
    fun getKindredSetupActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<KindredSetupActivity>

    fun getKindredFinishActivityInjectionActivityComponent(activityModule: ActivityModule): Injector<KindredFinishActivity>
}

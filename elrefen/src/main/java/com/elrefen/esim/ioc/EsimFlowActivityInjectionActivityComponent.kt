package com.elrefen.esim.ioc

import com.elrefen.esim.ui.EsimFlowActivity
import com.elrefen.ioc.AppActivityModule
import com.elrefen.ioc.Injector

/** What the app's graph offers the eSIM flow screen. */
interface EsimFlowActivityInjectionActivityComponent {
    fun getEsimFlowActivityComponent(activityModule: AppActivityModule): Injector<EsimFlowActivity>
}

package com.elrefen.callinterceptor.ioc

import com.elrefen.callinterceptor.ui.view.CallInterceptorActivity
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.Injector

/** The app graph's getter for the call interceptor screen's component. */
interface CallInterceptorActivityInjectionActivityComponent {
    fun getCallInterceptorActivityInjectionComponent(activityModule: ActivityModule): Injector<CallInterceptorActivity>
}

/*
 * Shows nothing: on creation it passes the launching intent's data Uri, if any, to the injected
 * handler and finishes straight away.
 */
package com.elrefen.adjust

import OKL.AppInjectionComponent
import android.os.Bundle
import com.elrefen.ioc.ActivityModule
import com.elrefen.ioc.IoCActivity
import com.elrefen.ioc.Injector
import javax.inject.Inject

/** Receives a deep link, hands it to [onDeepLink] and closes. */
class AdjustDeepLinkingActivity : IoCActivity() {

    /**
     * Nullable, so the link is dropped if injection did not fill it.
     */
    @Inject @JvmField var onDeepLink: OnDeepLink? = null

    /** The app graph's getter for this screen's injector. */
    interface AdjustDeepLinkingActivityComponent {
        fun getAdjustDeepLinkingActivityComponent(activityModule: ActivityModule): Injector<AdjustDeepLinkingActivity>
    }

    /**
     * The cast requires the app's component to implement AdjustDeepLinkingActivityComponent.
     */
    override fun buildInjectionComponent(ioCComponent: AppInjectionComponent): Injector<AdjustDeepLinkingActivity> =
        (ioCComponent as AdjustDeepLinkingActivityComponent).getAdjustDeepLinkingActivityComponent(ActivityModule(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.data?.let { onDeepLink?.invoke(this, it) }
        finish()
    }
}

package com.elrefen.esim.ioc

import android.app.Activity
import android.content.Context
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.core.adapter.esim.EsimActivityCoreModule
import com.elrefen.core.adapter.esim.EsimActivityCoreModule_ProvideOpenAccountUrlToForceAReloadFactory
import com.elrefen.core.adapter.esim.OpenAccountUrlToForceAReloadAdapter_Factory
import com.elrefen.core.util.ResourceProvider
import com.elrefen.esim.domain.EsimActivationFlowBL_Factory
import com.elrefen.esim.domain.ErrorOnEsimActivationFlow_Factory
import com.elrefen.esim.domain.FinishEsimActivationFlow_Factory
import com.elrefen.esim.domain.GetEsimActivationFlowOverridedResult_Factory
import com.elrefen.esim.domain.GetEsimActivationFlowState_Factory
import com.elrefen.esim.domain.InitIfNeededEsimActivationFlow_Factory
import com.elrefen.esim.domain.RestartEsimActivationFlow_Factory
import com.elrefen.esim.domain.StartDownloadingEsimActivationFlow_Factory
import com.elrefen.esim.system.DownloadEsimSubscription_Factory
import com.elrefen.esim.system.IsASamsungDevice_Factory
import com.elrefen.esim.system.StartResolvableErrorActivity_Factory
import com.elrefen.esim.ui.EsimFlowActivity
import com.elrefen.esim.ui.EsimFlowActivity_MembersInjector
import com.elrefen.esim.ui.EsimFlowContentRenderer_Factory
import com.elrefen.esim.ui.EsimFlowFeedbackRenderer_Factory
import com.elrefen.esim.ui.EsimFlowViewModel_Provider_Factory
import com.elrefen.esim.ui.EsimFlowView_Factory
import com.elrefen.ioc.Injector
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.EsimAnalyticsTracker
import com.elrefen.statistics.analytics.EsimDevelopmentAnalyticsTracker
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import kotlinx.coroutines.Dispatchers

/** The eSIM flow as the app's graph builds it: one activation flow for the app, through the system's eUICC manager. */
class EsimGraph(
    context: Context,
    tweakRepository: TweakRepository,
    private val analyticsTracker: AnalyticsTracker,
    /** The app's links, opened from a screen: its deep links, else its web view. */
    private val processDeepLinkWithWebViewFallback: (Activity) -> ProcessDeepLinkWithWebViewFallback,
    /** What every screen takes from the app graph through BaseActivity. */
    private val injectBaseActivity: (BaseActivity) -> Unit
) {
    private val bl = EsimActivationFlowBL_Factory.newInstance(
        Dispatchers.Main,
        GetEsimActivationFlowOverridedResult_Factory.newInstance(tweakRepository),
        DownloadEsimSubscription_Factory.newInstance(context, EsimDevelopmentAnalyticsTracker(analyticsTracker))
    )

    fun esimFlowActivityInjector(): Injector<EsimFlowActivity> = object : Injector<EsimFlowActivity> {
        override fun inject(target: EsimFlowActivity) {
            injectBaseActivity(target)
            val resources = ResourceProvider(target)
            val reload = EsimActivityCoreModule_ProvideOpenAccountUrlToForceAReloadFactory.provideOpenAccountUrlToForceAReload(
                EsimActivityCoreModule(), OpenAccountUrlToForceAReloadAdapter_Factory.newInstance(processDeepLinkWithWebViewFallback(target)))
            val viewModels = EsimFlowViewModel_Provider_Factory.newInstance(
                target.screenTransitionController, resources,
                GetEsimActivationFlowState_Factory.newInstance(bl),
                InitIfNeededEsimActivationFlow_Factory.newInstance(bl),
                FinishEsimActivationFlow_Factory.newInstance(bl, reload),
                RestartEsimActivationFlow_Factory.newInstance(bl),
                StartDownloadingEsimActivationFlow_Factory.newInstance(bl),
                ErrorOnEsimActivationFlow_Factory.newInstance(bl),
                EsimAnalyticsTracker(analyticsTracker),
                IsASamsungDevice_Factory.newInstance()
            )
            EsimFlowActivity_MembersInjector.injectEsimFlowView(target, EsimFlowView_Factory.newInstance(
                viewModels, EsimFlowFeedbackRenderer_Factory.newInstance(), EsimFlowContentRenderer_Factory.newInstance(),
                FeedbackProvider(target), StartResolvableErrorActivity_Factory.newInstance(target, bl), resources
            ))
        }
    }
}

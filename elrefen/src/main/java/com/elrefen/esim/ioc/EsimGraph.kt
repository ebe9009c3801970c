package com.elrefen.esim.ioc

import android.app.Activity
import android.content.Context
import com.elrefen.commons.ui.BaseActivity
import com.elrefen.core.adapter.esim.EsimActivityCoreModule
import com.elrefen.core.adapter.esim.EsimActivityCoreModule_ProvideOpenAccountUrlToForceAReloadFactory
import com.elrefen.core.adapter.esim.OpenAccountUrlToForceAReloadAdapter_Factory
import com.elrefen.core.util.ResourceProvider
import com.elrefen.apiclient.core.ApiClient
import com.elrefen.commons.util.persistence.KeyValueStorage
import com.elrefen.esim.data.EsimApiClient
import com.elrefen.esim.data.EsimInfoDataSource
import com.elrefen.esim.data.EsimRepository
import com.elrefen.esim.domain.GetDeviceEsimInfo
import com.elrefen.esim.domain.SaveDeviceSupportsEsim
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
import com.elrefen.storage.tweaks.domain.TweakId
import com.elrefen.storage.tweaks.domain.TweakRepository
import com.lordalin.platform.commons.coroutine.CancellableScope
import com.elrefen.ui.common.component.feedback.FeedbackProvider
import kotlinx.coroutines.Dispatchers

/**
 * The eSIM flow as the app's graph builds it: one activation flow for the app, through the system's eUICC manager;
 * and the device's eSIM support, which the app's start keeps for the requests and the web pages.
 */
class EsimGraph(
    context: Context,
    tweakRepository: TweakRepository,
    /** The app's storage that outlives its accounts, the API client and the app's scope, for the device's eSIM support. */
    globalStorage: KeyValueStorage,
    apiClient: ApiClient,
    applicationScope: CancellableScope,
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

    private val repository = EsimRepository(globalStorage, EsimInfoDataSource(context, Dispatchers.IO))

    /** The eSIM feature is on unless the developer switch says the device has no eSIM capabilities; then the eUICC and the server decide. */
    val getDeviceEsimInfo = GetDeviceEsimInfo({ tweakRepository.getBoolean(TweakId.IS_ESIM_SUPPORTED).orElse(true) != false },
        EsimApiClient(apiClient), repository)

    val saveDeviceSupportsEsim = SaveDeviceSupportsEsim(applicationScope, getDeviceEsimInfo, repository)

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

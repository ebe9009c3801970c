package com.elrefen.push

import android.app.Application
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.ProcessUtils
import com.elrefen.appconsents.UserCentricsConsentsManager
import com.elrefen.base.awaitUntil
import com.elrefen.commons.PromiseBackOffDispatcher
import com.elrefen.commons.concurrent.jobschedule.JobScheduler
import com.elrefen.common.concurrent.jobschedule.workmanager.ConstraintsWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.DataWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerJobScheduler
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkManagerWrapper
import com.elrefen.common.concurrent.jobschedule.workmanager.WorkRequestBuilderProvider
import com.elrefen.core.firebase.data.FirebaseRepository
import com.elrefen.apiclient.core.highway.usecase.ListenToConfigChanges
import com.elrefen.core.firebase.IsFirebaseEnabled
import com.elrefen.core.firebase.IsFirebaseInitialized
import com.elrefen.core.push.PushParser
import com.elrefen.deferred.DeferredFactory
import com.elrefen.deferred.Promise
import com.elrefen.econsent.SignedInApi
import com.elrefen.evtavo.EvtaVo
import com.elrefen.evtavo.sdk.DisabledEvtaVoSdk
import com.elrefen.ioc.ApplicationInjectionComponentProvider
import com.elrefen.liveperson.LivePerson
import com.elrefen.liveperson.data.api.LivePersonApiClient
import com.elrefen.liveperson.data.LivePersonRepository
import com.elrefen.liveperson.data.LivePersonStorage
import com.elrefen.liveperson.domain.IsLivePersonEnabled
import com.elrefen.liveperson.sdk.DisabledLivePersonSdk
import com.elrefen.marketingcloud.GetNotificationPendingIntent
import com.elrefen.marketingcloud.MarketingCloud
import com.elrefen.marketingcloud.MarketingCloudStaticConfig
import com.elrefen.marketingcloud.data.MarketingCloudRepository
import com.elrefen.marketingcloud.data.storage.IsSdkEnabledByDefault
import com.elrefen.marketingcloud.data.storage.MarketingCloudStorage
import com.elrefen.marketingcloud.domain.*
import com.elrefen.marketingcloud.sdk.MarketingCloudSdk
import com.elrefen.messenger.appevent.AppEventMessage
import com.elrefen.messenger.appevent.AppRatingMessageDTO
import com.elrefen.messenger.appevent.usecase.GetAppEventsFromPush_Factory
import com.elrefen.messenger.config.ioc.SetPushRegistrationInteractor_Factory
import com.elrefen.messenger.core.ioc.ApplicationInjectionComponent
import com.elrefen.messenger.marketingcloud.GetInstallationIdAdapter
import com.elrefen.messenger.marketingcloud.GetMarketingCloudStaticConfigAdapter
import com.elrefen.messenger.marketingcloud.MarketingCloudConfigDTO
import com.elrefen.messenger.marketingcloud.MarketingCloudDTOConfigMapper
import com.elrefen.messenger.marketingcloud.StatsSampleRateObserverImpl
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.notifications.PushNotificationSelector_Factory
import com.elrefen.messenger.notifications.data.PushConfigSharedPreferencesStorage_Factory
import com.elrefen.messenger.notifications.data.PushRepository_Factory
import com.elrefen.messenger.notifications.fcm.FcmIntentService
import com.elrefen.messenger.notifications.fcm.FcmPushHandler_Factory
import com.elrefen.messenger.notifications.fcm.FcmPushHandler
import com.elrefen.messenger.notifications.fcm.PushExternalFramework
import com.elrefen.messenger.notifications.fcm.config.ioc.GetFCMConfigInteractor_Factory
import com.elrefen.messenger.notifications.fcm.config.repository.FCMConfigRepository_Factory
import com.elrefen.messenger.notifications.fcm.config.storage.SharedPreferencesFCMConfigStorage_Factory
import com.elrefen.messenger.notifications.fcm.domain.InitializePushes
import com.elrefen.messenger.notifications.fcm.domain.PushBL
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush_Factory
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToExternalPushSenders_Factory
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush_Factory
import com.elrefen.messenger.notifications.fcm.ioc.PushApiClientImpl_Factory
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTask
import com.elrefen.messenger.notifications.fcm.network.NonAuthenticatedPushSubscribeTaskScheduler_Factory
import com.elrefen.messenger.session.UserInfo
import com.elrefen.messenger.util.TimeProvider
import com.elrefen.statistics.analytics.PushReceivedPerformanceAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEvent
import com.elrefen.statistics.businessevents.BusinessEventsTracker
import com.elrefen.statistics.businessevents.MarketingCloudBusinessEventsTracker
import com.elrefen.statistics.businessevents.Stat
import com.elrefen.apiclient.core.highway.capabilities.ConfigChangeListener
import com.elrefen.axiros.Axiros
import com.elrefen.axiros.sdk.DisabledAxirosSdk
import com.elrefen.json.MoshiJson
import com.google.firebase.messaging.RemoteMessage
import com.lordalin.platform.commons.coroutine.CancellableScope
import dagger.Lazy
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import shared.PromiseError2
import OKL.AppInjectionComponent
import stubs.elrefen.PushEndpoints
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.evtavo.adapter.IsSDKAccepted
import java.lang.reflect.Proxy
import java.util.concurrent.Executor
import javax.inject.Provider

/** Marketing Cloud over [sdk], as the app graph builds it. */
fun marketingCloud(api: SignedInApi, sdk: MarketingCloudSdk, configChanges: ConfigChangeListener): MarketingCloud {
    val repository = MarketingCloudRepository(MarketingCloudStorage(api.storage("marketing_cloud"), IsSdkEnabledByDefault()), Dispatchers.Unconfined)
    val stats = object : BusinessEventsTracker {
        override fun trackAuthenticated(vararg businessEvents: BusinessEvent) = throw AssertionError()
        override fun trackNonAuthenticated(vararg businessEvents: BusinessEvent) = throw AssertionError()
        override fun trackNonAuthenticatedStat(stat: Stat): Promise<Unit, PromiseError2, Unit> =
            api.base.deferredFactory.build<Unit, PromiseError2, Unit>().resolve(Unit)
    }
    val config = ListenToConfigChanges(configChanges, api.json)
    return MarketingCloud(sdk, object : GetNotificationPendingIntent {
        override fun invoke(notificationId: String, notificationUrl: String?) = throw AssertionError()
    }, GetMarketingCloudStaticConfigAdapter(), GetInstallationIdAdapter(object : com.elrefen.android.SystemInformationProvider {
        override fun getUniqueDeviceId() = "device-7"
        override fun getUserAgent() = "test"
    }), SetContactKey(repository), GetContactKey(repository), SetIsSdkEnabled(repository), IsSdkEnabled(repository),
        IsFeatureEnabled(), SetStatsSampleRate(repository), GetStatsSampleRate(repository), ClearConfig(repository),
        Dispatchers.Unconfined, Dispatchers.Unconfined, CancellableScope(Dispatchers.Unconfined),
        MarketingCloudBusinessEventsTracker(stats), StatsSampleRateObserverImpl(config), Lazy { object : com.elrefen.marketingcloud.GetPushToken {
            override suspend fun invoke(): String? = null
        } })
}

/** The push handler, as the app graph builds it: pushes the SDKs don't take become app events. */
fun pushHandler(api: SignedInApi, marketingCloud: MarketingCloud, scope: CancellableScope): FcmPushHandler {
    val livePerson = LivePerson(DisabledLivePersonSdk(), IsLivePersonEnabled(LivePersonRepository(
        LivePersonStorage(api.storage("liveperson")), api.tweaks(), LivePersonApiClient(api.client))),
        Lazy { com.elrefen.liveperson.adapter.GetPushToken { null } }, {}, {}, scope)
    val evtaVo = EvtaVo(object : IsSDKAccepted { override fun invoke() = true }, DisabledEvtaVoSdk())
    return FcmPushHandler_Factory.newInstance(PushParser(api.json), UserInfo(null),
        PushReceivedPerformanceAnalyticsTracker(FakeAnalyticsTracker(AnalyticsEventsRecorder())), evtaVo, api.base.dispatcher, marketingCloud, Axiros(DisabledAxirosSdk()), livePerson)
}

package com.elrefen.messenger.core.ioc

import android.app.Activity
import com.elrefen.core.util.ResourceProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.MessengerApplication
import com.elrefen.messenger.deeplinking.DeepLinkHostValidator_Factory
import com.elrefen.messenger.deeplinking.DeepLinkSchemeValidator_Factory
import com.elrefen.messenger.deeplinking.DeepLinkingHostsProvider_Factory
import com.elrefen.messenger.deeplinking.domain.DeepLinkBusinessLogic_Factory
import com.elrefen.messenger.deeplinking.domain.DeferDeepLink_Factory
import com.elrefen.messenger.deeplinking.domain.DeferredDeepLinkingBusinessLogic_Factory
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback_Factory
import com.elrefen.messenger.deeplinking.ui.action.OpenAsWebViewActionCommand_Factory
import com.elrefen.messenger.deeplinking.ui.action.StartMainActivityActionCommand_Factory
import com.elrefen.messenger.deeplinking.ui.ioc.EmptyPathDeepLinkHandler_Factory
import com.elrefen.messenger.global.login.domain.AccessCredentials
import com.elrefen.messenger.global.novum.usecase.RemoveAllNotCurrentUsersData
import com.elrefen.messenger.global.novum.usecase.SetLoginModeToUserAccount
import com.elrefen.messenger.multiaccount.usecase.ioc.GetPreviouslyLoggedAccountIdInteractor
import com.elrefen.messenger.multiaccount.usecase.ioc.GetUserAccountsInteractor
import com.elrefen.messenger.multiaccount.usecase.ioc.InitCurrentAccountInteractor
import com.elrefen.messenger.multiaccount.usecase.ioc.RemoveAccountInteractor
import com.elrefen.messenger.mvno.usecase.MvnoCommTrackingBusinessLogic_Factory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommDeferredOpened_Factory
import com.elrefen.messenger.mvno.usecase.TrackMvnoCommOpened_Factory
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush_Factory
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.DeepLinkingAnalyticsTracker
import com.elrefen.statistics.analytics.MvnoCommAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.statistics.businessevents.BusinessEventsRecorder
import com.elrefen.statistics.businessevents.FakeBusinessEventsTracker
import com.elrefen.statistics.businessevents.MvnoCommBusinessEventsTracker
import org.robolectric.RuntimeEnvironment

/** The app graph's accounts (its repository and the multi-account use cases over it), for the login screens' tests. */
class TestAccounts private constructor(private val api: SignedInApi) {
    private val app = RuntimeEnvironment.getApplication() as MessengerApplication
    private val graph = app.injectionComponent as DaggerApplicationInjectionComponent.ApplicationInjectionComponentImpl
    val repository = graph.multiAccountRepositoryProvider.get()
    val hasLoggedAccount = graph.hasLoggedAccountProvider.get()
    val initCurrentAccount = InitCurrentAccountInteractor(repository)
    val getUserAccounts = GetUserAccountsInteractor(repository)
    val getPreviouslyLoggedAccountId = GetPreviouslyLoggedAccountIdInteractor(repository)
    val removeAllNotCurrentUsersData = RemoveAllNotCurrentUsersData(getUserAccounts, RemoveAccountInteractor(repository), api.base.deferredFactory)
    val setLoginModeToUserAccount = SetLoginModeToUserAccount(getUserAccounts, repository, api.base.deferredFactory)
    val currentUser = graph.userInfoProvider.get().currentUserRepository
    val subscribeToNonAuthenticatedPush = SubscribeToNonAuthenticatedPush_Factory.newInstance(graph.nonAuthenticatedPushSubscribeTaskSchedulerProvider.get())

    /** The account the repository stored: the credentials' user name and refresh token. */
    val stored: List<AccessCredentials>
        get() {
            val credentials = graph.credentialsProvider.get()
            val name: String = credentials.getUserName().orElse(null) ?: return emptyList()
            return listOf(AccessCredentials(name, credentials.getRefreshToken().orElse(null) ?: ""))
        }

    /** The deep-link processor a screen gets, with its web fallback. */
    fun processDeepLink(activity: Activity) = run {
        val tracker = FakeAnalyticsTracker(AnalyticsEventsRecorder())
        val defer = DeferDeepLink_Factory.newInstance(DeferredDeepLinkingBusinessLogic_Factory.newInstance())
        val mvno = MvnoCommBusinessEventsTracker(FakeBusinessEventsTracker(api.base.deferredFactory, BusinessEventsRecorder()))
        val mvnoTracking = MvnoCommTrackingBusinessLogic_Factory.newInstance(MvnoCommAnalyticsTracker(tracker))
        ProcessDeepLinkWithWebViewFallback_Factory.newInstance(
            DeepLinkBusinessLogic_Factory.newInstance(
                listOf(EmptyPathDeepLinkHandler_Factory.newInstance(activity)), hasLoggedAccount,
                DeepLinkHostValidator_Factory.newInstance(DeepLinkingHostsProvider_Factory.newInstance(app)),
                DeepLinkSchemeValidator_Factory.newInstance(ResourceProvider(app)), defer,
                StartMainActivityActionCommand_Factory.newInstance(activity), DeepLinkingAnalyticsTracker(tracker), app.resources
            ),
            hasLoggedAccount, defer, OpenAsWebViewActionCommand_Factory.newInstance(activity, graph.webScreensGraphProvider.get().urlNavigator(activity)),
            TrackMvnoCommOpened_Factory.newInstance(mvno, mvnoTracking), TrackMvnoCommDeferredOpened_Factory.newInstance(mvno, mvnoTracking)
        )
    }

    companion object {
        fun create(api: SignedInApi) = TestAccounts(api)
    }
}

package com.elrefen.esettings

import com.elrefen.commons.ui.BaseActivity
import com.elrefen.features.ScreenLog
import com.elrefen.features.injectBase
import com.elrefen.android.SystemInformationProvider
import com.elrefen.econsent.SignedInApi
import com.elrefen.messenger.login.interactor.RenewSession
import com.elrefen.messenger.settingsdetail.ui.view.SettingsDetailGraph
import com.elrefen.optinout.data.OptInOutRepository
import com.elrefen.optinout.data.OptInOutStorage
import com.elrefen.personaldata.data.PersonalDataRepository
import com.elrefen.statistics.analytics.AnalyticsEventsRecorder
import com.elrefen.statistics.analytics.SessionOrigin
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker

/** Records the screens reported, as the app's analytics screen tracking is told. */
val screenTransitions = ScreenLog()

/**
 * Fills a screen's BaseActivity members as the app graph's activity module does, with the app's
 * own classes where they exist and plain working parts for the screen's collaborators.
 */
fun BaseActivity.injectScreenParts() = injectBase(this, screenTransitions)

/**
 * SettingsDetailActivity's component as the app graph builds it, over [api]'s signed-in account
 * and its personal data [repository].
 */
internal fun settingsDetailGraph(api: SignedInApi, repository: PersonalDataRepository = PersonalDataTest.repository(api)) =
    SettingsDetailGraph({ it.injectScreenParts() }, screenTransitions, repository,
        object : RenewSession {
            override fun execute(origin: SessionOrigin) = api.base.deferredFactory.build<Unit, Exception, Unit>()
        }, api.client, object : SystemInformationProvider {
            override fun getUniqueDeviceId() = "install-1"
            override fun getUserAgent() = "robolectric"
        }, OptInOutRepository(OptInOutStorage(api.base.app.getSharedPreferences("opt_in_out", 0))), api.base.deferredFactory,
        FakeAnalyticsTracker(AnalyticsEventsRecorder()))

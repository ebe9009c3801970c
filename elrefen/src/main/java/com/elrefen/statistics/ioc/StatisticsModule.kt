/*
 * Dagger bindings for the statistics layer. Each of the three tracker bindings picks a real or
 * fake implementation from a build-time flag, and the Firebase tracker is assembled around the
 * context's analytics instance. Because the choices take javax.inject Providers, only the selected
 * implementation is obtained, and the other provider is never called.
 */
package com.elrefen.statistics.ioc

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.elrefen.messenger.BuildConfig
import com.elrefen.statistics.analytics.AnalyticsTracker
import com.elrefen.statistics.analytics.AnalyticsUserPropertiesUpdater
import com.elrefen.statistics.analytics.EnabledAnalyticsUserPropertiesUpdater
import com.elrefen.statistics.analytics.FakeAnalyticsUserPropertiesUpdater
import com.elrefen.statistics.analytics.FirebaseAnalyticsTracker
import com.elrefen.statistics.analytics.adapter.GetWhitelistedInstalledAppsTokens
import com.elrefen.statistics.analytics.domain.EnabledAnalyticsTracker
import com.elrefen.statistics.analytics.fake.FakeAnalyticsTracker
import com.elrefen.statistics.analytics.util.FirebaseEventsVerifier
import com.elrefen.statistics.businessevents.ApiBusinessEventsTracker
import com.elrefen.statistics.businessevents.BusinessEventsTracker
import com.elrefen.statistics.businessevents.FakeBusinessEventsTracker
import dagger.Module
import dagger.Provides
import javax.inject.Provider

@Module
open class StatisticsModule {
    /**
     * A true tracking flag gives the enabled tracker and false gives the fake one. The flag comes
     * from the generated BuildConfig, so it is fixed per build variant.
     */
    @Provides
    open fun provideAnalyticsTracker(fakeAnalyticsTrackerProvider: Provider<FakeAnalyticsTracker>,
                                enabledAnalyticsTrackerProvider: Provider<EnabledAnalyticsTracker>)
            : AnalyticsTracker =
            if (BuildConfig.IS_STATISTICS_TRACKING_ENABLED) {
                enabledAnalyticsTrackerProvider.get()
            } else {
                fakeAnalyticsTrackerProvider.get()
            }

    /**
     * Uses the same flag as the trackers, so a build never pairs an enabled tracker with a fake
     * properties updater.
     */
    @Provides
    open fun provideAnalyticsUserPropertiesUpdater(
            fakeAnalyticsUserPropertiesUpdaterProvider: Provider<FakeAnalyticsUserPropertiesUpdater>,
            enabledAnalyticsUserPropertiesUpdaterProvider: Provider<EnabledAnalyticsUserPropertiesUpdater>)
            : AnalyticsUserPropertiesUpdater =
            if (BuildConfig.IS_STATISTICS_TRACKING_ENABLED) {
                enabledAnalyticsUserPropertiesUpdaterProvider.get()
            } else {
                fakeAnalyticsUserPropertiesUpdaterProvider.get()
            }

    /**
     * Here the real choice is the API-backed tracker. Its parameter order differs from the other
     * two bindings, with the real provider first.
     */
    @Provides
    open fun provideBusinessEventsTracker(apiBusinessEventsTrackerProvider: Provider<ApiBusinessEventsTracker>,
                                     fakeBusinessEventsTrackerProvider: Provider<FakeBusinessEventsTracker>)
            : BusinessEventsTracker {
        return if (BuildConfig.IS_STATISTICS_TRACKING_ENABLED) {
            apiBusinessEventsTrackerProvider.get()
        } else {
            fakeBusinessEventsTrackerProvider.get()
        }
    }

    @Provides
    open fun provideFirebaseAnalyticsTracker(
            context: Context,
            getWhitelistedInstalledAppsTokens: GetWhitelistedInstalledAppsTokens,
            firebaseEventsVerifier: FirebaseEventsVerifier)
            : FirebaseAnalyticsTracker {
        // FirebaseAnalytics.getInstance returns the app-wide analytics instance, so all trackers
        // built here share it. A new FirebaseAnalyticsTracker is still created on each injection
        // because the method has no scope.
        return FirebaseAnalyticsTracker(
                context,
                FirebaseAnalytics.getInstance(context),
                getWhitelistedInstalledAppsTokens,
                firebaseEventsVerifier)
    }
}

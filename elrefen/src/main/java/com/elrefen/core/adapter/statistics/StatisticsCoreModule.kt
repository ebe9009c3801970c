/*
 * One Dagger module hands the statistics library the app's implementations, each @Provides method
 * returning the instance Dagger built. They cover home, back and permission events, marketing
 * screens and selections, and forwarding to Medallia and Palitagem.
 */
package com.elrefen.core.adapter.statistics

import com.elrefen.commons.ui.listener.HomeButtonClickListener
import com.elrefen.commons.ui.listener.PermissionsRequestResultListener
import com.elrefen.commons.ui.listener.SystemBackClickListener
import com.elrefen.statistics.analytics.adapter.MedalliaAnalytics
import com.elrefen.statistics.analytics.adapter.OnNewAnalyticsEvent
import dagger.Module
import dagger.Provides

/** Binds the statistics' listener and adapter interfaces to the app's adapters. */
@Module
open class StatisticsCoreModule {
    @Provides
    open fun provideHomeButtonClickListener(adapter: HomeButtonClickListenerAdapter): HomeButtonClickListener = adapter

    @Provides
    open fun provideSystemBackClickListener(adapter: SystemBackClickListenerAdapter): SystemBackClickListener = adapter

    @Provides
    open fun providePermissionsRequestResultListener(adapter: PermissionsRequestResultListenerAdapter): PermissionsRequestResultListener = adapter

    /**
     * The return type is written in full because this package also has its own
     * MarketingAnalyticsTracker class, which the adapter wraps.
     */
    @Provides
    open fun provideMarketingAnalyticsTracker(adapter: MarketingAnalyticsTrackerAdapter): com.elrefen.statistics.analytics.adapter.MarketingAnalyticsTracker = adapter

    @Provides
    open fun provideMedalliaAnalytics(adapter: MedalliaAnalyticsAdapter): MedalliaAnalytics = adapter

    @Provides
    open fun provideOnNewAnalyticsEvent(adapter: OnNewAnalyticsEventAdapter): OnNewAnalyticsEvent = adapter
}

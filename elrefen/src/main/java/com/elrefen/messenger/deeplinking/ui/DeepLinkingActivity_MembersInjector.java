/*
 * Sets six fields of a DeepLinkingActivity, with one static method per field, each storing the
 * given object directly on the instance. The methods share no state and can run in any order. Each
 * one overwrites whatever its field held, null included, because nothing is checked.
 */
package com.elrefen.messenger.deeplinking.ui;

import com.elrefen.core.adapter.statistics.MarketingAnalyticsTracker;
import com.elrefen.inappmessages.domain.DisableInAppMessages;
import com.elrefen.messenger.deeplinking.domain.ProcessDeepLinkWithWebViewFallback;
import com.elrefen.messenger.deeplinking.domain.TrackDeepLinkFromEntryPoint;
import com.elrefen.messenger.global.MainNavigator;
import com.elrefen.messenger.mvno.usecase.CancelMvnoNotification;

public final class DeepLinkingActivity_MembersInjector {
    /**
     * Direct field assignment from this class requires the target field to be visible from this
     * package, so the field cannot be private in DeepLinkingActivity.
     */
    public static void injectCancelMvnoNotification(DeepLinkingActivity instance, CancelMvnoNotification cancelMvnoNotification) {
        instance.cancelMvnoNotification = cancelMvnoNotification;
    }

    public static void injectDisableInAppMessages(DeepLinkingActivity instance, DisableInAppMessages disableInAppMessages) {
        instance.disableInAppMessages = disableInAppMessages;
    }

    public static void injectMainNavigator(DeepLinkingActivity instance, MainNavigator mainNavigator) {
        instance.mainNavigator = mainNavigator;
    }

    public static void injectMarketingAnalyticsTracker(DeepLinkingActivity instance, MarketingAnalyticsTracker marketingAnalyticsTracker) {
        instance.marketingAnalyticsTracker = marketingAnalyticsTracker;
    }

    /**
     * The activity receives a finished ProcessDeepLinkWithWebViewFallback here, not a factory, so
     * it keeps exactly the object that is passed in.
     */
    public static void injectProcessDeepLinkWithWebViewFallback(DeepLinkingActivity instance, ProcessDeepLinkWithWebViewFallback processDeepLinkWithWebViewFallback) {
        instance.processDeepLinkWithWebViewFallback = processDeepLinkWithWebViewFallback;
    }

    public static void injectTrackDeepLinkFromEntryPoint(DeepLinkingActivity instance, TrackDeepLinkFromEntryPoint trackDeepLinkFromEntryPoint) {
        instance.trackDeepLinkFromEntryPoint = trackDeepLinkFromEntryPoint;
    }
}

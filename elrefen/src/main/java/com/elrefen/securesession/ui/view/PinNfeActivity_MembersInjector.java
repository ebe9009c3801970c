/*
 * Writes PinNfeActivity's analytics tracker, feedback provider, navigator and MarkPinNfeAsSeen
 * fields by direct field assignment, using one static method for each field and no checks on the
 * value.
 */
package com.elrefen.securesession.ui.view;

import com.elrefen.securesession.SecureSessionNavigator;
import com.elrefen.securesession.usecase.MarkPinNfeAsSeen;
import com.elrefen.statistics.analytics.SecureSessionAnalyticsTracker;
import com.elrefen.ui.common.component.feedback.FeedbackProvider;

public final class PinNfeActivity_MembersInjector {
    /**
     * The method name mentions SecureSessionAnalyticsTracker, but the field it writes is
     * analyticsTracker, and the value is stored exactly as passed, null included.
     */
    public static void injectSecureSessionAnalyticsTracker(PinNfeActivity pinNfeActivity, SecureSessionAnalyticsTracker secureSessionAnalyticsTracker) {
        pinNfeActivity.analyticsTracker = secureSessionAnalyticsTracker;
    }

    public static void injectFeedbackProvider(PinNfeActivity pinNfeActivity, FeedbackProvider feedbackProvider) {
        pinNfeActivity.feedbackProvider = feedbackProvider;
    }

    public static void injectSecureSessionNavigator(PinNfeActivity pinNfeActivity, SecureSessionNavigator secureSessionNavigator) {
        pinNfeActivity.secureSessionNavigator = secureSessionNavigator;
    }

    public static void injectMarkPinNfeAsSeen(PinNfeActivity pinNfeActivity, MarkPinNfeAsSeen markPinNfeAsSeen) {
        pinNfeActivity.markPinNfeAsSeen = markPinNfeAsSeen;
    }
}

/*
 * Declares the push-subscription calls: a Promise-based update for the unauthenticated token, a
 * synchronous update for the authenticated token that returns a boolean, and a callback-based
 * unsubscribe for authenticated push.
 */
package com.elrefen.messenger.notifications.fcm.network;

import OKL.PushSubscriptionsResult;

import com.elrefen.apiclient.core.requestsender.ApiError;
import com.elrefen.deferred.Promise;

import java.util.List;

public interface PushApiClient {
    Promise<PushSubscriptionsResult, ApiError, Void> updateNotAuthenticatedPushSubscriptions(String token, List<String> subscriptions);

    boolean updateAuthenticatedPushSubscriptions(String token, List<String> subscriptions);

    void unsubscribeFromAuthenticatedPushAsync(UnsubscribePushCallback unsubscribePushCallback);

    /**
     * Receives the outcome of unsubscribeFromAuthenticatedPushAsync as a single boolean.
     */
    interface UnsubscribePushCallback {
        void onUnsubscribeResult(boolean result);
    }
}

/*
 * Builds GetAppEventsFromPush objects for injection from a single Provider of FcmPushHandler. Each
 * get() fetches a handler from that provider and passes it to newInstance, which calls the
 * constructor.
 */
package com.elrefen.messenger.appevent.usecase;

import dagger.internal.Factory;

import com.elrefen.messenger.notifications.fcm.FcmPushHandler;

import javax.inject.Provider;

public final class GetAppEventsFromPush_Factory implements Factory<GetAppEventsFromPush> {
  public final Provider<FcmPushHandler> fcmPushHandlerProvider;

  public GetAppEventsFromPush_Factory(Provider<FcmPushHandler> fcmPushHandlerProvider) {
    this.fcmPushHandlerProvider = fcmPushHandlerProvider;
  }

  @Override
  public GetAppEventsFromPush get() {
    // A fresh GetAppEventsFromPush is made per call. Only the FcmPushHandler given by the provider
    // decides what state two instances share.
    return newInstance(fcmPushHandlerProvider.get());
  }

  public static GetAppEventsFromPush_Factory create(
      Provider<FcmPushHandler> fcmPushHandlerProvider) {
    return new GetAppEventsFromPush_Factory(fcmPushHandlerProvider);
  }

  public static GetAppEventsFromPush newInstance(FcmPushHandler fcmPushHandler) {
    return new GetAppEventsFromPush(fcmPushHandler);
  }
}

package com.elrefen.messenger.consentsgathering;

import com.elrefen.consentsgathering.ConsentsGatheringListener;

/** Binds the listener that keeps the consents-gathering address the backend's config gives. */
public class ConsentsGatheringModule {
  public ConsentsGatheringListener provideConsentsGatheringListener(ConsentsGatheringListenerAdapter adapter) {
    return adapter;
  }
}

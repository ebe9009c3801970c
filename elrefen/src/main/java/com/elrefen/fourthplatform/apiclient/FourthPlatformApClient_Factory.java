/*
 * Builds a FourthPlatformApClient from three providers: a FourthPlatformApiRequestSender, a
 * SuspendingBackOffDispatcher and a kotlinx CoroutineDispatcher. create stores the providers
 * without resolving them; each get resolves all three in that order and passes them to the
 * client's constructor through newInstance, so every call yields a new client.
 */
package com.elrefen.fourthplatform.apiclient;

import dagger.internal.Factory;

import com.lordalin.platform.commons.coroutine.SuspendingBackOffDispatcher;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FourthPlatformApClient_Factory implements Factory<FourthPlatformApClient> {
  public final Provider<FourthPlatformApiRequestSender> senderProvider;

  /**
   * Two dispatcher providers are kept: this one yields the platform's SuspendingBackOffDispatcher,
   * the next a plain kotlinx CoroutineDispatcher; their distinct types stop them being mixed up in
   * the constructor.
   */
  public final Provider<SuspendingBackOffDispatcher> dispatcherProvider;

  public final Provider<CoroutineDispatcher> coroutineDispatcherProvider;

  public FourthPlatformApClient_Factory(Provider<FourthPlatformApiRequestSender> senderProvider,
      Provider<SuspendingBackOffDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    this.senderProvider = senderProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.coroutineDispatcherProvider = coroutineDispatcherProvider;
  }

  @Override
  public FourthPlatformApClient get() {
    return newInstance(senderProvider.get(), dispatcherProvider.get(), coroutineDispatcherProvider.get());
  }

  public static FourthPlatformApClient_Factory create(
      Provider<FourthPlatformApiRequestSender> senderProvider,
      Provider<SuspendingBackOffDispatcher> dispatcherProvider,
      Provider<CoroutineDispatcher> coroutineDispatcherProvider) {
    return new FourthPlatformApClient_Factory(senderProvider, dispatcherProvider, coroutineDispatcherProvider);
  }

  public static FourthPlatformApClient newInstance(FourthPlatformApiRequestSender sender,
      SuspendingBackOffDispatcher dispatcher, CoroutineDispatcher coroutineDispatcher) {
    return new FourthPlatformApClient(sender, dispatcher, coroutineDispatcher);
  }
}

/*
 * Builds SendDirectLineRequest from a DirectLine client and a RequestChannelDataFactory, both
 * drawn from providers on every get(). The factory keeps no instance, so each call returns a new
 * sender. Because a Dagger Factory is also a Provider, this class can serve as the
 * SendDirectLineRequest provider that DirectLineRepository_Factory takes.
 */
package com.elrefen.assistant.data.repository;

import dagger.internal.Factory;
import com.elrefen.directline.DirectLine;
import com.elrefen.directline.model.channeldata.request.RequestChannelDataFactory;

import javax.inject.Provider;

public final class SendDirectLineRequest_Factory implements Factory<SendDirectLineRequest> {
  public final Provider<DirectLine> directLineProvider;

  public final Provider<RequestChannelDataFactory> requestChannelDataFactoryProvider;

  public SendDirectLineRequest_Factory(Provider<DirectLine> directLineProvider,
      Provider<RequestChannelDataFactory> requestChannelDataFactoryProvider) {
    this.directLineProvider = directLineProvider;
    this.requestChannelDataFactoryProvider = requestChannelDataFactoryProvider;
  }

  /**
   * Reads directLineProvider before requestChannelDataFactoryProvider, matching the constructor
   * order.
   */
  @Override
  public SendDirectLineRequest get() {
    return newInstance(directLineProvider.get(), requestChannelDataFactoryProvider.get());
  }

  public static SendDirectLineRequest_Factory create(Provider<DirectLine> directLineProvider,
      Provider<RequestChannelDataFactory> requestChannelDataFactoryProvider) {
    return new SendDirectLineRequest_Factory(directLineProvider, requestChannelDataFactoryProvider);
  }

  public static SendDirectLineRequest newInstance(DirectLine directLine,
      RequestChannelDataFactory requestChannelDataFactory) {
    return new SendDirectLineRequest(directLine, requestChannelDataFactory);
  }
}

/*
 * Creates DirectLineClient instances for Dagger from Providers of MoshiJson, ApiClient and
 * ChannelDataDTOMapper. get() draws one value from each provider when it runs and passes them to
 * newInstance. Every call therefore builds a new client, which in turn builds its own Retrofit
 * service from the ApiClient it receives.
 */
package com.elrefen.directline.api;

import dagger.internal.Factory;
import com.elrefen.assistant.data.mapper.ChannelDataDTOMapper;
import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class DirectLineClient_Factory implements Factory<DirectLineClient> {
  public final Provider<MoshiJson> moshiProvider;

  public final Provider<ApiClient> apiClientProvider;

  public final Provider<ChannelDataDTOMapper> channelDataMapperProvider;

  public DirectLineClient_Factory(final Provider<MoshiJson> moshiProvider,
                                  final Provider<ApiClient> apiClientProvider,
                                  final Provider<ChannelDataDTOMapper> channelDataMapperProvider) {
    this.moshiProvider = moshiProvider;
    this.apiClientProvider = apiClientProvider;
    this.channelDataMapperProvider = channelDataMapperProvider;
  }

  @Override
  public DirectLineClient get() {
    return newInstance(moshiProvider.get(), apiClientProvider.get(), channelDataMapperProvider.get());
  }

  public static DirectLineClient_Factory create(final Provider<MoshiJson> moshiProvider, final Provider<ApiClient> apiClientProvider,
                                                final Provider<ChannelDataDTOMapper> channelDataMapperProvider) {
    return new DirectLineClient_Factory(moshiProvider, apiClientProvider, channelDataMapperProvider);
  }

  /**
   * Whether two clients share an ApiClient depends on its provider. The constructor calls client()
   * and build() on that ApiClient's Retrofit builder.
   */
  public static DirectLineClient newInstance(final MoshiJson moshi, final ApiClient apiClient,
                                             final ChannelDataDTOMapper channelDataDTOMapper) {

    return new DirectLineClient(moshi, apiClient, channelDataDTOMapper);
  }
}

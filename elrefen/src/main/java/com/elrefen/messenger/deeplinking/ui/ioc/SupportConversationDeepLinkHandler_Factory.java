/*
 * Creates SupportConversationDeepLinkHandler objects from a Context, a ResourceProvider, an
 * IsLivePersonEnabled check and a LivePerson object. Each comes from its provider when get runs.
 * create and the constructor only store the four providers, and newInstance is where the handler
 * constructor is called.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import android.content.Context;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.liveperson.LivePerson;
import com.elrefen.liveperson.domain.IsLivePersonEnabled;

import javax.inject.Provider;

public final class SupportConversationDeepLinkHandler_Factory
    implements Factory<SupportConversationDeepLinkHandler> {
  public final Provider<Context> contextProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<IsLivePersonEnabled> isLivePersonEnabledProvider;

  /**
   * LivePerson is resolved on every get regardless of what IsLivePersonEnabled would report. The
   * check is handed to the handler as an object rather than evaluated here.
   */
  public final Provider<LivePerson> livePersonProvider;

  public SupportConversationDeepLinkHandler_Factory(
      Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<IsLivePersonEnabled> isLivePersonEnabledProvider,
      Provider<LivePerson> livePersonProvider) {
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
    this.isLivePersonEnabledProvider = isLivePersonEnabledProvider;
    this.livePersonProvider = livePersonProvider;
  }

  @Override
  public SupportConversationDeepLinkHandler get() {
    // Resolution order is Context, resources, enabled check, then LivePerson. An exception from
    // one provider skips the rest.
    return newInstance(
        contextProvider.get(),
        resourceProvider.get(),
        isLivePersonEnabledProvider.get(),
        livePersonProvider.get());
  }

  public static SupportConversationDeepLinkHandler_Factory create(
      Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProvider,
      Provider<IsLivePersonEnabled> isLivePersonEnabledProvider,
      Provider<LivePerson> livePersonProvider) {
    return new SupportConversationDeepLinkHandler_Factory(
        contextProvider, resourceProvider, isLivePersonEnabledProvider, livePersonProvider);
  }

  public static SupportConversationDeepLinkHandler newInstance(
      Context context,
      ResourceProvider resourceProvider,
      IsLivePersonEnabled isLivePersonEnabled,
      LivePerson livePerson) {
    // Parameter order here must match the handler constructor. All four types differ, so a swap is
    // caught at compile time.
    return new SupportConversationDeepLinkHandler(
        context, resourceProvider, isLivePersonEnabled, livePerson);
  }
}

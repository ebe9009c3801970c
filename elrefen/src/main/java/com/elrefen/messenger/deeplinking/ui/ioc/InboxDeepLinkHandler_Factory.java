/*
 * Creates InboxDeepLinkHandler objects from a ResourceProvider, an OpenInbox use case and an
 * IsInboxEnabled check. All three come from providers stored at construction.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.inbox.feed.domain.IsInboxEnabled;
import com.elrefen.inbox.feed.domain.OpenInbox;

import javax.inject.Provider;

public final class InboxDeepLinkHandler_Factory implements Factory<InboxDeepLinkHandler> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<OpenInbox> openInboxProvider;

  public final Provider<IsInboxEnabled> isInboxEnabledProvider;

  public InboxDeepLinkHandler_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<OpenInbox> openInboxProvider,
      Provider<IsInboxEnabled> isInboxEnabledProvider) {
    this.resourceProvider = resourceProvider;
    this.openInboxProvider = openInboxProvider;
    this.isInboxEnabledProvider = isInboxEnabledProvider;
  }

  @Override
  public InboxDeepLinkHandler get() {
    // All three providers are resolved on each call, in the order resources, OpenInbox,
    // IsInboxEnabled, matching the handler constructor. No result is cached here.
    return newInstance(resourceProvider.get(), openInboxProvider.get(), isInboxEnabledProvider.get());
  }

  public static InboxDeepLinkHandler_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<OpenInbox> openInboxProvider,
      Provider<IsInboxEnabled> isInboxEnabledProvider) {
    return new InboxDeepLinkHandler_Factory(
        resourceProvider, openInboxProvider, isInboxEnabledProvider);
  }

  public static InboxDeepLinkHandler newInstance(
      ResourceProvider resourceProvider, OpenInbox openInbox, IsInboxEnabled isInboxEnabled) {
    // Direct construction path for callers that already hold the three dependencies. It performs
    // no null checks of its own.
    return new InboxDeepLinkHandler(resourceProvider, openInbox, isInboxEnabled);
  }
}

/*
 * Creates SupportTopicDeepLinkHandler objects from an OpenSupportTopicActionCommand and a
 * ResourceProvider, both read from providers on each get.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import com.elrefen.core.util.ResourceProvider;
import com.elrefen.support.area.ui.actioncommand.OpenSupportTopicActionCommand;

import javax.inject.Provider;

public final class SupportTopicDeepLinkHandler_Factory
    implements Factory<SupportTopicDeepLinkHandler> {
  /**
   * Here the command provider comes first, in the constructor, in create and in newInstance. This
   * differs from the ESim, Inbox, NovumStartScreen and Youtube factories, where ResourceProvider
   * leads.
   */
  public final Provider<OpenSupportTopicActionCommand> openSupportTopicCommandProvider;

  public final Provider<ResourceProvider> resourceProvider;

  public SupportTopicDeepLinkHandler_Factory(
      Provider<OpenSupportTopicActionCommand> openSupportTopicCommandProvider,
      Provider<ResourceProvider> resourceProvider) {
    this.openSupportTopicCommandProvider = openSupportTopicCommandProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public SupportTopicDeepLinkHandler get() {
    // Both providers are asked on each call, command first, and a new handler is returned.
    return newInstance(openSupportTopicCommandProvider.get(), resourceProvider.get());
  }

  public static SupportTopicDeepLinkHandler_Factory create(
      Provider<OpenSupportTopicActionCommand> openSupportTopicCommandProvider,
      Provider<ResourceProvider> resourceProvider) {
    return new SupportTopicDeepLinkHandler_Factory(
        openSupportTopicCommandProvider, resourceProvider);
  }

  public static SupportTopicDeepLinkHandler newInstance(
      OpenSupportTopicActionCommand openSupportTopicCommand, ResourceProvider resourceProvider) {
    return new SupportTopicDeepLinkHandler(openSupportTopicCommand, resourceProvider);
  }
}

/*
 * Builds ESimFlowDeepLinkHandler objects from three providers: a ResourceProvider, an
 * OpenEsimFlowActivityActionCommand and a Base64 codec. create and the constructor only store the
 * providers. get resolves all three and passes them to newInstance, which is the one place the
 * handler constructor is called.
 */
package com.elrefen.messenger.deeplinking.ui.ioc;

import dagger.internal.Factory;

import com.lordalin.platform.commons.base.Base64;
import com.elrefen.core.util.ResourceProvider;
import com.elrefen.esim.action.OpenEsimFlowActivityActionCommand;

import javax.inject.Provider;

public final class ESimFlowDeepLinkHandler_Factory implements Factory<ESimFlowDeepLinkHandler> {
  public final Provider<ResourceProvider> resourceProvider;

  public final Provider<OpenEsimFlowActivityActionCommand> openEsimFlowCommandProvider;

  public final Provider<Base64> base64Provider;

  public ESimFlowDeepLinkHandler_Factory(
      Provider<ResourceProvider> resourceProvider,
      Provider<OpenEsimFlowActivityActionCommand> openEsimFlowCommandProvider,
      Provider<Base64> base64Provider) {
    this.resourceProvider = resourceProvider;
    this.openEsimFlowCommandProvider = openEsimFlowCommandProvider;
    this.base64Provider = base64Provider;
  }

  @Override
  public ESimFlowDeepLinkHandler get() {
    // Providers are resolved in argument order, resources first and Base64 last. If one throws,
    // the later ones are not asked and no handler is made.
    return newInstance(
        resourceProvider.get(), openEsimFlowCommandProvider.get(), base64Provider.get());
  }

  public static ESimFlowDeepLinkHandler_Factory create(
      Provider<ResourceProvider> resourceProvider,
      Provider<OpenEsimFlowActivityActionCommand> openEsimFlowCommandProvider,
      Provider<Base64> base64Provider) {
    return new ESimFlowDeepLinkHandler_Factory(
        resourceProvider, openEsimFlowCommandProvider, base64Provider);
  }

  public static ESimFlowDeepLinkHandler newInstance(
      ResourceProvider resourceProvider,
      OpenEsimFlowActivityActionCommand openEsimFlowCommand,
      Base64 base64) {
    // Argument order must follow the handler constructor: resources, then command, then codec. All
    // three types differ, so a swap would fail to compile.
    return new ESimFlowDeepLinkHandler(resourceProvider, openEsimFlowCommand, base64);
  }
}

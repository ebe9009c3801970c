/*
 * Sets the renderer factory and view model fields on an existing InAppMessageActivity; each static
 * method writes one field directly, with no null check, and the two may be called in any order.
 */
package com.elrefen.inappmessages.view;

import com.elrefen.inappmessages.view.renderer.InAppMessageRendererFactory;
import com.elrefen.inappmessages.viewmodel.InAppMessageViewModel;

public final class InAppMessageActivity_MembersInjector {
  public static void injectInAppMessageRendererFactory(InAppMessageActivity instance,
      InAppMessageRendererFactory inAppMessageRendererFactory) {
    instance.inAppMessageRendererFactory = inAppMessageRendererFactory;
  }

  public static void injectViewModel(InAppMessageActivity instance,
      InAppMessageViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

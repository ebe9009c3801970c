/*
 * Builds UnknownBarGraphRenderer for Dagger from a Context provider alone; no data provider is
 * involved.
 */
package com.elrefen.assistant.ui.views.conversational.graphs.renderer;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class UnknownBarGraphRenderer_Factory implements Factory<UnknownBarGraphRenderer> {
  public final Provider<Context> contextProvider;

  public UnknownBarGraphRenderer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UnknownBarGraphRenderer get() {
    // Resolves Context on every call and returns a new renderer.
    return newInstance(contextProvider.get());
  }

  public static UnknownBarGraphRenderer_Factory create(Provider<Context> contextProvider) {
    return new UnknownBarGraphRenderer_Factory(contextProvider);
  }

  /**
   * Lets callers that already hold a Context build the renderer without a provider.
   */
  public static UnknownBarGraphRenderer newInstance(Context context) {
    return new UnknownBarGraphRenderer(context);
  }
}

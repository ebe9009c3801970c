/*
 * Builds SpacingRenderer objects for Dagger. Each get() takes a Context from the provider and
 * passes it to newInstance, which constructs a new renderer. create only wraps the provider in a
 * factory.
 */
package com.elrefen.assistant.ui.cards.renderers;

import dagger.internal.Factory;
import android.content.Context;

import javax.inject.Provider;

public final class SpacingRenderer_Factory implements Factory<SpacingRenderer> {
  public final Provider<Context> contextProvider;

  public SpacingRenderer_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SpacingRenderer get() {
    return newInstance(contextProvider.get());
  }

  public static SpacingRenderer_Factory create(Provider<Context> contextProvider) {
    return new SpacingRenderer_Factory(contextProvider);
  }

  public static SpacingRenderer newInstance(Context context) {
    return new SpacingRenderer(context);
  }
}

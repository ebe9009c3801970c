/*
 * Dagger factory that asks AssistantModule for the deep link tap listener, passing a Context
 * fetched from its provider on every get() call.
 */
package com.elrefen.messenger.assistant.ioc;

import dagger.internal.Factory;
import android.content.Context;

import com.elrefen.assistant.ui.cards.renderers.CardActionOpenUrlRenderer;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssistantModule_ProvideDeepLinkListenerFactory implements Factory<CardActionOpenUrlRenderer.OnDeepLinkTappedListener> {
  public final AssistantModule module;

  public final Provider<Context> contextProvider;

  public AssistantModule_ProvideDeepLinkListenerFactory(AssistantModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public CardActionOpenUrlRenderer.OnDeepLinkTappedListener get() {
    // Nothing is cached here, so every get() builds a new listener unless the component wraps this
    // factory in a scope.
    return provideDeepLinkListener(module, contextProvider.get());
  }

  public static AssistantModule_ProvideDeepLinkListenerFactory create(AssistantModule module,
      Provider<Context> contextProvider) {
    return new AssistantModule_ProvideDeepLinkListenerFactory(module, contextProvider);
  }

  public static CardActionOpenUrlRenderer.OnDeepLinkTappedListener provideDeepLinkListener(
      AssistantModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // because the binding is not marked nullable.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkListener(context));
  }
}

/*
 * Supplies a KeyguardManager to Dagger by passing the Context from its provider to the module's
 * provideKeyguardManager and checking the result.
 */
package com.elrefen.securesession.system;

import dagger.internal.Factory;

import android.app.KeyguardManager;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecureSessionSystemModule_ProvideKeyguardManagerFactory implements Factory<KeyguardManager> {
  public final SecureSessionSystemModule module;

  public final Provider<Context> contextProvider;

  public SecureSessionSystemModule_ProvideKeyguardManagerFactory(
      SecureSessionSystemModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public KeyguardManager get() {
    // The Context is resolved on each get call, so the module method runs again every time.
    return provideKeyguardManager(module, contextProvider.get());
  }

  public static SecureSessionSystemModule_ProvideKeyguardManagerFactory create(
      SecureSessionSystemModule module, Provider<Context> contextProvider) {
    return new SecureSessionSystemModule_ProvideKeyguardManagerFactory(module, contextProvider);
  }

  public static KeyguardManager provideKeyguardManager(SecureSessionSystemModule instance,
      Context context) {
    // A null returned by the module method causes a NullPointerException here instead of a null
    // being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideKeyguardManager(context));
  }
}

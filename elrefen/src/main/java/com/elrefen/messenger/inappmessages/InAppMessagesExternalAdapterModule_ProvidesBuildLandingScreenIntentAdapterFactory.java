/*
 * Turns a BuildLandingScreenIntentAdapter from the push package into the BuildLandingScreenIntent
 * binding of the in-app messages code. get takes the adapter from its provider, hands it with the
 * stored module to providesBuildLandingScreenIntentAdapter, and returns the module's result after
 * a null check. create and the constructor only store their arguments, so the adapter is not
 * requested until the first get.
 */
package com.elrefen.messenger.inappmessages;

import dagger.internal.Factory;

import com.elrefen.inappmessages.BuildLandingScreenIntent;
import com.elrefen.messenger.inappmessages.push.BuildLandingScreenIntentAdapter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InAppMessagesExternalAdapterModule_ProvidesBuildLandingScreenIntentAdapterFactory implements Factory<BuildLandingScreenIntent> {
  public final InAppMessagesExternalAdapterModule module;

  public final Provider<BuildLandingScreenIntentAdapter> buildLandingScreenIntentAdapterProvider;

  public InAppMessagesExternalAdapterModule_ProvidesBuildLandingScreenIntentAdapterFactory(InAppMessagesExternalAdapterModule module, Provider<BuildLandingScreenIntentAdapter> buildLandingScreenIntentAdapterProvider) {
    this.module = module;
    this.buildLandingScreenIntentAdapterProvider = buildLandingScreenIntentAdapterProvider;
  }

  @Override
  public BuildLandingScreenIntent get() {
    // No caching: every call reaches the provider and the module again.
    return providesBuildLandingScreenIntentAdapter(module, buildLandingScreenIntentAdapterProvider.get());
  }

  public static InAppMessagesExternalAdapterModule_ProvidesBuildLandingScreenIntentAdapterFactory create(InAppMessagesExternalAdapterModule module, Provider<BuildLandingScreenIntentAdapter> buildLandingScreenIntentAdapterProvider) {
    return new InAppMessagesExternalAdapterModule_ProvidesBuildLandingScreenIntentAdapterFactory(module, buildLandingScreenIntentAdapterProvider);
  }

  public static BuildLandingScreenIntent providesBuildLandingScreenIntentAdapter(InAppMessagesExternalAdapterModule instance, BuildLandingScreenIntentAdapter buildLandingScreenIntentAdapter) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.providesBuildLandingScreenIntentAdapter(buildLandingScreenIntentAdapter));
  }
}

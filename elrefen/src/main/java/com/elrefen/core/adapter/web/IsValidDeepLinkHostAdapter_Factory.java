/*
 * Creates IsValidDeepLinkHostAdapter instances around a provider of DeepLinkHostValidator.
 * create() and the constructor store the provider. get() resolves it and routes the validator
 * through newInstance to the adapter constructor, building a new adapter per call.
 */
package com.elrefen.core.adapter.web;

import dagger.internal.Factory;

import com.elrefen.messenger.deeplinking.DeepLinkHostValidator;

import javax.inject.Provider;

public final class IsValidDeepLinkHostAdapter_Factory implements Factory<IsValidDeepLinkHostAdapter> {
  public final Provider<DeepLinkHostValidator> validatorProvider;

  public IsValidDeepLinkHostAdapter_Factory(Provider<DeepLinkHostValidator> validatorProvider) {
    this.validatorProvider = validatorProvider;
  }

  @Override
  public IsValidDeepLinkHostAdapter get() {
    // The validator is looked up on each call rather than when the factory is built.
    return newInstance(validatorProvider.get());
  }

  public static IsValidDeepLinkHostAdapter_Factory create(
      Provider<DeepLinkHostValidator> validatorProvider) {
    return new IsValidDeepLinkHostAdapter_Factory(validatorProvider);
  }

  public static IsValidDeepLinkHostAdapter newInstance(DeepLinkHostValidator validator) {
    return new IsValidDeepLinkHostAdapter(validator);
  }
}

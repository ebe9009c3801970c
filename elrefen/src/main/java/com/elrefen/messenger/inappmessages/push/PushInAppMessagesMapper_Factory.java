/*
 * Dagger factory for PushInAppMessagesMapper, whose one dependency is an
 * InAppMessagesUrlValidator. The validator stays behind its Provider until get() asks for it.
 */
package com.elrefen.messenger.inappmessages.push;

import dagger.internal.Factory;

import com.elrefen.inappmessages.domain.InAppMessagesUrlValidator;

import javax.inject.Provider;

public final class PushInAppMessagesMapper_Factory implements Factory<PushInAppMessagesMapper> {
  public final Provider<InAppMessagesUrlValidator> validatorProvider;

  public PushInAppMessagesMapper_Factory(Provider<InAppMessagesUrlValidator> validatorProvider) {
    this.validatorProvider = validatorProvider;
  }

  @Override
  public PushInAppMessagesMapper get() {
    // Each call queries the provider again and builds a new mapper.
    return newInstance(validatorProvider.get());
  }

  public static PushInAppMessagesMapper_Factory create(
      Provider<InAppMessagesUrlValidator> validatorProvider) {
    return new PushInAppMessagesMapper_Factory(validatorProvider);
  }

  /**
   * Despite the parameter name, this takes the validator itself and bypasses the provider
   * entirely.
   */
  public static PushInAppMessagesMapper newInstance(InAppMessagesUrlValidator validatorProvider) {
    return new PushInAppMessagesMapper(validatorProvider);
  }
}

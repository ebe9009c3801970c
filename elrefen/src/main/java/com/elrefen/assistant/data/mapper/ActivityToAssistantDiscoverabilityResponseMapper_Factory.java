/*
 * Creates ActivityToAssistantDiscoverabilityResponseMapper objects, which need no dependencies,
 * through a single shared factory. Each get call builds a new mapper.
 */
package com.elrefen.assistant.data.mapper;

import dagger.internal.Factory;

public final class ActivityToAssistantDiscoverabilityResponseMapper_Factory implements Factory<ActivityToAssistantDiscoverabilityResponseMapper> {
  @Override
  public ActivityToAssistantDiscoverabilityResponseMapper get() {
    return newInstance();
  }

  public static ActivityToAssistantDiscoverabilityResponseMapper_Factory create() {
    // The nested holder class is initialised on first access, which gives lazy, thread-safe
    // creation of the single factory.
    return ActivityToAssistantDiscoverabilityResponseMapperInstanceHolder.INSTANCE;
  }

  public static ActivityToAssistantDiscoverabilityResponseMapper newInstance() {
    return new ActivityToAssistantDiscoverabilityResponseMapper();
  }

  public static final class ActivityToAssistantDiscoverabilityResponseMapperInstanceHolder {
    public static final ActivityToAssistantDiscoverabilityResponseMapper_Factory INSTANCE = new ActivityToAssistantDiscoverabilityResponseMapper_Factory();
  }
}

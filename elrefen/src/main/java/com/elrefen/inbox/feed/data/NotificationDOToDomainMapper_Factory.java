/*
 * Supplies NotificationDOToDomainMapper objects: get() resolves the Json provider and hands the
 * result to newInstance, which constructs the mapper around it.
 */
package com.elrefen.inbox.feed.data;

import dagger.internal.Factory;

import com.elrefen.json.Json;

import javax.inject.Provider;

public final class NotificationDOToDomainMapper_Factory implements Factory<NotificationDOToDomainMapper> {
  public final Provider<Json> jsonProvider;

  public NotificationDOToDomainMapper_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NotificationDOToDomainMapper get() {
    // Each call yields a new mapper; the Json inside may still be one shared object, depending on
    // its binding.
    return newInstance(jsonProvider.get());
  }

  public static NotificationDOToDomainMapper_Factory create(Provider<Json> jsonProvider) {
    return new NotificationDOToDomainMapper_Factory(jsonProvider);
  }

  public static NotificationDOToDomainMapper newInstance(Json json) {
    return new NotificationDOToDomainMapper(json);
  }
}

/*
 * Supplies NotificationToDOMapper objects: get() resolves the Json provider and newInstance
 * constructs the mapper with that Json.
 */
package com.elrefen.inbox.feed.data;

import dagger.internal.Factory;

import com.elrefen.json.Json;

import javax.inject.Provider;

public final class NotificationToDOMapper_Factory implements Factory<NotificationToDOMapper> {
  public final Provider<Json> jsonProvider;

  public NotificationToDOMapper_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public NotificationToDOMapper get() {
    // A new mapper per call; sharing of the Json object is decided by the provider, not by this
    // factory.
    return newInstance(jsonProvider.get());
  }

  public static NotificationToDOMapper_Factory create(Provider<Json> jsonProvider) {
    return new NotificationToDOMapper_Factory(jsonProvider);
  }

  public static NotificationToDOMapper newInstance(Json json) {
    return new NotificationToDOMapper(json);
  }
}

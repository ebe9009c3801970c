/*
 * Builds AppEvents objects for Dagger's Factory interface from five injected Providers: the stage,
 * event types, Moshi JSON, socket wrapper and credentials. The constructor and create() only store
 * the Providers, and nothing is resolved until get(). get() pulls one value from each Provider and
 * hands them to newInstance(). newInstance() can also be called directly when the caller already
 * holds the five values.
 */
package com.elrefen.apiclient.core.highway.capabilities;

import dagger.internal.Factory;

import com.elrefen.apiclient.core.highway.ApiHighwaySocketWrapper;
import com.elrefen.apiclient.core.highway.adapter.GetEventTypes;
import com.elrefen.apiclient.core.highway.adapter.GetStage;
import com.elrefen.commons.auth.Credentials;
import com.elrefen.json.MoshiJson;

import javax.inject.Provider;

public final class AppEvents_Factory implements Factory<AppEvents> {
  public final Provider<GetStage> stageProvider;

  public final Provider<GetEventTypes> eventTypesProvider;

  public final Provider<MoshiJson> jsonProvider;

  public final Provider<ApiHighwaySocketWrapper> socketWrapperProvider;

  public final Provider<Credentials> credentialsProvider;

  public AppEvents_Factory(
      Provider<GetStage> stageProvider,
      Provider<GetEventTypes> eventTypesProvider,
      Provider<MoshiJson> jsonProvider,
      Provider<ApiHighwaySocketWrapper> socketWrapperProvider,
      Provider<Credentials> credentialsProvider) {
    this.stageProvider = stageProvider;
    this.eventTypesProvider = eventTypesProvider;
    this.jsonProvider = jsonProvider;
    this.socketWrapperProvider = socketWrapperProvider;
    this.credentialsProvider = credentialsProvider;
  }

  /**
   * Each call resolves all five Providers afresh, left to right in the listed order, and builds a
   * new AppEvents. Whether the dependencies themselves are shared between instances depends on how
   * each Provider is bound.
   */
  @Override
  public AppEvents get() {
    return newInstance(
        stageProvider.get(),
        eventTypesProvider.get(),
        jsonProvider.get(),
        socketWrapperProvider.get(),
        credentialsProvider.get());
  }

  public static AppEvents_Factory create(
      Provider<GetStage> stageProvider,
      Provider<GetEventTypes> eventTypesProvider,
      Provider<MoshiJson> jsonProvider,
      Provider<ApiHighwaySocketWrapper> socketWrapperProvider,
      Provider<Credentials> credentialsProvider) {
    return new AppEvents_Factory(
        stageProvider,
        eventTypesProvider,
        jsonProvider,
        socketWrapperProvider,
        credentialsProvider);
  }

  /**
   * Argument order mirrors the AppEvents constructor, so keep the two in step when a dependency is
   * added or removed.
   */
  public static AppEvents newInstance(
      GetStage stage,
      GetEventTypes eventTypes,
      MoshiJson json,
      ApiHighwaySocketWrapper socketWrapper,
      Credentials credentials) {
    return new AppEvents(stage, eventTypes, json, socketWrapper, credentials);
  }
}

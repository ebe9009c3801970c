/*
 * Builds SetWidgetNativeType objects for Dagger from a NativeWidgetRepository that is pulled from
 * a provider only when get() runs. create() wraps a provider in a factory, and newInstance()
 * builds the object directly when the caller already holds a repository.
 */
package com.elrefen.accountwidget.domain;

import dagger.internal.Factory;

import com.elrefen.accountwidget.data.NativeWidgetRepository;

import javax.inject.Provider;

public final class SetWidgetNativeType_Factory implements Factory<SetWidgetNativeType> {
  public final Provider<NativeWidgetRepository> repositoryProvider;

  public SetWidgetNativeType_Factory(Provider<NativeWidgetRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SetWidgetNativeType get() {
    // Every call constructs a new SetWidgetNativeType.
    return newInstance(repositoryProvider.get());
  }

  public static SetWidgetNativeType_Factory create(
      Provider<NativeWidgetRepository> repositoryProvider) {
    return new SetWidgetNativeType_Factory(repositoryProvider);
  }

  public static SetWidgetNativeType newInstance(NativeWidgetRepository repository) {
    return new SetWidgetNativeType(repository);
  }
}

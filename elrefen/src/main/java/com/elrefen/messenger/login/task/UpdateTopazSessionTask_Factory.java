/*
 * Dagger factory that turns a Provider<Topaz> into an UpdateTopazSessionTask. get resolves the
 * Topaz on each call and hands it to newInstance, which calls the task constructor, while create
 * only wraps the provider.
 */
package com.elrefen.messenger.login.task;

import dagger.internal.Factory;

import com.elrefen.topaz.Topaz;

import javax.inject.Provider;

public final class UpdateTopazSessionTask_Factory implements Factory<UpdateTopazSessionTask> {
  public final Provider<Topaz> topazProvider;

  public UpdateTopazSessionTask_Factory(Provider<Topaz> topazProvider) {
    this.topazProvider = topazProvider;
  }

  @Override
  public UpdateTopazSessionTask get() {
    return newInstance(topazProvider.get());
  }

  public static UpdateTopazSessionTask_Factory create(Provider<Topaz> topazProvider) {
    return new UpdateTopazSessionTask_Factory(topazProvider);
  }

  public static UpdateTopazSessionTask newInstance(Topaz topaz) {
    return new UpdateTopazSessionTask(topaz);
  }
}

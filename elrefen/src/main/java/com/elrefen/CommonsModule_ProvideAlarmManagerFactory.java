/*
 * Supplies the system AlarmManager through Dagger's Factory interface. get() pulls a Context from
 * the provider and hands it to the static provideAlarmManager, which fetches the service and
 * rejects a null result.
 */
package com.elrefen;

import dagger.internal.Factory;

import android.app.AlarmManager;
import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonsModule_ProvideAlarmManagerFactory implements Factory<AlarmManager> {
  public final CommonsModule module;

  public final Provider<Context> contextProvider;

  public CommonsModule_ProvideAlarmManagerFactory(
      CommonsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmManager get() {
    // Nothing is cached: each get() resolves the context again and repeats the service lookup.
    return provideAlarmManager(module, contextProvider.get());
  }

  public static CommonsModule_ProvideAlarmManagerFactory create(
      CommonsModule module, Provider<Context> contextProvider) {
    return new CommonsModule_ProvideAlarmManagerFactory(module, contextProvider);
  }

  /**
   * Looks the service up straight from the context; checkNotNullFromProvides throws instead of
   * handing null to dependents.
   */
  public static AlarmManager provideAlarmManager(CommonsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(
        (AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
  }
}

/*
 * Dagger factory for KillApplicationAndOpenMainScreenAction. It takes a Context and an
 * AlarmManager from its providers and builds a new action on each get.
 */
package com.elrefen.messenger.multiaccount.ui.action;

import dagger.internal.Factory;

import android.app.AlarmManager;
import android.content.Context;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link KillApplicationAndOpenMainScreenAction}
 */
public final class KillApplicationAndOpenMainScreenAction_Factory
        implements Factory<KillApplicationAndOpenMainScreenAction> {
  public final Provider<Context> contextProvider;

  public final Provider<AlarmManager> alarmManagerProvider;

  public KillApplicationAndOpenMainScreenAction_Factory(
      Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
    this.contextProvider = contextProvider;
    this.alarmManagerProvider = alarmManagerProvider;
  }

  /**
   * Reads both providers on every call, context first, and returns a fresh action each time rather
   * than a shared one.
   */
  @Override
  public KillApplicationAndOpenMainScreenAction get() {
    return newInstance(
        contextProvider.get(), alarmManagerProvider.get());
  }

  /**
   * Only stores the providers; nothing is read from them until get is called.
   */
  public static KillApplicationAndOpenMainScreenAction_Factory create(
      Provider<Context> contextProvider, Provider<AlarmManager> alarmManagerProvider) {
    return new KillApplicationAndOpenMainScreenAction_Factory(contextProvider, alarmManagerProvider);
  }

  /** Proxies {@link KillApplicationAndOpenMainScreenAction#KillApplicationAndOpenMainScreenAction}. */
  public static KillApplicationAndOpenMainScreenAction newInstance(
      Context context, AlarmManager alarmManager) {
    // Passes the arguments straight to the constructor in the same order.
    return new KillApplicationAndOpenMainScreenAction(context, alarmManager);
  }
}

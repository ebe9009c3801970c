/*
 * Supplies UpdateAccountWidgetAction instances for Dagger. get() resolves the Context provider at
 * once and passes both that Context and the AppWidgetManager provider to newInstance.
 */
package com.elrefen.accountwidget.action;

import dagger.internal.Factory;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import javax.inject.Provider;

public final class UpdateAccountWidgetAction_Factory implements Factory<UpdateAccountWidgetAction> {
  public final Provider<Context> contextProvider;

  public final Provider<AppWidgetManager> appWidgetManagerProvider;

  public UpdateAccountWidgetAction_Factory(Provider<Context> contextProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    this.contextProvider = contextProvider;
    this.appWidgetManagerProvider = appWidgetManagerProvider;
  }

  @Override
  public UpdateAccountWidgetAction get() {
    // Only the Context is resolved here. The AppWidgetManager provider is handed over unresolved,
    // so no manager is fetched while the action is built, and each get() builds a new action.
    return newInstance(contextProvider.get(), appWidgetManagerProvider);
  }

  public static UpdateAccountWidgetAction_Factory create(Provider<Context> contextProvider,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    return new UpdateAccountWidgetAction_Factory(contextProvider, appWidgetManagerProvider);
  }

  public static UpdateAccountWidgetAction newInstance(Context context,
      Provider<AppWidgetManager> appWidgetManagerProvider) {
    return new UpdateAccountWidgetAction(context, appWidgetManagerProvider);
  }
}

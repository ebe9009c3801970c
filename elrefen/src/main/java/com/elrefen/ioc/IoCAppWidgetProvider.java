/*
 * Widget provider base class that builds a fresh injector from the app component on every
 * broadcast, injects itself, then lets AppWidgetProvider dispatch the intent.
 */
package com.elrefen.ioc;

import OKL.AppInjectionComponent;

import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

public abstract class IoCAppWidgetProvider extends AppWidgetProvider {

  @Override
  public void onReceive(Context context, Intent intent) {
    Injector injector =
        buildInjectionComponent(ApplicationInjectionComponentProviderKt.getAppInjectionComponent(context));
    injector.inject(this);
    super.onReceive(context, intent);
  }

  public abstract Injector<? extends IoCAppWidgetProvider> buildInjectionComponent(AppInjectionComponent ioCComponent);
}

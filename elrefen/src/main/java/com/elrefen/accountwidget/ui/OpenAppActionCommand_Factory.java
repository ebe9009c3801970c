/*
 * Creates OpenAppActionCommand objects from an Activity and a GetOpenAppFromWidgetIntent, both
 * obtained through providers each time get() runs. The Activity is resolved per call rather than
 * kept, so a command made later receives whatever Activity the provider yields at that moment.
 */
package com.elrefen.accountwidget.ui;

import dagger.internal.Factory;

import android.app.Activity;

import com.elrefen.accountwidget.adapter.GetOpenAppFromWidgetIntent;

import javax.inject.Provider;

public final class OpenAppActionCommand_Factory implements Factory<OpenAppActionCommand> {
  public final Provider<Activity> activityProvider;

  public final Provider<GetOpenAppFromWidgetIntent> intentProvider;

  public OpenAppActionCommand_Factory(Provider<Activity> activityProvider,
      Provider<GetOpenAppFromWidgetIntent> intentProvider) {
    this.activityProvider = activityProvider;
    this.intentProvider = intentProvider;
  }

  @Override
  public OpenAppActionCommand get() {
    // The Activity provider is queried first and the intent provider second, matching the
    // constructor's parameter order.
    return newInstance(activityProvider.get(), intentProvider.get());
  }

  public static OpenAppActionCommand_Factory create(Provider<Activity> activityProvider,
      Provider<GetOpenAppFromWidgetIntent> intentProvider) {
    return new OpenAppActionCommand_Factory(activityProvider, intentProvider);
  }

  public static OpenAppActionCommand newInstance(Activity activity,
      GetOpenAppFromWidgetIntent intent) {
    return new OpenAppActionCommand(activity, intent);
  }
}

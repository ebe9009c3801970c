/*
 * Broadcast receiver base that builds an injector from the app component on each broadcast and
 * injects itself. A subclass that overrides onReceive must call super.onReceive first to get its
 * fields filled.
 */
package com.elrefen.ioc;

import OKL.AppInjectionComponent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class IoCBroadcastReceiver extends BroadcastReceiver {

  @Override public void onReceive(Context context, Intent intent) {
    Injector injector =
        buildInjectionComponent(ApplicationInjectionComponentProviderKt.getAppInjectionComponent(context));
    injector.inject(this);
  }

  public abstract Injector<? extends IoCBroadcastReceiver> buildInjectionComponent(
      AppInjectionComponent ioCComponent);
}

/*
 * Builds StartResolvableErrorActivity objects for Dagger from an Activity provider and an
 * EsimActivationFlowBL provider. The constructor and create only store them, and get pulls one
 * value from each and passes them to newInstance, which calls the constructor.
 */
package com.elrefen.esim.system;

import dagger.internal.Factory;

import android.app.Activity;

import com.elrefen.esim.domain.EsimActivationFlowBL;

import javax.inject.Provider;

public final class StartResolvableErrorActivity_Factory implements Factory<StartResolvableErrorActivity> {
  public final Provider<Activity> activityProvider;

  public final Provider<EsimActivationFlowBL> flowProvider;

  public StartResolvableErrorActivity_Factory(Provider<Activity> activityProvider,
      Provider<EsimActivationFlowBL> flowProvider) {
    this.activityProvider = activityProvider;
    this.flowProvider = flowProvider;
  }

  @Override
  public StartResolvableErrorActivity get() {
    // The Activity is resolved first and the flow second, and both providers are asked again on
    // every call rather than reusing earlier values.
    return newInstance(activityProvider.get(), flowProvider.get());
  }

  public static StartResolvableErrorActivity_Factory create(
      Provider<Activity> activityProvider, Provider<EsimActivationFlowBL> flowProvider) {
    return new StartResolvableErrorActivity_Factory(activityProvider, flowProvider);
  }

  public static StartResolvableErrorActivity newInstance(Activity activity,
      EsimActivationFlowBL flow) {
    return new StartResolvableErrorActivity(activity, flow);
  }
}

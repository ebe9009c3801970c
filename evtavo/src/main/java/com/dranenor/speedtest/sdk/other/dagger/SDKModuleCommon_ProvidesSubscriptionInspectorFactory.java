/*
 * Supplies a SubscriptionInspector. Each get() call resolves the Context provider at that moment
 * and asks the module's providesSubscriptionInspector for an instance. Nothing is cached here, so
 * repeated calls return whatever the module returns each time.
 */
package com.dranenor.speedtest.sdk.other.dagger;

import android.content.Context;

import com.dranenor.speedtest.sdk.internal.SubscriptionInspector;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SDKModuleCommon_ProvidesSubscriptionInspectorFactory implements Factory<SubscriptionInspector> {
  private final SDKModuleCommon module;

  private final Provider<Context> contextProvider;

  public SDKModuleCommon_ProvidesSubscriptionInspectorFactory(SDKModuleCommon module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SubscriptionInspector get() {
    return providesSubscriptionInspector(module, contextProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; both keep the provider itself, not its
   * value.
   */
  public static SDKModuleCommon_ProvidesSubscriptionInspectorFactory create(SDKModuleCommon module,
      Provider<Context> contextProvider) {
    return new SDKModuleCommon_ProvidesSubscriptionInspectorFactory(module, contextProvider);
  }

  public static SubscriptionInspector providesSubscriptionInspector(SDKModuleCommon instance,
      Context context) {
    SubscriptionInspector inspector = instance.providesSubscriptionInspector(context);
    // A null from the module method fails here with NullPointerException instead of flowing into
    // the graph.
    Preconditions.checkNotNullFromProvides(inspector);
    return inspector;
  }
}

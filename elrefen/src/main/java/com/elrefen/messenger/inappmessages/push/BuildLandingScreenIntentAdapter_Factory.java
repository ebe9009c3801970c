/*
 * Dagger factory for BuildLandingScreenIntentAdapter. The adapter needs no dependencies, so the
 * factory has no state and one shared instance is kept in a holder class that the JVM loads on
 * first use.
 */
package com.elrefen.messenger.inappmessages.push;

import dagger.internal.Factory;

public final class BuildLandingScreenIntentAdapter_Factory
    implements Factory<BuildLandingScreenIntentAdapter> {
  @Override
  public BuildLandingScreenIntentAdapter get() {
    return newInstance();
  }

  public static BuildLandingScreenIntentAdapter_Factory create() {
    // Returns the same factory object on every call, while get() still builds a new adapter each
    // time.
    return InstanceHolder.INSTANCE;
  }

  public static BuildLandingScreenIntentAdapter newInstance() {
    return new BuildLandingScreenIntentAdapter();
  }

  public static final class InstanceHolder {
    public static final BuildLandingScreenIntentAdapter_Factory INSTANCE =
        new BuildLandingScreenIntentAdapter_Factory();
  }
}

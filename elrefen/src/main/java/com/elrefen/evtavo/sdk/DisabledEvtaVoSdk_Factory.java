/*
 * Supplies DisabledEvtaVoSdk objects through Dagger's Factory interface, building a new SDK on
 * each get() or newInstance() call.
 */
package com.elrefen.evtavo.sdk;

import dagger.internal.Factory;

public final class DisabledEvtaVoSdk_Factory
    implements Factory<DisabledEvtaVoSdk> {

  @Override
  public DisabledEvtaVoSdk get() {
    return newInstance();
  }

  public static DisabledEvtaVoSdk_Factory create() {
    // Returns the same stateless factory each time, created once when InstanceHolder is first
    // loaded.
    return InstanceHolder.INSTANCE;
  }

  public static DisabledEvtaVoSdk newInstance() {
    return new DisabledEvtaVoSdk();
  }

  public static final class InstanceHolder {
    public static final DisabledEvtaVoSdk_Factory INSTANCE =
        new DisabledEvtaVoSdk_Factory();
  }
}

/*
 * Supplies EsimFlowContentRenderer objects through one shared factory with no dependencies; each
 * get builds a new renderer.
 */
package com.elrefen.esim.ui;

import dagger.internal.Factory;

public final class EsimFlowContentRenderer_Factory implements Factory<EsimFlowContentRenderer> {
  @Override
  public EsimFlowContentRenderer get() {
    return newInstance();
  }

  public static EsimFlowContentRenderer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static EsimFlowContentRenderer newInstance() {
    return new EsimFlowContentRenderer();
  }

  /**
   * Java creates the shared factory only on the first read of INSTANCE.
   */
  public static final class InstanceHolder {
    public static final EsimFlowContentRenderer_Factory INSTANCE = new EsimFlowContentRenderer_Factory();
  }
}

/*
 * Supplies EsimFlowFeedbackRenderer objects through one shared factory with no dependencies; get
 * delegates to newInstance, which builds a new renderer on each call.
 */
package com.elrefen.esim.ui;

import dagger.internal.Factory;

public final class EsimFlowFeedbackRenderer_Factory implements Factory<EsimFlowFeedbackRenderer> {
  @Override
  public EsimFlowFeedbackRenderer get() {
    return newInstance();
  }

  public static EsimFlowFeedbackRenderer_Factory create() {
    // Returns the holder's factory, so every create call yields the same object.
    return InstanceHolder.INSTANCE;
  }

  public static EsimFlowFeedbackRenderer newInstance() {
    return new EsimFlowFeedbackRenderer();
  }

  public static final class InstanceHolder {
    public static final EsimFlowFeedbackRenderer_Factory INSTANCE = new EsimFlowFeedbackRenderer_Factory();
  }
}

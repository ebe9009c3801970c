/*
 * Assigns a given EsimFlowView straight to an EsimFlowActivity's esimFlowView field.
 */
package com.elrefen.esim.ui;

public final class EsimFlowActivity_MembersInjector {
  public static void injectEsimFlowView(EsimFlowActivity instance, EsimFlowView esimFlowView) {
    instance.esimFlowView = esimFlowView;
  }
}

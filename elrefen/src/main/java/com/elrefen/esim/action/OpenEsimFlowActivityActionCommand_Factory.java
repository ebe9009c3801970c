/*
 * Supplies OpenEsimFlowActivityActionCommand objects to Dagger: the factory keeps a Context
 * provider and, on each get(), resolves the Context and passes it to newInstance, which builds a
 * new command.
 */
package com.elrefen.esim.action;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenEsimFlowActivityActionCommand_Factory implements Factory<OpenEsimFlowActivityActionCommand> {
  public final Provider<Context> contextProvider;

  public OpenEsimFlowActivityActionCommand_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenEsimFlowActivityActionCommand get() {
    // The Context is resolved on every call, so which Context the command gets depends on the
    // provider passed to create().
    return newInstance(contextProvider.get());
  }

  public static OpenEsimFlowActivityActionCommand_Factory create(
      Provider<Context> contextProvider) {
    return new OpenEsimFlowActivityActionCommand_Factory(contextProvider);
  }

  public static OpenEsimFlowActivityActionCommand newInstance(Context context) {
    return new OpenEsimFlowActivityActionCommand(context);
  }
}

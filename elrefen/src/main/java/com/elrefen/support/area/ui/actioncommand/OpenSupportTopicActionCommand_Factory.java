/*
 * Produces OpenSupportTopicActionCommand objects from an Android Context supplied by a provider;
 * get() reads the provider and delegates to newInstance, which runs the constructor.
 */
package com.elrefen.support.area.ui.actioncommand;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenSupportTopicActionCommand_Factory implements Factory<OpenSupportTopicActionCommand> {
  public final Provider<Context> contextProvider;

  public OpenSupportTopicActionCommand_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenSupportTopicActionCommand get() {
    // The Context is fetched on each call rather than stored, so each command gets whatever
    // Context the binding yields at that moment.
    return newInstance(contextProvider.get());
  }

  public static OpenSupportTopicActionCommand_Factory create(
      Provider<Context> contextProvider) {
    return new OpenSupportTopicActionCommand_Factory(contextProvider);
  }

  public static OpenSupportTopicActionCommand newInstance(Context context) {
    return new OpenSupportTopicActionCommand(context);
  }
}

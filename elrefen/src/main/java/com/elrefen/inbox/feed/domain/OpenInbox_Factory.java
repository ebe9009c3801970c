/*
 * Supplies OpenInbox objects: get() resolves an Android Context and newInstance passes it to the
 * OpenInbox constructor.
 */
package com.elrefen.inbox.feed.domain;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

public final class OpenInbox_Factory implements Factory<OpenInbox> {
  public final Provider<Context> contextProvider;

  public OpenInbox_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public OpenInbox get() {
    // The Context comes from its binding; this factory does not choose which kind of Context is
    // used.
    return newInstance(contextProvider.get());
  }

  public static OpenInbox_Factory create(Provider<Context> contextProvider) {
    return new OpenInbox_Factory(contextProvider);
  }

  public static OpenInbox newInstance(Context context) {
    return new OpenInbox(context);
  }
}

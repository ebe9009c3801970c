/*
 * Supplies InboxLifecycleObserver objects: get() resolves the InForeground provider and
 * newInstance builds the observer around the result.
 */
package com.elrefen.inbox.feed.domain;

import dagger.internal.Factory;

import com.elrefen.inbox.adapter.InForeground;

import javax.inject.Provider;

public final class InboxLifecycleObserver_Factory implements Factory<InboxLifecycleObserver> {
  public final Provider<InForeground> foregroundProvider;

  public InboxLifecycleObserver_Factory(Provider<InForeground> foregroundProvider) {
    this.foregroundProvider = foregroundProvider;
  }

  @Override
  public InboxLifecycleObserver get() {
    // The InForeground value is fetched anew on each call, so each observer gets whatever the
    // binding yields at that moment.
    return newInstance(foregroundProvider.get());
  }

  public static InboxLifecycleObserver_Factory create(Provider<InForeground> foregroundProvider) {
    return new InboxLifecycleObserver_Factory(foregroundProvider);
  }

  public static InboxLifecycleObserver newInstance(InForeground foreground) {
    return new InboxLifecycleObserver(foreground);
  }
}

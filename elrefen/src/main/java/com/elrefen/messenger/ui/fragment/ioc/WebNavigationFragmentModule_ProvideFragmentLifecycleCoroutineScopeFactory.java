/*
 * Wraps the module's FragmentLifecycleCoroutineScope in a Dagger Factory. Each get asks the module
 * again and stores no scope of its own.
 */
package com.elrefen.messenger.ui.fragment.ioc;

import dagger.internal.Factory;

import com.elrefen.commons.coroutines.FragmentLifecycleCoroutineScope;

import dagger.internal.Preconditions;

public final class WebNavigationFragmentModule_ProvideFragmentLifecycleCoroutineScopeFactory implements Factory<FragmentLifecycleCoroutineScope> {
  public final WebNavigationFragmentModule module;

  public WebNavigationFragmentModule_ProvideFragmentLifecycleCoroutineScopeFactory(WebNavigationFragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentLifecycleCoroutineScope get() {
    return provideFragmentLifecycleCoroutineScope(module);
  }

  public static FragmentLifecycleCoroutineScope provideFragmentLifecycleCoroutineScope(
      WebNavigationFragmentModule instance) {
    // A null scope from the module fails here with NullPointerException. Callers can therefore use
    // the result without a null check.
    return Preconditions.checkNotNullFromProvides(instance.provideFragmentLifecycleCoroutineScope());
  }
}

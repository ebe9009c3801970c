/*
 * Exposes the Fragment returned by WebNavigationFragmentModule as a Dagger Factory. Both get and
 * the static provideFragment ask the module again on every call.
 */
package com.elrefen.messenger.ui.fragment.ioc;

import dagger.internal.Factory;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

public final class WebNavigationFragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
  public final WebNavigationFragmentModule module;

  public WebNavigationFragmentModule_ProvideFragmentFactory(WebNavigationFragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static WebNavigationFragmentModule_ProvideFragmentFactory create(WebNavigationFragmentModule module) {
    return new WebNavigationFragmentModule_ProvideFragmentFactory(module);
  }

  public static Fragment provideFragment(WebNavigationFragmentModule instance) {
    // If the module's provideFragment returns null, this fails with NullPointerException instead
    // of passing the null on.
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}

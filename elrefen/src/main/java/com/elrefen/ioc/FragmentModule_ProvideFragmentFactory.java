/*
 * Dagger factory for the Fragment held by FragmentModule. get() calls the static provideFragment
 * with the stored module, and that method throws a NullPointerException if
 * FragmentModule.provideFragment returns null.
 */
package com.elrefen.ioc;

import dagger.internal.Factory;

import androidx.fragment.app.Fragment;

import dagger.internal.Preconditions;

public final class FragmentModule_ProvideFragmentFactory implements Factory<Fragment> {
  public final FragmentModule module;

  public FragmentModule_ProvideFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  @Override
  public Fragment get() {
    return provideFragment(module);
  }

  public static FragmentModule_ProvideFragmentFactory create(FragmentModule module) {
    return new FragmentModule_ProvideFragmentFactory(module);
  }

  public static Fragment provideFragment(FragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment());
  }
}

/*
 * Supplies an ActivityStarter bound to a Fragment through Dagger's Factory. get() resolves the
 * Fragment and passes it through the static method to WebCommonsModule.provideActivityStarter,
 * rejecting a null result.
 */
package com.elrefen;

import dagger.internal.Factory;

import androidx.fragment.app.Fragment;

import com.elrefen.commons.ActivityStarter;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WebCommonsModule_ProvideActivityStarterFactory
    implements Factory<ActivityStarter> {
  public final WebCommonsModule module;

  public final Provider<Fragment> fragmentProvider;

  public WebCommonsModule_ProvideActivityStarterFactory(
      WebCommonsModule module, Provider<Fragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ActivityStarter get() {
    // The Fragment is read on each get(), so the starter is bound to whichever fragment the
    // provider returns at that moment.
    return provideActivityStarter(module, fragmentProvider.get());
  }

  public static WebCommonsModule_ProvideActivityStarterFactory create(
      WebCommonsModule module, Provider<Fragment> fragmentProvider) {
    return new WebCommonsModule_ProvideActivityStarterFactory(module, fragmentProvider);
  }

  public static ActivityStarter provideActivityStarter(
      WebCommonsModule instance, Fragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideActivityStarter(fragment));
  }
}

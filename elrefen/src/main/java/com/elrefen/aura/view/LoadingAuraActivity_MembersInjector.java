/*
 * Dagger member injector that writes the supplied LoadingAuraPresenter into the activity's
 * presenter field.
 */
package com.elrefen.aura.view;

import com.elrefen.aura.presenter.LoadingAuraPresenter;

public final class LoadingAuraActivity_MembersInjector {
  public static void injectPresenter(LoadingAuraActivity instance, LoadingAuraPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Sets the view model field of a LoginLoaderActivity to the value the injector passes in.
 */
package com.elrefen.messenger.global.novum.ui.view;

import com.elrefen.messenger.global.novum.ui.viewmodel.LoginLoaderViewModel;

public final class LoginLoaderActivity_MembersInjector {
  public static void injectViewModel(LoginLoaderActivity instance, LoginLoaderViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

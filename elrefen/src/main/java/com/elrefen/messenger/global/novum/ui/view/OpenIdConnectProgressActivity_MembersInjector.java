/*
 * Two static helpers assign the view model and the login config flags straight into fields of an
 * OpenIdConnectProgressActivity, each replacing any earlier value with no null check.
 */
package com.elrefen.messenger.global.novum.ui.view;

import com.elrefen.messenger.global.novum.domain.Login4pConfigFlags;
import com.elrefen.messenger.global.novum.ui.viewmodel.OpenIdConnectProgressViewModel;

public final class OpenIdConnectProgressActivity_MembersInjector {
  public static void injectViewModel(OpenIdConnectProgressActivity instance,
      OpenIdConnectProgressViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectLogin4pConfigFlags(OpenIdConnectProgressActivity instance,
      Login4pConfigFlags login4pConfigFlags) {
    instance.login4pConfigFlags = login4pConfigFlags;
  }
}

/*
 * Dagger field injector that writes the view model straight into the activity's non-private
 * viewModel field.
 */
package com.elrefen.messenger.appupdate.ui;

import com.elrefen.messenger.appupdate.ui.viewmodel.AppUpdateViewModel;

public final class AppUpdateActivity_MembersInjector {
  public static void injectViewModel(AppUpdateActivity instance, AppUpdateViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

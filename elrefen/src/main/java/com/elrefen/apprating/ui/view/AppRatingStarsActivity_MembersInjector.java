/*
 * Sets an AppRatingStarsActivity's viewModel field directly to the given view model instance.
 */
package com.elrefen.apprating.ui.view;

import com.elrefen.apprating.ui.viewmodel.AppRatingStarsDialogViewModel;

public final class AppRatingStarsActivity_MembersInjector {
  public static void injectViewModel(AppRatingStarsActivity instance,
      AppRatingStarsDialogViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}

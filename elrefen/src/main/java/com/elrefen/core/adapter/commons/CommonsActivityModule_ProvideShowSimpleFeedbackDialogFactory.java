/*
 * Converts ShowSimpleFeedbackDialogAdapter into ShowSimpleFeedbackDialog through the activity
 * module, with a null module result rejected by a NullPointerException.
 */
package com.elrefen.core.adapter.commons;


import com.elrefen.commons.ui.adapter.ShowSimpleFeedbackDialog;

import dagger.internal.Preconditions;

public final class CommonsActivityModule_ProvideShowSimpleFeedbackDialogFactory {
  public static ShowSimpleFeedbackDialog provideShowSimpleFeedbackDialog(
      CommonsActivityModule module, ShowSimpleFeedbackDialogAdapter adapter) {
    return Preconditions.checkNotNullFromProvides(module.provideShowSimpleFeedbackDialog(adapter));
  }
}

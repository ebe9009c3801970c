/*
 * Sets an activity's presenter field directly to the given DebugWebviewModeDetailPresenter,
 * replacing whatever value it held before.
 */
package com.elrefen.messenger.web.ui;

import com.elrefen.messenger.web.ui.presenter.DebugWebviewModeDetailPresenter;

public final class DebugWebviewModeDetailActivity_MembersInjector {

  public static void injectPresenter(
      DebugWebviewModeDetailActivity instance, DebugWebviewModeDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}

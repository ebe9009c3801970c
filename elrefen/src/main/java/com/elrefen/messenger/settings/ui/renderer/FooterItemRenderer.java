/*
 * Renders the footer of the settings list with data binding: getViewDataBind inflates the footer
 * layout's binding, and bind passes the current content to that binding as its view model.
 */
package com.elrefen.messenger.settings.ui.renderer;

import OKL.ItemRenderer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.databinding.SettingsFragmentItemFooterBinding;
import com.elrefen.messenger.settings.ui.viewmodel.FooterItemViewModel;

public class FooterItemRenderer extends ItemRenderer {

  /**
   * Casts both binding and content, so it works only with a binding from getViewDataBind and a
   * FooterItemViewModel item; anything else throws ClassCastException.
   */
  @Override
  public final void bind() {
    ((SettingsFragmentItemFooterBinding) binding).setViewModel((FooterItemViewModel) content);
  }

  /**
   * Passing false leaves the inflated view unattached to container.
   */
  @Override
  public final ViewDataBinding getViewDataBind(LayoutInflater inflater, ViewGroup container) {
    return SettingsFragmentItemFooterBinding.inflate(inflater, container, false);
  }
}

/*
 * Declares the footer row binding: its changeset hash and version text views plus the bindable
 * FooterItemViewModel. setViewModel is left to the concrete implementation. The static inflate
 * methods inflate the footer item layout, and the three-argument form uses the default binding
 * component.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.settings.ui.viewmodel.FooterItemViewModel;

import telefonica.de.blau.R;

public abstract class SettingsFragmentItemFooterBinding extends ViewDataBinding {
  @NonNull
  public final TextView changesetHashView;

  @NonNull
  public final TextView versionInfoView;

  @Bindable
  public FooterItemViewModel mViewModel;

  public SettingsFragmentItemFooterBinding(Object _bindingComponent, View _root,
      TextView changesetHashView, TextView versionInfoView) {
    // The 3 is the number of observable fields the implementation can register, under local ids 0
    // to 2.
    super(_bindingComponent, _root, 3);
    this.changesetHashView = changesetHashView;
    this.versionInfoView = versionInfoView;
  }

  public abstract void setViewModel(@Nullable FooterItemViewModel viewModel);

  @Nullable
  public FooterItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsFragmentItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentItemFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component through so that inflateInternal can build the binding for the footer
    // layout.
    return ViewDataBinding.<SettingsFragmentItemFooterBinding>inflateInternal(inflater, R.layout.settings_fragment_item_footer, root, attachToRoot, component);
  }
}

/*
 * Declares the settings option row binding: the section container, the list row view, the
 * tooltipBaseView and the bindable SimpleOptionItemViewModel. setViewModel is left to the concrete
 * implementation. The static inflate methods inflate the option row layout, and the three-argument
 * form uses the default binding component.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.list.ListRowView;
import com.elrefen.messenger.settings.ui.viewmodel.SimpleOptionItemViewModel;

import telefonica.de.blau.R;

public abstract class SettingsFragmentItemOptionRowBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout sectionView;

  @NonNull
  public final ListRowView listRowView;

  @NonNull
  public final View tooltipBaseView;

  /**
   * Exposed through getViewModel and assigned by the implementation's setViewModel.
   */
  @Bindable
  public SimpleOptionItemViewModel mViewModel;

  public SettingsFragmentItemOptionRowBinding(Object _bindingComponent, View _root,
      RelativeLayout sectionView, ListRowView listRowView, View tooltipBaseView) {
    // The 2 is the number of observable fields the implementation may register, under local ids 0
    // and 1.
    super(_bindingComponent, _root, 2);
    this.sectionView = sectionView;
    this.listRowView = listRowView;
    this.tooltipBaseView = tooltipBaseView;
  }

  public abstract void setViewModel(@Nullable SimpleOptionItemViewModel viewModel);

  @Nullable
  public SimpleOptionItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsFragmentItemOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentItemOptionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the option row layout, passing the component on to inflateInternal.
    return ViewDataBinding.<SettingsFragmentItemOptionRowBinding>inflateInternal(inflater, R.layout.settings_fragment_item_option_row, root, attachToRoot, component);
  }
}

package com.elrefen.messenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lordalin.mistica.button.Button;
import com.elrefen.messenger.settings.ui.viewmodel.SettingsViewModel;

/**
 * Base for the settings list screen: the list of items, the error text with its retry button, and
 * the container whose background marks the list's level.
 */
public abstract class SettingsFragmentBinding extends ViewDataBinding {
  public final ConstraintLayout settingsContainer;

  public final TextView errorText;

  public final RecyclerView items;

  public final Button retryButton;

  @Bindable
  public SettingsViewModel mViewModel;

  public SettingsFragmentBinding(Object _bindingComponent, View _root, TextView errorText, RecyclerView items,
      Button retryButton) {
    // Two observable fields can be watched: the error and the loading flags, as local ids 0 and 1.
    super(_bindingComponent, _root, 2);
    this.settingsContainer = (ConstraintLayout) _root;
    this.errorText = errorText;
    this.items = items;
    this.retryButton = retryButton;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  public SettingsViewModel getViewModel() {
    return mViewModel;
  }
}

/*
 * Declares the settings header row binding. It holds references to the root layout, the avatar,
 * the title and subtitle, the priority tag, the multi-account button and the clickable
 * multi-account area, plus the bindable HeaderItemViewModel. The concrete implementation supplies
 * setViewModel and the value updates. The static inflate methods inflate the header item layout,
 * and the three-argument form uses the default binding component.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.tag.TagView;
import com.elrefen.messenger.settings.ui.viewmodel.HeaderItemViewModel;

import telefonica.de.blau.R;

public abstract class SettingsFragmentItemHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView multiAccountButton;

  @NonNull
  public final TagView priorityLabel;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View multiAccountArea;

  /**
   * Read by the implementation's click callbacks and executeBindings. It is assigned through
   * setViewModel.
   */
  @Bindable
  public HeaderItemViewModel mViewModel;

  public SettingsFragmentItemHeaderBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView multiAccountButton,
      TagView priorityLabel, ImageView avatarView, TextView subtitleView, TextView titleView,
      View multiAccountArea) {
    // The 3 is the count of observable fields the implementation registers: the subtitle, the
    // multi-menu visibility and the title.
    super(_bindingComponent, _root, 3);
    this.rootLayout = rootLayout;
    this.multiAccountButton = multiAccountButton;
    this.priorityLabel = priorityLabel;
    this.avatarView = avatarView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
    this.multiAccountArea = multiAccountArea;
  }

  public abstract void setViewModel(@Nullable HeaderItemViewModel viewModel);

  @Nullable
  public HeaderItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static SettingsFragmentItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SettingsFragmentItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the header item layout, passing the component on to inflateInternal.
    return ViewDataBinding.<SettingsFragmentItemHeaderBinding>inflateInternal(inflater, R.layout.settings_fragment_item_header, root, attachToRoot, component);
  }
}

/*
 * Declares typed handles for the views of the login start layout, plus a bindable
 * LoginStartViewModel slot. A concrete subclass supplies setViewModel and the binding logic. This
 * class only stores the views it is handed and exposes the model through getViewModel.
 */
package com.elrefen.messenger.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lordalin.mistica.button.Button;
import com.elrefen.messenger.global.novum.ui.viewmodel.LoginStartViewModel;

import me.relex.circleindicator.CircleIndicator3;

public abstract class ActivityNovumLoginContentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final CircleIndicator3 pageIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public LoginStartViewModel mViewModel;

  public ActivityNovumLoginContentBinding(Object _bindingComponent, View _root,
      RelativeLayout relativeContainer, ImageView imageView, RecyclerView recyclerView,
      Button primaryButton, ViewPager2 viewPager, CircleIndicator3 pageIndicator,
      TextView titleText, ImageView secondaryImage, Button secondaryButton,
      TextView subtitleText) {
    super(_bindingComponent, _root, 10);
    this.relativeContainer = relativeContainer;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.primaryButton = primaryButton;
    this.viewPager = viewPager;
    this.pageIndicator = pageIndicator;
    this.titleText = titleText;
    this.secondaryImage = secondaryImage;
    this.secondaryButton = secondaryButton;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable LoginStartViewModel viewModel);

  /**
   * Returns the field directly, so it reflects the last value a subclass stored, or null if none
   * was stored.
   */
  @Nullable
  public LoginStartViewModel getViewModel() {
    return mViewModel;
  }
}

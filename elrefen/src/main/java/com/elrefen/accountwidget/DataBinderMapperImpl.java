/*
 * Maps the account widget module's one bound layout to its binding class; each lookup answers only
 * for that layout and tag and returns null or 0 otherwise, which the merged app mapper takes as
 * not this module's.
 */
package com.elrefen.accountwidget;

import telefonica.de.blau.R;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.accountwidget.databinding.ScreenAccountWidgetSettingsFragmentBindingImpl;

/** Maps the account widget's one bound layout, the settings screen's steps, to its binding. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String TAG = "layout/screen_account_widget_settings_fragment_0";

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Both the layout id and the root view's tag must match; a view carrying another tag gets no
    // binding from here.
    if (layoutId == R.layout.screen_account_widget_settings_fragment && TAG.equals(view.getTag())) {
      return new ScreenAccountWidgetSettingsFragmentBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return TAG.equals(tag) ? R.layout.screen_account_widget_settings_fragment : 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 6 ? "viewModel" : null;
  }
}

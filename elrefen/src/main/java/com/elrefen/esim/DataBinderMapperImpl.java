/*
 * Turns a layout id and its inflated root view into the binding of one of five eSIM flow layouts.
 * Data binding calls getDataBinder with both, and a binding is built only when the root's tag
 * reads as that layout's marker.
 */
package com.elrefen.esim;

import telefonica.de.blau.R;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elrefen.esim.databinding.EsimFlowActivityBindingImpl;
import com.elrefen.esim.databinding.EsimFlowContentBindingImpl;
import com.elrefen.esim.databinding.EsimFlowFeedbackBindingImpl;
import com.elrefen.esim.databinding.EsimFlowFeedbackItemBindingImpl;
import com.elrefen.esim.databinding.EsimFlowStartLayoutBindingImpl;

/** Resolves the eSIM flow's layouts to their binding classes, as the build would generate it. */
public class DataBinderMapperImpl extends DataBinderMapper {

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A matching layout id with any other tag, or with a null tag, falls through every check and
    // gives null.
    Object tag = view.getTag();
    if (layoutId == R.layout.esim_flow_activity && "layout/esim_flow_activity_0".equals(tag)) {
      return new EsimFlowActivityBindingImpl(component, view);
    }
    if (layoutId == R.layout.esim_flow_content && "layout/esim_flow_content_0".equals(tag)) {
      return new EsimFlowContentBindingImpl(component, view);
    }
    if (layoutId == R.layout.esim_flow_feedback && "layout/esim_flow_feedback_0".equals(tag)) {
      return new EsimFlowFeedbackBindingImpl(component, view);
    }
    if (layoutId == R.layout.esim_flow_feedback_item && "layout/esim_flow_feedback_item_0".equals(tag)) {
      return new EsimFlowFeedbackItemBindingImpl(component, view);
    }
    if (layoutId == R.layout.esim_flow_start_layout && "layout/esim_flow_start_layout_0".equals(tag)) {
      return new EsimFlowStartLayoutBindingImpl(component, view);
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  @Override
  public String convertBrIdToString(int id) {
    return id == 6 ? "viewModel" : null;
  }
}

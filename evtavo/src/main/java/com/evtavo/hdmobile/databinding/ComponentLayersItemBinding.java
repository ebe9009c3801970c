/*
 * Inflates one component_layers_item row and keeps its colour swatch and label views; inflate can
 * also add the row to a parent in the same call.
 */
package com.evtavo.hdmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavo.hdmeasure.R;

/** Holds the views of the component_layers_item layout: a colour swatch and its label. */
public final class ComponentLayersItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View colorSwatch;

  @NonNull
  public final TextView label;

  private ComponentLayersItemBinding(@NonNull LinearLayout rootView, @NonNull View colorSwatch,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.colorSwatch = colorSwatch;
    this.label = label;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentLayersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still builds layout params from it, and inflate
    // then returns the row itself rather than the parent.
    View root = inflater.inflate(R.layout.component_layers_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    // Requires the layout's root to be a LinearLayout and to contain the colorSwatch and label
    // ids.
    return new ComponentLayersItemBinding((LinearLayout) root, root.findViewById(R.id.colorSwatch),
        root.findViewById(R.id.label));
  }
}

/*
 * Inflates activity_layout and keeps direct references to its root, toolbar, close button and
 * fragment frame, so BaseActivity reaches them without repeated lookups.
 */
package com.evtavo.hdmobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.evtavo.hdmeasure.R;

/** Holds the views of the activity_layout layout: the toolbar, its close button and the fragment frame. */
public final class ActivityLayoutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ActivityLayoutBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageButton closeButton, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.closeButton = closeButton;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root gets no parent layout params until setContentView
    // attaches it.
    View root = inflater.inflate(R.layout.activity_layout, null, false);
    // Requires the layout's root to be a LinearLayout and to contain the toolbar, closeButton and
    // fragmentContainer ids.
    return new ActivityLayoutBinding((LinearLayout) root, root.findViewById(R.id.toolbar),
        root.findViewById(R.id.closeButton), root.findViewById(R.id.fragmentContainer));
  }
}

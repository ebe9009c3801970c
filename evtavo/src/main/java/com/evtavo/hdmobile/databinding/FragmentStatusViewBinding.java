/*
 * View binding for the status view fragment layout. inflate creates the tree from
 * R.layout.fragment_status_view, and bind finds seven child views by id. If one is absent, bind
 * throws an exception naming the first absent id. One of the views is the StatusViewServices
 * component, so the layout must place that view class under the statusViewServices id.
 */
package com.evtavo.hdmobile.databinding;

import com.evtavo.hdmeasure.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.evtavo.hdmobile.components.StatusViewServices;

public final class FragmentStatusViewBinding {
  public final ConstraintLayout rootView;

  public final TextView body;

  public final LinearLayout statusMessageContainer;

  /**
   * A nested ConstraintLayout found by id, separate from rootView even though both share a type.
   */
  public final ConstraintLayout statusResponse;

  public final StatusViewServices statusViewServices;

  public final TextView title;

  public final TextView updated;

  // reportProblem must exist in the layout but is not kept in a field.
  public FragmentStatusViewBinding(ConstraintLayout rootView, TextView body,
      Button reportProblem, LinearLayout statusMessageContainer,
      ConstraintLayout statusResponse, StatusViewServices statusViewServices,
      TextView title, TextView updated) {
    // Stored unchanged; non-null values come from bind, while a direct caller of this constructor
    // gets no checks.
    this.rootView = rootView;
    this.body = body;
    this.statusMessageContainer = statusMessageContainer;
    this.statusResponse = statusResponse;
    this.statusViewServices = statusViewServices;
    this.title = title;
    this.updated = updated;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentStatusViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the new root; it is attached below only when asked.
    View root = inflater.inflate(R.layout.fragment_status_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStatusViewBinding bind(View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to the view it was seeking, so
    // the code after the block can name it.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.reportProblem;
      // Required even though the constructor drops it, so a layout without reportProblem cannot be
      // bound.
      Button reportProblem = ViewBindings.findChildViewById(rootView, id);
      if (reportProblem == null) {
        break missingId;
      }

      id = R.id.statusMessageContainer;
      LinearLayout statusMessageContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusMessageContainer == null) {
        break missingId;
      }

      id = R.id.statusResponse;
      ConstraintLayout statusResponse = ViewBindings.findChildViewById(rootView, id);
      if (statusResponse == null) {
        break missingId;
      }

      id = R.id.statusViewServices;
      // The generic result is assigned to StatusViewServices, so a view of another class under
      // this id fails with ClassCastException here, not with the missing-id error.
      StatusViewServices statusViewServices = ViewBindings.findChildViewById(rootView, id);
      if (statusViewServices == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.updated;
      TextView updated = ViewBindings.findChildViewById(rootView, id);
      if (updated == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; a root of any other type throws ClassCastException.
      return new FragmentStatusViewBinding((ConstraintLayout) rootView, body, reportProblem,
          statusMessageContainer, statusResponse, statusViewServices, title, updated);
    }
    // getResourceName turns the numeric id into its readable resource name; for example, a missing
    // title gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * View binding for the status check fragment layout. inflate builds the tree from
 * R.layout.fragment_status_check and passes it to bind, which looks up each required child by id.
 * bind wraps the found views in a holder of final fields. The first lookup that comes back empty
 * ends the search with an exception naming that resource. A binding therefore exists only when all
 * fifteen child views were found. Callers reach the views through the public fields and getRoot.
 */
package com.evtavo.hdmobile.databinding;

import com.evtavo.hdmeasure.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentStatusCheckBinding {
  /**
   * The layout's top-level view, cast to ConstraintLayout in bind; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final Chip chip;

  public final LinearLayout coverageContainer;

  public final RecyclerView coverageList;

  public final Button reportFault;

  public final TextInputEditText searchInput;

  public final TextInputLayout searchInputLayout;

  public final Button startLiveCheck;

  public final TextView statusBody;

  public final ScrollView statusContainer;

  public final TextView statusHeading;

  public final TextView statusUpdate;

  // materialCardView and textView15-17 must exist in the layout but are not kept in fields.
  public FragmentStatusCheckBinding(ConstraintLayout rootView, Chip chip,
      LinearLayout coverageContainer, RecyclerView coverageList,
      MaterialCardView materialCardView, Button reportFault,
      TextInputEditText searchInput, TextInputLayout searchInputLayout,
      Button startLiveCheck, TextView statusBody,
      ScrollView statusContainer, TextView statusHeading,
      TextView statusUpdate, TextView textView15, TextView textView16,
      TextView textView17) {
    // Arguments are stored as given, with no null checks here; bind is the path that guarantees
    // they are non-null.
    this.rootView = rootView;
    this.chip = chip;
    this.coverageContainer = coverageContainer;
    this.coverageList = coverageList;
    this.reportFault = reportFault;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.startLiveCheck = startLiveCheck;
    this.statusBody = statusBody;
    this.statusContainer = statusContainer;
    this.statusHeading = statusHeading;
    this.statusUpdate = statusUpdate;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentStatusCheckBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // With false, inflate returns the new layout root itself rather than parent, and attaching is
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_status_check, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentStatusCheckBinding bind(View rootView) {
    // Holds the id being looked up, so after a break it still names the view that was not found.
    int id;
    // Any failed lookup breaks to the error path after this block; reaching the end with no break
    // returns from inside it.
    missingId: {
      id = R.id.chip;
      // findChildViewById searches the descendants of rootView for the id and gives null when none
      // has it.
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      // The order of the lookups decides which id is reported when several are absent: the first
      // one in this sequence wins.
      id = R.id.coverageContainer;
      LinearLayout coverageContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverageContainer == null) {
        break missingId;
      }

      id = R.id.coverageList;
      RecyclerView coverageList = ViewBindings.findChildViewById(rootView, id);
      if (coverageList == null) {
        break missingId;
      }

      id = R.id.materialCardView;
      // Looked up only so that a layout without this card fails to bind; the reference is not kept
      // afterwards.
      MaterialCardView materialCardView = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView == null) {
        break missingId;
      }

      id = R.id.reportFault;
      Button reportFault = ViewBindings.findChildViewById(rootView, id);
      if (reportFault == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.startLiveCheck;
      Button startLiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (startLiveCheck == null) {
        break missingId;
      }

      id = R.id.statusBody;
      TextView statusBody = ViewBindings.findChildViewById(rootView, id);
      if (statusBody == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      ScrollView statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.statusHeading;
      TextView statusHeading = ViewBindings.findChildViewById(rootView, id);
      if (statusHeading == null) {
        break missingId;
      }

      id = R.id.statusUpdate;
      TextView statusUpdate = ViewBindings.findChildViewById(rootView, id);
      if (statusUpdate == null) {
        break missingId;
      }

      id = R.id.textView15;
      // The three numbered text views are presence checks like the card, so removing any of them
      // from the layout makes bind throw.
      TextView textView15 = ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = ViewBindings.findChildViewById(rootView, id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.textView17;
      TextView textView17 = ViewBindings.findChildViewById(rootView, id);
      if (textView17 == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new FragmentStatusCheckBinding((ConstraintLayout) rootView, chip, coverageContainer,
          coverageList, materialCardView, reportFault, searchInput, searchInputLayout,
          startLiveCheck, statusBody, statusContainer, statusHeading, statusUpdate, textView15,
          textView16, textView17);
    }
    // Example: if the layout lacks statusBody, id still holds R.id.statusBody when the block is
    // left, and getResourceName turns it into a name of the form package:id/statusBody for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and inflate are not forced to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

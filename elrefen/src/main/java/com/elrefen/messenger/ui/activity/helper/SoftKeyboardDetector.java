/*
 * Wraps an activity's data-binding root in a SoftKeyboardLayout tied to this detector, and reports
 * keyboard events through the Listener callbacks to a weakly held listener. bind records the
 * activity and returns the wrapper, which the caller must place in the view hierarchy itself.
 */
package com.elrefen.messenger.ui.activity.helper;

import common.SoftKeyboardLayout;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrefen.core.util.ResourceProvider;

import java.lang.ref.WeakReference;

public class SoftKeyboardDetector {

  public interface Listener {

    void onKeyboardShown(boolean shouldFloat);

    void onKeyboardHeightChanged(int keyboardHeight);

    void onKeyboardHidden(boolean shouldFloat);
  }

  public final SharedPreferences preferences;
  public final ResourceProvider resourceProvider;
  public int lastVisibleHeight = -1;
  public int lastKnownHeight = -1;
  public boolean keyboardShown;
  public WeakReference <Listener> listenerRef;
  public Activity activity;

  public SoftKeyboardDetector(SharedPreferences preferences, ResourceProvider resourceProvider) {
    this.preferences = preferences;
    this.resourceProvider = resourceProvider;
  }

  public View bind(Activity activity, ViewDataBinding binding) {
    // The layout receives this detector before the activity field is assigned, so anything the
    // layout does in its constructor cannot yet rely on this.activity.
    final SoftKeyboardLayout layout = new SoftKeyboardLayout(this, activity);
    // MATCH_PARENT in both directions lets the wrapper take the full space its parent offers.
    layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    this.activity = activity;

    layout.addView(binding.getRoot());
    return layout;
  }

  public void setListener(Listener listener) {
    // A WeakReference does not keep the listener alive, so callers must hold their own strong
    // reference. Until setListener runs, listenerRef is null.
    listenerRef = new WeakReference <>(listener);
  }

}

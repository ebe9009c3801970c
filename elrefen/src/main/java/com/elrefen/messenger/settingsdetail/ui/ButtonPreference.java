/*
 * Preference whose bound row view is itself a Button. The click listener can be set before or
 * after binding: it is stored and applied on each bind, and also applied at once if a button is
 * already bound.
 */
package com.elrefen.messenger.settingsdetail.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * Preference that looks just like as a button.
 */
public class ButtonPreference extends Preference {

  private View.OnClickListener buttonClickedListener;
  private Button button;

  public ButtonPreference(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public ButtonPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder preferenceViewHolder) {
    super.onBindViewHolder(preferenceViewHolder);
    // The row's root view is cast directly, so the layout must be a Button or this throws
    // ClassCastException.
    button = (Button) preferenceViewHolder.itemView;
    button.setOnClickListener(buttonClickedListener);
  }

  /**
   * Storing the listener lets the next onBindViewHolder apply it again after the row is recycled.
   */
  public void setButtonClickedListener(View.OnClickListener clickListener) {
    this.buttonClickedListener = clickListener;
    if (button != null) {
      button.setOnClickListener(clickListener);
    }
  }
}

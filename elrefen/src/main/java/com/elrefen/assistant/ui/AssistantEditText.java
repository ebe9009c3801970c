/*
 * Text field that intercepts the Back key before the input method handles it, consuming every Back
 * event and telling an optional listener when Back is released.
 */
package com.elrefen.assistant.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.annimon.stream.Optional;

public class AssistantEditText extends AppCompatEditText {

  /**
   * Empty until a listener is set, so Back still gets consumed with nobody notified.
   */
  public Optional<OnBackKeyPressedListener> onBackKeyPressedListener = Optional.empty();

  public AssistantEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Only the release triggers the listener, so one press notifies it once, not once for down and
    // again for up.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      onBackKeyPressedListener.ifPresent(OnBackKeyPressedListener::onBackKeyPressed);
    }
    // Returning true for Back on both down and up keeps the IME from acting on it; other keys get
    // the default handling.
    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyPreIme(keyCode, event);
  }

  public void setOnBackKeyPressedListener(OnBackKeyPressedListener onBackKeyPressedListener) {
    // Each call replaces any earlier listener.
    this.onBackKeyPressedListener = Optional.of(onBackKeyPressedListener);
  }

  public interface OnBackKeyPressedListener {
    void onBackKeyPressed();
  }
}

/*
 * Wraps one inflated input box made of a text input layout, its edit text, a delete button and an
 * error marker. Each screen supplies hint setup, change detection, validation and error text
 * through abstract methods. The constructor finds the children, gives them fresh ids and calls
 * onInit. It then attaches a text watcher and a focus listener that toggle the delete button and
 * forward events to onEditTextChanged and onFocusChanged. Screens later call isChanged, isValid
 * and setMarked, which work on the current text.
 */
package quadalia.myo2.customer.edit_modules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import quadalia.myo2.R;
import quadalia.myo2.app_utils.SysUtils;
import quadalia.myo2.utils.TextWatcherAdapter;

import subclasses.ExtTextInputLayout;

public abstract class CDInputBoxHelper {

  private View mInputBox;
  private ExtTextInputLayout mTextInputLayout;
  private TextInputEditText mEditText;
  private View mDelete;
  private View mMark;

  private boolean mWithDelete;

  private boolean mMarked;

  public CDInputBoxHelper(View inputBox, boolean withDelete) {

    mInputBox = inputBox;
    mTextInputLayout = (ExtTextInputLayout) mInputBox.findViewById(R.id.inputbox_textinputlayout);
    mEditText = (TextInputEditText) mInputBox.findViewById(R.id.inputbox_edittext);
    mDelete = mInputBox.findViewById(R.id.inputbox_delete);
    mDelete.setVisibility(View.GONE);
    mMark = mInputBox.findViewById(R.id.inputbox_mark);
    mMark.setVisibility(View.INVISIBLE);

    mWithDelete = withDelete;

    // Each instance gets unique ids, so two boxes inflated from the same layout on one screen do
    // not share ids.
    mTextInputLayout.setId(SysUtils.generateViewId());
    mEditText.setId(SysUtils.generateViewId());
    mDelete.setId(SysUtils.generateViewId());
    mMark.setId(SysUtils.generateViewId());

    // onInit runs before any listener is attached, so text it sets does not reach
    // onEditTextChanged, and a screen's change handler that reads boxes not yet built is not
    // called from here.
    onInit(mInputBox, mTextInputLayout, mEditText);

    mEditText.addTextChangedListener(new TextWatcherAdapter() {
      public void afterTextChanged(Editable s) {
        // The delete button shows only when deletion is allowed and the field is enabled,
        // non-empty and focused.
        if (mWithDelete && mEditText.isEnabled() && isFilled() && mEditText.hasFocus()) {
          mDelete.setVisibility(View.VISIBLE);
        } else {
          mDelete.setVisibility(View.GONE);
        }

        onEditTextChanged(s);
      }
    });

    // Any listener already set is saved and called after this one, so it keeps working.
    final View.OnFocusChangeListener savedFocusChangeListener = mEditText.getOnFocusChangeListener();

    mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {

        onFocusChanged(mEditText, hasFocus);

        if (mWithDelete && hasFocus && isFilled()) {
          mDelete.setVisibility(View.VISIBLE);
        } else {
          mDelete.setVisibility(View.GONE);
        }

        if (savedFocusChangeListener != null) {
          savedFocusChangeListener.onFocusChange(v, hasFocus);
        }
      }
    });

    if (mWithDelete) {
      mDelete.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Clearing the text fires the watcher above, which hides the button and reports the
          // change.
          mEditText.setText("");
        }
      });
    }
  }

  public CDInputBoxHelper(View inputBox, boolean withDelete, Context context) {
    this(inputBox, withDelete);
  }


  // user abstract methods
  public abstract void onInit(View inputBox, ExtTextInputLayout inputTextLayout, TextInputEditText edittext);

  public abstract boolean isChanged(String value);

  public abstract boolean isValid(String value);

  public abstract String getErrorMsg();

  // not needed for all, but optional override
  public void onEditTextChanged(@Nullable Editable s) {
  }

  public void onFocusChanged(@Nullable EditText edittext, boolean hasFocus) {
  }


  public void setVisible(boolean v) {
    if (v) {
      mInputBox.setVisibility(View.VISIBLE);
    } else {
      mInputBox.setVisibility(View.GONE);
    }
  }

  public void setMarked(boolean v) {
    // Visibility changes only when the state changes; INVISIBLE keeps the marker's layout space,
    // so the box does not shift when the mark appears or disappears.
    if (v != mMarked) {
      mMarked = v;

      if (mMarked) {
        mMark.setVisibility(View.VISIBLE);
      } else {
        mMark.setVisibility(View.INVISIBLE);
      }
    }
  }

  public void setEnabled(boolean v) {
    // Only focusability and alpha change; the edit text's enabled state stays as it is, so the
    // delete rule in the watcher still sees the field as enabled.
    mEditText.setFocusable(v);
    mEditText.setFocusableInTouchMode(v);
    mInputBox.setAlpha(v ? 1.0f : 0.5f);
  }

  public void setLocked() {
    mEditText.setFocusable(false);
    mEditText.setFocusableInTouchMode(false);
  }


  public void setOnClickListener(@Nullable View.OnClickListener l) {
    // With no input type and no focus, a tap reaches the listener instead of starting text entry.
    mEditText.setInputType(InputType.TYPE_NULL);
    mEditText.setFocusable(false);
    mEditText.setOnClickListener(l);
  }

  public boolean isMarked() {
    return mMarked;
  }

  public String getText() {
    return mEditText.getText().toString();
  }

  public int getLength() {
    return getText().length();
  }

  public boolean isChanged() {
    return isChanged(getText());
  }

  public boolean isValid() {
    return isValid(getText());
  }

  public void setText(String value) {
    mEditText.setText(value);
  }

  public boolean isFilled() {
    return !getText().isEmpty();
  }
}

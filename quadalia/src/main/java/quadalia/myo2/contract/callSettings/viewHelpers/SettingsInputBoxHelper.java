/*
 * Wraps an inflated input-box view and keeps its delete and contact buttons in step with the
 * field's text and focus. The constructor looks up the child views, gives them fresh ids and calls
 * the subclass hook onInit. It then attaches text, focus and click listeners that forward events
 * to the abstract callbacks. Subclasses supply change detection, validation and error text, while
 * the no-argument isChanged, isValid and isFilled read the current text through getText.
 */
package quadalia.myo2.contract.callSettings.viewHelpers;

import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import quadalia.myo2.R;
import quadalia.myo2.app_utils.SysUtils;

import subclasses.ExtTextInputLayout;

public abstract class SettingsInputBoxHelper {

	private TextInputEditText mEditText;
	private View mDelete, mContact, mMark;
	private boolean mWithDelete, mWithContactButton, mMarked;
	private View mInputBox;
	private int id;

	/**
	 * The input box must contain every child id looked up here, because each result is used
	 * without a null check.
	 */
	public SettingsInputBoxHelper(View inputBox, boolean withDelete, boolean withContactButton)
	{
		mInputBox = inputBox;

		ExtTextInputLayout mTextInputLayout = (ExtTextInputLayout)mInputBox.findViewById(R.id.inputbox_textinputlayout);
		mEditText = (TextInputEditText)mInputBox.findViewById(R.id.inputbox_edittext);
		mDelete = mInputBox.findViewById(R.id.inputbox_delete);
		// Delete starts hidden and only appears once the field has both text and focus, as the
		// listeners below decide.
		mDelete.setVisibility(View.GONE);

		mContact = mInputBox.findViewById(R.id.redirect_add_destination);
		mWithContactButton = withContactButton;
		if(mWithContactButton)
			mContact.setVisibility(View.VISIBLE);

		mMark = mInputBox.findViewById(R.id.inputbox_mark);
		// INVISIBLE rather than GONE keeps the mark's space reserved, so toggling it in setMarked
		// does not shift the layout.
		mMark.setVisibility(View.INVISIBLE);

		mWithDelete = withDelete;

		// give the views generated ids
		mTextInputLayout.setId(SysUtils.generateViewId());
		// Fresh ids stop several boxes inflated from the same layout from sharing ids in one
		// hierarchy; getId later returns the edit text's generated id.
		mEditText.setId(SysUtils.generateViewId());
		mDelete.setId(SysUtils.generateViewId());
		mMark.setId(SysUtils.generateViewId());
		mContact.setId(SysUtils.generateViewId());

		// onInit runs before the listeners are attached, so text it sets does not reach
		// onEditTextChanged.
		onInit(mInputBox, mTextInputLayout, mEditText);

		mEditText.addTextChangedListener(new TextWatcher(){

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Delete shows only when all four conditions hold: an enabled, focused field
				// holding "123" shows it, and clearing the field to "" hides it again.
				if(mWithDelete && mEditText.isEnabled() && isFilled() && mEditText.hasFocus())
					mDelete.setVisibility(View.VISIBLE);
				else
					mDelete.setVisibility(View.GONE);

				// The contact button hides as soon as any text exists and comes back when the
				// field is emptied, but only if it was requested.
				if(s.length() > 0)
					mContact.setVisibility(View.GONE);
				else if(mWithContactButton)
					mContact.setVisibility(View.VISIBLE);

				onEditTextChanged(s);
			}
		});

		// Any listener already set, for example in onInit, is kept and called after the helper's
		// own handling, so replacing it does not drop it.
		final View.OnFocusChangeListener savedFocusChangeListener = mEditText.getOnFocusChangeListener();

		mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				onFocusChanged(mEditText, hasFocus);

				if(mWithDelete && hasFocus && isFilled())
					mDelete.setVisibility(View.VISIBLE);
				else
					mDelete.setVisibility(View.GONE);

				// Unlike the text watcher, this branch never hides the contact button, so losing
				// focus leaves it as it was.
				if(mWithContactButton && hasFocus && !isFilled())
					mContact.setVisibility(View.VISIBLE);

				if(savedFocusChangeListener != null)
					savedFocusChangeListener.onFocusChange(v, hasFocus);
			}
		});

		if(mWithDelete)
		{
			mDelete.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v)
				{
					// Clearing the text fires the text watcher, which hides delete and restores
					// the contact button when that button is enabled.
					mEditText.setText("");
				}
			});
		}

		if(mWithContactButton)
		{
			mContact.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View view)
				{
					onContactButtonClicked();
				}
			});
		}
	}

	// abstract methods
	public abstract void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText);
	public abstract void onEditTextChanged(Editable editable);
	public abstract void onFocusChanged(EditText theEditText, boolean hasFocus);
	public abstract void onContactButtonClicked();
	public abstract boolean isChanged(String compareTo);
	public abstract boolean isValid(String text);
	public abstract String getErrorMsg();

	// public methods
	public void setVisible(boolean visible)
	{
		if(visible)
			mInputBox.setVisibility(View.VISIBLE);
		else
			mInputBox.setVisibility(View.GONE);
	}

	public void setEnabled(boolean enabled)
	{
		// Disabling works by blocking focus, so the field cannot be edited, and it dims the whole
		// box to half opacity; the EditText's own enabled state is left unchanged.
		mEditText.setFocusable(enabled);
		mEditText.setFocusableInTouchMode(enabled);
		mInputBox.setAlpha(enabled ? 1.0f : 0.5f);
	}

	public int getId()
	{
		return mEditText.getId();
	}

	public TextInputEditText getEditText()
	{
		return mEditText;
	}

	public boolean isMarked()
	{
		return mMarked;
	}

	public void setMarked(boolean marked)
	{
		// Acts only on a real change, switching the mark between VISIBLE and INVISIBLE.
		if(marked != mMarked)
		{
			mMarked = marked;
			if(mMarked)
				mMark.setVisibility(View.VISIBLE);
			else
				mMark.setVisibility(View.INVISIBLE);
		}
	}

	public String getText()
	{
		return mEditText.getText().toString();
	}

	public void setText(String text)
	{
		mEditText.setText(text);
	}

	public int getLength()
	{
		return getText().length();
	}

	public boolean isChanged()
	{
		// The no-argument checks pass the current text to the subclass implementations.
		return isChanged(getText());
	}

	public boolean isValid()
	{
		return isValid(getText());
	}

	public boolean isFilled()
	{
		return !getText().isEmpty();
	}
}

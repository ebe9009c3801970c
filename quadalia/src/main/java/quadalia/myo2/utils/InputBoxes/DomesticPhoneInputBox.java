/*
 * Wraps an input row for a domestic phone number: the constructor sets the hint, numeric
 * single-line input and initial text, then a TextWatcher revalidates on every edit. Validation in
 * isValid both decides the result and reports it to the optional listener under the row's view id,
 * so every path that validates (typing, checkValid) also notifies the listener.
 * setErrorEmbeddedMessageAndMark keeps the embedded error message in the model's holder and the
 * mark state in step with the result, and ignoreError clears both and reports success.
 */
package quadalia.myo2.utils.InputBoxes;

import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;

import subclasses.ExtTextInputLayout;

public class DomesticPhoneInputBox extends CDInputBoxHelper {

    private ExtTextInputLayout mTextInputLayout;
    private TextInputEditText mEditText;
    private InputBoxModel mInputBoxModel;

    private View mInputBox;
    /**
     * View id of the row, passed to the listener so one listener can tell several boxes apart.
     */
    private int mInputBoxId;

    @Nullable
    private InputBoxValidationListener mValidationListener;

    public DomesticPhoneInputBox(View inputBox, boolean showDelete, InputBoxModel model, @Nullable InputBoxValidationListener validationListener) {
        super(inputBox, showDelete);
        mInputBoxModel = model;
        mInputBox = inputBox;
        mInputBoxId = mInputBox.getId();
        mValidationListener = validationListener;

        // initLayout dereferences mTextInputLayout and mEditText, which only onInit assigns, so
        // onInit must have run by now; these fields have no initializers, which matters because an
        // initializer would run after super returns and overwrite values that onInit set from the
        // superclass constructor.
        initLayout();
    }

    @Override
    public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {
        mTextInputLayout = textInputLayout;
        mEditText = editText;
    }

    private void initLayout() {
        mTextInputLayout.setHint(mInputBoxModel.getHint());
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setSingleLine(true);
        // The initial text is set before the watcher is added, so it does not trigger validation
        // or an error message.
        mEditText.setText(mInputBoxModel.getInitText());
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                setErrorEmbeddedMessageAndMark(!isValid(editable.toString()));
            }
        });
    }

    @Override
    public void onEditTextChanged(Editable editText) {
    }

    @Override
    public void onFocusChanged(EditText editText, boolean hasFocus) {

    }

    @Override
    public boolean isChanged(String s) {
        return (!s.equals(mInputBoxModel.getInitText()));
    }

    public void checkValid() {
        boolean isValid = isValid(mEditText.getText().toString());
        setErrorEmbeddedMessageAndMark(!isValid);
    }

    public void ignoreError()
    {
        setErrorEmbeddedMessageAndMark(false);
        if (mValidationListener != null) {
            mValidationListener.onValidationFailed(mInputBoxId, false);
        }
    }

    @Override
    public boolean isValid(String s) {
        // Needs at least three characters with no leading "00" and no "+" or "*": "012" passes,
        // while "12" and "0049" fail.
        boolean domesticPhoneNumberValid = (s.length() >= 3) && !s.startsWith("00") && !s.contains("+") && !s.contains("*");

        if (mValidationListener != null) {
            mValidationListener.onValidationFailed(mInputBoxId, !domesticPhoneNumberValid);
        }
        return domesticPhoneNumberValid;
    }

    @Override
    public String getErrorMsg() {
        return mInputBoxModel.getErrorText();
    }

    public void setErrorEmbeddedMessageAndMark(boolean show) {
        if (show) {
            // add the message in case there is no message present (had it been already present, we don't have to add it again)
            if (((ViewGroup) mInputBoxModel.getErrorMessageHolder()).getChildCount() <= 0) {
                LayoutMessage.AddEmbeddedMessage(mInputBoxModel.getContext(),
                        mInputBoxModel.getErrorMessageHolder(),
                        mInputBoxModel.getErrorText(),
                        LayoutMessage.MessageMode.INFO);
                setMarked(true);
            }
        }
        else {
            // remove message because valid input is entered
            LayoutMessage.RemoveEmbeddedMessage(mInputBoxModel.getContext(),
                    mInputBoxModel.getErrorMessageHolder());
            setMarked(false);
        }
    }

    public void setVisibility(int visibility){
        mInputBox.setVisibility(visibility);
    }
}

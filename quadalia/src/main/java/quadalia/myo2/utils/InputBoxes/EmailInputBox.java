/*
 * Wraps an input row for an e-mail address: the constructor sets the hint, e-mail keyboard and
 * initial text, each edit is forwarded to the optional listener's onEmailChanged, and validation
 * happens on focus changes rather than on every keystroke. The model's initial text serves as the
 * baseline for isChanged and is moved forward whenever an invalid entry is reported, so the error
 * message appears once per distinct invalid value. When the row is hidden, a focus change clears
 * the error and reports success to the listener.
 */
package quadalia.myo2.utils.InputBoxes;

import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import quadalia.myo2.app_utils.EMailUtils;
import quadalia.myo2.app_utils.LayoutMessage;
import quadalia.myo2.customer.edit_modules.CDInputBoxHelper;

import subclasses.ExtTextInputLayout;

public class EmailInputBox extends CDInputBoxHelper {

    private ExtTextInputLayout mTextInputLayout;
    private TextInputEditText mEditText;
    private InputBoxModel mInputBoxModel;
    @Nullable
    private InputBoxValidationListener mValidationListener;

    private View mInputBox;
    private int mInputBoxId;

    public EmailInputBox (View inputBox, boolean showDelete, InputBoxModel inputBoxModel, @Nullable InputBoxValidationListener validationListener) {
        super(inputBox, showDelete);
        mInputBoxModel = inputBoxModel;
        mValidationListener = validationListener;
        mInputBox = inputBox;
        // initLayout needs mTextInputLayout and mEditText, which only onInit assigns, so onInit
        // must have run before this point.
        mInputBoxId = mInputBox.getId();
        initLayout();
    }

    @Override
    public void onInit(View inputBox, ExtTextInputLayout textInputLayout, TextInputEditText editText) {
        mInputBox = inputBox;
        mTextInputLayout = textInputLayout;
        mEditText = editText;
    }

    private void initLayout() {
        mTextInputLayout.setHint(mInputBoxModel.getHint());
        mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        mEditText.setSingleLine(true);
        mEditText.setText(mInputBoxModel.getInitText());
        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    mEditText.clearFocus();
                }
                // Returning false leaves the default handling of the action in place after focus
                // is cleared.
                return false;
            }
        });
    }

    @Override
    public void onEditTextChanged(Editable editable) {
        if (mValidationListener != null) {
            mValidationListener.onEmailChanged(String.valueOf(editable));
        }
    }

    @Override
    public void onFocusChanged(EditText editText, boolean hasFocus) {
        if (mInputBox.getVisibility() ==  View.VISIBLE) {
            // isValid, and with it the listener report, runs only on focus loss with a changed
            // value. Trace: typing "abc" and leaving shows the error and makes "abc" the new
            // baseline; leaving again with "abc" unchanged takes the else branch and removes the
            // message.
            if (!hasFocus && isChanged(editText.getText().toString()) && !isValid(editText.getText().toString())) {
                LayoutMessage.AddEmbeddedMessage(mInputBoxModel.getContext(),
                        mInputBoxModel.getErrorMessageHolder(),
                        mInputBoxModel.getErrorText(),
                        LayoutMessage.MessageMode.INFO);
                mInputBoxModel.setInitText(editText.getText().toString());
                setMarked(true);
            } else {
                if (!hasFocus) {
                    LayoutMessage.RemoveEmbeddedMessage(mInputBoxModel.getContext(),
                            mInputBoxModel.getErrorMessageHolder());
                }
                // Gaining focus unmarks the field but keeps any message until focus is lost again.
                setMarked(false);
            }
        }
        else
        {
            LayoutMessage.RemoveEmbeddedMessage(mInputBoxModel.getContext(),
                    mInputBoxModel.getErrorMessageHolder());
            setMarked(false);
            if (mValidationListener != null) {
                mValidationListener.onValidationFailed(mInputBoxId, false);
            }
        }
    }

    @Override
    public boolean isChanged(String s) {
        return (!s.equals(mInputBoxModel.getInitText()));
    }

    @Override
    public boolean isValid(String s) {
        // Empty input fails before EMailUtils.PreCheckEmail is consulted.
        boolean isEmailValid = !s.isEmpty() && EMailUtils.PreCheckEmail(s);

        if (mValidationListener != null) {
            mValidationListener.onValidationFailed(mInputBoxId, !isEmailValid);
        }
        return isEmailValid;
    }

    @Override
    public String getErrorMsg() {
        return mInputBoxModel.getErrorText();
    }

    public void clearFocus()
    {
        mEditText.clearFocus();
    }
}

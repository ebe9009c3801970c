package subclasses;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import quadalia.myo2.R;

/**
 * A text input with its label above it, a message line below it that shows the validation
 * result, and optional "delete" and "password forgotten" actions. The label is the layout's
 * android:hint, the input type its android:inputType.
 */
public class FloatLabelInput extends LinearLayout {

    public interface Validator {
        ValidationResult validate(CharSequence theValue);

        String getValidationMessage(CharSequence theValue, ValidationResult theValidationResult);
    }

    /**
     * Validates nothing itself: the result and message are set from outside.
     */
    public static final Validator EXTERNAL_VALIDATOR = new Validator() {
        @Override
        public ValidationResult validate(CharSequence theValue) {
            return null;
        }

        @Override
        public String getValidationMessage(CharSequence theValue, ValidationResult theValidationResult) {
            return null;
        }
    };

    private final TextView mLabel;
    private final EditText mEdit;
    private final TextView mMessage;
    private final TextView mDelete;
    private final TextView mPasswordForgotten;
    private Validator mValidator;
    private ValidationResult mValidationResult = ValidationResult.EMPTY;

    public FloatLabelInput(Context context) {
        this(context, null);
    }

    public FloatLabelInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        CharSequence hint = null;
        int inputType = InputType.TYPE_CLASS_TEXT;
        if (attrs != null) {
            int hintRes = attrs.getAttributeResourceValue(ANDROID, "hint", 0);
            hint = hintRes != 0 ? context.getText(hintRes) : attrs.getAttributeValue(ANDROID, "hint");
            inputType = attrs.getAttributeIntValue(ANDROID, "inputType", inputType);
        }
        mLabel = new TextView(context);
        mLabel.setText(hint);
        mEdit = new EditText(context);
        mEdit.setInputType(inputType);
        mEdit.setHint(hint);
        mMessage = new TextView(context);
        mMessage.setVisibility(GONE);
        mDelete = new TextView(context);
        mDelete.setText("\u2715");
        mDelete.setVisibility(GONE);
        mPasswordForgotten = new TextView(context);
        mPasswordForgotten.setText(context.getString(R.string.NewLogin_LinkPasswordForgotten));
        mPasswordForgotten.setVisibility(GONE);
        addView(mLabel);
        addView(mEdit);
        addView(mDelete);
        addView(mMessage);
        addView(mPasswordForgotten);
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                if (mDelete.hasOnClickListeners()) mDelete.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mValidator != null && mValidator != EXTERNAL_VALIDATOR) {
                    setValidationResult(mValidator.validate(s));
                    setValidationMessage(mValidator.getValidationMessage(s, mValidationResult));
                }
            }
        });
    }

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public Editable getText() { return mEdit.getText(); }
    public int length() { return mEdit.length(); }
    public void setText(CharSequence text) { mEdit.setText(text); }
    public void addTextChangedListener(TextWatcher watcher) { mEdit.addTextChangedListener(watcher); }
    public void setOnEditorActionListener(TextView.OnEditorActionListener l) { mEdit.setOnEditorActionListener(l); }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        mEdit.setOnLongClickListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mEdit.setEnabled(enabled);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return mEdit.requestFocus(direction, previouslyFocusedRect);
    }

    public void setDeleteOnClickListener(View.OnClickListener l) {
        mDelete.setOnClickListener(l);
        mDelete.setVisibility(mEdit.length() > 0 ? VISIBLE : GONE);
    }

    public void setPasswordForgottenClickListener(View.OnClickListener l) {
        mPasswordForgotten.setOnClickListener(l);
        mPasswordForgotten.setVisibility(VISIBLE);
    }

    public void setValidator(Validator validator) { mValidator = validator; }

    public ValidationResult getValidationResult() { return mValidationResult; }

    public void setValidationResult(ValidationResult result) {
        mValidationResult = result == null ? ValidationResult.EMPTY : result;
    }

    public void setValidationMessage(String message) {
        mMessage.setText(message);
        mMessage.setVisibility(message == null ? GONE : VISIBLE);
    }

    public void setValidationMessage(int messageRes) {
        setValidationMessage(getContext().getString(messageRes));
    }
}

/*
 * Copies an EditText's text as a String at construction; hasChanged compares content with equals,
 * so retyping identical text reports no change.
 */
package quadalia.myo2.app_utils.viewstate;

import android.widget.EditText;

import java.io.Serializable;

public class EditTextViewState
    implements ViewState<EditText>, Serializable
{
    private final String text;

    public EditTextViewState(EditText editText) {
        text = editText.getText().toString();
    }

    public boolean hasChanged(EditText editText) {
        return !text.equals(editText.getText().toString());
    }

}

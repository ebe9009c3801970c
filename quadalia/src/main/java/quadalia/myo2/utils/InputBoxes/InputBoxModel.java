/*
 * Holds the settings an input box reads: hint, initial text, context, the view that receives
 * embedded error messages, and the error text.
 */
package quadalia.myo2.utils.InputBoxes;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

public class InputBoxModel {

    @NonNull
    private String mHint;
    @NonNull
    private String mInitText;
    private Context mContext;
    private View mErrorMessageHolder;
    private String mErrorText;

    public InputBoxModel(@NonNull String mHint, @NonNull String mInitText, Context context, View errorMessageHolder, String errorText) {
        this.mHint = mHint;
        this.mInitText = mInitText;
        this.mContext = context;
        this.mErrorMessageHolder = errorMessageHolder;
        this.mErrorText = errorText;
    }

    @NonNull
    public String getHint() {
        return mHint;
    }

    @NonNull
    public String getInitText() {
        return mInitText;
    }

    /**
     * The initial text is the baseline isChanged compares against, so changing it changes what
     * counts as an edit; EmailInputBox moves it to the last reported invalid value.
     */
    public void setInitText(@NonNull String initText) {
        this.mInitText = initText;
    }

    public Context getContext() {
        return mContext;
    }

    public View getErrorMessageHolder() {
        return mErrorMessageHolder;
    }

    public String getErrorText() {
        return mErrorText;
    }
}

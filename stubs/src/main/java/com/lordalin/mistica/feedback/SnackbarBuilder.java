/*
 * Stand-in for the design-system library (see button/Button.kt): a snackbar about to be shown
 * over a view, with its text. Only the members the app calls; it shows as a toast.
 */
package com.lordalin.mistica.feedback;

import android.view.View;
import android.widget.Toast;

public class SnackbarBuilder {
    public final View view;
    public final CharSequence text;

    public SnackbarBuilder(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public SnackbarBuilder(View view, int resId) {
        this(view, view.getResources().getText(resId));
    }

    /** Shows the text as an information message. */
    public void showInformative() {
        Toast.makeText(view.getContext(), text, Toast.LENGTH_LONG).show();
    }
}

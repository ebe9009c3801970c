/*
 * Stand-in for the design-system library (see button/Button.kt): a snackbar about to be shown
 * over a view, with its text. Only the constructors the app calls.
 */
package com.lordalin.mistica.feedback;

import android.view.View;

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

    /** Shows the text as an informative message (here a toast). */
    public void showInformative() {
        android.widget.Toast.makeText(view.getContext(), text, android.widget.Toast.LENGTH_LONG).show();
    }
}

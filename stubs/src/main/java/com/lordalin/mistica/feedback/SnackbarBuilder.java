/*
 * Stand-in for the design-system library (see button/Button.kt): a snackbar about to be shown
 * over a view, with its text and, optionally, one action. Only the members the app calls; an informative one shows as a toast.
 */
package com.lordalin.mistica.feedback;

import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

public class SnackbarBuilder {
    /** The background of a critical snackbar. */
    public static final int CRITICAL_COLOR = 0xFFC62828;

    public final View view;
    public final CharSequence text;
    private CharSequence actionText;
    private Runnable action;
    private Snackbar.Callback callback;

    public SnackbarBuilder(View view, CharSequence text) {
        this.view = view;
        this.text = text;
    }

    public SnackbarBuilder(View view, int resId) {
        this(view, view.getResources().getText(resId));
    }

    /** Shows the snackbar as an information message. */
    public Snackbar showInformative() {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        if (action != null) snackbar.setAction(actionText, v -> action.run());
        if (callback != null) snackbar.addCallback(callback);
        snackbar.show();
        return snackbar;
    }

    /** Shows the text as an information message, for as long as asked. */
    public void showInformative(SnackbarLength length) {
        Toast.makeText(view.getContext(), text, length == SnackbarLength.SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG).show();
    }

    public SnackbarBuilder withAction(int actionTextRes, Runnable action) {
        this.actionText = view.getResources().getText(actionTextRes);
        this.action = action;
        return this;
    }

    public SnackbarBuilder withAction(CharSequence actionText, Runnable action) {
        this.actionText = actionText;
        this.action = action;
        return this;
    }

    /** The callback hears the snackbar shown and dismissed. */
    public SnackbarBuilder withCallback(Snackbar.Callback callback) {
        this.callback = callback;
        return this;
    }

    /** Shows the snackbar as a critical one. */
    public Snackbar showCritical() {
        Snackbar snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        if (action != null) snackbar.setAction(actionText, v -> action.run());
        snackbar.getView().setBackgroundColor(CRITICAL_COLOR);
        if (callback != null) snackbar.addCallback(callback);
        snackbar.show();
        return snackbar;
    }
}

/*
 * Declares the binding for a login error dialog body with two text views, an error code and a
 * message. It also provides static helpers that inflate the layout without a parent. No variables
 * or observed fields exist.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import telefonica.de.blau.R;

public abstract class NovumLoginErrorDialogBodyBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorCode;

    @NonNull
    public final TextView message;

    public NovumLoginErrorDialogBodyBinding(Object _bindingComponent, View _root, TextView errorCode,
            TextView message) {
        // The 0 is the number of observable registration slots this binding reserves.
        super(_bindingComponent, _root, 0);
        this.errorCode = errorCode;
        this.message = message;
    }

    @NonNull
    public static NovumLoginErrorDialogBodyBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the app-wide default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NovumLoginErrorDialogBodyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with a null parent and no attach, so the caller must add the returned root to a
        // container itself.
        return (NovumLoginErrorDialogBodyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.novum_login_error_dialog_body, null, false, component);
    }
}

/*
 * Holds a single text view, inflated from user_account_switcher_max_lines_item, bound to a
 * TextItemViewModel. The inflate overloads load that layout into an optional parent, and the short
 * one uses the default binding component. setViewModel is supplied by the implementation.
 */
package com.elrefen.messenger.databinding;

import OKL.TextItemViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import telefonica.de.blau.R;

public abstract class UserAccountSwitcherMaxLinesItemBinding extends ViewDataBinding {

    @Bindable
    public TextItemViewModel mViewModel;
    @NonNull
    public final TextView text;

    public UserAccountSwitcherMaxLinesItemBinding(Object _bindingComponent, View _root
        , TextView text
    ) {
        // One observable field, which the implementation uses for the view model's text.
        super(_bindingComponent, _root, 1);
        this.text = text;
    }

    @NonNull
    public static UserAccountSwitcherMaxLinesItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserAccountSwitcherMaxLinesItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (UserAccountSwitcherMaxLinesItemBinding) ViewDataBinding.<UserAccountSwitcherMaxLinesItemBinding>inflateInternal(inflater, R.layout.user_account_switcher_max_lines_item, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(@Nullable TextItemViewModel viewModel);
}

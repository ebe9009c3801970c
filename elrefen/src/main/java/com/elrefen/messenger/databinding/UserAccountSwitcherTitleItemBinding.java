/*
 * Declares the title row binding that its implementation fills in: it holds the title TextView and
 * a bindable account switcher view model, and offers inflate helpers that build the binding from
 * the title item layout. Callers inflate it and then call setViewModel.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;

import telefonica.de.blau.R;

public abstract class UserAccountSwitcherTitleItemBinding extends ViewDataBinding {

    @Bindable
    public AccountSwitcherItemViewModel mViewModel;

    public final TextView titleView;

    public UserAccountSwitcherTitleItemBinding(Object _bindingComponent, View _root, TextView titleView) {
        // Zero local observable fields, so the binding never watches the view model for changes of
        // its own.
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
    }

    @NonNull
    public static UserAccountSwitcherTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent, which is null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserAccountSwitcherTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding made for it; the cast relies
        // on that layout producing this binding type.
        return (UserAccountSwitcherTitleItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.user_account_switcher_title_item, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable AccountSwitcherItemViewModel ViewModel);
}

/*
 * Holds the views of the row inflated from user_account_switcher_new_account_item (a container and
 * a label) and the bindable NewAccountItemViewModel. The inflate overloads load that layout into
 * an optional parent, and the short one supplies the default binding component. Storing the view
 * model and scheduling its binding is left to a subclass's setViewModel.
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

import com.elrefen.messenger.multiaccount.ui.viewmodel.NewAccountItemViewModel;

import telefonica.de.blau.R;

public abstract class UserAccountSwitcherNewAccountItemBinding extends ViewDataBinding {

    @Bindable
    public NewAccountItemViewModel mViewModel;
    @NonNull
    public final View container;
    @NonNull
    public final TextView label;

    public UserAccountSwitcherNewAccountItemBinding(Object _bindingComponent, View _root
        , View container, TextView label
    ) {
        // Declares no observable fields for this binding to watch.
        super(_bindingComponent, _root, 0);
        this.container = container;
        this.label = label;
    }

    @NonNull
    public static UserAccountSwitcherNewAccountItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserAccountSwitcherNewAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (UserAccountSwitcherNewAccountItemBinding) ViewDataBinding.<UserAccountSwitcherNewAccountItemBinding>inflateInternal(inflater, R.layout.user_account_switcher_new_account_item, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(@Nullable NewAccountItemViewModel viewModel);
}

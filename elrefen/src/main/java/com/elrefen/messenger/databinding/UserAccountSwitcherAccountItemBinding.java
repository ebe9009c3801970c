/*
 * Holds the views of one account row in the account switcher (indicator, avatar, selection radio
 * button, title and subtitle) together with the bindable UserAccountItemViewModel that the
 * implementation renders into them. The inflate overloads load user_account_switcher_account_item
 * into an optional parent, and the short form uses the default binding component. No getter for
 * the view model is declared here.
 */
package com.elrefen.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.multiaccount.ui.viewmodel.UserAccountItemViewModel;

import telefonica.de.blau.R;

public abstract class UserAccountSwitcherAccountItemBinding extends ViewDataBinding {

    @Bindable
    public UserAccountItemViewModel mViewModel;
    @NonNull
    public final View indicator;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final AppCompatRadioButton selectRadio;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;

    public UserAccountSwitcherAccountItemBinding(Object _bindingComponent, View _root
        , View indicator, ImageView avatar, AppCompatRadioButton selectRadio, TextView subtitle
        , TextView title
    ) {
        // Zero observable fields: the row refreshes only when the view model is replaced or
        // everything is invalidated, not when values inside the model change.
        super(_bindingComponent, _root, 0);
        this.indicator = indicator;
        this.avatar = avatar;
        this.selectRadio = selectRadio;
        this.subtitle = subtitle;
        this.title = title;
    }

    @NonNull
    public static UserAccountSwitcherAccountItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UserAccountSwitcherAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (UserAccountSwitcherAccountItemBinding) ViewDataBinding.<UserAccountSwitcherAccountItemBinding>inflateInternal(inflater, R.layout.user_account_switcher_account_item, parent, attachToParent, bindingComponent);
    }

    public abstract void setViewModel(@Nullable UserAccountItemViewModel viewModel);
}

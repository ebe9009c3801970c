/*
 * Renders the switcher's add-account row. The layout is inflated detached from its parent. bind
 * then sets the item as the binding's view model. That requires the content to be a
 * NewAccountItemViewModel; any other content fails the cast with a ClassCastException.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.databinding.UserAccountSwitcherNewAccountItemBinding;
import com.elrefen.messenger.multiaccount.ui.viewmodel.NewAccountItemViewModel;
import com.elrefen.ui.utils.databinding.BindableRenderer;

/**
 * Renders the switcher's row that adds an account, from a NewAccountItemViewModel.
 */
public class NewAccountRenderer extends BindableRenderer {
    @Override
    public final ViewDataBinding getViewDataBind(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return UserAccountSwitcherNewAccountItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public final void bind() {
        ((UserAccountSwitcherNewAccountItemBinding) viewBinding).setViewModel((NewAccountItemViewModel) getContent());
    }
}

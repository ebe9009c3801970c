/*
 * Renders a switcher item with the title layout. getViewDataBind inflates the binding without
 * attaching it to the parent. bind then hands the item's content to that binding as its view
 * model. bind needs the content to be an AccountSwitcherItemViewModel and viewBinding to be the
 * inflated title binding; any other type fails the cast.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.databinding.UserAccountSwitcherTitleItemBinding;
import com.elrefen.messenger.multiaccount.ui.viewmodel.AccountSwitcherItemViewModel;
import com.elrefen.ui.utils.databinding.BindableRenderer;

/**
 * Renders the switcher's closed state: the current account's name, whatever the item
 * (UserAccountSwitcherRendererBuilder outside the drop-down).
 */
public class CurrentUserAccountTitleRenderer extends BindableRenderer {
    @Override
    public final ViewDataBinding getViewDataBind(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return UserAccountSwitcherTitleItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    @Override
    public final void bind() {
        ((UserAccountSwitcherTitleItemBinding) viewBinding).setViewModel((AccountSwitcherItemViewModel) getContent());
    }
}

/*
 * Inflates the max-lines item layout of the account switcher and binds the item's
 * TextItemViewModel to it.
 */
package com.elrefen.messenger.multiaccount.ui.renderer;

import OKL.TextItemViewModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.databinding.UserAccountSwitcherMaxLinesItemBinding;
import com.elrefen.ui.utils.databinding.BindableRenderer;

public class MaxAccountsRenderer extends BindableRenderer {
    @Override
    public final ViewDataBinding getViewDataBind(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return UserAccountSwitcherMaxLinesItemBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Casts the content to TextItemViewModel, so only such items may reach this renderer. The
     * switcher builder routes that class here.
     */
    @Override
    public final void bind() {
        ((UserAccountSwitcherMaxLinesItemBinding) viewBinding).setViewModel((TextItemViewModel) getContent());
    }
}

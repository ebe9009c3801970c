package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elrefen.messenger.settingsdetail.ui.viewmodel.DeviceSessionViewModel;

/** The variable of manage_session_item, as its generated Impl takes it. */
public abstract class ManageSessionItemBinding extends ViewDataBinding {

    @Nullable
    protected DeviceSessionViewModel mViewModel;

    protected ManageSessionItemBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }

    public abstract void setViewModel(@Nullable DeviceSessionViewModel viewModel);
}

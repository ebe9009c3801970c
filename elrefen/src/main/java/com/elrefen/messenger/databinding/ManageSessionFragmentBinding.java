package com.elrefen.messenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrefen.messenger.settingsdetail.ui.adapter.DeviceSessionViewModelAdapter;
import com.elrefen.messenger.settingsdetail.ui.viewmodel.ManageSessionViewModel;
import com.elrefen.ui.common.component.feedback.ProgressoBar;

/** The views and variables of manage_session_fragment, as its generated Impl takes them. */
public abstract class ManageSessionFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ManageSessionItemBinding sessionItem;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final com.lordalin.mistica.button.Button retryButton;

    @NonNull
    public final TextView errorText;

    @NonNull
    public final ProgressoBar loadingIndicator;

    @NonNull
    public final RecyclerView otherDevicesList;

    @Nullable
    protected DeviceSessionViewModelAdapter mAdapter;

    @Nullable
    protected ManageSessionViewModel mViewModel;

    protected ManageSessionFragmentBinding(Object _bindingComponent, View _root, ManageSessionItemBinding sessionItem,
            TextView emptyText, com.lordalin.mistica.button.Button retryButton, TextView errorText,
            ProgressoBar loadingIndicator, RecyclerView otherDevicesList) {
        // Seven observables: the view model's five fields, the view model and the included row.
        super(_bindingComponent, _root, 7);
        this.sessionItem = sessionItem;
        this.emptyText = emptyText;
        this.retryButton = retryButton;
        this.errorText = errorText;
        this.loadingIndicator = loadingIndicator;
        this.otherDevicesList = otherDevicesList;
    }

    public abstract void setAdapter(@Nullable DeviceSessionViewModelAdapter adapter);

    public abstract void setViewModel(@Nullable ManageSessionViewModel viewModel);
}

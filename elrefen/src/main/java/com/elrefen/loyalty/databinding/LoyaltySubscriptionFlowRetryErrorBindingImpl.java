/*
 * Binds the retry error layout to the flow's view model: the container shows only while the status
 * LiveData holds a retry error, the button takes its text from the view model, and a click goes to
 * onRetry. A single dirty flag, guarded by this instance's lock, marks that a rebind is due.
 * Setting the view model, invalidateAll and any change of the observed status set the flag, and
 * executeBindings clears it before it reads the model.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Shows its part of the flow screen while the flow's status is the one it stands for. */
public class LoyaltySubscriptionFlowRetryErrorBindingImpl extends LoyaltySubscriptionFlowRetryErrorBinding {
    /**
     * Starts true so the first binding pass runs even if no view model is ever set.
     */
    private boolean mDirty = true;

    public LoyaltySubscriptionFlowRetryErrorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 2 views from root; the private constructor casts index 0 to the
        // container and index 1 to the button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private LoyaltySubscriptionFlowRetryErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.LinearLayout) bindings[0], (android.widget.Button) bindings[1]);
        this.retryErrorContainer.setTag(null);
        this.retryButton.setTag(null);
        // mViewModel is read at click time, so a model set later is used, and a click before any
        // model is set does nothing.
        this.retryButton.setOnClickListener(view -> {
            if (mViewModel != null) mViewModel.onRetry();
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 6 is taken as the view model; any other id returns false, telling the
        // caller the variable was not accepted here.
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Checking and clearing under the lock means a change arriving after this point sets
            // the flag again and gets its own pass.
            if (!mDirty) return;
            mDirty = false;
        }
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel.Status> status = viewModel != null ? viewModel.getStatus() : null;
        // Registering on each pass keeps slot 0 pointed at the current model's status, so its
        // changes come back through onFieldChange.
        updateLiveDataRegistration(0, status);
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel.Status value = status != null ? status.getValue() : null;
        // False when the model, the status or its value is null, so the container stays hidden
        // until a retry error arrives.
        com.elrefen.commons.ui.databind.BindingAdaptersKt.setGoneUnlessWithAnimation(this.retryErrorContainer, value != null && value.isRetryError());
        // Text is set only while a model exists; clearing the model leaves the button's last text.
        if (viewModel != null) this.retryButton.setText(viewModel.getRetryButtonText());
    }
}

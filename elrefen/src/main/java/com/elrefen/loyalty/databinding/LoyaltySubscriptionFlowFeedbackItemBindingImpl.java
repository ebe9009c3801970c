/*
 * Fills a feedback page from its view model and routes the two button clicks back to it. Setting
 * the view model, or a change of the first button's loading flag, marks the binding dirty. The
 * next pass then writes the texts and disables the first button while loading. It hides the second
 * button when that button has no text.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** The feedback page: title, text and the view model's one or two buttons. */
public class LoyaltySubscriptionFlowFeedbackItemBindingImpl extends LoyaltySubscriptionFlowFeedbackItemBinding {
    /**
     * Starts true so the first pass fills the page.
     */
    private boolean mDirty = true;

    public LoyaltySubscriptionFlowFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0, then title, subtitle, first and second button at 1 to 4,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private LoyaltySubscriptionFlowFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2],
                (android.widget.Button) bindings[3], (android.widget.Button) bindings[4]);
        ((View) bindings[0]).setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        // The listeners read mViewModel when clicked, so a later setViewModel takes effect without
        // rewiring; with no view model a click does nothing.
        this.firstButton.setOnClickListener(view -> {
            if (mViewModel != null) mViewModel.onFirstButtonClicked();
        });
        this.secondButton.setOnClickListener(view -> {
            if (mViewModel != null) mViewModel.onSecondButtonClicked();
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
        // Returning true requests a rebind after the loading flag changes.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Skips the pass when nothing changed since the last one.
            if (!mDirty) return;
            mDirty = false;
        }
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.feedback.SubscriptionFeedbackViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean loading = viewModel != null ? viewModel.isFirstButtonLoading() : null;
        // Registered before the null check, so clearing the view model also drops the previous
        // flag's listener.
        updateRegistration(0, loading);
        // With no view model the views keep whatever they last showed.
        if (viewModel == null) return;
        this.title.setText(viewModel.getTitle());
        this.subtitle.setText(viewModel.getSubtitle());
        this.firstButton.setText(viewModel.getFirstButtonText());
        // A true loading flag gives setEnabled(false); when it turns false the next pass enables
        // the button again.
        this.firstButton.setEnabled(!loading.get());
        this.secondButton.setText(viewModel.getSecondButtonText());
        // An empty second text hides the button with GONE, so it takes no space; "" gives GONE,
        // any non-empty text VISIBLE.
        this.secondButton.setVisibility(viewModel.getSecondButtonText().isEmpty() ? View.GONE : View.VISIBLE);
    }
}

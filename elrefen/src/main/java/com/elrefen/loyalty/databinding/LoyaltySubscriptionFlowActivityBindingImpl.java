/*
 * Binds the flow screen's root layout, whose one container holds five included layouts, and hands
 * a single flow view model to all of them. The screen binds no expressions of its own; the
 * included bindings read the view model. This class keeps a dirty flag and forwards the view model
 * and lifecycle owner. On rebind it clears its flag and runs each included binding in turn.
 * Pending work is reported while this flag or any included binding is dirty.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import telefonica.de.blau.R;

/** The flow screen: each of its parts, included, takes the flow's view model. */
public class LoyaltySubscriptionFlowActivityBindingImpl extends LoyaltySubscriptionFlowActivityBinding {
    /**
     * Starts true so the first pass after construction runs every part; invalidateAll and field
     * changes set it, executeBindings clears it.
     */
    private boolean mDirty = true;

    /**
     * Sized to the seven slots mapBindings fills: slot 0 is the root, slot 1 the container of the
     * includes, slots 2 to 6 the included bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);

    static {
        // The five layouts sit in the view at slot 1, in the order of slots 2 to 6 and of the
        // layout ids; the constructor casts each slot to its binding type, so the three arrays
        // must stay aligned.
        sIncludes.setIncludes(1,
            new String[] {"loyalty_subscription_flow_loading", "loyalty_subscription_flow_final_error",
                "loyalty_subscription_flow_retry_error", "loyalty_subscription_flow_content", "loyalty_subscription_flow_feedback"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.loyalty_subscription_flow_loading, R.layout.loyalty_subscription_flow_final_error,
                R.layout.loyalty_subscription_flow_retry_error, R.layout.loyalty_subscription_flow_content,
                R.layout.loyalty_subscription_flow_feedback});
    }

    public LoyaltySubscriptionFlowActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
    }

    private LoyaltySubscriptionFlowActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoyaltySubscriptionFlowLoadingBinding) bindings[2], (LoyaltySubscriptionFlowFinalErrorBinding) bindings[3],
                (LoyaltySubscriptionFlowRetryErrorBinding) bindings[4], (LoyaltySubscriptionFlowContentBinding) bindings[5],
                (LoyaltySubscriptionFlowFeedbackBinding) bindings[6]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Routes each part's rebind requests through this binding, so a change in any part
        // schedules one pass for the whole screen.
        for (ViewDataBinding included : included()) setContainedBinding(included);
        setRootTag(root);
        invalidateAll();
    }

    private ViewDataBinding[] included() {
        // Builds a new array on each call, in slot order; the fields are final, so it holds the
        // same five bindings every time.
        return new ViewDataBinding[] {loading, finalError, retryError, content, feedback};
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
            if (mDirty) return true;
        }
        // A dirty part counts even when this flag is clear.
        for (ViewDataBinding included : included()) if (included.hasPendingBindings()) return true;
        return false;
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
        // Id 6 is mapped to the view model here; any other id returns false, telling the caller
        // the variable is unused.
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.LoyaltySubscriptionFlowViewModel viewModel) {
        this.mViewModel = viewModel;
        // Every part gets the same view model and invalidates itself; invalidateAll below
        // schedules the screen's pass.
        loading.setViewModel(viewModel);
        finalError.setViewModel(viewModel);
        retryError.setViewModel(viewModel);
        content.setViewModel(viewModel);
        feedback.setViewModel(viewModel);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The parts register LiveData, which only delivers changes once a lifecycle owner is set.
        for (ViewDataBinding included : included()) included.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared before the parts run, so a change arriving meanwhile marks the screen dirty
            // again.
            mDirty = false;
        }
        for (ViewDataBinding included : included()) executeBindingsOn(included);
    }
}

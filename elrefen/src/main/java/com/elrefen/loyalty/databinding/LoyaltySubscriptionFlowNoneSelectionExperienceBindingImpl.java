/*
 * Wraps the personal data step for a flow without prize selection and forwards everything to it.
 * The view model and lifecycle owner set here are passed on to the step. A rebind clears this
 * binding's flag and runs the step's pending bindings. Pending work is reported while either one
 * is dirty.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import telefonica.de.blau.R;

/** The personal data step alone, for a flow without prize selection. */
public class LoyaltySubscriptionFlowNoneSelectionExperienceBindingImpl extends LoyaltySubscriptionFlowNoneSelectionExperienceBinding {
    private boolean mDirty = true;

    /**
     * Two slots: the root at 0 and the included step's binding at 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);

    static {
        // The step's layout is included directly in the root view, its binding landing in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"loyalty_subscription_flow_experience_personal_data_step"},
            new int[] {1},
            new int[] {R.layout.loyalty_subscription_flow_experience_personal_data_step});
    }

    public LoyaltySubscriptionFlowNoneSelectionExperienceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }

    private LoyaltySubscriptionFlowNoneSelectionExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LoyaltySubscriptionFlowExperiencePersonalDataStepBinding) bindings[1]);
        ((View) bindings[0]).setTag(null);
        // Routes the step's rebind requests through this binding.
        setContainedBinding(personalDataStep);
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
            if (mDirty) {
                return true;
            }
        }
        // The step's own pending work counts even when this flag is clear.
        return personalDataStep.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirty = true;
        }
        // No observables are registered here; returning true still requests a rebind if one
        // reports a change.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.NoneSelectionExperienceSubscriptionFlowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.NoneSelectionExperienceSubscriptionFlowViewModel viewModel) {
        this.mViewModel = viewModel;
        // Accepted because this view model is also an experience view model, the type the step
        // takes.
        personalDataStep.setViewModel(viewModel);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The step needs the owner for any LiveData it observes.
        personalDataStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a change during the step's pass marks this binding dirty again.
            mDirty = false;
        }
        executeBindingsOn(personalDataStep);
    }
}

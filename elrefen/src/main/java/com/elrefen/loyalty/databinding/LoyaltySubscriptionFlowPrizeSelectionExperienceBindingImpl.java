/*
 * Binds the two steps of the prize selection flow and switches the animator between them. Setting
 * the view model passes it to both steps and marks this binding dirty; a change of the view
 * model's step field does the same through slot 0. Each pass first moves the animator to the
 * step's index when it differs from the displayed child. It then runs the pending bindings of the
 * prize selection step and the personal data step, in that order.
 */
package com.elrefen.loyalty.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import telefonica.de.blau.R;

/** The two steps of a prize selection flow, the step shown following the view model's. */
public class LoyaltySubscriptionFlowPrizeSelectionExperienceBindingImpl extends LoyaltySubscriptionFlowPrizeSelectionExperienceBinding {
    private boolean mDirty = true;

    /**
     * Three slots: the animator at 0, which is the root, and the two steps at 1 and 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);

    static {
        // Both steps are included in the animator at slot 0, in the order of slots 1 and 2 and of
        // the layout ids.
        sIncludes.setIncludes(0,
            new String[] {"loyalty_subscription_flow_experience_prize_selection_step", "loyalty_subscription_flow_experience_personal_data_step"},
            new int[] {1, 2},
            new int[] {R.layout.loyalty_subscription_flow_experience_prize_selection_step,
                R.layout.loyalty_subscription_flow_experience_personal_data_step});
    }

    public LoyaltySubscriptionFlowPrizeSelectionExperienceBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }

    private LoyaltySubscriptionFlowPrizeSelectionExperienceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (android.widget.ViewAnimator) bindings[0],
                (LoyaltySubscriptionFlowExperiencePrizeSelectionStepBinding) bindings[1],
                (LoyaltySubscriptionFlowExperiencePersonalDataStepBinding) bindings[2]);
        this.stepAnimator.setTag(null);
        // Routes both steps' rebind requests through this binding.
        setContainedBinding(prizeSelectionStep);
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
            if (mDirty) return true;
        }
        // Pending work in either step counts even when this flag is clear.
        return prizeSelectionStep.hasPendingBindings() || personalDataStep.hasPendingBindings();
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
        if (6 == variableId) {
            setViewModel((com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel viewModel) {
        this.mViewModel = viewModel;
        // Both steps get the same view model, whichever step is displayed.
        prizeSelectionStep.setViewModel(viewModel);
        personalDataStep.setViewModel(viewModel);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        prizeSelectionStep.setLifecycleOwner(lifecycleOwner);
        personalDataStep.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirty = false;
        }
        com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel viewModel = mViewModel;
        com.elrefen.ui.utils.databinding.NonNullObservableField<com.elrefen.loyalty.subscriptionflow.ui.viewmodel.SelectionExperienceSubscriptionFlowViewModel.Step> step = viewModel != null ? viewModel.getStep() : null;
        // Registered on every pass, so a new view model's step field replaces the old one and a
        // null view model drops it; a step change then marks this binding dirty through
        // onFieldChange.
        updateRegistration(0, step);
        // Switches only when the index differs: with child 0 shown, a step of value 1 sends 1 to
        // the adapter, while a step of value 0 leaves the animator alone; with no view model
        // nothing changes.
        if (step != null && this.stepAnimator.getDisplayedChild() != step.get().getValue()) {
            com.elrefen.loyalty.subscriptionflow.ui.view.BindingAdaptersKt.setDisplayedChildIndex(this.stepAnimator, step.get().getValue());
        }
        // Both steps are bound on every pass, including the one not displayed.
        executeBindingsOn(prizeSelectionStep);
        executeBindingsOn(personalDataStep);
    }
}

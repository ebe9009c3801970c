/*
 * Binds the eSIM flow activity layout, a LinearLayout root with a FrameLayout that includes two
 * child layouts, content and feedback, each with its own binding. The single variable, an
 * EsimFlowViewModel, is pushed down to both children whenever it changes or the binding is
 * invalidated, and lifecycle owner, invalidation and pending-binding checks are forwarded to them
 * as well. Dirty state is a bit mask in mDirtyFlags: 0x1 marks a new view model and 0x2 a full
 * invalidation. executeBindings clears the mask and then runs the children's pending bindings in
 * the same pass.
 */
package com.elrefen.esim.databinding;

import telefonica.de.blau.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class EsimFlowActivityBindingImpl extends EsimFlowActivityBinding {

    /**
     * Describes 4 bound views: inside the view at index 1, the two named layouts are included and
     * their bindings go to slots 2 and 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        sIncludes.setIncludes(1, 
            new String[] {"esim_flow_content", "esim_flow_feedback"},
            new int[] {2, 3},
            new int[] {R.layout.esim_flow_content,
                R.layout.esim_flow_feedback});
    }

    public final EsimFlowContentBinding esimFlowContent;
    public final EsimFlowFeedbackBinding esimFlowFeedback;

    public EsimFlowActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills a 4-slot array: 0 the LinearLayout, 1 the
        // FrameLayout, 2 and 3 the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, null));
    }
    private EsimFlowActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((LinearLayout) bindings[0]).setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        // setContainedBinding links each child to this binding, so a rebind a child requests goes
        // through this parent.
        this.esimFlowContent = (com.elrefen.esim.databinding.EsimFlowContentBinding) bindings[2];
        setContainedBinding(this.esimFlowContent);
        this.esimFlowFeedback = (com.elrefen.esim.databinding.EsimFlowFeedbackBinding) bindings[3];
        setContainedBinding(this.esimFlowFeedback);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first pass pushes the view model to the children
        // even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces a pending 0x1 bit, but 0x2 still passes the 0x3 test
                // in executeBindings, so the view model is pushed anyway.
                this.mDirtyFlags = 0x2L;
        }
        esimFlowContent.invalidateAll();
        esimFlowFeedback.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are read under the lock; the children are asked outside it, and a pending
            // child rebind also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (esimFlowContent.hasPendingBindings()) {
            return true;
        }
        if (esimFlowFeedback.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 6 is the one this binding notifies for viewModel; any other id is ignored and
        // reported as unset by returning false.
        if (6 == variableId) {
            setViewModel((com.elrefen.esim.ui.EsimFlowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.elrefen.esim.ui.EsimFlowViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR keeps a pending full invalidation (0x2) intact.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        esimFlowContent.setLifecycleOwner(lifecycleOwner);
        esimFlowFeedback.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding registers no observables; the status LiveData is watched by the children,
        // so a field change never dirties this one.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The mask is copied and cleared under the lock, so a change during binding sets fresh
        // bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.elrefen.esim.ui.EsimFlowViewModel viewModel = this.viewModel;
        // Example: after only setViewModel the mask is 0x1, and 0x1 & 0x3 is nonzero, so both
        // children get the new view model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.esimFlowContent.setViewModel(viewModel);
            this.esimFlowFeedback.setViewModel(viewModel);
        }
        // Runs the children's pending work now rather than waiting for their own scheduled
        // rebinds.
        executeBindingsOn(esimFlowContent);
        executeBindingsOn(esimFlowFeedback);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x2.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

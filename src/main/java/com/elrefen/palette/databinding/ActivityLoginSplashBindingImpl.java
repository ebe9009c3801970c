/*
 * Binds the login splash layout, which declares no variables. bindings[0] becomes rootLayout, and
 * the header logo is given slot 1. mDirtyFlags holds one dirty bit: invalidateAll sets it and
 * requests a rebind, and executeBindings only clears it because there is nothing to bind.
 */
package com.elrefen.palette.databinding;

import shared.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityLoginSplashBindingImpl extends ActivityLoginSplashBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.header_logo, 1);
    }

    /**
     * It starts at -1, with all bits set, so hasPendingBindings reports true before the
     * constructor's invalidateAll narrows the value to 1.
     */
    public long mDirtyFlags = -1L;

    public ActivityLoginSplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 2 slots: index 0 holds the root FrameLayout, and index 1
        // holds the header logo listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityLoginSplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
        );

        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every variable id is reported as accepted and
        // nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

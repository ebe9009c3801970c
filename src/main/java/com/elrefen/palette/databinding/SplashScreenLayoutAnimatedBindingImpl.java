/*
 * Binds the animated splash layout, which declares no variables. The root FrameLayout is not kept
 * in a field; only its tag is cleared. The animated icon is given slot 1. invalidateAll sets the
 * single dirty bit and requests a rebind, and executeBindings only clears that bit.
 */
package com.elrefen.palette.databinding;

import shared.ViewIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SplashScreenLayoutAnimatedBindingImpl extends SplashScreenLayoutAnimatedBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.splashscreen_imageview_animated_icon, 1);
    }

    /**
     * The initial -1 makes hasPendingBindings true until the constructor's invalidateAll sets the
     * value to 1 and the first executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    public SplashScreenLayoutAnimatedBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 2 slots: 0 for the root and 1 for the animated icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SplashScreenLayoutAnimatedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);

        ((FrameLayout) bindings[0]).setTag(null);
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout has no observable fields, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}

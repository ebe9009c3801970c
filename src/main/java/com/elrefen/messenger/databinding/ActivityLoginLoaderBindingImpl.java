/*
 * Binds the login loader layout, whose only mapped view is the root RelativeLayout. The view model
 * variable is accepted but used by no binding, so each pass just clears the dirty flag.
 */
package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityLoginLoaderBindingImpl extends ActivityLoginLoaderBinding {

        public long mDirtyFlags = -1L;

    public ActivityLoginLoaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActivityLoginLoaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value is enough for hasPendingBindings to report true until
                // executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is claimed and forwarded even though setViewModel keeps nothing, so setVariable
        // returns true for it.
        if (6 == variableId) {
            setViewModel((com.elrefen.messenger.global.novum.ui.viewmodel.LoginLoaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The argument is discarded: no field is stored, no flag is set and no rebind is requested, so
     * calls to this method do not change the views.
     */
    public void setViewModel(@Nullable com.elrefen.messenger.global.novum.ui.viewmodel.LoginLoaderViewModel ViewModel) {
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}

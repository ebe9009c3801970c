/*
 * Binds one DetailSection.Datasheet to a title TextView, in a layout that has a root array rather
 * than a single root view; the superclass is given the first root. setViewModel stores the value
 * in the datasheet field, flags it and asks for a rebind. executeBindings then copies the
 * datasheet's title into titleView.
 */
package com.elrefen.explore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ExploreDetailDatasheetBindingImpl extends ExploreDetailDatasheetBinding {

    public ExploreDetailDatasheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills one slot here, which holds the title TextView.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, null));
    }
    private ExploreDetailDatasheetBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (TextView) bindings[0]
            );
        this.titleView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 6 is the binding id of the viewModel variable
        if (6 == variableId) {
            setViewModel((com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet) variable);
        }
        else {
            // Unknown ids return false, so the caller knows the variable is not part of this
            // layout. A non-null value of the wrong type for id 6 fails the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet ViewModel) {
        this.datasheet = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed here, so no change reaches a rebind through this path.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under the lock keeps any change made during binding
            // for the next pass.
            mDirtyFlags = 0;
        }
        com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet datasheet = this.datasheet;
        java.lang.String datasheetTitle = null;

        // Either flag passes the 0x3 mask, 0x1 after setViewModel or 0x2 after invalidateAll, and
        // rebinds the title. With a null datasheet, the title passed on is null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (datasheet != null) {
                    // read datasheet.title
                    datasheetTitle = datasheet.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, datasheetTitle);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): datasheet
        flag 1 (0x2L): null
    flag mapping end*/
}

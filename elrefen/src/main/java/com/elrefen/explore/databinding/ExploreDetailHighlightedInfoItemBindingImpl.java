/*
 * Binds one DetailSection.HighlightedInfo.Item to a title TextView and a value TextView inside a
 * LinearLayout root. Setting the item sets flag 0x1 and requests a rebind. executeBindings then
 * reads the title and value together and passes them on, or passes null for both when no item is
 * set.
 */
package com.elrefen.explore.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ExploreDetailHighlightedInfoItemBindingImpl extends ExploreDetailHighlightedInfoItemBinding {

    public ExploreDetailHighlightedInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root LinearLayout, 1 is titleView and 2 is valueView.
        // The superclass takes slots 1 and 2 in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private ExploreDetailHighlightedInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.valueView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is the full-rebind flag. It replaces earlier flags rather than adding to
                // them.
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
            // A non-null value that is not a HighlightedInfo.Item fails this cast. Ids other than
            // 6 return false instead.
            setViewModel((com.elrefen.explore.detail.ui.viewmodel.DetailSection.HighlightedInfo.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.DetailSection.HighlightedInfo.Item ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            // The flag is set before requestRebind so the scheduled pass sees the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared in one locked step, so an item set while binding runs
            // leaves new flags for the next pass.
            mDirtyFlags = 0;
        }
        com.elrefen.explore.detail.ui.viewmodel.DetailSection.HighlightedInfo.Item item = this.item;
        java.lang.String itemTitle = null;
        java.lang.String itemValue = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.value
                    itemValue = item.getValue();
                }
        }
        // Either flag passes the 0x3 mask, so both views are always set together.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, itemValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

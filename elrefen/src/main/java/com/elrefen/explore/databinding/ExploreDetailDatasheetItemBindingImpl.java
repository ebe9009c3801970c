/*
 * Binds one DetailSection.Datasheet.Item to two TextViews, title and text, in a layout with a root
 * array whose first entry goes to the superclass. Setting the item flags it and requests a rebind.
 * executeBindings then reads both strings from the item and sets them, and leaves both null when
 * no item is set.
 */
package com.elrefen.explore.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ExploreDetailDatasheetItemBindingImpl extends ExploreDetailDatasheetItemBinding {

    public ExploreDetailDatasheetItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // There are two slots: 0 for titleView and 1 for textView, in the order the superclass
        // expects them.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, null, null));
    }
    private ExploreDetailDatasheetItemBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0]
            , (TextView) bindings[0]
            , (TextView) bindings[1]
            );
        this.titleView.setTag(null);
        this.textView.setTag(null);
        setRootTag(roots);
        // This sets the full-rebind flag, so the first pass fills both views even before an item
        // is set.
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
            setViewModel((com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet.Item) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet.Item ViewModel) {
        this.item = ViewModel;
        synchronized(this) {
            // 0x1 marks the item as changed. It is set before requestRebind so the scheduled pass
            // picks it up.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are taken and cleared in one locked step, so an item set during binding
            // triggers another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.elrefen.explore.detail.ui.viewmodel.DetailSection.Datasheet.Item item = this.item;
        java.lang.String itemText = null;
        java.lang.String itemTitle = null;

        // The 0x3 mask lets an item change (0x1) or a full rebind (0x2) update both views
        // together; neither text can update alone.
        if ((dirtyFlags & 0x3L) != 0) {


                if (item != null) {
                    // read item.text
                    itemText = item.getText();
                    // read item.title
                    itemTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, itemText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}

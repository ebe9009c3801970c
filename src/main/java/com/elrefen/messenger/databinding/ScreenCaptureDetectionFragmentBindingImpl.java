/*
 * Builds the screen-capture detection binding by resolving the root layout and three id-mapped
 * views into a four-slot array. Only the list row is passed to the superclass as a field. With no
 * variables or observers, a binding run only clears the single dirty bit, and setVariable returns
 * true for any id.
 */
package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import telefonica.de.blau.R;

public class ScreenCaptureDetectionFragmentBindingImpl extends ScreenCaptureDetectionFragmentBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The title (slot 1) and explanation (slot 3) are resolved but kept in no field; only slot
        // 2, the list row, is exposed.
        sViewsWithIds.put(R.id.screen_capture_detection_title, 1);
        sViewsWithIds.put(R.id.screenCaptureDetectionRow, 2);
        sViewsWithIds.put(R.id.screen_capture_detection_explanation, 3);
    }

    public ScreenCaptureDetectionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root in slot 0 and the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ScreenCaptureDetectionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the list row, matching its entry in sViewsWithIds.
        super(bindingComponent, root
            , (com.lordalin.mistica.list.ListRowView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x1 is the only flag.
            mDirtyFlags = 0x1L;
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
            // Returns true for any id while keeping nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No bound values exist, so the run only clears the pending bit.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

/*
 * Builds the live chat screen binding by resolving four views into slots and passing them to the
 * superclass. The root layout is slot 0, and the chat host, loading view and error view are found
 * by id in slots 1 to 3. It has no variables or observed fields, so a binding run only clears the
 * single dirty bit. setVariable returns true for any id without storing a value.
 */
package com.elrefen.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import telefonica.de.blau.R;

public class ScreenChatLivePersonBindingImpl extends ScreenChatLivePersonBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the indices read in the private constructor: host 1,
        // loading 2, error 3.
        sViewsWithIds.put(R.id.live_person_chat_host, 1);
        sViewsWithIds.put(R.id.loading_view, 2);
        sViewsWithIds.put(R.id.error_view, 3);
    }

    public ScreenChatLivePersonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 4 covers the root in slot 0 plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ScreenChatLivePersonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are handed over as 3, 1, 2, 0 to follow the superclass order of error view, chat
        // host, loading view, root layout.
        super(bindingComponent, root
            , (com.lordalin.mistica.feedback.screen.view.FeedbackScreenView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (com.elrefen.ui.common.component.feedback.ProgressoBar) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // The root layout field is the same view as slot 0, so clearing its tag removes the marker
        // mapBindings used.
        this.rootLayout.setTag(null);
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
            // Accepts any variable id while storing nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No bound values exist; the run only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

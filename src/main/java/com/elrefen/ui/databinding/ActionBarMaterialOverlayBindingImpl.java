/*
 * Data binding that keeps the title of a toolbar in step with a ToolBarViewModel. Changes are
 * recorded as bits in mDirtyFlags under a lock. Bit 0x1 marks a change in the title field, 0x2 a
 * new view model, and 0x4 a full invalidation. requestRebind then schedules executeBindings, which
 * takes a snapshot of the flags, clears them, reads viewModel.title, re-registers an observer on
 * that field and pushes the value to the toolbar.
 */
package com.elrefen.ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;

import com.elrefen.ui.common.component.toolbar.viewmodel.ToolBarViewModel;

public class ActionBarMaterialOverlayBindingImpl extends ActionBarMaterialOverlayBinding  {

    public ActionBarMaterialOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings is told the layout holds one bound view, and that view ends up at index 0,
        // which the private constructor casts to the Toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private ActionBarMaterialOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Toolbar) bindings[0]
            );
        this.toolbar.setTag(null);
        setRootTag(root);
        // Forces a first rebind, so the toolbar title is set even if no view model is ever
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, so any pending bits are replaced by the invalidate-all
                // bit alone. The field's all-ones starting value is also cut back to 0x4 here when
                // the constructor calls this method.
                mDirtyFlags = 0x4L;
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
        // 6 is the generated id of the viewModel variable, so it must match the id passed to
        // notifyPropertyChanged in setViewModel. Any other id returns false so the caller knows
        // the variable is not part of this layout.
        if (6 == variableId) {
            setViewModel((ToolBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ToolBarViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the view-model bit. Because executeBindings tests the whole 0x7 mask,
            // this alone is enough to re-read the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        // fieldId 0 stands for a change of the whole ObservableField value, which is the only
        // change that dirties the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ToolBarViewModel viewModel = mViewModel;
        String viewModelTitleGet = null;
        ObservableField<String> viewModelTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.title
                viewModelTitle = viewModel.getTitle();
            }
            // Registering slot 0 on every pass moves the observer to the current title field.
            // Changes to it then reach onFieldChange with localFieldId 0, and passing null drops
            // the old observer.
            updateRegistration(0, viewModelTitle);


            if (viewModelTitle != null) {
                // read viewModel.title.get()
                viewModelTitleGet = viewModelTitle.get();
            }
        }
        // Any of the three bits sets the title. For example, after setViewModel the flags are 0x2,
        // and 0x2 & 0x7 is not zero. A null view model or a null title field leaves
        // viewModelTitleGet null, so the toolbar title is cleared.
        if ((dirtyFlags & 0x7L) != 0) {

            this.toolbar.setTitle(viewModelTitleGet);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then narrows it to 0x4. Every
     * read and write happens inside synchronized(this).
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}

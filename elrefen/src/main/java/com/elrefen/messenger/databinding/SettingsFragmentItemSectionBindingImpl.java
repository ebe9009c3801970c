/*
 * Keeps a section header's title in step with the view model's observable categoryTitle. A change
 * of that observable, setViewModel and invalidateAll set bits 0x1, 0x2 and 0x4 in mDirtyFlags and
 * request a rebind. executeBindings then takes the bits, re-registers the observable and writes
 * its current value to the title view. Any one of the bits leads to the same single update,
 * because the title is the only bound value.
 */
package com.elrefen.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lordalin.mistica.title.TitleView;
import com.elrefen.messenger.settings.ui.viewmodel.SectionItemViewModel;

import telefonica.de.blau.R;

public class SettingsFragmentItemSectionBindingImpl extends SettingsFragmentItemSectionBinding {

    /**
     * Lets mapBindings place the tooltip base view in slot 2; the constructor takes the container
     * from slot 0 and the title from slot 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tooltip_base_view, 2);
    }

    public SettingsFragmentItemSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private SettingsFragmentItemSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TitleView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (View) bindings[2]
            );
        this.titleView.setTag(null);
        this.sectionView.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Accepts only variable id 6, cast to SectionItemViewModel; other ids return false.
        if (6 == variableId) {
            setViewModel((SectionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SectionItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // viewModel.categoryTitle changed
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so bits set by a concurrent change are kept
        // for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCategoryTitleGet = null;
        ObservableField<String> viewModelCategoryTitle = null;
        SectionItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.categoryTitle
                    viewModelCategoryTitle = viewModel.getCategoryTitle();
                }
                // Registering null when there is no view model removes the listener on the
                // previous model's title, so that title no longer triggers rebinds.
                updateRegistration(0, viewModelCategoryTitle);


                if (viewModelCategoryTitle != null) {
                    // read viewModel.categoryTitle.get()
                    viewModelCategoryTitleGet = viewModelCategoryTitle.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The title becomes null when the view model or its observable is null, or when the
            // observable holds null.
            this.titleView.setTitle(viewModelCategoryTitleGet);
        }
    }
    // bit set of the bindings that still have to be evaluated
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Keeps the footer row's two text views in step with a FooterItemViewModel. The version text
 * follows getVersionInfo. The changeset hash view takes its text from getChangesetHash and its
 * visibility from shouldShowChangesetHash. setViewModel and the observer callbacks in
 * onFieldChange only set bits in mDirtyFlags and request a rebind. executeBindings then reads and
 * clears those bits. For each observable whose mask matches, it re-registers that observable,
 * reads its value and updates the matching view. A null view model or null observable leaves the
 * default null text or false flag in place.
 */
package com.elrefen.messenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.flexbox.FlexboxLayout;
import com.elrefen.messenger.settings.ui.viewmodel.FooterItemViewModel;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

public class SettingsFragmentItemFooterBindingImpl extends SettingsFragmentItemFooterBinding  {

    // bit 0: hash visibility changed, bit 1: version changed, bit 2: hash changed,
    // bit 3: view model set, bit 4: full rebind
    public long mDirtyFlags = -1L;

    public SettingsFragmentItemFooterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root layout, 1 the version text and 2 the changeset
        // hash. No views are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SettingsFragmentItemFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.changesetHashView.setTag(null);
        ((FlexboxLayout) bindings[0]).setTag(null);
        this.versionInfoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of all three masks (0x19, 0x1a and 0x1c), so this bit alone
                // makes every observable be re-read.
                mDirtyFlags = 0x10L;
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
        if (6 == variableId) {
            setViewModel((FooterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FooterItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new view model re-registers all three observables.
            // For example, 0x8 & 0x1a = 0x8, which is non-zero.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 match the updateRegistration slots for shouldShowChangesetHash, the
        // version info and the changeset hash. Returning true means a bit was set and a rebind is
        // due.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShouldShowChangesetHash((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelVersionInfo(fieldId);
            case 2 :
                return onChangeViewModelChangesetHash(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShouldShowChangesetHash(ObservableBoolean ViewModelShouldShowChangesetHash, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Only whole-object changes (field id 0) set the bit. Other field ids return
                    // false.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelVersionInfo(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelChangesetHash(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes made during binding then set new
        // bits for a later pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean viewModelShouldShowChangesetHash = null;
        boolean viewModelShouldShowChangesetHashGet = false;
        String viewModelVersionInfoGet = null;
        ObservableField<String> viewModelChangesetHash = null;
        ObservableField<String> viewModelVersionInfo = null;
        FooterItemViewModel viewModel = mViewModel;
        String viewModelChangesetHashGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The mask 0x19 is full rebind 0x10 | view model 0x8 | hash visibility 0x1.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.shouldShowChangesetHash
                        viewModelShouldShowChangesetHash = viewModel.shouldShowChangesetHash;
                    }
                    // Moves observer slot 0 onto the current observable. Passing null when there
                    // is no view model drops the previous registration.
                    updateRegistration(0, viewModelShouldShowChangesetHash);


                    if (viewModelShouldShowChangesetHash != null) {
                        // read viewModel.shouldShowChangesetHash.get()
                        viewModelShouldShowChangesetHashGet = viewModelShouldShowChangesetHash.get();
                    }
            }
            // The mask 0x1a is 0x10 | 0x8 | version 0x2. A change to the hash alone (0x4) gives
            // 0x4 & 0x1a = 0, so this block is skipped.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getVersionInfo()
                        viewModelVersionInfo = viewModel.getVersionInfo();
                    }
                    updateRegistration(1, viewModelVersionInfo);


                    if (viewModelVersionInfo != null) {
                        // read viewModel.getVersionInfo().get()
                        viewModelVersionInfoGet = viewModelVersionInfo.get();
                    }
            }
            // The mask 0x1c is 0x10 | 0x8 | hash 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.getChangesetHash()
                        viewModelChangesetHash = viewModel.getChangesetHash();
                    }
                    updateRegistration(2, viewModelChangesetHash);


                    if (viewModelChangesetHash != null) {
                        // read viewModel.getChangesetHash().get()
                        viewModelChangesetHashGet = viewModelChangesetHash.get();
                    }
            }
        }
        // The hash view's text and visibility are set under separate masks. A change to the
        // visibility flag alone (0x1) therefore leaves the text untouched.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.changesetHashView, viewModelChangesetHashGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.changesetHashView, viewModelShouldShowChangesetHashGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.versionInfoView, viewModelVersionInfoGet);
        }
    }
}

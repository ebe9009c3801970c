/*
 * Binds the settings screen layout to a SettingsViewModel. The error text and retry button have
 * their visibility driven by the view model's error flag, and the progress bar by its loading
 * flag. A tap on the retry button calls onRetryProfileData. setViewModel and the observer
 * callbacks in onFieldChange only set a bit in mDirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the lock and updates only the views whose bits are set.
 * The RecyclerView is looked up for the base class but gets no bound values here.
 */
package com.elrefen.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.lordalin.mistica.button.Button;
import com.elrefen.messenger.generated.callback.OnClickListener;
import com.elrefen.messenger.settings.ui.viewmodel.SettingsViewModel;
import com.elrefen.ui.common.component.feedback.ProgressoBar;
import com.elrefen.ui.utils.databinding.adapter.VisibilityBindingAdapter;

import telefonica.de.blau.R;

public class SettingsFragmentBindingImpl extends SettingsFragmentBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The list view is found by its view id and placed in slot 4; mapBindings fills the
        // remaining slots, 0 to 3, from the layout.
        sViewsWithIds.put(R.id.items, 4);
    }
    @NonNull
    public final ProgressoBar progressBar;
    @Nullable
    public final OnClickListener retryClickListener;
    // bit 0: error changed, bit 1: loading changed, bit 2: view model set, bit 3: full rebind
    public long mDirtyFlags = -1L;

    public SettingsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 is the root, 1 the progress bar, 2 the error text, 3 the retry
        // button and 4 the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
            , (Button) bindings[3]
            );
        this.errorText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.progressBar = (ProgressoBar) bindings[1];
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        // Source id 1 is the value _internalCallbackOnClick receives when the retry button is
        // tapped. The listener is created once here and is attached only on a full rebind.
        retryClickListener = new OnClickListener(this, 1);
        // Makes the first executeBindings apply every value and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. Bit 0x8 is part of every mask that
                // executeBindings tests, so this bit alone makes all views rebind.
                mDirtyFlags = 0x8L;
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
            setViewModel((SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in both the error mask 0xd and the loading mask 0xe, so both observables
            // are re-read and re-registered against the new view model. The click listener is not
            // reattached, because 0x4 & 0x8 is 0.
            mDirtyFlags |= 0x4L;
        }
        // Id 6 is the same id that setVariable routes to this method.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the error observable and 1 is the loading observable, matching the slots
        // used in updateRegistration. Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMError((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelMLoading(fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMError(ObservableBoolean ViewModelMError, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a whole-object change (field id 0) marks the error bit. Any other field
                    // id returns false, and no rebind follows.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelMLoading(int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits and triggers another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelMErrorGet = false;
        ObservableBoolean viewModelMError = null;
        ObservableBoolean viewModelMLoading = null;
        boolean viewModelMLoadingGet = false;
        SettingsViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {
            // The mask 0xd is full rebind 0x8 | view model 0x4 | error 0x1. A change to loading
            // alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mError
                    viewModelMError = viewModel.mError;
                }
                // Moves observer slot 0 onto the current error observable. When there is no view
                // model, null is passed, which drops the old registration, and the value given to
                // the views falls back to false.
                updateRegistration(0, viewModelMError);


                if (viewModelMError != null) {
                    // read viewModel.mError.get()
                    viewModelMErrorGet = viewModelMError.get();
                }
            }
            // The mask 0xe is full rebind 0x8 | view model 0x4 | loading 0x2.
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.mLoading
                    viewModelMLoading = viewModel.loading;
                }
                updateRegistration(1, viewModelMLoading);


                if (viewModelMLoading != null) {
                    // read viewModel.mLoading.get()
                    viewModelMLoadingGet = viewModelMLoading.get();
                }
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // The error text and the retry button read the same flag, so they always change
            // together.
            VisibilityBindingAdapter.setupGoneVisibility(this.errorText, viewModelMErrorGet);
            VisibilityBindingAdapter.setupGoneVisibility(this.retryButton, viewModelMErrorGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            VisibilityBindingAdapter.setupGoneVisibility(this.progressBar, viewModelMLoadingGet);
        }
        // The listener does not depend on the view model, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.retryButton.setOnClickListener(retryClickListener);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        SettingsViewModel viewModel = mViewModel;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A tap while no view model is set does nothing. sourceId is not checked, because only
        // listener id 1 exists.
        if (viewModelJavaLangObjectNull) {



            viewModel.onRetryProfileData();
        }
    }
}
